/*
 * Key/value entry tied to a user code. UmUserinfoQuaService saves these in batches and updates
 * them one at a time by id.
 */
package cn.com.qj.bff.domain.um;

/**
 * 渠道数据信息
 */
public class UmUserinfoQuaDomain {

    /**
     * Assigned by the store on save; update finds the entry by it, and a missing or unknown id
     * fails.
     */
    private Integer userinfoQuaId;
    private String userinfoCode;
    /**
     * Query filters on it are exact, because only keys ending in Name get fuzzy matching.
     */
    private String userinfoQuaKey;
    /**
     * On update, a null in the input leaves the stored value, so neither value can be cleared this
     * way.
     */
    private String userinfoQuaVaule;
    private String userinfoQuaVaule1;
    private String tenantCode;

    public Integer getUserinfoQuaId() { return userinfoQuaId; }

    public void setUserinfoQuaId(Integer userinfoQuaId) { this.userinfoQuaId = userinfoQuaId; }

    public String getUserinfoCode() { return userinfoCode; }

    public void setUserinfoCode(String userinfoCode) { this.userinfoCode = userinfoCode; }

    public String getUserinfoQuaKey() { return userinfoQuaKey; }

    public void setUserinfoQuaKey(String userinfoQuaKey) { this.userinfoQuaKey = userinfoQuaKey; }

    public String getUserinfoQuaVaule() { return userinfoQuaVaule; }

    public void setUserinfoQuaVaule(String userinfoQuaVaule) { this.userinfoQuaVaule = userinfoQuaVaule; }

    public String getUserinfoQuaVaule1() { return userinfoQuaVaule1; }

    public void setUserinfoQuaVaule1(String userinfoQuaVaule1) { this.userinfoQuaVaule1 = userinfoQuaVaule1; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
}
