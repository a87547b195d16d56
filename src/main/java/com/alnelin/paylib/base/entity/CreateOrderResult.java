/*
 * Outcome of placing an order, where isThirdParty tells which of payOrder and payResult to use.
 * payOrder is typed as the base order, and setPayOrder lets a caller store the subtype that
 * matches payWay.
 */
package com.alnelin.paylib.base.entity;

import java.io.Serializable;

/**
 * Create Order Result
 *
 * 下单结果：需要第三方支付时带支付订单payOrder(按payWay为AliPayOrder或WechatPayOrder)，
 * 否则(红包、余额已付清)带支付结果payResult
 */
public class CreateOrderResult implements Serializable {

    private boolean thirdParty;

    /** 1 支付宝，2 微信 **/
    private Integer payWay;

    private BasePayOrder payOrder;

    private PayResult payResult;

    public boolean isThirdParty() {
        return thirdParty;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public BasePayOrder getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(BasePayOrder payOrder) {
        this.payOrder = payOrder;
    }

    public PayResult getPayResult() {
        return payResult;
    }
}
