/*
 * Extends the login contract with QQ-specific steps: fetching the profile, handing activity
 * results to the SDK, and logging out.
 */
package com.alnelin.authorizationlib.login.qq;

import android.content.Intent;

import com.alnelin.authorizationlib.login.base.interf.ILogin;

public interface IQQLogin extends ILogin {

    /**
     * 拉取QQ用户信息
     */
    void getUserInfo();


    void getUserInfo(int requestCode, int resultCode, Intent data);

    /**
     * 退出登录
     */
    void logout();

}
