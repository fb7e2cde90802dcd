/*
 * Exposes unit maintenance as JSON endpoints under /web/rs/unit: save, fetch, update, delete,
 * paged query and state change. Each handler checks its key input and then passes the work to
 * RsUnitService, returning the service's result unchanged. On a missing parameter the handler logs
 * under a CODE-prefixed key and returns an ERRORCODE bean with message "null"; getUnit returns
 * null instead. Save and update first fill caller context from the session or request.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsUnitDomain;
import cn.com.qj.bff.domain.rs.RsUnitReDomain;
import cn.com.qj.bff.service.rs.RsUnitService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品服务(单位维护)
 * 
 */
@Controller
@RequestMapping(value = "/web/rs/unit", name = "商品服务(单位维护)")
public class UnitCon extends SpringmvcController {
    /**
     * Prefix for log keys; for example, a failed save logs under "rs.unit.con.saveUnit".
     */
    private static String CODE = "rs.unit.con";
 
    @Autowired
    private RsUnitService rsUnitService;
    
    @Override
    protected String getContext() {
        return "unit";
    }
    
    @RequestMapping(value = "saveUnit.json", name = "增加商品服务(单位维护)")
    @ResponseBody
    public HtmlJsonReBean saveUnit(HttpServletRequest request, RsUnitDomain rsUnitDomain){
        if (null == rsUnitDomain){
            logger.error(CODE + ".saveUnit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Without a session the handler returns null, so the save is never attempted and no error
        // bean is produced.
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            return null;
        }
        // Member fields come from the session and overwrite any values bound from request
        // parameters, so a client cannot choose the owner of a new unit.
        rsUnitDomain.setMemberCode(userSession.getUserPcode());
        rsUnitDomain.setMemberName(userSession.getUserName());
        // Tenant and channel are read from the request, not from the bound domain, for the same
        // reason.
        rsUnitDomain.setTenantCode(getTenantCode(request));
        rsUnitDomain.setChannelCode(getNowChannel(request));
        return rsUnitService.saveUnit(rsUnitDomain);
    }
    
    @RequestMapping(value = "getUnit.json", name = "获取商品服务(单位维护)信息" )
    @ResponseBody
    public RsUnitReDomain getUnit(Integer unitId) {
        // Rejects a missing id before calling the service, and answers with null rather than an
        // error bean.
        if (StringUtils.isBlank(unitId)) {
            logger.error(CODE + ".getUnit", "param is null");
            return null;
        }
        return rsUnitService.getUnit(unitId);
    }
    
    @RequestMapping(value = "updateUnit.json", name = "更新商品服务(单位维护)")
    @ResponseBody
    public HtmlJsonReBean updateUnit(HttpServletRequest request, RsUnitDomain rsUnitDomain) {
        if (null == rsUnitDomain) {
            logger.error(CODE + ".updateUnit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Unlike save, update needs no session and leaves the member fields as bound from the
        // request; only tenant and channel are overwritten.
        rsUnitDomain.setTenantCode(getTenantCode(request));
        rsUnitDomain.setChannelCode(getNowChannel(request));
        return rsUnitService.updateUnit(rsUnitDomain);
    }
    
    @RequestMapping(value = "deleteUnit.json", name = "删除商品服务(单位维护)")
    @ResponseBody
    public HtmlJsonReBean deleteUnit(Integer unitId) {
        if (StringUtils.isBlank(unitId)) {
            logger.error(CODE + ".deleteUnit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsUnitService.deleteUnit(unitId);
    }
    
    @RequestMapping(value = "queryUnitPage.json", name = "查询商品服务(单位维护)分页列表")
    @ResponseBody
    public SupQueryResult<RsUnitReDomain> queryUnitPage(HttpServletRequest request) {
        // The flags are added only when the base class builds a map, and both order and fuzzy are
        // switched on for every page query from this endpoint.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsUnitService.queryUnitPage(param);
    }
    
    @RequestMapping(value = "updateUnitState.json", name = "更新商品服务(单位维护)状态")
    @ResponseBody
    public HtmlJsonReBean updateUnitState(String unitId, Integer dataState, Integer oldDataState) {
        // The id arrives here as a String, unlike the Integer ids of the other handlers. Non-blank
        // text that is not numeric makes Integer.valueOf throw NumberFormatException.
        if (StringUtils.isBlank(unitId)) {
            logger.error(CODE + ".updateUnitState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The old state is passed along with the new one; the final map argument is null.
        return rsUnitService.updateUnitState(Integer.valueOf(unitId), dataState, oldDataState, null);
    }
    
}
