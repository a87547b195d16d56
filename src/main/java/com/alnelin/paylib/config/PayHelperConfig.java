/*
 * Mutable holder for the server addresses of the payment calls: placing an order, paying,
 * cancelling, querying the result and fetching the Alipay and WeChat settings. Each address is
 * null until its setter is called, and the getters return exactly what was set, without checks.
 */
package com.alnelin.paylib.config;

/**
 * Pay Helper Config
 *
 * 支付接口地址
 */
public class PayHelperConfig {

    private String mPayUrl;
    private String mCancelPayUrl;
    private String mCreatePayOrderUrl;
    private String mObtainPayResultUrl;
    private String mObtainAliPayConfigUrl;
    private String mObtainWechatPayConfigUrl;

    public void setPayUrl(String payUrl) {
        mPayUrl = payUrl;
    }

    public String getCancelPayUrl() {
        return mCancelPayUrl;
    }

    public void setCancelPayUrl(String cancelPayUrl) {
        mCancelPayUrl = cancelPayUrl;
    }

    public String getCreatePayOrderUrl() {
        return mCreatePayOrderUrl;
    }

    public void setCreatePayOrderUrl(String createPayOrderUrl) {
        mCreatePayOrderUrl = createPayOrderUrl;
    }

    public String getObtainPayResultUrl() {
        return mObtainPayResultUrl;
    }

    public void setObtainPayResultUrl(String obtainPayResultUrl) {
        mObtainPayResultUrl = obtainPayResultUrl;
    }

    public void setObtainAliPayConfigUrl(String obtainAliPayConfigUrl) {
        mObtainAliPayConfigUrl = obtainAliPayConfigUrl;
    }

    public void setObtainWechatPayConfigUrl(String obtainWechatPayConfigUrl) {
        mObtainWechatPayConfigUrl = obtainWechatPayConfigUrl;
    }
}
