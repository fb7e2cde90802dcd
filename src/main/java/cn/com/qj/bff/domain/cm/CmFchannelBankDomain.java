/*
 * Bank record as CmFchannelBankService receives it: plain fields plus a list of rules. The store
 * keeps only the plain fields, so the rule list is saved separately as bank-config records.
 */
package cn.com.qj.bff.domain.cm;

import java.util.List;

/**
 * 银行维护
 */
public class CmFchannelBankDomain {

    /**
     * Set by the store on save, whatever value came in; update looks the bank up by it.
     */
    private Integer fchannelBankId;
    /**
     * If blank on save, the store fills in a random code, which is then copied onto each of the
     * bank's rules.
     */
    private String fchannelBankCode;
    private String tenantCode;
    private String channelCode;
    /**
     * Saved as 0 when null; updateState changes it later.
     */
    private Integer dataState;
    private List<CmFchannelBankconfigReDomain> cmFchannelBankconfigReDomainList;

    public Integer getFchannelBankId() { return fchannelBankId; }

    public void setFchannelBankId(Integer fchannelBankId) { this.fchannelBankId = fchannelBankId; }

    public String getFchannelBankCode() { return fchannelBankCode; }

    public void setFchannelBankCode(String fchannelBankCode) { this.fchannelBankCode = fchannelBankCode; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }

    public String getChannelCode() { return channelCode; }

    public void setChannelCode(String channelCode) { this.channelCode = channelCode; }

    public Integer getDataState() { return dataState; }

    public void setDataState(Integer dataState) { this.dataState = dataState; }

    public List<CmFchannelBankconfigReDomain> getCmFchannelBankconfigReDomainList() { return cmFchannelBankconfigReDomainList; }

    public void setCmFchannelBankconfigReDomainList(List<CmFchannelBankconfigReDomain> cmFchannelBankconfigReDomainList) { this.cmFchannelBankconfigReDomainList = cmFchannelBankconfigReDomainList; }
}
