/*
 * Mutable order request that a caller fills in before placing an order.
 */
package com.alnelin.paylib.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Order Request
 *
 * 下单请求：支付方式(1 支付宝，2 微信，3 红包，4 余额)、使用的红包、第三方支付金额和商品。
 * 各字段以同名参数提交，列表以JSON数组提交。
 */
public class OrderRequest implements Serializable {

    private Integer userId;

    /**
     * The collections start empty and their getters return them as they are, so callers add red
     * packs, pay ways and goods directly instead of setting new lists.
     */
    private List<Integer> redPackIds = new ArrayList<>();

    /**
     * A set, so adding the same pay way twice keeps a single entry.
     */
    private Set<Integer> payWays = new HashSet<>();

    /** 使用第三方支付的金额 **/
    private Integer thirdPartyMoney;

    private List<GoodsItem> goodsList = new ArrayList<>();

    /** 支付宝客户端未运行时以h5网页方式支付 **/
    private boolean isAlipayWithH5 = false;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public List<Integer> getRedPackIds() {
        return redPackIds;
    }

    public Set<Integer> getPayWays() {
        return payWays;
    }

    public void setThirdPartyMoney(Integer thirdPartyMoney) {
        this.thirdPartyMoney = thirdPartyMoney;
    }

    public List<GoodsItem> getGoodsList() {
        return goodsList;
    }

    public void setIsAlipayWithH5(boolean isAlipayWithH5) {
        this.isAlipayWithH5 = isAlipayWithH5;
    }
}
