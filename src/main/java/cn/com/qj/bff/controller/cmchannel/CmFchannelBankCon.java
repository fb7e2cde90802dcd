/*
 * Exposes bank maintenance endpoints that stamp tenant, and for most writes channel, from the
 * request onto a bank domain and hand it to CmFchannelBankService. The read endpoints load one
 * bank or a page of banks and then attach related rule rows from CmFchannelBankconfigService,
 * matched by bank code and tenant. The single-bank read also attaches channel config rows from
 * CmFchannelConfigService. When the id or body is blank, the endpoint returns early with an error
 * bean, or with null for the single read, and calls no service.
 */
package cn.com.qj.bff.controller.cmchannel;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cm.CmFchannelBankDomain;
import cn.com.qj.bff.domain.cm.CmFchannelBankReDomain;
import cn.com.qj.bff.domain.cm.CmFchannelBankconfigReDomain;
import cn.com.qj.bff.domain.cm.CmFchannelConfigReDomain;
import cn.com.qj.bff.service.cm.CmFchannelBankService;
import cn.com.qj.bff.service.cm.CmFchannelBankconfigService;
import cn.com.qj.bff.service.cm.CmFchannelConfigService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/cm/cmFchannelBank", name = "银行维护")
public class CmFchannelBankCon extends SpringmvcController {

    /**
     * Prefix for log messages, combined with the method name.
     */
    private static String CODE = "cm.cmFchannelBank.con";

    @Autowired
    private CmFchannelBankService cmFchannelBankService;
    @Autowired
    private CmFchannelConfigService cmFchannelConfigService;
    @Autowired
    private CmFchannelBankconfigService cmFchannelBankconfigService;

    @Override
    protected String getContext() {
        return "cmFchannelBank";
    }


