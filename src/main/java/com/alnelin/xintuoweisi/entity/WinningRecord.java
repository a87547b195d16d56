/*
 * Holds one winning record for a goods period, parsed by Gson from the JSON keys named in
 * @SerializedName. Ids and counts default to -1 or 0 until set. getGoodsTimes rebuilds a
 * GoodsTimes from a subset of these fields, so a winning record can be handed to code that expects
 * a period. getGoodsThumbnail builds the display URL from the stored relative path.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;
import com.alnelin.xintuoweisi.Constants;

import java.io.Serializable;
import java.util.Date;

public class WinningRecord implements Serializable {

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
     * 商品期号ID
     */
    @SerializedName("id")
    Integer goodsTimesId = -1;

    /**
     * 第几期
     */
    @SerializedName("times")
    String goodsTimesNo;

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


    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Prefixes Constants.API_GOODS_IMAGE_PATH with no check, so the stored thumbnail must be a
     * relative path.
     */
    public String getGoodsThumbnail() {
        return Constants.API_GOODS_IMAGE_PATH+goodsThumbnail;
    }

    public void setGoodsThumbnail(String goodsThumbnail) {
        this.goodsThumbnail = goodsThumbnail;
    }

    /**
     * The period id is parsed from JSON key "id" and defaults to -1.
     */
    public Integer getGoodsTimesId() {
        return goodsTimesId;
    }

    public void setGoodsTimesId(Integer goodsTimesId) {
        this.goodsTimesId = goodsTimesId;
    }

    /**
     * The period number is a String parsed from JSON key "times".
     */
    public String getGoodsTimesNo() {
        return goodsTimesNo;
    }

    public void setGoodsTimesNo(String goodsTimesNo) {
        this.goodsTimesNo = goodsTimesNo;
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

    public Integer getTotalBuyTimes() {
        return totalBuyTimes;
    }

    public void setTotalBuyTimes(Integer totalBuyTimes) {
        this.totalBuyTimes = totalBuyTimes;
    }

    public Date getOpenTime() {
        return openTime;
    }

    public void setOpenTime(Date openTime) {
        this.openTime = openTime;
    }

    /**
     * Each call returns a new GoodsTimes, so changes to the result do not affect this record.
     */
    public GoodsTimes getGoodsTimes(){
        return obtainGoodsTimes();
    }

    /**
     * Copies the id, name, winner buy count, lucky number, period number, open time, thumbnail and
     * total times. buyTimes, winnerName, winnerId and totalBuyTimes are not carried over.
     */
    private GoodsTimes obtainGoodsTimes(){
        GoodsTimes goodsTimes = new GoodsTimes();
        goodsTimes.setId(getGoodsTimesId());
        goodsTimes.setGoodsName(getGoodsName());
        goodsTimes.setWinnerBuyTimes(getWinnerBuyTimes());
        goodsTimes.setWinngNo(getWinngNo());
        // The period number stays a String here; ShoppingCart.setGoodsTimes parses it into a
        // number and keeps null when parsing fails.
        goodsTimes.setTimesNo(getGoodsTimesNo());
        goodsTimes.setOpenTime(getOpenTime());
        // Passes the raw stored field, not the prefixed URL returned by getGoodsThumbnail.
        goodsTimes.setThumbnail(goodsThumbnail);
        goodsTimes.setTotalTimes(getTotalTimes());
        return goodsTimes;
    }

}
