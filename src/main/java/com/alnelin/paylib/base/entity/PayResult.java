/*
 * Plain holder for a pay result: a description and the list of goods rounds bought, both null
 * until set.
 */
package com.alnelin.paylib.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pay Result
 *
 * 支付结果：说明文字和购买的各期商品
 */
public class PayResult implements Serializable {

    private String descr;

    private List<Goods> goodsList;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * Returns the list as stored, without copying it.
     */
    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }
}
