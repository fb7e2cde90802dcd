/*
 * Unit maintenance. Every method passes straight to the unit store, which assigns ids, defaults
 * dataState to 0, and returns copies.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsUnitDomain;
import cn.com.qj.bff.domain.rs.RsUnitReDomain;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 商品服务(单位维护)
 */
@Service
public class RsUnitService {

    /**
     * The null codeName means a blank memberCode is not filled in.
     */
    final MemoryStore<RsUnitReDomain> store = new MemoryStore<RsUnitReDomain>(RsUnitReDomain.class, "unitId", null);

    public HtmlJsonReBean saveUnit(RsUnitDomain rsUnitDomain) {
        return store.save(rsUnitDomain);
    }

    public RsUnitReDomain getUnit(Integer unitId) {
        return store.get(unitId);
    }

    public HtmlJsonReBean updateUnit(RsUnitDomain rsUnitDomain) {
        return store.update(rsUnitDomain);
    }

    public HtmlJsonReBean deleteUnit(Integer unitId) {
        return store.delete(unitId);
    }

    public SupQueryResult<RsUnitReDomain> queryUnitPage(Map<String, Object> param) {
        return store.query(param);
    }

    public HtmlJsonReBean updateUnitState(Integer unitId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // Passing null as oldDataState sets the state without checking the current one.
        return store.updateState(unitId, dataState, oldDataState);
    }
}
