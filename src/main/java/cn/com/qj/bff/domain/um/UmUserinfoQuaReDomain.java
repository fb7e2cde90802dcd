package cn.com.qj.bff.domain.um;

/**
 * 渠道数据信息
 */
public class UmUserinfoQuaReDomain extends UmUserinfoQuaDomain {
}
