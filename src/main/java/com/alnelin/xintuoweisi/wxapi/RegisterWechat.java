/*
 * Broadcast receiver that creates a WeChat API handle on every broadcast it gets. It then
 * registers the app with WeChat, using an app id read through SPUtil with an empty default.
 */
package com.alnelin.xintuoweisi.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alnelin.paylib.SPUtil;

/**
 * 微信注册执行
 * 
 */
public class RegisterWechat extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		// 将该app注册到微信
		String wx_appid = (String) SPUtil.get(context, "YOUR_WECHAT_APP_ID", "");
		msgApi.registerApp(wx_appid);
	}

}
