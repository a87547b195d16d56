/*
 * Holds one purchase record for a goods period. Gson fills it from the JSON keys named in
 * @SerializedName. Field initializers give defaults that hold until a value is set: -1 for ids, 0
 * for counts, 1 for state and false for flags. getProgress and getNeedTimes derive the sold
 * percentage and the remaining count from totalTimes and totalBuyTimes. getGoodsThumbnail builds
 * the display URL from the stored relative path.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;
import com.alnelin.xintuoweisi.Constants;

import java.io.Serializable;
import java.util.Date;

/**
 * 购买（夺宝）记录
 */
public class SnatchRecord implements Serializable {

    /**
     * 购买（夺宝）记录ID
     */
    @SerializedName("snatchRecordId")
    Integer id = -1;

    /**
     * 商品名称
     */
    @SerializedName("goodsName")
    String goodsName;

    /**
     * 商品缩略图（展示的时候通过getGoodsThumbnail()获取）
     */
    @SerializedName("thumbnail")
    String goodsThumbnail;

    /**
     * 商品期号
     */
    @SerializedName("goodsTimesId")
    Integer goodsTimesId = -1;

    /**
     * 第几期
     */
    @SerializedName("goodsTimesName")
    String goodsTimesNo;

    /**
     * 期状态
     */
    @SerializedName("state")
    Integer goodTimesState = 1;

    /**
     * 购买次数
     */
    @SerializedName("buyTimes")
    Integer buyTimes = 0;

    /**
     * 中奖人昵称
     */
    @SerializedName("winngUserName")
    String winnerName;

    /**
     * 中奖人ID
     */
    @SerializedName("winngUserId")
    Integer winnerId = -1;

    /**
     * 中奖人购买次数
     */
    @SerializedName("winngUserBuyTimes")
    Integer winnerBuyTimes = 0;

    /**
     * 幸运号码
     */
    @SerializedName("luckNum")
    String winngNo;

    /**
     * 总次数
     */
    @SerializedName("totalTimes")
    Integer totalTimes = 0;

    /**
     * 总参与次数
     */
    @SerializedName("totalBuyTimes")
    Integer totalBuyTimes = 0;

    /**
     * 开奖时间
     */
    @SerializedName("openTimeStr")
    Date openTime;

    /**
     * 是否是十元商品
     */
    @SerializedName("isTenYuan")
    Boolean isTenYuan = false;

    /**
     * true - 是当前用户购买的记录；false - 不是
     */
    Boolean isMyself = false;

    /**
     * Returns -1 until a record id has been set or parsed from "snatchRecordId".
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsThumbnail(String goodsThumbnail) {
        this.goodsThumbnail = goodsThumbnail;
    }

    public Integer getGoodsTimesId() {
        return goodsTimesId;
    }

    public void setGoodsTimesId(Integer goodsTimesId) {
        this.goodsTimesId = goodsTimesId;
    }

    public String getGoodsTimesNo() {
        return goodsTimesNo;
    }

    public void setGoodsTimesNo(String goodsTimesNo) {
        this.goodsTimesNo = goodsTimesNo;
    }

    /**
     * The period state is parsed from JSON "state" and defaults to 1.
     */
    public Integer getGoodTimesState() {
        return goodTimesState;
    }

    public void setGoodTimesState(Integer goodTimesState) {
        this.goodTimesState = goodTimesState;
    }

    public Integer getBuyTimes() {
        return buyTimes;
    }

    public void setBuyTimes(Integer buyTimes) {
        this.buyTimes = buyTimes;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    public Integer getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(Integer winnerId) {
        this.winnerId = winnerId;
    }

    public Integer getWinnerBuyTimes() {
        return winnerBuyTimes;
    }

    public void setWinnerBuyTimes(Integer winnerBuyTimes) {
        this.winnerBuyTimes = winnerBuyTimes;
    }

    /**
     * The lucky number is kept as a String, parsed from "luckNum".
     */
    public String getWinngNo() {
        return winngNo;
    }

    public void setWinngNo(String winngNo) {
        this.winngNo = winngNo;
    }

    public Integer getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(Integer totalTimes) {
        this.totalTimes = totalTimes;
    }

    /**
     * The draw time is read from JSON key "openTimeStr"; it stays null until set.
     */
    public Date getOpenTime() {
        return openTime;
    }

    public Integer getTotalBuyTimes() {
        return totalBuyTimes;
    }

    public void setTotalBuyTimes(Integer totalBuyTimes) {
        this.totalBuyTimes = totalBuyTimes;
    }

    public void setOpenTime(Date openTime) {
        this.openTime = openTime;
    }

    public Boolean getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(Boolean myself) {
        isMyself = myself;
    }

    /**
     * Unlike ShoppingCart.getThumbnail, there is no "http" check here: the path is always
     * prefixed, so the field must hold a path relative to Constants.API_GOODS_IMAGE_PATH.
     */
    public String getGoodsThumbnail() {
        return Constants.API_GOODS_IMAGE_PATH+goodsThumbnail;
    }

    public Boolean getIsTenYuan() {
        return isTenYuan;
    }

    public void setIsTenYuan(Boolean tenYuan) {
        isTenYuan = tenYuan;
    }

    /**
     * Gives the share of total times already bought, as a whole percentage.
     */
    public Integer getProgress(){
        // The guard returns 0 when either count is null, which avoids unboxing null, and when
        // totalTimes is 0, which avoids dividing by zero.
        if (totalTimes != null && totalTimes != 0 &&  getTotalBuyTimes() != null){
            // The float division is truncated toward zero by the int cast. For example, 37 of 120
            // gives 30.83, which becomes 30. The result is not clamped, so 130 of 120 gives 108.
            return (int)((float)getTotalBuyTimes()/(float)totalTimes*100F);
        }
        return 0;
    }

    /**
     * Counts the buys still needed to fill the period.
     */
    public Integer getNeedTimes(){
        // A missing total or bought count yields 0 rather than unboxing null.
        if (getTotalTimes() == null || getTotalBuyTimes() == null){
            return 0;
        }
        // Subtracts bought from total, so 120 total and 37 bought gives 83; the result goes
        // negative if bought exceeds total.
        return getTotalTimes()-getTotalBuyTimes();
    }

}
