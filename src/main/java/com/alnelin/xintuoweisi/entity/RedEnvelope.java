/*
 * Holds one red packet as Gson reads it: id, face amount, remaining balance, expiry, state, source
 * type and draw flag, each under the JSON key in its SerializedName annotation. Order.recompute
 * draws payments from getBalance. getRedEnvelopeCategoryStr turns a source type into a label.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class RedEnvelope implements Serializable {

    @SerializedName("redPackId")
    private Integer id;

    /**
     * A primitive int kept separate from envelopeCategory, which holds the sourceType key; it
     * stays 0 unless it is set.
     */
    @SerializedName("category")
    private int category;

    /** 红包金额 **/
    @SerializedName("total")
    private Integer money;

    /** 剩余金额 **/
    @SerializedName("balance")
    private Integer balance;

    /** 红包过期时间 **/
    @SerializedName("expireTimeStr")
    private Date expireTime;

    /** 状态 **/
    @SerializedName("state")
    private Integer state;

    /**
     * 1.创建时赠送的红包
     * 2.积分红包
     * 3.好友赠送的红包
     * 4.活动红包
     * 5.推荐码
     * */
    @SerializedName("sourceType")
    private Integer envelopeCategory;

    /** 红包金额 **/
    @SerializedName("redPackMoney")
    private Integer redPackMoney;

    /** 是否已经领取红包 **/
    @SerializedName("hasDrawed")
    private boolean hasDrawed;

    /**
     * Source type and state both default to 1, while money, balance and redPackMoney start as
     * null.
     */
    public RedEnvelope() {
        this.envelopeCategory = 1;
        this.state = 1;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public boolean isHasDrawed() {
        return hasDrawed;
    }

    public void setHasDrawed(boolean hasDrawed) {
        this.hasDrawed = hasDrawed;
    }

    public Integer getRedPackMoney() {
        return redPackMoney;
    }

    public void setRedPackMoney(Integer redPackMoney) {
        this.redPackMoney = redPackMoney;
    }

    public Integer getEnvelopeCategory() {
        return envelopeCategory;
    }

    public void setEnvelopeCategory(Integer envelopeCategory) {
        this.envelopeCategory = envelopeCategory;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    /**
     * The amount left on the packet. Order.recompute unboxes it, so a packet with a null balance
     * throws there.
     */
    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Null returns an empty string, codes 1 and 6 share one label, and any code outside 1 to 6
     * falls through to the empty string. The labels are literal text rather than string resources.
     */
    public static String getRedEnvelopeCategoryStr(Integer sourceType){
        String category = "";
        if (sourceType == null) {
            return category;
        }
        switch (sourceType){
            case 1:
                category = "赠送红包";
                break;
            case 2:
                category = "积分红包";
                break;
            case 3:
                category = "好友赠送红包";
                break;
            case 4:
                category = "活动红包";
                break;
            case 5:
                category = "推荐码红包";
                break;
            case 6:
                category = "赠送红包";
                break;
        }

        return category;
    }
}
