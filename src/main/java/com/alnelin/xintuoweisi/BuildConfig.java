package com.alnelin.xintuoweisi;

/**
 * Build Config, written by hand (no Android build tool generates it here).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.alnelin.xintuoweisi";
    /**
     * 微信支付未接入：下单只处理支付宝(payWay 1)，因此关闭
     */
    public static final boolean WECHATPAY_ENABLE = false;
    public static final boolean ALIPAY_ENABLE = true;
}
