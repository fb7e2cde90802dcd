/*
 * Bank bean that the bank store holds and returns; MemoryStore copies only plain values, so the
 * channel-config list stays null in those copies.
 */
package cn.com.qj.bff.domain.cm;

import java.util.List;

/**
 * 银行维护及渠道配置
 */
public class CmFchannelBankReDomain extends CmFchannelBankDomain {

    private List<CmFchannelConfigReDomain> cmFchannelConfigReDomainList;

    public List<CmFchannelConfigReDomain> getCmFchannelConfigReDomainList() { return cmFchannelConfigReDomainList; }

    public void setCmFchannelConfigReDomainList(List<CmFchannelConfigReDomain> cmFchannelConfigReDomainList) { this.cmFchannelConfigReDomainList = cmFchannelConfigReDomainList; }
}
