/*
 * Wraps two in-memory stores, one for user-warehouse bindings and one for departments, behind
 * methods that pass their arguments straight through. Save, batch save, get, update, delete, state
 * change and paging go to the bindings store, and department paging goes to the second store. User
 * lookups are delegated to UserService. Warehouse updates write into the store field of the
 * injected WhWarehouseService, so both services share that one warehouse store instance.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhUserwhDomain;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseDomain;
import cn.com.qj.bff.service.MemoryStore;
import cn.com.qj.bff.service.um.UserService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户关联仓库; also the departments (loaded from data.json) that bindings belong to.
 */
@Service
public class WhUserwhService {

    /**
     * Keyed by userwhId, with userwhCode as the code field name given to the store.
     */
    final MemoryStore<WhUserwhReDomain> store = new MemoryStore<WhUserwhReDomain>(
            WhUserwhReDomain.class, "userwhId", "userwhCode");
    final MemoryStore<OrgDepartReDomain> departStore = new MemoryStore<OrgDepartReDomain>(
            OrgDepartReDomain.class, "departId", "departCode");

    @Autowired
    private UserService userService;
    @Autowired
    private WhWarehouseService whWarehouseService;

    public HtmlJsonReBean saveUserwh(WhUserwhDomain whUserwhDomain) {
        return store.save(whUserwhDomain);
    }

    public HtmlJsonReBean saveUserwhBatch(List<WhUserwhDomain> whUserwhDomainList) {
        return store.saveList(whUserwhDomainList);
    }

    public WhUserwhReDomain getUserwh(Integer userwhId) {
        return store.get(userwhId);
    }

    public HtmlJsonReBean updateUserwh(WhUserwhDomain whUserwhDomain) {
        return store.update(whUserwhDomain);
    }

    public HtmlJsonReBean deleteUserwh(Integer userwhId) {
        return store.delete(userwhId);
    }

    public SupQueryResult<WhUserwhReDomain> queryUserwhPage(Map<String, Object> param) {
        return store.query(param);
    }

    /**
     * Only the id, the new state and the expected old state are passed to the store.
     */
    public HtmlJsonReBean updateUserwhState(Integer userwhId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        return store.updateState(userwhId, dataState, oldDataState);
    }

    /**
     * Paging of users is left entirely to UserService with the same parameter map.
     */
    public SupQueryResult<UmUserinfoReDomainBean> getUser(Map<String, Object> param) {
        return userService.queryUserinfoPage(param);
    }

    public SupQueryResult<OrgDepartReDomain> queryDepartPage(Map<String, Object> param) {
        return departStore.query(param);
    }

    public HtmlJsonReBean updateWhwareinfo(WhWarehouseDomain whWarehouseDomain) {
        // Uses the package-private store of the injected WhWarehouseService, which is the same
        // object that its queryWarehousePage reads.
        return whWarehouseService.store.update(whWarehouseDomain);
    }
}
