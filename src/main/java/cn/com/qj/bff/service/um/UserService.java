/*
 * Passes user-info page queries and user-info updates straight to one MemoryStore of
 * UmUserinfoReDomainBean records, and returns the store's answers unchanged.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 用户信息, loaded from data.json.
 */
@Service
public class UserService {

    /**
     * A single store backs both methods below; it is built from the bean class and the two field
     * names userinfoId and userinfoCode.
     */
    final MemoryStore<UmUserinfoReDomainBean> store = new MemoryStore<UmUserinfoReDomainBean>(
            UmUserinfoReDomainBean.class, "userinfoId", "userinfoCode");

    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> param) {
        return store.query(param);
    }

    public HtmlJsonReBean updateUserinfo(UmUserinfoReDomainBean umUserinfoReDomainBean) {
        return store.update(umUserinfoReDomainBean);
    }
}
