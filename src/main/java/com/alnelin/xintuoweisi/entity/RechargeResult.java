/*
 * Both fields are boxed, so a missing result reads as null and not as one of the codes 1 to 4.
 */
package com.alnelin.xintuoweisi.entity;

import java.io.Serializable;

/**
 * 充值结果。result：1 等待支付，2 成功，3 失败，4 已取消。
 */
public class RechargeResult implements Serializable {

    private Integer result;

    /** 充值金额（元） **/
    private Integer money;

    public Integer getResult() {
        return result;
    }

    public Integer getMoney() {
        return money;
    }
}
