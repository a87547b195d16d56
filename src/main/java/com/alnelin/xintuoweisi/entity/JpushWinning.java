/*
 * Holds the three extra values of a win push message on top of what PushMessager carries. Gson
 * fills each one from the JSON key in its SerializedName annotation and keeps it as a String. The
 * getters and setters read and write the fields directly, with no parsing or checks.
 */
package com.alnelin.xintuoweisi.entity;

import com.example.push.PushMessager;
import com.google.gson.annotations.SerializedName;

public class JpushWinning extends PushMessager {
    /**中奖次数 */
    @SerializedName("winng_times")
    private String winngTimes;

    /** 商品名称*/
    @SerializedName("winng_goods_name")
    private String winngGoodsName;

    /**商品期数Id */
    @SerializedName("winng_goods_times_id")
    private String winngGoodsTimesId;

    public String getWinngTimes() {
        return winngTimes;
    }

    public void setWinngTimes(String winngTimes) {
        this.winngTimes = winngTimes;
    }

    public String getWinngGoodsName() {
        return winngGoodsName;
    }

    public void setWinngGoodsName(String winngGoodsName) {
        this.winngGoodsName = winngGoodsName;
    }

    public String getWinngGoodsTimesId() {
        return winngGoodsTimesId;
    }

    public void setWinngGoodsTimesId(String winngGoodsTimesId) {
        this.winngGoodsTimesId = winngGoodsTimesId;
    }
}
