/*
 * Gson-mapped summary of one past period of a goods item: its title, state, open time and winning
 * number, plus the winner's id, account, name, avatar and buy count. All getters return stored
 * values except the winner avatar getter, which adds the avatar base path.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;
import com.alnelin.xintuoweisi.Constants;

import java.util.Date;

/**
 * 商品历史期数
 */
public class GoodsTimesHistory {

	/**
	 * `json` 主键
	 */
	@SerializedName("id")
	Integer id;

	/**
	 * `json` 期数（标题）
	 */
	@SerializedName("times")
	String times;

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
	 * `json` 获奖用户ID
	 */
	@SerializedName("winngUserId")
	Integer winngUserId;

	/**
	 * `json` 获奖用户账号
	 */
	@SerializedName("winngUserIdentity")
	String winngUserIdentity;

	/**
	 * `json` 中奖用户名称
	 */
	@SerializedName("winngUserName")
	String winngUserName;

	/**
	 * `json` 中奖用户头像
	 */
	@SerializedName("winngUserHeadImg")
	String winngUserHeadImg;

	/**
	 * `json` 该期数中奖用户的抢购次数
	 */
	@SerializedName("winngUserBuyTimes")
	Integer winngUserBuyTimes;

	/**
	 * `json` 中奖号码
	 */
	@SerializedName("luckNum")
	String winngNumber;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public Integer getState() {
		// Defaults to 2 when the JSON omits state, as in GoodsTimesResult; GoodsTimes defaults to
		// 1 instead.
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}

	public Integer getWinngUserId() {
		return winngUserId;
	}

	public void setWinngUserId(Integer winngUserId) {
		this.winngUserId = winngUserId;
	}

	public String getWinngUserIdentity() {
		return winngUserIdentity;
	}

	public void setWinngUserIdentity(String winngUserIdentity) {
		this.winngUserIdentity = winngUserIdentity;
	}

	public String getWinngUserName() {
		return winngUserName;
	}

	public void setWinngUserName(String winngUserName) {
		this.winngUserName = winngUserName;
	}

	public String getWinngUserHeadImg() {
		// A null stored avatar still yields a string: the base path followed by "null".
		return Constants.API_AVATAR_PATH + winngUserHeadImg;
	}

	public void setWinngUserHeadImg(String winngUserHeadImg) {
		this.winngUserHeadImg = winngUserHeadImg;
	}

	public Integer getWinngUserBuyTimes() {
		return winngUserBuyTimes;
	}

	public void setWinngUserBuyTimes(Integer winngUserBuyTimes) {
		this.winngUserBuyTimes = winngUserBuyTimes;
	}

	public String getWinngNumber() {
		// Read from the luckNum key, the same key that GoodsTimes and GoodsTimesResult map to
		// their winngNo fields.
		return winngNumber;
	}

	public void setWinngNumber(String winngNumber) {
		this.winngNumber = winngNumber;
	}
}
