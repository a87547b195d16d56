/*
 * One line of an order request, a goods id and an amount, which are written through setters and
 * have no getters here.
 */
package com.alnelin.paylib.base.entity;

import java.io.Serializable;

/**
 * 订单中的一项商品：gid为商品期号id，amount为购买人次
 */
public class GoodsItem implements Serializable {

    private Integer gid;

    private Integer amount;

    public void setGid(Integer gid) {
        this.gid = gid;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
