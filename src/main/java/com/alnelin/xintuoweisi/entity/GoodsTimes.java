/*
 * Gson-mapped state of one period of a goods item: its progress counts, draw state and time,
 * winner details, the current user's numbers, and image and page paths. Getters for images,
 * avatars and detail pages prepend base paths from Constants. Several getters derive values: the
 * remaining count, participation, the revoke check, the time left until opening and a localized
 * state name. Objects are Serializable, and setGoodsTimesResult refreshes the draw fields in place
 * from a GoodsTimesResult.
 */
package com.alnelin.xintuoweisi.entity;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.alnelin.util.UrlHelper;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.MyApplication;
import com.alnelin.xintuoweisi.R;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * When a JSON key is missing, the field initializers stay in effect: state 1, counts 0, winnerId
 * -1, and false for the two Boolean flags that have defaults. winnerAddress has no SerializedName
 * and maps by its field name.
 */
public class GoodsTimes implements Serializable {

	/**
	 * `json` 商品期数ID
	 */
	@SerializedName("id")
	Integer id;
	
	/**
	 * `json` 商品期数名称
	 */
	@SerializedName("times")
	String timesNo;
	
	/**
	 * `json` 总购买次数
	 */
	@SerializedName("totalBuyTimes")
	Integer buyTimes = 0;
	
	/**
	 * `json` 开奖时间
	 */
	@SerializedName("openTimeStr")
	Date openTime;
	
	/**
	 * `json` 商品状态，进行中、待揭晓、已完成
	 */
	@SerializedName("state")
	Integer state = 1;
	
	/**
	 * `json` 中奖号码
	 */
	@SerializedName("luckNum")
	String winngNo;
	
	/**
	 * `json` 左上角小图
	 */
	@SerializedName("thumbnail")
	String thumbnail;
	
	/**
	 * `json` 是否是十元专区商品
	 */
	@SerializedName("isTenYuan")
	Boolean isTenYuan = false;

	/**
	 * `json` 商品总需次数
	 */
	@SerializedName("totalTimes")
	Integer totalTimes = 0;

	/**
	 * `json` 商品名称
	 */
	@SerializedName("goodsName")
	String goodsName;

	/**
	 * `json` 商品贴士
	 */
	@SerializedName("goodsTip")
	String goodsTip;

	/**
	 * `json` 当前进度
	 */
	@SerializedName("snatchProgress")
	Integer progress = 0;

	/**
	 * `json` 我的抢购次数
	 */
	@SerializedName("userBuyTimes")
	Integer myBuyTime = 0;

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
	 * `json` 用户的抢购号码
	 */
	@SerializedName("userNums")
	List<String> mySnatchRecordNumbers;

	/**
	 * `json` 获奖地址
	 */
	String winnerAddress;

	/**
	 * `json` 是否有上一期
	 */
	@SerializedName("hasLastGoodsTimes")
	Boolean hasLastGoodsTimes;

	/**
	 * `json` 商品ID
	 */
	@SerializedName("goodsId")
	Integer goodsId;

	/**
	 * `json` 商品发布时间
	 */
	@SerializedName("createTimeStr")
	Date createTime;

	/**
	 * `json` 服务器系统时间
	 */
	@SerializedName("currentTimeStr")
	Date serverTime;

	/**
	 *`json` 自定义链接
	 */
	@SerializedName("detailsHtmlUrl")
	String detailsHtmlUrl;

	/**
	 * 是否可获取时时彩号码
	 */
	@SerializedName("canGetCqsscno")
	Boolean canGetCqsscno = false;

	/**
	 * 计算详情页面
	 */
	@SerializedName("computeDetailUri")
	String computeDetailUri;

	/**
	 * 商品切换图片
	 */
	@SerializedName("topSwitchImages")
	List<String> topSwitchImages;

	public void setWinnerAvater(String winnerAvater) {
		this.winnerAvater = winnerAvater;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTimesNo() {
		return timesNo;
	}

	public void setTimesNo(String timesNo) {
		this.timesNo = timesNo;
	}

	public Integer getBuyTimes() {
		return buyTimes;
	}

	public void setBuyTimes(Integer buyTimes) {
		this.buyTimes = buyTimes;
	}

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}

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

