/*
 * Serves JSON endpoints under /web/wh/userwh that create, read, update, delete and page
 * user-warehouse binding records, handing every persistence step to the injected warehouse
 * services. Incoming JSON in paramStr is bound to WhUserwhDomain, stamped with the request's
 * tenant code and passed to WhUserwhService; the "Check" variants first query for records with the
 * same scope, sort and Uprovalue so they can reject duplicates. Single and paged reads attach each
 * binding's conf and member child lists, looked up by userwhCode. The retail endpoints work per
 * department: they list the departments for the session's appmanageIcode, read the rows whose
 * userwhNumtype is "BIND", and move that marker to another row when the bound warehouse changes.
 */
package cn.com.qj.bff.controller.wh;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhUserwhConfReDomain;
import cn.com.qj.bff.domain.wh.WhUserwhDomain;
import cn.com.qj.bff.domain.wh.WhUserwhMemReDomain;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.wh.WhUserwhConfService;
import cn.com.qj.bff.service.wh.WhUserwhMemService;
import cn.com.qj.bff.service.wh.WhUserwhService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.esb.core.transformer.PageTools;
import com.yqbsoft.laser.service.esb.core.transformer.QueryResult;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/wh/userwh",name="用户关联仓库同步库存")
public class UserwhCon extends SpringmvcController {
    /**
     * Prefix for every log key, joined with a method suffix, e.g. "wh.userwh.con.saveUserwh".
     */
    private static String CODE = "wh.userwh.con";

    /**
     * The four injected services are the only collaborators; the controller holds no per-request
     * state in fields.
     */
    @Autowired
    private WhWarehouseService whWarehouseService;
    @Autowired
    private WhUserwhService whUserwhService;
    @Autowired
    private WhUserwhConfService whUserwhConfService;
    @Autowired
    private WhUserwhMemService whUserwhMemService;
    @Override
    protected String getContext() {
        return "userwh";
    }

