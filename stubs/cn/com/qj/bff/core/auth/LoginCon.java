/*
 * Stand-in for the platform's sign-in service: stores a UserSession built from the request's
 * parameters (userPcode, userName, appmanageIcode, tenantCode, channelCode) in the HTTP session.
 * It checks no password; it is not a feature of the product.
 */
package cn.com.qj.bff.core.auth;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LoginCon {

    @RequestMapping("/web/login.json")
    @ResponseBody
    public UserSession login(HttpServletRequest request, UserSession userSession) {
        request.getSession().setAttribute(UserSession.class.getName(), userSession);
        return userSession;
    }
}
