/*
 * Extension item of a user-warehouse link, tied to it by userwhCode and tenant; WhUserwhReDomain
 * holds a list of them.
 */
package cn.com.qj.bff.domain.wh;

/**
 * 仓库扩展子项
 */
public class WhUserwhConfReDomain {

    private Integer userwhConfId;
    private String userwhCode;
    private String tenantCode;

    public Integer getUserwhConfId() { return userwhConfId; }

    public void setUserwhConfId(Integer userwhConfId) { this.userwhConfId = userwhConfId; }

    public String getUserwhCode() { return userwhCode; }

    public void setUserwhCode(String userwhCode) { this.userwhCode = userwhCode; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
}
