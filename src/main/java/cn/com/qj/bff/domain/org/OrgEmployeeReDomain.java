/*
 * Employee record that OrgEmployeeService loads from data.json and returns through queries.
 */
package cn.com.qj.bff.domain.org;

/**
 * 员工
 */
public class OrgEmployeeReDomain {

    /**
     * Assigned by the store in load order, starting at 1.
     */
    private Integer employeeId;
    /**
     * Fuzzy queries match it by containment, because the key ends in Name.
     */
    private String employeeName;
    private String employeeShortcode;
    private String tenantCode;

    public Integer getEmployeeId() { return employeeId; }

    public void setEmployeeId(Integer employeeId) { this.employeeId = employeeId; }

    public String getEmployeeName() { return employeeName; }

    public void setEmployeeName(String employeeName) { this.employeeName = employeeName; }

    public String getEmployeeShortcode() { return employeeShortcode; }

    public void setEmployeeShortcode(String employeeShortcode) { this.employeeShortcode = employeeShortcode; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
}
