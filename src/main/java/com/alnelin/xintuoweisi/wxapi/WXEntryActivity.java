/*
 * Receives the results the WeChat SDK delivers after a login or share request and turns them into
 * EventBus events. onCreate builds the SDK handle and an OkHttp-backed Volley queue, then hands
 * the launching intent to the SDK, which dispatches to onResp. A successful login runs two chained
 * GETs: onResp exchanges the auth code for a token, and getUserIfo uses that token's access_token
 * and openid to fetch the profile. Failures post events carrying -2 (cancelled), -3 (other or
 * network error) or -4 (denied), then finish the activity.
 */
package com.alnelin.xintuoweisi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.socks.library.KLog;
import com.squareup.okhttp.OkHttpClient;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alnelin.authorizationlib.Constants;
import com.alnelin.authorizationlib.login.base.entity.UserInfo;
import com.alnelin.authorizationlib.login.wechat.TokenMessage;
import com.alnelin.authorizationlib.login.wechat.WeChatLoginFailedEvent;
import com.alnelin.authorizationlib.login.wechat.WeChatLoginSuccessEvent;
import com.alnelin.authorizationlib.login.wechat.WeChatUserInfo;
import com.alnelin.authorizationlib.share.wechat.WeChatShareFailedEvent;
import com.alnelin.authorizationlib.share.wechat.WeChatShareSuccessEvent;
import com.alnelin.net.core.OkHttpStack;
import com.alnelin.util.GsonHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * SDK handle created in onCreate; it parses the launching intent and calls back into onReq and
     * onResp of this activity.
     */
    private IWXAPI mApi;
    /**
     * Gates every KLog call in this class; while false, nothing is logged, including the raw token
     * and profile JSON.
     */
    boolean isDebug = false;

    /**
     * Volley queue shared by the token request and the profile request; it is created in onCreate
     * and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;
    /**
     * Response type that routes to the login branches of onResp; a response is cast to
     * SendAuth.Resp only when getType() equals it.
     */
    private int WECHAT_LOGIN_CODE = 1;
    /**
     * Response type that routes to the share branches of onResp.
     */
    private int WECHAT_SHARE_CODE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化微信
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // 初始化基于OkHttp的请求队列
        mRequestQueue = Volley.newRequestQueue(this, new OkHttpStack(new OkHttpClient()));
        // Must come after the queue is built, because onResp can add a request to mRequestQueue as
        // soon as the SDK dispatches the response.
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new intent so that later getIntent() calls return it.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so pending token or profile requests are no longer
        // processed once the activity is gone.
        mRequestQueue.stop();
    }

    /**
     * Requests that come from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (isDebug) {
            KLog.e("============================================");
            KLog.e("baseResp.getType=" + baseResp.getType());
            KLog.e("baseResp.errCode=" + baseResp.errCode);
            KLog.e("============================================");
        }
        // Login counts as successful only when errCode is 0. The code carried by SendAuth.Resp is
        // then exchanged for a token by a GET whose query holds appid, secret, code and
        // grant_type=authorization_code.
        if (baseResp.getType() == WECHAT_LOGIN_CODE && baseResp.errCode == 0) {
            final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            Map<String, String> params = new HashMap<String, String>();
            params.put("appid", "YOUR_WECHAT_APP_ID");
            params.put("secret", "YOUR_WECHAT_APP_SECRET");
            params.put("code", resp.code);
            params.put("grant_type", "authorization_code");

            StringRequest stringRequest = new StringRequest(Request.Method.GET, fixUrl(Request.Method.GET, "https://api.weixin.qq.com/sns/oauth2/access_token", params),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (isDebug) {
                                KLog.json(response);
                            }
                            // Parses the token reply and chains straight into getUserIfo, which
                            // needs its access token and openid.
                            TokenMessage tm = GsonHelper.getGson().fromJson(response, TokenMessage.class);
                            getUserIfo(tm);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure of the token exchange reports -3, the same code as
                    // an unrecognised login error.
                    EventBus.getDefault().post(new WeChatLoginFailedEvent(-3));
                    finish();
                }
            }
            );
            mRequestQueue.add(stringRequest);
        } else if (baseResp.getType() == WECHAT_LOGIN_CODE && baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            if (isDebug) {
                KLog.e("登录拒绝授权");
            }
            // -4 marks a user who refused authorisation.
            EventBus.getDefault().post(new WeChatLoginFailedEvent(-4));
            finish();
        } else if (baseResp.getType() == WECHAT_LOGIN_CODE && baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (isDebug) {
                KLog.e("登录取消");
            }
            // -2 marks a login that the user cancelled.
            EventBus.getDefault().post(new WeChatLoginFailedEvent(-2));
            finish();
        } else if (baseResp.getType() == WECHAT_LOGIN_CODE) {
            //其他情况
            if (isDebug) {
                KLog.e("登录未知失败");
            }
            // Any other login errCode falls through to -3.
            EventBus.getDefault().post(new WeChatLoginFailedEvent(-3));
            finish();
        }


        // For shares, every result posts an event and finishes; unrecognised errors post -3.
        if (baseResp.getType() == WECHAT_SHARE_CODE && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (isDebug) {
                KLog.e("分享成功");
            }
            // 分享成功
            EventBus.getDefault().post(new WeChatShareSuccessEvent());
            finish();
        } else if (baseResp.getType() == WECHAT_SHARE_CODE && baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            if (isDebug) {
                KLog.e("分享拒绝授权");
            }
            EventBus.getDefault().post(new WeChatShareFailedEvent(-4));
            finish();
        } else if (baseResp.getType() == WECHAT_SHARE_CODE && baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (isDebug) {
                KLog.e("分享取消");
            }
            EventBus.getDefault().post(new WeChatShareFailedEvent(-2));
            finish();
        } else if (baseResp.getType() == WECHAT_SHARE_CODE) {
            EventBus.getDefault().post(new WeChatShareFailedEvent(-3));
            finish();
        }
    }

    /**
     * Second login step: fetches the profile, converts it into a UserInfo and posts
     * WeChatLoginSuccessEvent, or posts -3 when the request fails.
     */
    private void getUserIfo(TokenMessage tokenMessage) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", tokenMessage.getAccessToken());
        params.put("openid", tokenMessage.getOpenId());

        StringRequest stringRequest = new StringRequest(Request.Method.GET, fixUrl(Request.Method.GET, "https://api.weixin.qq.com/sns/userinfo", params),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (isDebug) {
                            KLog.json(response);
                        }
                        WeChatUserInfo userInfo = GsonHelper.getGson().fromJson(response, WeChatUserInfo.class);
                        if (isDebug) {
                            KLog.e("昵称 " + userInfo.getNickname());
                            KLog.e("头像 " + userInfo.getHeadImgUrl());
                            KLog.e("openid " + userInfo.getOpenId());
                            KLog.e("性别 " + userInfo.getSex());
                        }
                        // Only a non-null parsed profile produces the success event and finishes
                        // the activity.
                        if (userInfo != null) {
                            UserInfo ui = new UserInfo();
                            ui.setHeadImg(userInfo.getHeadImgUrl());
                            ui.setNickName(userInfo.getNickname());
                            ui.setOpenId(userInfo.getOpenId());
                            // For example, a WeChat sex of 2 becomes Constants.GENDER_WOMAN
                            // through sex2Gender.
                            ui.setGender(sex2Gender(userInfo.getSex()));
                            EventBus.getDefault().post(new WeChatLoginSuccessEvent(ui));
                            finish();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WeChatLoginFailedEvent(-3));
                finish();
            }
        }
        ) {
            // Decodes the body as UTF-8 rather than with the header charset that the default
            // StringRequest uses, so non-ASCII nicknames survive. A decoding failure becomes a
            // ParseError, which reaches the error listener and posts -3.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    String jsonString = new String(response.data, "UTF-8");
                    return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception je) {
                    return Response.error(new ParseError(je));
                }
            }
        };

        mRequestQueue.add(stringRequest);
    }

    /**
     * 微信传过来的性别，变成中台的性别
     */
    private Integer sex2Gender(Integer sex) {
        // Maps 1 to GENDER_MAN, 2 to GENDER_WOMAN and any other value, such as 0, to
        // GENDER_KEEP_SECRET.
        return sex == 1 ? Constants.GENDER_MAN : sex == 2 ? Constants.GENDER_WOMAN : Constants.GENDER_KEEP_SECRET;
    }

    /**
     * 把get类型的参数拼接到url
     *
     * @param method 请求方式
     * @param url    原始url
     * @param params 请求参数
     * @return 拼接后的url
     */
    private String fixUrl(int method, String url, Map<String, String> params) {

        // Only GET gets parameters appended; for other methods, or for null or empty params, the
        // url is returned unchanged.
        if (method == Request.Method.GET) {
            if ((params != null) && (params.size() > 0)) {
                // If a '?' already appears past the first character, the new pairs join with '&',
                // which is added unless already trailing; otherwise '?' starts the query.
                if (url.indexOf("?") > 0) {
                    if (!url.endsWith("&")) {
                        url += "&";
                    }
                } else {
                    url += "?";
                }


                // Writes each pair as key=value& in the HashMap's iteration order, with values as
                // given. Example: base X with {openid=o, access_token=t} becomes
                // X?openid=o&access_token=t& before the trim, though the order may differ.
                for (String key : params.keySet()) {
                    String temp = (String) params.get(key);
                    url += key + "=" + temp + "&";
                }


                // Drops the trailing '&' left by the loop, so X?code=C& becomes X?code=C.
                url = url.substring(0, url.length() - 1);
            }
        }
        if (isDebug) {
            KLog.e(url);
        }
        return url;
    }
}
