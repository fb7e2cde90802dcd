package cn.com.qj.bff.domain.wh;

/**
 * 仓库
 */
public class WhWarehouseReDomain extends WhWarehouseDomain {
}
