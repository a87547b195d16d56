/*
 * Runs a WeChat OAuth request with the snsapi_userinfo scope and reports its outcome to a
 * ServiceTask. If WeChat is not installed, login shows a toast and completes the task with 300 at
 * once. Otherwise it stores the task, registers this object on the default EventBus and sends the
 * request. The result comes back later as a success or failure event, and whichever handler runs
 * unregisters and completes the stored task. A second login before a result arrives replaces the
 * stored task.
 */
package com.alnelin.authorizationlib.login.wechat;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alnelin.authorizationlib.login.base.entity.UserInfo;
import com.alnelin.authorizationlib.login.base.interf.ILogin;
import com.alnelin.net.interf.ServiceTask;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class WeChatLogin implements ILogin {
    private Context mContext;

    private IWXAPI mApi;
    private static final String SCOPE = "snsapi_userinfo";
    private static final String STATE = "wechat_sdk_demo_test";
    private static final String WECHAT_DISABLED = "您还未安装微信！";

    private ServiceTask<UserInfo> mTask;

    /**
     * Failure codes that OnLoginFailed compares with WeChatLoginFailedEvent.getFailedType().
     */
    public static final int ERR_OK = 0;
    public static final int ERR_AUTH_DENIED = -4;
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_FAILED = -3;

    public WeChatLogin(Context context) {
        mApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        mContext = context;
    }

    @Override
    public void login(ServiceTask<UserInfo> task) {
        if (!mApi.isWXAppInstalled()) {
            Toast.makeText(mContext, WECHAT_DISABLED, Toast.LENGTH_SHORT).show();
            task.complete(300, null);
        } else {
            // The event handlers complete this task, so it must be set before the request goes
            // out. This stays registered only until one login result event reaches it.
            mTask = task;
            // EventBus throws if the same subscriber registers twice, so a repeated login while a
            // result is pending skips registering.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            invokeWeChat();
        }
    }

    private void invokeWeChat() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;

        // sendReq does not hand back the login result; this class only learns it through the two
        // handlers below.
        mApi.sendReq(req);
    }

    @Subscribe
    public void OnLoginSuccess(WeChatLoginSuccessEvent mWeChatLoginSuccessEvent){
        // Unregistering before completing stops a later result event from completing the task a
        // second time.
        EventBus.getDefault().unregister(this);
        mTask.complete(200, mWeChatLoginSuccessEvent.getUserInfo());
    }

    @Subscribe
    public void OnLoginFailed(WeChatLoginFailedEvent mWeChatLoginFailedEvent){
        EventBus.getDefault().unregister(this);
        int failedType = mWeChatLoginFailedEvent.getFailedType();
        // Mapping: -3 becomes 300, while -4 and -2 pass through unchanged. Any other code, such as
        // 5, ends as -3.
        int taskState = ERR_FAILED;
        if (failedType == ERR_FAILED){
            taskState = 300;
        } else if (failedType == ERR_AUTH_DENIED){
            taskState = ERR_AUTH_DENIED;
        } else if (failedType == ERR_USER_CANCEL){
            taskState = ERR_USER_CANCEL;
        }
        mTask.complete(taskState, null);
    }
}
