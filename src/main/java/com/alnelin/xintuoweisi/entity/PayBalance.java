/*
 * Gson fills the user's balance and red packets from the keys shown; the balance starts at 0.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额与红包
 */
public class PayBalance {

    /** 用户余额*/
    @SerializedName("balance")
    Integer balance;

    /** 用户红包*/
    @SerializedName("redPacks")
    List<RedEnvelope> redPackage;

    public PayBalance() {
        balance = 0;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    /**
     * A null list yields a new empty list on each call, so items added to that result are not
     * kept.
     */
    public List<RedEnvelope> getRedPackage() {
        return redPackage != null? redPackage : new ArrayList<RedEnvelope>();
    }

    public void setRedPackage(List<RedEnvelope> redPackage) {
        this.redPackage = redPackage;
    }
}
