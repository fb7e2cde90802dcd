/*
 * Keeps warehouses in an in-memory store keyed by warehouseId, with warehouseCode as its code
 * field, and exposes save and paged query over it.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.wh.WhWarehouseDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 仓库
 */
@Service
public class WhWarehouseService {

    /**
     * Package-private rather than private because WhUserwhService updates warehouses through this
     * same instance.
     */
    final MemoryStore<WhWarehouseReDomain> store = new MemoryStore<WhWarehouseReDomain>(
            WhWarehouseReDomain.class, "warehouseId", "warehouseCode");

    public HtmlJsonReBean saveWarehouse(WhWarehouseDomain whWarehouseDomain) {
        return store.save(whWarehouseDomain);
    }

    public SupQueryResult<WhWarehouseReDomain> queryWarehousePage(Map<String, Object> param) {
        return store.query(param);
    }
}
