/*
 * Gives controllers shared helpers that read the signed-in UserSession from the HTTP session and
 * build parameter maps for service calls. The tenant and channel lookups both go through
 * getUserSession, so each returns null when there is no session or no UserSession in it.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 控制器基类: the signed-in user, tenant and channel, and the request's parameters.
 */
public abstract class SpringmvcController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    protected abstract String getContext();

    protected UserSession getUserSession(HttpServletRequest request) {
        // Passing false means an anonymous request gets no new session, and a missing session just
        // yields null.
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute(UserSession.class.getName());
    }

    protected String getTenantCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        return null == userSession ? null : userSession.getTenantCode();
    }

    protected String getNowChannel(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        return null == userSession ? null : userSession.getChannelCode();
    }

    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<String, Object>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            // Only the first value of a repeated parameter is kept, so ?a=1&a=2 puts "1" under a.
            param.put(entry.getKey(), entry.getValue()[0]);
        }
        // Written after the copy loop, so it replaces any tenantCode the client sent, and it is
        // null when there is no session.
        param.put("tenantCode", getTenantCode(request));
        return param;
    }

    protected Map<String, Object> assemdataTenantParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<String, Object>();
        // Holds only the raw dataTenant parameter, null if absent, and no session tenant.
        param.put("dataTenant", request.getParameter("dataTenant"));
        return param;
    }
}
