/*
 * Channel-config record. CmFchannelConfigService loads it from data.json into its store and reads
 * it back through a query.
 */
package cn.com.qj.bff.domain.cm;

/**
 * 渠道配置
 */
public class CmFchannelConfigReDomain {

    /**
     * The store assigns this at load, replacing any id given in the file.
     */
    private Integer fchannelConfigId;
    private String fchannelConfigScope;
    private String tenantCode;

    public Integer getFchannelConfigId() { return fchannelConfigId; }

    public void setFchannelConfigId(Integer fchannelConfigId) { this.fchannelConfigId = fchannelConfigId; }

    public String getFchannelConfigScope() { return fchannelConfigScope; }

    public void setFchannelConfigScope(String fchannelConfigScope) { this.fchannelConfigScope = fchannelConfigScope; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
}