    /**
     * Saves with no duplicate check. A blank or unparsable paramStr returns ERRORCODE with the
     * message "null".
     */
    @RequestMapping(value = "saveUserwh.json",name="增加用户关联仓库同步库存")
    @ResponseBody
    public HtmlJsonReBean saveUserwh(HttpServletRequest request, String paramStr) {
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".saveUserwh", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        WhUserwhDomain whUserwhDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, WhUserwhDomain.class);
        if (null == whUserwhDomain) {
            logger.error(CODE + ".saveUserwh1", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The request's tenant code overwrites any tenantCode sent in the JSON, so a client cannot
        // choose the tenant.
        whUserwhDomain.setTenantCode(getTenantCode(request));
        return whUserwhService.saveUserwh(whUserwhDomain);
    }

    /**
     * Same save path as saveUserwh, but it first requires scope, sort, Upro and Uprovalue to be
     * non-blank and rejects the save when a matching rule already exists.
     */
    @RequestMapping(value = "saveUserwhCheck.json",name="增加用户关联仓库同步库存-校验")
    @ResponseBody
    public HtmlJsonReBean saveUserwhCheck(HttpServletRequest request, String paramStr) {
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".saveUserwh", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        WhUserwhDomain whUserwhDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, WhUserwhDomain.class);
        if (null == whUserwhDomain) {
            logger.error(CODE + ".saveUserwh1", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(whUserwhDomain.getUserwhScope()) || StringUtils.isBlank(whUserwhDomain.getUserwhSort()) || StringUtils.isBlank(whUserwhDomain.getUserwhUpro())||StringUtils.isBlank(whUserwhDomain.getUserwhUprovalue())) {
            logger.error(CODE + ".saveUserwh2", "参数为空");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        // The duplicate query filters only on scope, sort and Uprovalue, with no tenant code and
        // no Upro. Two rules that differ only in Upro therefore count as the same rule.
        Map<String,Object> param = new HashMap<String,Object>();
        param.put("userwhScope",whUserwhDomain.getUserwhScope());
        param.put("userwhSort",whUserwhDomain.getUserwhSort());
        param.put("userwhUprovalue",whUserwhDomain.getUserwhUprovalue());
        SupQueryResult<WhUserwhReDomain> queryResult = whUserwhService.queryUserwhPage(param);
        // Any hit at all blocks the save, and the rejected payload is logged as JSON.
        if(!EmptyUtil.isEmpty(queryResult)&&ListUtil.isNotEmpty(queryResult.getList())){
            logger.error(CODE + ".saveUserwh3", JsonUtil.buildNormalBinder().toJson(whUserwhDomain));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货规则已存在，无法新增");
        }
        whUserwhDomain.setTenantCode(getTenantCode(request));
        return whUserwhService.saveUserwh(whUserwhDomain);
    }

    /**
     * A blank id returns a null body rather than an error bean, unlike the write endpoints.
     */
    @RequestMapping(value = "getUserwh.json",name="获取用户关联仓库同步库存信息")
    @ResponseBody
    public WhUserwhReDomain getUserwh(Integer userwhId) {
        if (StringUtils.isBlank(userwhId)) {
            logger.error(CODE + ".getUserwh", "param is null");
            return null;
        }
        WhUserwhReDomain userwh = whUserwhService.getUserwh(userwhId);
        if(null!=userwh){
            // One map with the loaded record's tenantCode and userwhCode drives both child
            // queries.
            Map<String,Object> map = new HashMap<>();
            map.put("tenantCode",userwh.getTenantCode());
            map.put("userwhCode",userwh.getUserwhCode());
            SupQueryResult<WhUserwhConfReDomain> whUserwhConfReDomainSupQueryResult = whUserwhConfService.queryUserwhConfPage(map);
            //仓库扩展子项
            if(ListUtil.isNotEmpty(whUserwhConfReDomainSupQueryResult.getList())){
                // Set only when the query found rows; otherwise the domain's list is left as the
                // service returned it.
                userwh.setWhUserwhConfReDomainList(whUserwhConfReDomainSupQueryResult.getList());
            }
            //成员仓库
            SupQueryResult<WhUserwhMemReDomain> whUserwhMemReDomainSupQueryResult =  whUserwhMemService.queryUserwhMemPage(map);
            if(ListUtil.isNotEmpty(whUserwhMemReDomainSupQueryResult.getList())){
                // Member warehouses follow the same rule: assigned only when non-empty.
                userwh.setWhUserwhMemReDomainList(whUserwhMemReDomainSupQueryResult.getList());
            }
        }

        return userwh;
    }

    /**
     * Plain update with no duplicate check; the tenant code again comes from the request.
     */
    @RequestMapping(value = "updateUserwh.json",name="更新用户关联仓库同步库存")
    @ResponseBody
    public HtmlJsonReBean updateUserwh(HttpServletRequest request, String paramStr) {
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".updateUserwh", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        WhUserwhDomain whUserwhDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, WhUserwhDomain.class);
        if (null == whUserwhDomain) {
            logger.error(CODE + ".updateUserwh", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        whUserwhDomain.setTenantCode(getTenantCode(request));
        return whUserwhService.updateUserwh(whUserwhDomain);
    }
    /**
     * Update counterpart of saveUserwhCheck. userwhId is also required because it is used to tell
     * the record's own row apart from a real duplicate.
     */
    @RequestMapping(value = "updateUserwhCheck.json",name="更新用户关联仓库同步库存-校验")
    @ResponseBody
    public HtmlJsonReBean updateUserwhCheck(HttpServletRequest request, String paramStr) {
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".updateUserwh0", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        WhUserwhDomain whUserwhDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, WhUserwhDomain.class);
        if (null == whUserwhDomain) {
            logger.error(CODE + ".updateUserwh1", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(whUserwhDomain.getUserwhScope()) || StringUtils.isBlank(whUserwhDomain.getUserwhSort()) || StringUtils.isBlank(whUserwhDomain.getUserwhUpro())||StringUtils.isBlank(whUserwhDomain.getUserwhUprovalue())||null==whUserwhDomain.getUserwhId()) {
            logger.error(CODE + ".updateUserwh2", "参数为空");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        // Same scope, sort and Uprovalue filter as the save check, with no tenant code.
        Map<String,Object> param = new HashMap<String,Object>();
        param.put("userwhScope",whUserwhDomain.getUserwhScope());
        param.put("userwhSort",whUserwhDomain.getUserwhSort());
        param.put("userwhUprovalue",whUserwhDomain.getUserwhUprovalue());
        SupQueryResult<WhUserwhReDomain> queryResult = whUserwhService.queryUserwhPage(param);
        if(!EmptyUtil.isEmpty(queryResult)&&ListUtil.isNotEmpty(queryResult.getList())){
            // flg stays true only when no matching row has the request's userwhId. Example: the
            // matches have ids 7 and 9; a request for id 7 clears flg and goes ahead, while a
            // request for id 8 is rejected. A row with the record's own id clears the flag even if
            // another match is also present.
            boolean flg = true;
            for(WhUserwhReDomain whUserwhReDomain:queryResult.getList()){
                // Integer.equals compares values, so boxed ids above the small-integer cache still
                // match.
                if(whUserwhDomain.getUserwhId().equals(whUserwhReDomain.getUserwhId())){
                    flg = false;
                }
            }
            if(flg){
                logger.error(CODE + ".updateUserwh3", JsonUtil.buildNormalBinder().toJson(whUserwhDomain));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发货规则已存在，无法更新");
            }
        }
        whUserwhDomain.setTenantCode(getTenantCode(request));
        return whUserwhService.updateUserwh(whUserwhDomain);
    }
    /**
     * Deletes by id only; the service decides what happens to the child conf and member rows.
     */
    @RequestMapping(value = "deleteUserwh.json",name="删除用户关联仓库同步库存")
    @ResponseBody
    public HtmlJsonReBean deleteUserwh(Integer userwhId) {
        if (StringUtils.isBlank(userwhId)) {
            logger.error(CODE + ".deleteUserwh", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return whUserwhService.deleteUserwh(userwhId);
    }

    /**
     * Pages the bindings from the request parameters with ordering and fuzzy matching on. It
     * attaches user info to each row, and the conf and member lists as well when childFlg is sent
     * non-empty.
     */
    @RequestMapping(value = "queryUserwhPage.json",name="查询用户关联仓库同步库存分页列表")
    @ResponseBody
    public SupQueryResult<WhUserwhReDomain> queryUserwhPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if(null!=param){
            param.put("order",true);
            param.put("fuzzy",true);
        }




       SupQueryResult<WhUserwhReDomain> whUserwhReDomainSupQueryResult = whUserwhService.queryUserwhPage(param);
        List<WhUserwhReDomain> whUserwhList = whUserwhReDomainSupQueryResult.getList();
        // One map is reused across rows; its only key, userCode, is overwritten on each pass
        // before the user lookup.
        Map map = new HashMap<>();
        if(ListUtil.isNotEmpty(whUserwhList)) {
            SupQueryResult<WhUserwhConfReDomain> supConfResult = null;
            SupQueryResult<WhUserwhMemReDomain> supMemResult = null;
            for (WhUserwhReDomain whUserwh : whUserwhList) {

                String userCode = whUserwh.getUserCode();
                map.put("userCode",userCode);
                // The user list comes from WhUserwhService.getUser, keyed by the row's userCode,
                // and is set on the row even when empty.
                List<UmUserinfoReDomainBean> list = whUserwhService.getUser(map).getList();
                whUserwh.setUmUserinfoReDomainBean(list);
                // Child lists are loaded per row only on request, since each row costs two extra
                // queries.
                if (param.containsKey("childFlg") && !EmptyUtil.isEmpty(param.get("childFlg"))) {
                    // The double-brace anonymous HashMap holds only userwhCode, with no
                    // tenantCode, unlike the lookup in getUserwh.
                    supConfResult = whUserwhConfService.queryUserwhConfPage(new HashMap<String, Object>() {
                        {
                            put("userwhCode", whUserwh.getUserwhCode());
                        }
                    });
                    if (!EmptyUtil.isEmpty(supConfResult) || ListUtil.isNotEmpty(supConfResult.getList())) {
                        whUserwh.setWhUserwhConfReDomainList(supConfResult.getList());
                    }

                    supMemResult = whUserwhMemService.queryUserwhMemPage(new HashMap<String, Object>() {
                        {
                            put("userwhCode", whUserwh.getUserwhCode());
                        }
                    });
                    if (!EmptyUtil.isEmpty(supMemResult) || ListUtil.isNotEmpty(supMemResult.getList())) {
                        whUserwh.setWhUserwhMemReDomainList(supMemResult.getList());
                        }
                }

                }

            }
        // Returns the same paged result object; its rows were enriched in place.
        return whUserwhReDomainSupQueryResult;
    }

    /**
     * userwhId arrives as a String and is parsed with Integer.valueOf, so a non-numeric value
     * throws NumberFormatException. The two states are passed through, and the last argument is
     * always null here.
     */
    @RequestMapping(value = "updateUserwhState.json",name="更新用户关联仓库同步库存状态")
    @ResponseBody
    public HtmlJsonReBean updateUserwhState(
            String userwhId,
            Integer dataState,
            Integer oldDataState) {
        if (StringUtils.isBlank(userwhId)) {
            logger.error(CODE + ".updateUserwhState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return whUserwhService.updateUserwhState(Integer.valueOf(userwhId), dataState, oldDataState,null);
    }

    /**
     * Binds WhUserwhDomain from request parameters through Spring instead of a paramStr JSON, then
     * updates the same way as updateUserwh.
     */
    @RequestMapping(value = "updateUserwhAndUserinfo.json",name="更新库存和用户信息")
    @ResponseBody
    public HtmlJsonReBean updateUserwhAndUserinfo(HttpServletRequest request,WhUserwhDomain whUserwhDomain) {
       if (null == whUserwhDomain) {
            logger.error(CODE + ".updateUserwh", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        whUserwhDomain.setTenantCode(getTenantCode(request));
        return whUserwhService.updateUserwh(whUserwhDomain);
    }


    /**
     * Builds one page with one entry per department: its BIND rows, or a placeholder when it has
     * none. A session is required, and without one the body is null.
     */
    @RequestMapping(value = "queryUserwhPageForRetail.json",name="查询用户关联仓库同步库存分页列表-分销商")
    @ResponseBody
    public SupQueryResult<WhUserwhReDomain> queryUserwhPageForRetail(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if(userSession==null) {
            logger.error(CODE + "queryUserwhPageForRetail.userSession.null");
            return null;
        }
        if(null!=param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        // Departments are limited to the session's appmanageIcode, on top of the filters and
        // paging keys from the request.
        param.put("appmanageIcode",userSession.getAppmanageIcode());
        // The department query, not the binding query, decides paging, so the page size applies to
        // departments.
        SupQueryResult<OrgDepartReDomain> orgSupQueryResult = whUserwhService.queryDepartPage(param);

        // No departments gives a null body rather than an empty page.
        if(null==orgSupQueryResult||ListUtil.isEmpty(orgSupQueryResult.getList())){
            logger.error(CODE+"queryUserwhPageForRetail.orgSupQueryResult",param.toString());
            return null;
        }else{
            logger.error(CODE+"queryUserwhPageForRetail.orgSupQueryResult.size",orgSupQueryResult.getList().size()+"======="+orgSupQueryResult.getTotal());
        }

        List<WhUserwhReDomain> resultList = new ArrayList<>();
        SupQueryResult<WhUserwhReDomain> whSupQueryResult = null;

        Map userwhMap = null;
        for(OrgDepartReDomain orgDepartReDomain:orgSupQueryResult.getList()){
            userwhMap = new HashMap<>();
            userwhMap.put("tenantCode",orgDepartReDomain.getTenantCode());
            userwhMap.put("departCode",orgDepartReDomain.getDepartCode());
            //若没有找到绑定关系，取默认
            userwhMap.put("userwhNumtype","BIND");
            // The lookup is keyed by the department's own tenant code and departCode, plus the
            // BIND marker.
            whSupQueryResult = whUserwhService.queryUserwhPage(userwhMap);
            logger.error(CODE+"queryUserwhPageForRetail.whSupQueryResult.size",whSupQueryResult.getList().size()+"===="+whSupQueryResult.getTotal());

            if(null==whSupQueryResult||ListUtil.isEmpty(whSupQueryResult.getList())){
                logger.error(CODE+"queryUserwhPageForRetail.whSupQueryResult",userwhMap.toString());

                // A department without a BIND row still gets an entry, so every listed department
                // shows up.
                WhUserwhReDomain whUserwhReDomain = buildResultWh(orgDepartReDomain);
                resultList.add(whUserwhReDomain);
            }else{
                // A department with several BIND rows adds all of them, so the list can be longer
                // than the department page.
                resultList.addAll(whSupQueryResult.getList());
            }

            }

            logger.error(CODE+"queryUserwhPageForRetail.resultList",JsonUtil.buildNonNullBinder().toJson(resultList)+"====="+resultList.size());

        // The record count is the department total, not the row count. Example: 10 departments in
        // total, 3 on this page, one with 2 BIND rows gives a list of 4 with recordCount 10.
        QueryResult<WhUserwhReDomain> queryResult = new QueryResult<>();
        PageTools pageTools = new PageTools();
        // The long total is narrowed to int by a cast.
        pageTools.setRecordCount((int)orgSupQueryResult.getTotal());
        queryResult.setPageTools(pageTools);
        queryResult.setList(resultList);

        return queryResult;
    }



    /**
     * The placeholder carries only tenant, department code and department name, and no id or
     * warehouse fields.
     */
    public WhUserwhReDomain buildResultWh(OrgDepartReDomain orgDepartReDomain){
        WhUserwhReDomain whUserwhReDomain = new WhUserwhReDomain();
        whUserwhReDomain.setTenantCode(orgDepartReDomain.getTenantCode());
        whUserwhReDomain.setDepartCode(orgDepartReDomain.getDepartCode());
        whUserwhReDomain.setDepartName(orgDepartReDomain.getDepartName());
        return whUserwhReDomain;
    }

    /**
     * Creates a BIND row for a department, with Upro set to "memberCode" and Uprovalue set to the
     * department's userinfoCode. The save result is discarded, so a failure is not reported to the
     * caller.
     */
    public void saveNewWhUserWh(OrgDepartReDomain orgDepartReDomain,String memberCode,String memberName){
        WhUserwhDomain whUserwhDomain = new WhUserwhDomain();
        whUserwhDomain.setDepartCode(orgDepartReDomain.getDepartCode());
        whUserwhDomain.setDepartName(orgDepartReDomain.getDepartName());
        whUserwhDomain.setUserwhNumtype("BIND");
        whUserwhDomain.setTenantCode(orgDepartReDomain.getTenantCode());
        whUserwhDomain.setMemberCode(memberCode);
        whUserwhDomain.setMemberName(memberName);
        whUserwhDomain.setUserwhUpro("memberCode");
        whUserwhDomain.setUserwhUprovalue(orgDepartReDomain.getUserinfoCode());
        whUserwhDomain.setCompanyCode(orgDepartReDomain.getCompanyCode());
        whUserwhService.saveUserwh(whUserwhDomain);
    }

    /**
     * Moves a department's binding to another warehouse. It first demotes the current BIND row by
     * setting userwhNumtype and scope to "-1", then promotes the row for the requested
     * warehouseCode to BIND with the requested scope.
     */
    @RequestMapping(value = "updateUserwhAndAddr.json",name="更新库存名和出单地址-分销商")
    @ResponseBody
    public HtmlJsonReBean updateUserwhAndAddrForRetail(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".updateUserwh", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        WhUserwhDomain whUserwhDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, WhUserwhDomain.class);

        // departCode must be present because both the old and the new binding are found by
        // department.
        String departCode = whUserwhDomain.getDepartCode();
        if(StringUtils.isEmpty(departCode)){
            logger.error(CODE+".updateUserwhAndAddrForRetail.departCode.null");
            return new HtmlJsonReBean("-1","部门异常");
        }

        //校验是否需要更新
        WhUserwhReDomain checkDomain = updateBindWh(whUserwhDomain,getTenantCode(request));
        if(checkDomain!=null){
            logger.error(CODE+".updateUserwhAndAddrForRetail.update.true");
            //wh_userwh 去除旧绑定关系
            WhUserwhDomain newWhUserwhDomain = new WhUserwhDomain();
            try {
                // Argument order is target, then source. A copy exception is printed and execution
                // goes on to the update.
                BeanUtils.copyAllPropertys(newWhUserwhDomain,checkDomain);
            } catch (Exception e) {
                e.printStackTrace();
            }
            newWhUserwhDomain.setUserwhNumtype("-1");
            newWhUserwhDomain.setUserwhScope("-1");
            // The demotion runs before the new row is checked, so a missing target leaves the
            // department with no BIND row.
            whUserwhService.updateUserwh(newWhUserwhDomain);
        }


        // The target is the row for this tenant, department and warehouseCode, whatever its
        // current userwhNumtype.
        Map queryMap = new HashMap<>();
        queryMap.put("tenantCode",getTenantCode(request));
        queryMap.put("departCode",departCode);
        queryMap.put("warehouseCode",whUserwhDomain.getWarehouseCode());
        logger.error(CODE+".updateUserwhAndAddrForRetail.supQueryResult1",queryMap.toString());

        SupQueryResult<WhUserwhReDomain> supQueryResult = whUserwhService.queryUserwhPage(queryMap);

        if(null==supQueryResult||ListUtil.isEmpty(supQueryResult.getList())){
            logger.error(CODE+".updateUserwhAndAddrForRetail.supQueryResult",queryMap.toString());
            return new HtmlJsonReBean("不存在对应关系");
        }

        //设置新的绑定关系
        WhUserwhReDomain whUserwhReDomain = supQueryResult.getList().get(0);
        WhUserwhDomain newWhUserwhDomain = new WhUserwhDomain();
        try {
            BeanUtils.copyAllPropertys(newWhUserwhDomain,whUserwhReDomain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        newWhUserwhDomain.setUserwhNumtype("BIND");
        // The scope comes from the request, while every other field keeps the stored row's values.
        newWhUserwhDomain.setUserwhScope(whUserwhDomain.getUserwhScope());

        logger.error(CODE+".updateUserwhAndAddrForRetail.updateBind", JsonUtil.buildNonNullBinder().toJson(newWhUserwhDomain));
        whUserwhService.updateUserwh(newWhUserwhDomain);

        return new HtmlJsonReBean();
    }
    /**
     * Only reads: it returns the department's first BIND row for the tenant, or null when none
     * exists, and changes nothing.
     */
    public WhUserwhReDomain updateBindWh(WhUserwhDomain whUserwhDomain,String tenantCode){
        Map queryMap = new HashMap<>();
        queryMap.put("tenantCode",tenantCode);
        queryMap.put("departCode",whUserwhDomain.getDepartCode());
        queryMap.put("userwhNumtype","BIND");

        SupQueryResult<WhUserwhReDomain> supQueryResult = whUserwhService.queryUserwhPage(queryMap);
        if(null==supQueryResult||ListUtil.isEmpty(supQueryResult.getList())){
                logger.error(CODE+".updateBindWh.supQueryResult.null",queryMap.toString());
                return null;
        }
        else{
            return supQueryResult.getList().get(0);
        }
    }

    /**
     * Updates a binding together with its warehouse from a nested WhWarehouseDomain in the JSON,
     * and creates the warehouse first when it has no id.
     */
    @RequestMapping(value = "updateUserwhAddr.json",name="更新库存名和出单地址-分销商")
    @ResponseBody
    public HtmlJsonReBean updateUserwhAddr(HttpServletRequest request, String paramStr) {
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".updateUserwh", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        WhUserwhDomain whUserwhDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, WhUserwhDomain.class);
        WhWarehouseDomain whWarehouseDomain = whUserwhDomain.getWhWarehouseDomain();

        whUserwhDomain.setTenantCode(getTenantCode(request));
        // Both objects get the request's tenant code before any save or lookup.
        whWarehouseDomain.setTenantCode(getTenantCode(request));

        //若为空，则需创建
        if(whWarehouseDomain.getWarehouseId()==null){
            logger.error(CODE + ".updateUserwh", "whWarehouseDomain is" + whWarehouseDomain);
            // saveWarehouse's result is not used, so the generated code and id are fetched back by
            // a query instead.
            whWarehouseService.saveWarehouse(whWarehouseDomain);
            //补充两个编码
            Map queryMap = new HashMap<>();
            // The lookup matches on name, tenant and address. When several warehouses share these,
            // the first result supplies the code and id.
            queryMap.put("warehouseName",whWarehouseDomain.getWarehouseName());
            queryMap.put("tenantCode",whWarehouseDomain.getTenantCode());
            queryMap.put("warehouseAddr",whWarehouseDomain.getWarehouseAddr());
            SupQueryResult<WhWarehouseReDomain> supQueryResult = whWarehouseService.queryWarehousePage(queryMap);

            if(supQueryResult==null||ListUtil.isEmpty(supQueryResult.getList())){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"操作失敗");
            }

            WhWarehouseReDomain whWarehouseReDomain = supQueryResult.getList().get(0);
            // The binding now points to the created warehouse's code and name before it is saved.
            whUserwhDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
            whUserwhDomain.setWarehouseName(whWarehouseReDomain.getWarehouseName());
            //对Domain赋值
            whWarehouseDomain.setWarehouseId(whWarehouseReDomain.getWarehouseId());

        }
        // updateUserwh's result is not checked; the response comes from the warehouse update.
        whUserwhService.updateUserwh(whUserwhDomain);

        // The warehouse's memberCode is set to the binding's userwhCode, which links the two
        // records.
        whWarehouseDomain.setMemberCode(whUserwhDomain.getUserwhCode());
        return whUserwhService.updateWhwareinfo(whWarehouseDomain);

    }

    /**
     * Replaces every binding of one warehouse. The warehouse code is taken from the first item,
     * and the whole list is then saved in one batch.
     */
    @RequestMapping(value = {"saveUserwhs.json"},name="批量新增国家")
    @ResponseBody
    public HtmlJsonReBean saveUserwhs(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".WhUserwhDomain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        // Uses the non-default binder, unlike the single-item endpoints, which use the normal
        // binder.
        List<WhUserwhDomain> whUserwhDomainList = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, WhUserwhDomain.class);

        if (whUserwhDomainList == null)
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"goods is null");
        Map<String,Object> map = new HashMap<String,Object>();
        //删除所有存在当前仓库的记录
        String warehouseCode = whUserwhDomainList.get(0).getWarehouseCode();
        map.put("warehouseCode",warehouseCode);
        // Existing rows are found by warehouseCode alone, with no tenant filter.
        SupQueryResult<WhUserwhReDomain> whUserwhReDomainSupQueryResult = whUserwhService.queryUserwhPage(map);
        List<WhUserwhReDomain> whUserwhList = whUserwhReDomainSupQueryResult.getList();
        // Every new item gets the request's tenant code before the batch save.
        for (WhUserwhDomain wg : whUserwhDomainList) {
            wg.setTenantCode(tenantCode);
        }

        // Deletes run one by one before the batch save. Example: 2 existing rows and 3 posted
        // items give 2 deletes and then a batch of 3.
        for (WhUserwhDomain wa : whUserwhList) {
            whUserwhService.deleteUserwh(wa.getUserwhId());
        }


        return whUserwhService.saveUserwhBatch(whUserwhDomainList);
    }

}
