/*
 * Single login entry point that reports the signed-in user's UserInfo through a ServiceTask.
 */
package com.alnelin.authorizationlib.login.base.interf;

import com.alnelin.authorizationlib.login.base.entity.UserInfo;
import com.alnelin.net.interf.ServiceTask;

public interface ILogin {

    void login(ServiceTask<UserInfo> task);

}
