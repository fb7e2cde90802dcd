/*
 * Serves paged queries over user-warehouse member records by passing the caller's parameter map
 * straight to a MemoryStore keyed on userwhMemId.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.domain.wh.WhUserwhMemReDomain;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 成员仓库, loaded from data.json
 */
@Service
public class WhUserwhMemService {

    /**
     * Unlike the warehouse and binding stores, no code field name is given here.
     */
    final MemoryStore<WhUserwhMemReDomain> store = new MemoryStore<WhUserwhMemReDomain>(WhUserwhMemReDomain.class, "userwhMemId", null);

    public SupQueryResult<WhUserwhMemReDomain> queryUserwhMemPage(Map<String, Object> param) {
        return store.query(param);
    }
}
