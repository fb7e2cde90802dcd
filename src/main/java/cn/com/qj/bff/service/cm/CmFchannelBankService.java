/*
 * Keeps banks in its own store and their rules in the rule service's store, linked by the bank's
 * code and tenant. Saving or updating a bank writes the bank first. Then, if a rule list is given,
 * it reads the bank back and replaces that bank's rules. The other methods pass straight to the
 * store.
 */
package cn.com.qj.bff.service.cm;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cm.CmFchannelBankDomain;
import cn.com.qj.bff.domain.cm.CmFchannelBankReDomain;
import cn.com.qj.bff.domain.cm.CmFchannelBankconfigReDomain;
import cn.com.qj.bff.service.MemoryStore;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 银行维护; a bank's rules are kept as bank-config records under its code and tenant.
 */
@Service
public class CmFchannelBankService {

    /**
     * This store generates a bank code when none is given, and the rules then take that code.
     */
    final MemoryStore<CmFchannelBankReDomain> store = new MemoryStore<CmFchannelBankReDomain>(
            CmFchannelBankReDomain.class, "fchannelBankId", "fchannelBankCode");

    @Autowired
    private CmFchannelBankconfigService cmFchannelBankconfigService;

    public HtmlJsonReBean saveFchannelBank(CmFchannelBankDomain cmFchannelBankDomain) {
        HtmlJsonReBean htmlJsonReBean = store.save(cmFchannelBankDomain);
        // The new id is taken from dataObj of the save result.
        saveBankconfig((Integer) htmlJsonReBean.getDataObj(), cmFchannelBankDomain.getCmFchannelBankconfigReDomainList());
        return htmlJsonReBean;
    }

    public CmFchannelBankReDomain getFchannelBank(Integer fchannelBankId) {
        return store.get(fchannelBankId);
    }

    public HtmlJsonReBean updateFchannelBank(CmFchannelBankDomain cmFchannelBankDomain) {
        HtmlJsonReBean htmlJsonReBean = store.update(cmFchannelBankDomain);
        // Rules are changed only after the bank has been found and updated.
        if (htmlJsonReBean.isSuccess()) {
            saveBankconfig(cmFchannelBankDomain.getFchannelBankId(), cmFchannelBankDomain.getCmFchannelBankconfigReDomainList());
        }
        return htmlJsonReBean;
    }

    public HtmlJsonReBean deleteFchannelBank(Integer fchannelBankId) {
        // Removes only the bank record; rules under its code stay in the rule store.
        return store.delete(fchannelBankId);
    }

    public SupQueryResult<CmFchannelBankReDomain> queryFchannelBankPage(Map<String, Object> param) {
        return store.query(param);
    }

    public HtmlJsonReBean updateFchannelBankState(Integer fchannelBankId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        return store.updateState(fchannelBankId, dataState, oldDataState);
    }

    /** Replaces the bank's rules with the given ones; no list leaves them as they are. */
    private void saveBankconfig(Integer fchannelBankId, List<CmFchannelBankconfigReDomain> bankconfigList) {
        if (null == bankconfigList) {
            return;
        }
        // Read back after the save so that a generated code and the stored tenant are used.
        CmFchannelBankReDomain fchannelBank = store.get(fchannelBankId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fchannelBankCode", fchannelBank.getFchannelBankCode());
        map.put("tenantCode", fchannelBank.getTenantCode());
        // Exact match on code and tenant with no paging, so every current rule of the bank is
        // returned.
        for (CmFchannelBankconfigReDomain old : cmFchannelBankconfigService.queryFchannelBankconfigPage(map).getList()) {
            // Old rules are deleted before the new ones are saved, or the new ones would be
            // deleted too; an empty list therefore clears all the bank's rules.
            cmFchannelBankconfigService.store.delete(old.getFchannelBankconfigId());
        }
        for (CmFchannelBankconfigReDomain bankconfig : bankconfigList) {
            // This changes the caller's rule objects, overwriting any code or tenant they held.
            bankconfig.setFchannelBankCode(fchannelBank.getFchannelBankCode());
            bankconfig.setTenantCode(fchannelBank.getTenantCode());
        }
        cmFchannelBankconfigService.store.saveList(bankconfigList);
    }
}
