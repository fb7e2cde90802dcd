/*
 * Holds the logged-in user's user, name, application, tenant and channel codes as plain Strings,
 * each null until its setter is called.
 */
package cn.com.qj.bff.core.auth;

/**
 * 登录用户信息, kept in the HTTP session.
 */
public class UserSession {

    private String userPcode;
    private String userName;
    private String appmanageIcode;
    /**
     * Tenant and channel use the same property names as the domain beans, so they can be put into
     * a store query map unchanged, where they match exactly.
     */
    private String tenantCode;
    private String channelCode;

    public String getUserPcode() { return userPcode; }

    public void setUserPcode(String userPcode) { this.userPcode = userPcode; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getAppmanageIcode() { return appmanageIcode; }

    public void setAppmanageIcode(String appmanageIcode) { this.appmanageIcode = appmanageIcode; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }

    public String getChannelCode() { return channelCode; }

    public void setChannelCode(String channelCode) { this.channelCode = channelCode; }
}
