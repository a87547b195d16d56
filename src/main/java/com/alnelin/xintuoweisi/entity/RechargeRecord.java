/*
 * A read-only history entry. money is boxed and reads as null when it is missing, while payWay is
 * a primitive int and reads as 0.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 充值记录。payWay 的取值见 PayWay。
 */
public class RechargeRecord implements Serializable {

    /** 充值金额（元） **/
    private Integer money;

    /** 支付方式 **/
    private int payWay;

    /** 充值时间 **/
    private Date rechargeTime;

    public Integer getMoney() {
        return money;
    }

    public int getPayWay() {
        return payWay;
    }

    public Date getRechargeTime() {
        return rechargeTime;
    }
}
