/*
 * Gson-mapped outcome of a period's draw, carrying state, open time, winning number and winner
 * details, plus a flag and a compute page path. GoodsTimes.setGoodsTimesResult copies most of
 * these into an existing GoodsTimes. Unlike GoodsTimes, every getter here returns the raw stored
 * value. The avatar therefore gets its base path only when read back through
 * GoodsTimes.getWinnerAvater, so it is prefixed exactly once.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Defaults apply when the JSON omits a key: state 2, winnerId -1, winnerBuyTimes 0 and
 * canGetCqsscno false.
 */
public class GoodsTimesResult {

    /**
     * `json` 商品期数状态
     */
    @SerializedName("state")
    Integer state = 2;

    /**
     * `json` 开奖时间
     */
    @SerializedName("openTimeStr")
    Date openTime;

    /**
     * `json` 中奖号码
     */
    @SerializedName("luckNum")
    String winngNo;

    /**
     * `json` 中奖用户昵称
     */
    @SerializedName("winngUserName")
    String winnerNickName;

    /**
     * `json` 中奖用户头像
     */
    @SerializedName("winngUserHeadImg")
    String winnerAvater;

    /**
     * `json` 获奖用户ID
     */
    @SerializedName("winngUserId")
    Integer winnerId = -1;

    /**
     * `json` 获奖用户账号
     */
    @SerializedName("winngUserIdentity")
    String winnerUserName;

    /**
     * `json` 获奖用户次数
     */
    @SerializedName("winngUserBuyTimes")
    Integer winnerBuyTimes = 0;

    /**
     * `json` 是否可获取时时彩号码
     */
    @SerializedName("canGetCqsscno")
    Boolean canGetCqsscno = false;

    /**
     * 公布页面
     */
    @SerializedName("computeDetailUri")
    String detailsHtmlUrl;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getWinngNo() {
        return winngNo;
    }

    public void setWinngNo(String winngNo) {
        this.winngNo = winngNo;
    }

    public Integer getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(Integer winnerId) {
        this.winnerId = winnerId;
    }

    public String getWinnerUserName() {
        return winnerUserName;
    }

    public void setWinnerUserName(String winnerUserName) {
        this.winnerUserName = winnerUserName;
    }

    public String getWinnerAvater() {
        return winnerAvater;
    }

    public void setWinnerAvater(String winnerAvater) {
        this.winnerAvater = winnerAvater;
    }

    public String getWinnerNickName() {
        return winnerNickName;
    }

    public void setWinnerNickName(String winnerNickName) {
        this.winnerNickName = winnerNickName;
    }

    public Integer getWinnerBuyTimes() {
        return winnerBuyTimes;
    }

    public void setWinnerBuyTimes(Integer winnerBuyTimes) {
        this.winnerBuyTimes = winnerBuyTimes;
    }

    public Date getOpenTime() {
        return openTime;
    }

    public void setOpenTime(Date openTime) {
        this.openTime = openTime;
    }

    public Boolean getCanGetCqsscno() {
        return canGetCqsscno;
    }

    public void setCanGetCqsscno(Boolean canGetCqsscno) {
        this.canGetCqsscno = canGetCqsscno;
    }

    /**
     * Despite its name, this holds the JSON computeDetailUri value. GoodsTimes passes it to
     * setComputeDetailUri, and its own getter adds the compute base path.
     */
    public String getDetailsHtmlUrl() {
        return detailsHtmlUrl;
    }

    public void setDetailsHtmlUrl(String detailsHtmlUrl) {
        this.detailsHtmlUrl = detailsHtmlUrl;
    }
}
