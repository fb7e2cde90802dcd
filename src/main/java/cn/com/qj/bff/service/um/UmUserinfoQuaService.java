/*
 * Key/value entries per user. Entries are saved in batches, queried, and updated one at a time
 * through the store.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 渠道数据信息
 */
@Service
public class UmUserinfoQuaService {

    final MemoryStore<UmUserinfoQuaReDomain> store = new MemoryStore<UmUserinfoQuaReDomain>(
            UmUserinfoQuaReDomain.class, "userinfoQuaId", null);

    public HtmlJsonReBean saveUserinfoQuaBatch(List<UmUserinfoQuaDomain> umUserinfoQuaDomainList) {
        // Each entry gets its own id, but the result carries none of them.
        return store.saveList(umUserinfoQuaDomainList);
    }

    public SupQueryResult<UmUserinfoQuaReDomain> queryUserinfoQuaPage(Map<String, Object> param) {
        return store.query(param);
    }

    public HtmlJsonReBean updateUserinfoQua(UmUserinfoQuaDomain umUserinfoQuaDomain) {
        // Only non-null plain fields of the input overwrite the stored entry.
        return store.update(umUserinfoQuaDomain);
    }
}
