/*
 * Serves paged queries over user-warehouse config records by passing the caller's parameter map
 * straight to a MemoryStore keyed on userwhConfId.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.domain.wh.WhUserwhConfReDomain;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 仓库扩展子项, loaded from data.json
 */
@Service
public class WhUserwhConfService {

    /**
     * Unlike the warehouse and binding stores, no code field name is given here.
     */
    final MemoryStore<WhUserwhConfReDomain> store = new MemoryStore<WhUserwhConfReDomain>(WhUserwhConfReDomain.class, "userwhConfId", null);

    public SupQueryResult<WhUserwhConfReDomain> queryUserwhConfPage(Map<String, Object> param) {
        return store.query(param);
    }
}
