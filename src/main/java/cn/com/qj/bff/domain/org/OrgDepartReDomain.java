/*
 * Plain department bean: an Integer id and six String codes and names, all null until set.
 */
package cn.com.qj.bff.domain.org;

/**
 * 部门
 */
public class OrgDepartReDomain {

    private Integer departId;
    private String departCode;
    /**
     * The key ends in Name, so a MemoryStore fuzzy query matches it by containment instead of
     * equality.
     */
    private String departName;
    private String tenantCode;
    /**
     * Same property names as on the user-info and user-warehouse beans, so they can be used as
     * exact filters.
     */
    private String userinfoCode;
    private String companyCode;
    private String appmanageIcode;

    public Integer getDepartId() { return departId; }

    public void setDepartId(Integer departId) { this.departId = departId; }

    public String getDepartCode() { return departCode; }

    public void setDepartCode(String departCode) { this.departCode = departCode; }

    public String getDepartName() { return departName; }

    public void setDepartName(String departName) { this.departName = departName; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }

    public String getUserinfoCode() { return userinfoCode; }

    public void setUserinfoCode(String userinfoCode) { this.userinfoCode = userinfoCode; }

    public String getCompanyCode() { return companyCode; }

    public void setCompanyCode(String companyCode) { this.companyCode = companyCode; }

    public String getAppmanageIcode() { return appmanageIcode; }

    public void setAppmanageIcode(String appmanageIcode) { this.appmanageIcode = appmanageIcode; }
}
