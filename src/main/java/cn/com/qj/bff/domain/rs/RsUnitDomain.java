/*
 * Unit record as RsUnitService receives it. Every field is a plain value, so the store copies all
 * of them on save and update.
 */
package cn.com.qj.bff.domain.rs;

/**
 * 商品服务(单位维护)
 */
public class RsUnitDomain {

    /**
     * Set by the store on save; update and getUnit find the unit by it.
     */
    private Integer unitId;
    /**
     * The unit store has no code property, so a blank memberCode stays blank.
     */
    private String memberCode;
    private String memberName;
    private String tenantCode;
    private String channelCode;
    /**
     * Saved as 0 when null; updateUnitState changes it later.
     */
    private Integer dataState;

    public Integer getUnitId() { return unitId; }

    public void setUnitId(Integer unitId) { this.unitId = unitId; }

    public String getMemberCode() { return memberCode; }

    public void setMemberCode(String memberCode) { this.memberCode = memberCode; }

    public String getMemberName() { return memberName; }

    public void setMemberName(String memberName) { this.memberName = memberName; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }

    public String getChannelCode() { return channelCode; }

    public void setChannelCode(String channelCode) { this.channelCode = channelCode; }

    public Integer getDataState() { return dataState; }

    public void setDataState(Integer dataState) { this.dataState = dataState; }
}
