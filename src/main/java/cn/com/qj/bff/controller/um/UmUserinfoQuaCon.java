/*
 * Serves user qualification entries under /web/um/umUserinfoQua: batch save, a paged query that
 * returns only the rows, and an update of a user's two principals. The principal update runs in a
 * fixed order. It first finds the user by tenant and phone, because the resulting userinfoCode
 * selects both entries. Then, for the area entry and then the business entry, it looks up an
 * employee by name and writes the name and that employee's short code into the matching entry. It
 * ends by reloading the user and saving it again.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 渠道数据信息
 */
@Controller
@RequestMapping(value = "/web/um/umUserinfoQua", name = "渠道数据信息")
public class UmUserinfoQuaCon extends SpringmvcController {
    /**
     * Prefix for the debug key in the page query; the other log calls use literal endpoint names.
     */
    private static String CODE = "um.umUserinfoQua.con";
    @Autowired
    private UserService userService;
    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private UmUserinfoQuaService umUserinfoQuaService;
    @Override
    protected String getContext() {
        return "umUserinfoQua";
    }

    /**
     * 渠道信息批量新增
     */
    @RequestMapping(value = "saveUserinfoQuaBatch.json", name = "渠道信息批量新增")
    @ResponseBody
    public HtmlJsonReBean saveUserinfoQuaBatch(@RequestBody List<UmUserinfoQuaDomain> umUserinfoQuaDomainList) {
        // Only a null body is rejected; an empty list goes to the service as is.
        if (umUserinfoQuaDomainList == null){
            logger.error("saveUserinfoQuaBatch.json","saveUserinfoQuaBatch.json param is null");
            return null;
        }
        return umUserinfoQuaService.saveUserinfoQuaBatch(umUserinfoQuaDomainList);
    }

