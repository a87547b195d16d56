/*
 * Configuration for the login and share clients: the QQ and WeChat application IDs and secret, the
 * WeChat OAuth token and user-info endpoints, and the WeChat error codes for a cancelled or denied
 * login. It also holds the gender codes 1, 0 and 2, the same integers QQLogin assigns when it maps
 * a profile's gender text.
 */
package com.alnelin.authorizationlib;

public class Constants {

    // QQ登录
    public static final String APPID_QQ = "YOUR_QQ_APP_ID";

    // Wechat登录
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public static final String URL_WECHAT_GET_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    public static final String URL_WECHAT_GET_USERINFO = "https://api.weixin.qq.com/sns/userinfo";

    // 微信登录错误码
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_AUTH_DENIED = -4;

    // 性别
    public static final Integer GENDER_MAN = 1;
    public static final Integer GENDER_WOMAN = 0;
    public static final Integer GENDER_KEEP_SECRET = 2;


}
