package com.alnelin.xintuoweisi;

/**
 * Build Config, written by hand (no Android build tool generates it here).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.alnelin.xintuoweisi";
    public static final boolean WECHATPAY_ENABLE = true;
    public static final boolean ALIPAY_ENABLE = true;
}
