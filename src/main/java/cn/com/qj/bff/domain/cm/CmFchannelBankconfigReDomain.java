/*
 * Bank rule record, kept in CmFchannelBankconfigService's store.
 */
package cn.com.qj.bff.domain.cm;

/**
 * 银行规则
 */
public class CmFchannelBankconfigReDomain {

    private Integer fchannelBankconfigId;
    /**
     * When a bank is saved or updated with a rule list, this and tenantCode are overwritten with
     * the bank's values, and the bank's old rules are found by exact match on both.
     */
    private String fchannelBankCode;
    private String tenantCode;

    public Integer getFchannelBankconfigId() { return fchannelBankconfigId; }

    public void setFchannelBankconfigId(Integer fchannelBankconfigId) { this.fchannelBankconfigId = fchannelBankconfigId; }

    public String getFchannelBankCode() { return fchannelBankCode; }

    public void setFchannelBankCode(String fchannelBankCode) { this.fchannelBankCode = fchannelBankCode; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
}
