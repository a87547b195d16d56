/*
 * Plain holder for one round of goods in a pay result, with a getter and a setter for each field
 * and no checks. The Integer fields and the number list stay null until they are set.
 */
package com.alnelin.paylib.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支付结果中的一期商品：购买的人次和分到的夺宝号码
 */
public class Goods implements Serializable {

    /**
     * Boxed Integer rather than int, so an absent id stays null instead of becoming 0.
     */
    private Integer goodsTimesId;

    private String goodsName;

    /** 期号 **/
    private String goodsTimesName;

    private Integer buyTimes;

    /** 夺宝号码 **/
    private List<String> nums;

    public Integer getGoodsTimesId() {
        return goodsTimesId;
    }

    public void setGoodsTimesId(Integer goodsTimesId) {
        this.goodsTimesId = goodsTimesId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTimesName() {
        return goodsTimesName;
    }

    public void setGoodsTimesName(String goodsTimesName) {
        this.goodsTimesName = goodsTimesName;
    }

    public Integer getBuyTimes() {
        return buyTimes;
    }

    public void setBuyTimes(Integer buyTimes) {
        this.buyTimes = buyTimes;
    }

    /**
     * Returns the stored list itself, so any change made to it shows in this object.
     */
    public List<String> getNums() {
        return nums;
    }

    public void setNums(List<String> nums) {
        this.nums = nums;
    }
}
