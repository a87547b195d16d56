/*
 * Gson-mapped record of one user's purchase in a goods period: who bought, how many times, when,
 * and from which IP. Only the avatar getter transforms its value, by prepending the avatar base
 * path; the other getters return fields as stored.
 */
package com.alnelin.xintuoweisi.entity;

import com.google.gson.annotations.SerializedName;
import com.alnelin.xintuoweisi.Constants;

import java.util.Date;

/**
 * ip has no SerializedName, so Gson matches it by its field name. buyDate is parsed from
 * snatchTimeStr with whatever date format the Gson instance uses.
 */
public class GoodsSnatchRecord {

	/**
	 * `json` 抢购记录主键
	 */
	@SerializedName("id")
	Integer id;
	
	/**
	 * `json` 商品期数id
	 */
	@SerializedName("goodsTimesId")
	Integer goodsTimesId;
	
	/**
	 * `json` 用户昵称
	 */
	@SerializedName("userNickName")
	String userNickName;
	
	/**
	 * `json` 用户头像
	 */
	@SerializedName("userHeadImg")
	String userAvater;
	
	/**
	 * `json` 购买次数
	 */
	@SerializedName("buyTimes")
	Integer buyTimes;

	/**
	 * `json` 抢购时间
	 */
	@SerializedName("snatchTimeStr")
	Date buyDate;

	/**
	 * `json` IP地址
	 */
	String ip;

	/**
	 * `json` 用户ID
	 */
	@SerializedName("userId")
	Integer userId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getGoodsTimesId() {
		return goodsTimesId;
	}

	public void setGoodsTimesId(Integer goodsTimesId) {
		this.goodsTimesId = goodsTimesId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	/**
	 * Concatenates even when the stored value is null, so a missing avatar yields the base path
	 * followed by "null" rather than null.
	 */
	public String getUserAvater() {
		return Constants.API_AVATAR_PATH + userAvater;
	}

	public void setUserAvater(String userAvater) {
		this.userAvater = userAvater;
	}

	public Integer getBuyTimes() {
		return buyTimes;
	}

	public void setBuyTimes(Integer buyTimes) {
		this.buyTimes = buyTimes;
	}

	public Date getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(Date buyDate) {
		this.buyDate = buyDate;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
