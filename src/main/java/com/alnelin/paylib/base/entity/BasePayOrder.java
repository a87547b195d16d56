/*
 * Base of the payment orders; it carries only the request number, which can be read but not set
 * here.
 */
package com.alnelin.paylib.base.entity;

import java.io.Serializable;

/**
 * Base Pay Order
 *
 * 支付订单：服务器为一次第三方支付生成的订单，以支付请求号outTradeNo标识
 */
public class BasePayOrder implements Serializable {

    /** 支付请求号，查询支付结果和取消支付都以它为准 **/
    private String outTradeNo;

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