    @RequestMapping(value = "saveCmFchannelBank.json", name = "增加银行维护")
    @ResponseBody
    public HtmlJsonReBean saveCmFchannelBank(HttpServletRequest request, CmFchannelBankDomain cmFchannelBankDomain) {
        if (null == cmFchannelBankDomain) {
            logger.error(CODE + ".saveCmFchannelBank", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Only the tenant is set here; unlike the JSON save below, the channel code is left as the
        // form binding supplied it.
        cmFchannelBankDomain.setTenantCode(getTenantCode(request));

        return cmFchannelBankService.saveFchannelBank(cmFchannelBankDomain);
    }


    @RequestMapping(value = "saveCmFchannelBankconfig.json", name = "增加银行维护及规则")
    @ResponseBody
    public HtmlJsonReBean saveCmFchannelBankconfig(HttpServletRequest request, String cmFchannelBankDomainStr) {
        if (StringUtils.isBlank(cmFchannelBankDomainStr)) {
            logger.error(CODE + ".saveCmFchannelBank", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // The bank arrives as a JSON string rather than bound form fields and is parsed with the
        // normal binder.
        CmFchannelBankDomain cmFchannelBankDomain = JsonUtil.buildNormalBinder().getJsonToObject(cmFchannelBankDomainStr, CmFchannelBankDomain.class);
        // Tenant and channel are set after parsing, so any values sent for them inside the JSON
        // are overwritten by the request's own.
        cmFchannelBankDomain.setTenantCode(getTenantCode(request));
        cmFchannelBankDomain.setChannelCode(getNowChannel(request));
        return cmFchannelBankService.saveFchannelBank(cmFchannelBankDomain);
    }

    @RequestMapping(value = "getCmFchannelBank.json", name = "获取银行维护信息")
    @ResponseBody
    public CmFchannelBankReDomain getCmFchannelBank(Integer fchannelBankId) {
        // A blank id returns null rather than an error bean, so the caller gets an empty response.
        if (StringUtils.isBlank(fchannelBankId)) {
            logger.error(CODE + ".getCmFchannelBank", "param is null");
            return null;
        }

        CmFchannelBankReDomain fchannelBank = cmFchannelBankService.getFchannelBank(fchannelBankId);
        /***银行规则及渠道配置封装**/
        Map<String,Object> map=new HashMap<String, Object>();
        // A missing bank skips both lookups and is returned as null.
        if (null != fchannelBank) {
            // The map serves as the query condition. Rules belong to a bank by its code within the
            // same tenant.
            map.put("fchannelBankCode",fchannelBank.getFchannelBankCode());
            map.put("tenantCode",fchannelBank.getTenantCode());
            SupQueryResult<CmFchannelBankconfigReDomain> cmFchannelBankconfigReDomainSupQueryResult = cmFchannelBankconfigService.queryFchannelBankconfigPage(map);
            // The list is set only when rows exist; with no rows the field keeps whatever the
            // service returned.
            if (ListUtil.isNotEmpty(cmFchannelBankconfigReDomainSupQueryResult.getList())){
                fchannelBank.setCmFchannelBankconfigReDomainList(cmFchannelBankconfigReDomainSupQueryResult.getList());
            }

            // The same map is reused for the second query. The bank code moves from the
            // fchannelBankCode key to fchannelConfigScope, so channel configs are matched by
            // scope. For bank code B1 in tenant T1, the first query uses {fchannelBankCode: B1,
            // tenantCode: T1} and the second uses {tenantCode: T1, fchannelConfigScope: B1}.
            map.remove("fchannelBankCode");
            map.put("fchannelConfigScope",fchannelBank.getFchannelBankCode());
            SupQueryResult<CmFchannelConfigReDomain> cmFchannelConfigReDomainSupQueryResult = cmFchannelConfigService.queryFchannelConfigPage(map);
            if (ListUtil.isNotEmpty(cmFchannelConfigReDomainSupQueryResult.getList())) {
                fchannelBank.setCmFchannelConfigReDomainList(cmFchannelConfigReDomainSupQueryResult.getList());
            }
        }

        return fchannelBank;

    }


    @RequestMapping(value = "updateCmFchannelBankconfig.json", name = "增加银行维护及规则")
    @ResponseBody
    public HtmlJsonReBean updateCmFchannelBankconfig(HttpServletRequest request, String cmFchannelBankDomainStr) {
        if (StringUtils.isBlank(cmFchannelBankDomainStr)) {
            logger.error(CODE + ".saveCmFchannelBank", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        CmFchannelBankDomain cmFchannelBankDomain = JsonUtil.buildNormalBinder().getJsonToObject(cmFchannelBankDomainStr, CmFchannelBankDomain.class);
        cmFchannelBankDomain.setTenantCode(getTenantCode(request));
        cmFchannelBankDomain.setChannelCode(getNowChannel(request));
        // Writes the full parsed domain to the log at error level on every call, serialized with
        // the non-default binder.
        logger.error(CODE + ".updateCmFchannelBankconfig"+ JsonUtil.buildNonDefaultBinder().toJson(cmFchannelBankDomain));

        return cmFchannelBankService.updateFchannelBank(cmFchannelBankDomain);
    }

    @RequestMapping(value = "updateCmFchannelBank.json", name = "更新银行维护")
    @ResponseBody
    public HtmlJsonReBean updateCmFchannelBank(HttpServletRequest request, CmFchannelBankDomain cmFchannelBankDomain) {
        if (null == cmFchannelBankDomain) {
            logger.error(CODE + ".updateCmFchannelBank", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cmFchannelBankDomain.setTenantCode(getTenantCode(request));
        // Unlike the form-bound save, this update also takes the channel code from the request.
        cmFchannelBankDomain.setChannelCode(getNowChannel(request));

        return cmFchannelBankService.updateFchannelBank(cmFchannelBankDomain);
    }

    @RequestMapping(value = "deleteCmFchannelBank.json", name = "删除银行维护")
    @ResponseBody
    public HtmlJsonReBean deleteCmFchannelBank(Integer fchannelBankId) {
        if (StringUtils.isBlank(fchannelBankId)) {
            logger.error(CODE + ".deleteCmFchannelBank", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // Delete goes by numeric id only; tenant is not passed.
        return cmFchannelBankService.deleteFchannelBank(fchannelBankId);
    }

    @RequestMapping(value = "queryCmFchannelBankPage.json", name = "查询银行维护分页列表")
    @ResponseBody
    public SupQueryResult<CmFchannelBankReDomain> queryCmFchannelBankPage(HttpServletRequest request) {

        // Request parameters become the page query; ordering and fuzzy matching are turned on only
        // when a map was built.
        Map<String, Object> param = assemMapParam(request);
        if(null!=param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<CmFchannelBankReDomain> cmFchannelBankReDomainSupQueryResult = cmFchannelBankService.queryFchannelBankPage(param);
        /***银行规则封装**/
        Map<String,Object> map=new HashMap<String, Object>();
        if(ListUtil.isNotEmpty( cmFchannelBankReDomainSupQueryResult.getList())) {
            // Each bank on the page costs one extra rules query, so a page of 20 banks makes 21
            // service calls in all.
            for (CmFchannelBankReDomain cmFchannelBankReDomain : cmFchannelBankReDomainSupQueryResult.getList()) {
                map.put("fchannelBankCode",cmFchannelBankReDomain.getFchannelBankCode());
                map.put("tenantCode",cmFchannelBankReDomain.getTenantCode());
                SupQueryResult<CmFchannelBankconfigReDomain> cmFchannelBankconfigReDomainSupQueryResult = cmFchannelBankconfigService.queryFchannelBankconfigPage(map);
                if (ListUtil.isNotEmpty(cmFchannelBankconfigReDomainSupQueryResult.getList())){
                    // Rules are attached in place on the returned page's items. Channel configs
                    // are not loaded here, only in the single-bank read.
                    cmFchannelBankReDomain.setCmFchannelBankconfigReDomainList(cmFchannelBankconfigReDomainSupQueryResult.getList());
                }
            }

        }



        // The page result is returned with its item objects changed in place; paging totals come
        // from the first query unchanged.
        return cmFchannelBankReDomainSupQueryResult;

    }

    @RequestMapping(value = "updateCmFchannelBankState.json", name = "更新银行维护状态")
    @ResponseBody
    public HtmlJsonReBean updateCmFchannelBankState(String fchannelBankId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(fchannelBankId)) {
            logger.error(CODE + ".updateCmFchannelBankState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // Integer.valueOf throws NumberFormatException for a non-numeric id. Both state values are
        // passed through unchecked, and the fourth argument is always null.
        return cmFchannelBankService.updateFchannelBankState(Integer.valueOf(fchannelBankId), dataState, oldDataState,null);

    }

}
