/*
 * Link between a user and a warehouse. It holds codes and names for the link, department,
 * warehouse, member, company and user, plus the linked warehouse bean. All fields are plain values
 * except whWarehouseDomain, so a MemoryStore copy keeps all of them but that one.
 */
package cn.com.qj.bff.domain.wh;

/**
 * 用户关联仓库
 */
public class WhUserwhDomain {

    private Integer userwhId;
    private String userwhCode;
    /**
     * Scope, sort, property, property value and number type are all Strings, so store queries
     * compare them as text by exact match.
     */
    private String userwhScope;
    private String userwhSort;
    private String userwhUpro;
    private String userwhUprovalue;
    private String userwhNumtype;
    private String tenantCode;
    private String departCode;
    /**
     * departName, warehouseName and memberName end in Name, so fuzzy store queries match them by
     * containment.
     */
    private String departName;
    /**
     * This flat code and warehouseName sit beside whWarehouseDomain, which carries its own code
     * and name; the setters do not keep the two in step.
     */
    private String warehouseCode;
    private String warehouseName;
    private String memberCode;
    private String memberName;
    private String companyCode;
    private String userCode;
    /**
     * A store saving this bean would set a null value to 0, because the property is writable.
     */
    private Integer dataState;
    /**
     * Nested bean, not a simple value type, so MemoryStore.copy leaves it out and it stays null in
     * stored copies.
     */
    private WhWarehouseDomain whWarehouseDomain;

    public Integer getUserwhId() { return userwhId; }

    public void setUserwhId(Integer userwhId) { this.userwhId = userwhId; }

    public String getUserwhCode() { return userwhCode; }

    public void setUserwhCode(String userwhCode) { this.userwhCode = userwhCode; }

    public String getUserwhScope() { return userwhScope; }

    public void setUserwhScope(String userwhScope) { this.userwhScope = userwhScope; }

    public String getUserwhSort() { return userwhSort; }

    public void setUserwhSort(String userwhSort) { this.userwhSort = userwhSort; }

    public String getUserwhUpro() { return userwhUpro; }

    public void setUserwhUpro(String userwhUpro) { this.userwhUpro = userwhUpro; }

    public String getUserwhUprovalue() { return userwhUprovalue; }

    public void setUserwhUprovalue(String userwhUprovalue) { this.userwhUprovalue = userwhUprovalue; }

    public String getUserwhNumtype() { return userwhNumtype; }

    public void setUserwhNumtype(String userwhNumtype) { this.userwhNumtype = userwhNumtype; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }

    public String getDepartCode() { return departCode; }

    public void setDepartCode(String departCode) { this.departCode = departCode; }

    public String getDepartName() { return departName; }

    public void setDepartName(String departName) { this.departName = departName; }

    public String getWarehouseCode() { return warehouseCode; }

    public void setWarehouseCode(String warehouseCode) { this.warehouseCode = warehouseCode; }

    public String getWarehouseName() { return warehouseName; }

    public void setWarehouseName(String warehouseName) { this.warehouseName = warehouseName; }

    public String getMemberCode() { return memberCode; }

    public void setMemberCode(String memberCode) { this.memberCode = memberCode; }

    public String getMemberName() { return memberName; }

    public void setMemberName(String memberName) { this.memberName = memberName; }

    public String getCompanyCode() { return companyCode; }

    public void setCompanyCode(String companyCode) { this.companyCode = companyCode; }

    public String getUserCode() { return userCode; }

    public void setUserCode(String userCode) { this.userCode = userCode; }

    public Integer getDataState() { return dataState; }

    public void setDataState(Integer dataState) { this.dataState = dataState; }

    public WhWarehouseDomain getWhWarehouseDomain() { return whWarehouseDomain; }

    public void setWhWarehouseDomain(WhWarehouseDomain whWarehouseDomain) { this.whWarehouseDomain = whWarehouseDomain; }
}
