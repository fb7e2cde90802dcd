/*
 * Read-only access to the channel-config records loaded from data.json at construction.
 */
package cn.com.qj.bff.service.cm;

import cn.com.qj.bff.domain.cm.CmFchannelConfigReDomain;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 渠道配置, loaded from data.json
 */
@Service
public class CmFchannelConfigService {

    /**
     * The null codeName means no code is generated; ids follow load order.
     */
    final MemoryStore<CmFchannelConfigReDomain> store = new MemoryStore<CmFchannelConfigReDomain>(CmFchannelConfigReDomain.class, "fchannelConfigId", null);

    public SupQueryResult<CmFchannelConfigReDomain> queryFchannelConfigPage(Map<String, Object> param) {
        return store.query(param);
    }
}
