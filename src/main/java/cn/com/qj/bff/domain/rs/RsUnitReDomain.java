package cn.com.qj.bff.domain.rs;

/**
 * 商品服务(单位维护)
 */
public class RsUnitReDomain extends RsUnitDomain {
}
