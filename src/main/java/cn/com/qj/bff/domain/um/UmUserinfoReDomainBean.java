/*
 * User-info bean, held as list entries on WhUserwhReDomain. MemoryStore.copy moves only plain
 * values, so such a list does not pass through a store copy.
 */
package cn.com.qj.bff.domain.um;

/**
 * 用户信息
 */
public class UmUserinfoReDomainBean {

    private Integer userinfoId;
    /**
     * Same property name as the user code on OrgDepartReDomain and UmUserinfoQuaDomain.
     */
    private String userinfoCode;
    private String userCode;
    private String userinfoPhone;
    private String fax;
    private String tenantCode;

    public Integer getUserinfoId() { return userinfoId; }

    public void setUserinfoId(Integer userinfoId) { this.userinfoId = userinfoId; }

    public String getUserinfoCode() { return userinfoCode; }

    public void setUserinfoCode(String userinfoCode) { this.userinfoCode = userinfoCode; }

    public String getUserCode() { return userCode; }

    public void setUserCode(String userCode) { this.userCode = userCode; }

    public String getUserinfoPhone() { return userinfoPhone; }

    public void setUserinfoPhone(String userinfoPhone) { this.userinfoPhone = userinfoPhone; }

    public String getFax() { return fax; }

    public void setFax(String fax) { this.fax = fax; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
}
