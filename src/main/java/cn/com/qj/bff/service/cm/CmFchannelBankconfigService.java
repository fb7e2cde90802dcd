/*
 * Store of bank rules; CmFchannelBankService reads it through the query method and writes it
 * through the store directly.
 */
package cn.com.qj.bff.service.cm;

import cn.com.qj.bff.domain.cm.CmFchannelBankconfigReDomain;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 银行规则
 */
@Service
public class CmFchannelBankconfigService {

    /**
     * Package-visible so CmFchannelBankService can delete and save rules; the null codeName means
     * no code is generated.
     */
    final MemoryStore<CmFchannelBankconfigReDomain> store = new MemoryStore<CmFchannelBankconfigReDomain>(CmFchannelBankconfigReDomain.class, "fchannelBankconfigId", null);

    public SupQueryResult<CmFchannelBankconfigReDomain> queryFchannelBankconfigPage(Map<String, Object> param) {
        return store.query(param);
    }
}
