/*
 * Member-warehouse entry of a user-warehouse link, tied to it by userwhCode and tenant;
 * WhUserwhReDomain holds a list of them.
 */
package cn.com.qj.bff.domain.wh;

/**
 * 成员仓库
 */
public class WhUserwhMemReDomain {

    private Integer userwhMemId;
    private String userwhCode;
    private String tenantCode;

    public Integer getUserwhMemId() { return userwhMemId; }

    public void setUserwhMemId(Integer userwhMemId) { this.userwhMemId = userwhMemId; }

    public String getUserwhCode() { return userwhCode; }

    public void setUserwhCode(String userwhCode) { this.userwhCode = userwhCode; }

    public String getTenantCode() { return tenantCode; }

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
}
