/*
 * Holds the profile taken from a third-party login as a serializable bean, so it can travel in an
 * Intent or Bundle extra. No field is checked or given a default, so any field may be null.
 */
package com.alnelin.authorizationlib.login.base.entity;

import java.io.Serializable;

/**
 * 第三方（QQ/微信）登录取得的用户资料。gender：1 男，0 女，2 保密。
 * 与 QQ SDK 的 com.tencent.connect.UserInfo 无关。
 */
public class UserInfo implements Serializable {

    private String openId;

    private String nickName;

    /** 头像地址 **/
    private String headImg;

    /**
     * Boxed, so an unknown gender can stay null rather than reading as 0, which means female here.
     */
    private Integer gender;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
