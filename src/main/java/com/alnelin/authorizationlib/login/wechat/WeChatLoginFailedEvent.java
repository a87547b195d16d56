/*
 * Carries a login failure code that WeChatLogin.OnLoginFailed maps to a task state.
 */
package com.alnelin.authorizationlib.login.wechat;

public class WeChatLoginFailedEvent {
    private int mFailedType;

    public WeChatLoginFailedEvent(int type){
        mFailedType = type;
    }

    public int getFailedType(){
        return mFailedType;
    }
}
