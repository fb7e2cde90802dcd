/*
 * Warehouse bean with an Integer id and five Strings; WhUserwhDomain nests it as its linked
 * warehouse.
 */
package cn.com.qj.bff.domain.wh;

/**
 * 仓库
 */
public class WhWarehouseDomain {

    private Integer warehouseId;
    /**
     * WhUserwhDomain also has a flat warehouseCode and warehouseName of its own, and they are set
     * separately from these.
     */
    private String warehouseCode;
    private String warehouseName;
    private String warehouseAddr;
    private String tenantCode;
    /**
     * Same property name as the member code on RsUnitDomain and WhUserwhDomain.
     */
    private String memberCode;

    public Integer getWarehouseId() { return warehouseId; }

    public void setWarehouseId(Integer warehouseId) { this.warehouseId = warehouseId; }

    public String getWarehouseCode() { return warehouseCode; }

    public void setWarehouseCode(String warehouseCode) { this.warehouseCode = warehouseCode; }

    public String getWarehouseName() { return warehouseName; }

    public void setWarehouseName(String warehouseName) { this.warehouseName = warehouseName; }

    public String getWarehouseAddr() { return warehouseAddr; }

    public void setWarehouseAddr(String warehouseAddr) { this.warehouseAddr = warehouseAddr; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }

    public String getMemberCode() { return memberCode; }

    public void setMemberCode(String memberCode) { this.memberCode = memberCode; }
}
