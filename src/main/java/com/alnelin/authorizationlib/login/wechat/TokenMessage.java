/*
 * Gson fills this read-only token reply from JSON, the SerializedName keys mapping the snake_case
 * names to accessToken and openId. A field missing from the reply stays null.
 */
package com.alnelin.authorizationlib.login.wechat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信 sns/oauth2/access_token 的应答。
 */
public class TokenMessage implements Serializable {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("openid")
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