	public String getThumbnail() {
		// Values containing "http" are returned unchanged; anything else, including null, gets the
		// goods image path in front. For example, "a.jpg" becomes API_GOODS_IMAGE_PATH + "a.jpg",
		// and null becomes that path plus "null".
		return (this.thumbnail != null && this.thumbnail.contains("http")) ? this.thumbnail : Constants.API_GOODS_IMAGE_PATH + thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public Boolean getIsTenYuan() {
		return isTenYuan;
	}

	public void setIsTenYuan(Boolean isTenYuan) {
		this.isTenYuan = isTenYuan;
	}

	public Integer getTotalTimes() {
		return totalTimes;
	}

	public void setTotalTimes(Integer totalTimes) {
		this.totalTimes = totalTimes;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsTip() {
		return goodsTip;
	}

	public void setGoodsTip(String goodsTip) {
		this.goodsTip = goodsTip;
	}

	public Integer getNeed() {
		// Returns the remaining purchases: totalTimes 100 and buyTimes 37 give 63. Both fields
		// default to 0, but if JSON or a setter sets either to null, the unboxing throws
		// NullPointerException.
		return getTotalTimes() - getBuyTimes();
	}

	public Integer getMyBuyTime() {
		return myBuyTime;
	}

	public void setMyBuyTime(Integer myBuyTime) {
		this.myBuyTime = myBuyTime;
	}

	public Boolean getIsTakePartIn() {
		// The null check runs first, so a null count gives false; only a count above 0 gives true.
		return getMyBuyTime() != null && getMyBuyTime() > 0;
	}

	public String getWinnerAvater() {
		// The raw value is stored and the prefix is added on read. A value copied from
		// GoodsTimesResult, whose getter returns it raw, is therefore prefixed once.
		return Constants.API_AVATAR_PATH + winnerAvater;
	}

	public String getWinnerAddress() {
		return winnerAddress;
	}

	public void setWinnerAddress(String winnerAddress) {
		this.winnerAddress = winnerAddress;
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

	public Boolean getHasLastGoodsTimes() {
		return hasLastGoodsTimes;
	}

	public void setHasLastGoodsTimes(Boolean hasLastGoodsTimes) {
		this.hasLastGoodsTimes = hasLastGoodsTimes;
	}

	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public List<String> getMySnatchRecordNumbers() {
		return mySnatchRecordNumbers;
	}

	public void setMySnatchRecordNumbers(List<String> mySnatchRecordNumbers) {
		this.mySnatchRecordNumbers = mySnatchRecordNumbers;
	}

	public Date getServerTime() {
		return serverTime;
	}

	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public Boolean getCanGetCqsscno() {
		return canGetCqsscno;
	}

	public void setCanGetCqsscno(Boolean canGetCqsscno) {
		this.canGetCqsscno = canGetCqsscno;
	}

	public void setDetailsHtmlUrl(String detailsHtmlUrl) {
		this.detailsHtmlUrl = detailsHtmlUrl;
	}

	public String getComputeDetailUri() {
		// computeDetailUri holds only the page part; the compute base path is added on each read.
		return Constants.API_GOODSTIMES_COMPUTE_PATH + computeDetailUri;
	}

	public void setComputeDetailUri(String computeDetailUri) {
		this.computeDetailUri = computeDetailUri;
	}

	public List<String> getTopSwitchImages() {
		// The prefixing is delegated to UrlHelper.appendUrlPrefix with the goods image path.
		return UrlHelper.appendUrlPrefix(topSwitchImages, Constants.API_GOODS_IMAGE_PATH);
	}

	public void setTopSwitchImages(List<String> topSwitchImages) {
		this.topSwitchImages = topSwitchImages;
	}

	public boolean isRevoke() {
		// True for a state above 1 when there is no previous period. For state 1 the && stops
		// before hasLastGoodsTimes is read. For a later state, a null hasLastGoodsTimes, which has
		// no default, throws when unboxed.
		return this.getState() > 1 && !this.getHasLastGoodsTimes();
	}

	public String getDetailsHtmlUrl() {
		// The stored value is a page name under the goods static HTML path.
		return Constants.API_GOODSINFO_DETAIL_PATH + detailsHtmlUrl;
	}

	public Integer getProgress() {
		return progress;
	}

	public long getDurationUntilOpenTime() {
		// Returns the milliseconds from server time to open time, floored at 0, and 0 when either
		// time is null. An opening 30 s after server time gives 30000; an open time already passed
		// gives 0.
		return openTime != null && getServerTime() != null ? Math.max(0L, openTime.getTime() - getServerTime().getTime()) : 0;
	}

	public String getStateString() {
		// Unboxes state, so a null state throws before the lookup.
		return getStateName(getState());
	}

	/**
	 * 获取商品状态名称
	 * @param state - 商品状态
	 * @return {@link java.lang.String} 商品状态名称
	 */
	public static String getStateName(int state) {
		// The application context must be available before the first call, because the names come
		// from string resources.
		Context context = MyApplication.getContext();
		switch (state) {
			case 1:
				return context.getString(R.string.goodstimes_state_progress);
			case 2:
				return context.getString(R.string.goodstimes_state_watting);
			case 3:
				return context.getString(R.string.goodstimes_state_complete);
		}
		// Any state other than 1, 2 or 3 has no name and yields null.
		return null;
	}

	/**
	 * 设置商品信息
	 * @param goodsTimesResult - 获取到的商品信息数据包
	 */
	public void setGoodsTimesResult(GoodsTimesResult goodsTimesResult) {
		// Only state, open time, winner fields and computeDetailUri are replaced. canGetCqsscno and
		// the counts are left as they were.
		setState(goodsTimesResult.getState());
		setOpenTime(goodsTimesResult.getOpenTime());
		setWinnerBuyTimes(goodsTimesResult.getWinnerBuyTimes());
		setWinngNo(goodsTimesResult.getWinngNo());
		setWinnerAvater(goodsTimesResult.getWinnerAvater());
		setWinnerId(goodsTimesResult.getWinnerId());
		setWinnerNickName(goodsTimesResult.getWinnerNickName());
		setWinnerUserName(goodsTimesResult.getWinnerUserName());
		// The result's getDetailsHtmlUrl holds the JSON computeDetailUri value, so this line fills
		// computeDetailUri, not detailsHtmlUrl.
		setComputeDetailUri(goodsTimesResult.getDetailsHtmlUrl());
	}
}
