/*
 * Gson fills this read-only profile reply from JSON through the SerializedName keys, and nickname
 * and sex keep their JSON names. Its sex codes differ from UserInfo's gender codes: 2 is female
 * here but means undisclosed there.
 */
package com.alnelin.authorizationlib.login.wechat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信 sns/userinfo 的应答。sex：1 男，2 女，0 未知。
 */
public class WeChatUserInfo implements Serializable {

    @SerializedName("openid")
    private String openId;

    private String nickname;

    private Integer sex;

    @SerializedName("headimgurl")
    private String headImgUrl;

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
