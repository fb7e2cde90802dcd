/*
 * User-warehouse link extended with its extension items, member warehouses and user infos. Each is
 * a list that stays null in a MemoryStore copy, because copy carries plain values only.
 */
package cn.com.qj.bff.domain.wh;

import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;

import java.util.List;

/**
 * 用户关联仓库及扩展子项、成员仓库、用户
 */
public class WhUserwhReDomain extends WhUserwhDomain {

    private List<WhUserwhConfReDomain> whUserwhConfReDomainList;
    private List<WhUserwhMemReDomain> whUserwhMemReDomainList;
    /**
     * A list despite the singular name; the getter and setter pass the same list reference in and
     * out.
     */
    private List<UmUserinfoReDomainBean> umUserinfoReDomainBean;

    public List<WhUserwhConfReDomain> getWhUserwhConfReDomainList() { return whUserwhConfReDomainList; }

    public void setWhUserwhConfReDomainList(List<WhUserwhConfReDomain> whUserwhConfReDomainList) { this.whUserwhConfReDomainList = whUserwhConfReDomainList; }

    public List<WhUserwhMemReDomain> getWhUserwhMemReDomainList() { return whUserwhMemReDomainList; }

    public void setWhUserwhMemReDomainList(List<WhUserwhMemReDomain> whUserwhMemReDomainList) { this.whUserwhMemReDomainList = whUserwhMemReDomainList; }

    public List<UmUserinfoReDomainBean> getUmUserinfoReDomainBean() { return umUserinfoReDomainBean; }

    public void setUmUserinfoReDomainBean(List<UmUserinfoReDomainBean> umUserinfoReDomainBean) { this.umUserinfoReDomainBean = umUserinfoReDomainBean; }
}