    /**
     *渠道信息分页查询
     */
    @RequestMapping(value = "queryUserinfoQuaPage.json", name = "渠道信息分页查询")
    @ResponseBody
    public List<UmUserinfoQuaReDomain> queryUserinfoQuaPage(HttpServletRequest request) {
        // A null map from assemdataTenantParam ends the request with a null response.
        Map<String, Object> sceneParam = assemdataTenantParam(request);
        if (null == sceneParam){
        	return null;
        }
        String code = (String) sceneParam.get("dataTenant");
        logger.debug(CODE+"tenantCode","tenantCode===================="+code);
        // When dataTenant is blank and the request's tenant code differs from 00000000, the
        // request's own tenant code is used. Otherwise code keeps the dataTenant value, which may
        // be blank.
        if (StringUtils.isBlank(code) && !getTenantCode(request).equals("00000000") ){
            code = getTenantCode(request);
        }
        Map<String, Object> param = assemMapParam(request);
        // This tenantCode overrides any tenantCode that assemMapParam took from the request.
        param.put("tenantCode", code);
        logger.debug("queryUserinfoQuaPage","param ================"+param);
        if (null != param){
            param.put("order", true);
        }
        SupQueryResult<UmUserinfoQuaReDomain> supQueryResult = umUserinfoQuaService.queryUserinfoQuaPage(param);
        // A null service result becomes a null response. Otherwise only getList() is returned, so
        // the paging totals in SupQueryResult never reach the client.
        if (supQueryResult == null){
            logger.error("queryUserinfoQuaPage.json","queryUserinfoQuaPage.json supQueryResult is null");
            return null;
        }
        logger.debug("queryUserinfoQuaPage.json","queryUserinfoQuaPage.json supQueryResult is null"+supQueryResult.getList());
        return supQueryResult.getList();
    }
    /**
     * 负责人信息更新接口
     */
    @RequestMapping(value = "updateUserinfoQuaForPrincipal.json", name = "负责人信息更新接口")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoQuaForPrincipal(HttpServletRequest request,String userinfoPhone,String areaMember,String busiMember) {
        assemMapParam(request);
        // Finds the user by tenant and phone and takes the first row. This map is reused for the
        // reload near the end.
        HashMap<String, Object> queryUserPage = new HashMap<>();
        String tenantCode = getTenantCode(request);
        queryUserPage.put("tenantCode",tenantCode);
        queryUserPage.put("userinfoPhone",userinfoPhone);
        SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage = userService.queryUserinfoPage(queryUserPage);
        UmUserinfoReDomainBean umUserinfoReDomainBeans = queryUserinfoPage.getList().get(0);
        String userinfoCode = umUserinfoReDomainBeans.getUserinfoCode();
        // A single space is stored as the code when no employee matches the given name.
        String areaMemberCode = " ";
        String busiMemberCode = " ";
        HashMap<String, Object> queryUserPageForOne = new HashMap<>();
        queryUserPageForOne.put("tenantCode",tenantCode);
        // Employee lookup by exact parameter name. Only the first match's short code is used when
        // several share the name.
        queryUserPageForOne.put("employeeName",areaMember);
        //根据大区负责人信息查询
        SupQueryResult<OrgEmployeeReDomain> employeeReDomainSupQueryResultOne = orgEmployeeService.queryEmployeePage(queryUserPageForOne);
        if (employeeReDomainSupQueryResultOne.getList().size()!=0){
            OrgEmployeeReDomain orgEmployeeReDomainAreaMember = employeeReDomainSupQueryResultOne.getList().get(0);
            areaMemberCode = orgEmployeeReDomainAreaMember.getEmployeeShortcode();
        }
        HashMap<String, Object> queryUserPageQuaMap = new HashMap<>();
        queryUserPageQuaMap.put("tenantCode",tenantCode);
        queryUserPageQuaMap.put("userinfoCode",userinfoCode);
        // The key areaMemCode selects the area-principal entry. Its first row is changed in place:
        // the name goes into userinfoQuaVaule and the short code into userinfoQuaVaule1.
        queryUserPageQuaMap.put("userinfoQuaKey","areaMemCode");
        SupQueryResult<UmUserinfoQuaReDomain> userinfoQua = umUserinfoQuaService.queryUserinfoQuaPage(queryUserPageQuaMap);
        UmUserinfoQuaDomain userinfoQuaDomain = userinfoQua.getList().get(0);
        userinfoQuaDomain.setUserinfoQuaVaule(areaMember);
        userinfoQuaDomain.setUserinfoQuaVaule1(areaMemberCode);
        umUserinfoQuaService.updateUserinfoQua(userinfoQuaDomain);
        //根据业务负责人信息查询
        HashMap<String, Object> queryUserPageForTwo = new HashMap<>();
        queryUserPageForTwo.put("tenantCode",tenantCode);
        queryUserPageForTwo.put("employeeName",busiMember);
        SupQueryResult<OrgEmployeeReDomain> employeeReDomainSupQueryResultTwo = orgEmployeeService.queryEmployeePage(queryUserPageForTwo);
        if (employeeReDomainSupQueryResultTwo.getList().size()!=0){
            OrgEmployeeReDomain orgEmployeeReDomainBusiMember = employeeReDomainSupQueryResultTwo.getList().get(0);
            busiMemberCode = orgEmployeeReDomainBusiMember.getEmployeeShortcode();
        }
        HashMap<String, Object> queryUserPageQuaMapTwo = new HashMap<>();
        queryUserPageQuaMapTwo.put("tenantCode",tenantCode);
        queryUserPageQuaMapTwo.put("userinfoCode",userinfoCode);
        queryUserPageQuaMapTwo.put("userinfoQuaKey","busiMemCode");
        SupQueryResult<UmUserinfoQuaReDomain> userinfoQuaTwo = umUserinfoQuaService.queryUserinfoQuaPage(queryUserPageQuaMapTwo);
        UmUserinfoQuaDomain userinfoQuaDomainTwo = userinfoQuaTwo.getList().get(0);
        userinfoQuaDomainTwo.setUserinfoQuaVaule(busiMember);
        userinfoQuaDomainTwo.setUserinfoQuaVaule1(busiMemberCode);
        umUserinfoQuaService.updateUserinfoQua(userinfoQuaDomainTwo);
        // The user is queried again after both entry updates and passed to updateUserinfo with its
        // fax value set back unchanged.
        SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage2 = userService.queryUserinfoPage(queryUserPage);
        UmUserinfoReDomainBean umUserinfoReDomainBean = queryUserinfoPage2.getList().get(0);
        String fax = umUserinfoReDomainBean.getFax();
        umUserinfoReDomainBean.setFax(fax);
        userService.updateUserinfo(umUserinfoReDomainBean);
        // Success is returned without inspecting the results of the update calls.
        return new HtmlJsonReBean("success");
    }
}
