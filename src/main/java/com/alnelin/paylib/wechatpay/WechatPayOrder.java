/*
 * Parameters for a WeChat PayReq, which WechatPay copies one to one into the request fields of the
 * same names.
 */
package com.alnelin.paylib.wechatpay;

import com.alnelin.paylib.base.entity.BasePayOrder;

/**
 * 微信支付订单：微信SDK支付请求(PayReq)所需的参数
 */
public class WechatPayOrder extends BasePayOrder {

    /**
     * These fields have no setters, so they are read-only here and are passed on to the request
     * unchanged.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
