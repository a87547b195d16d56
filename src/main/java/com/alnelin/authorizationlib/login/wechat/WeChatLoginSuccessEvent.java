/*
 * Carries the UserInfo of a successful login, which WeChatLogin.OnLoginSuccess completes its task
 * with, along with code 200.
 */
package com.alnelin.authorizationlib.login.wechat;

import com.alnelin.authorizationlib.login.base.entity.UserInfo;

public class WeChatLoginSuccessEvent {
    private UserInfo mUserInfo;

    public WeChatLoginSuccessEvent(UserInfo info){
        mUserInfo = info;
    }

    public UserInfo getUserInfo(){
        return mUserInfo;
    }
}
