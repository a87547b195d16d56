/*
 * Holds one shared win post as Gson reads it: post and period ids, text, images, user fields and
 * winning details, each under the JSON key in its SerializedName annotation. The setters store raw
 * values, while the image getters prepend a path from Constants on each call. Passing a getter's
 * result back to its setter would therefore add the prefix twice.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;
import com.alnelin.util.UrlHelper;
import com.alnelin.xintuoweisi.Constants;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ShareGoods implements Serializable{

    @SerializedName("shareGoodsId")
    Integer id;

    @SerializedName("goodsTimesId")
    Integer goodTimeId;

    @SerializedName("times")
    Integer times;

    @SerializedName("shareGoodsThumbnail")
    String shareGoodsThumbnail;

    @SerializedName("userHeadImg")
    String userHeadImg;

    @SerializedName("title")
    String title;

    @SerializedName("goodsName")
    String goodsName;

    @SerializedName("thumbnail")
    String thumbnail;

    @SerializedName("content")
    String content;

    @SerializedName("shareImages")
    List<String> shareImages;

    /**
     * Held as a Date, as openTimeStr is.
     */
    @SerializedName("createTimeStr")
    Date createTimeStr;

    @SerializedName("hasShareGoods")
    Boolean hasShareGoods;

    @SerializedName("luckNum")
    private Integer luckNum;

    @SerializedName("openTimeStr")
    private Date openTimeStr;

    @SerializedName("userNickName")
    private String userNickName;

    @SerializedName("winngUserBuyTimes")
    private Integer winngUserBuyTimes;

    /**
     * Uses the same JSON key as the String timesNo in MyWinningRecordDetail, but is held here as
     * an Integer.
     */
    @SerializedName("goodsTimesName")
    private Integer goodsTimesName;

    /**
     * Has no SerializedName, so Gson matches it by the field name state; the constructor sets it
     * to 1.
     */
    Integer state;


    public ShareGoods(){
        state = 1;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Uses string concatenation, so a null thumbnail yields the path followed by the text null.
     */
    public String getThumbnail() {
        return Constants.API_GOODS_IMAGE_PATH + thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Uses the share-image path, while getThumbnail uses the goods-image path.
     */
    public String getShareGoodsThumbnail() {
        return Constants.API_SHARE_GOODS_IMAGE_PATH + shareGoodsThumbnail;
    }

    public void setShareGoodsThumbnail(String shareGoodsThumbnail) {
        this.shareGoodsThumbnail = shareGoodsThumbnail;
    }

    public Date getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(Date createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public Boolean getHasShareGoods() {
        return hasShareGoods;
    }

    public void setHasShareGoods(Boolean hasShareGoods) {
        this.hasShareGoods = hasShareGoods;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getGoodTimeId() {
        return goodTimeId;
    }

    public void setGoodTimeId(Integer goodTimeId) {
        this.goodTimeId = goodTimeId;
    }

    /**
     * Adds the avatar path the same way, including when the value is null.
     */
    public String getUserHeadImg() {
        return Constants.API_AVATAR_PATH + userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    /**
     * Hands the stored list and the share-image path to UrlHelper.appendUrlPrefix and returns its
     * result rather than the stored list.
     */
    public List<String> getShareImages() {
        return UrlHelper.appendUrlPrefix(shareImages, Constants.API_SHARE_GOODS_IMAGE_PATH);
    }

    public void setShareImages(List<String> shareImages) {
        this.shareImages = shareImages;
    }

    public Integer getLuckNum() {
        return luckNum;
    }

    public void setLuckNum(Integer luckNum) {
        this.luckNum = luckNum;
    }


    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public Integer getWinngUserBuyTimes() {
        return winngUserBuyTimes;
    }

    public void setWinngUserBuyTimes(Integer winngUserBuyTimes) {
        this.winngUserBuyTimes = winngUserBuyTimes;
    }

    public Date getOpenTimeStr() {
        return openTimeStr;
    }

    public void setOpenTimeStr(Date openTimeStr) {
        this.openTimeStr = openTimeStr;
    }

    public Integer getGoodsTimesName() {
        return goodsTimesName;
    }

    public void setGoodsTimesName(Integer goodsTimesName) {
        this.goodsTimesName = goodsTimesName;
    }

}
