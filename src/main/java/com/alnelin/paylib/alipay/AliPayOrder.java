/*
 * A payment order that holds only the Alipay parameter string, which AliPay.pay reads.
 */
package com.alnelin.paylib.alipay;

import com.alnelin.paylib.base.entity.BasePayOrder;

/**
 * 支付宝支付订单：payParams为支付宝SDK的订单信息串，以h5方式支付时为支付网页的地址
 */
public class AliPayOrder extends BasePayOrder {

    private String payParams;

    public String getPayParams() {
        return payParams;
    }
}
