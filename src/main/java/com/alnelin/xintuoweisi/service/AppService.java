/*
 * Asks the server for the newest app version record and hands it, parsed as AppVersion, to the
 * ServiceTask once the GET completes.
 */
package com.alnelin.xintuoweisi.service;

import com.google.gson.reflect.TypeToken;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.entity.AppVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * app业务类
 */
public class AppService extends BaseService {

    /**
     * 得到最新的app版本号
     *
     * @param serviceTask 回调
     */
    public void getNewestVersion(ServiceTask<AppVersion> serviceTask) {
        // An empty map: the request carries no parameters at all.
        Map param = new HashMap();
        // The TypeToken names AppVersion as the type the JSON reply is parsed into.
        ApiCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<AppVersion>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_APK_UPGRADE_VERSION, param, apiCallback);
        apiClient.doGet();
    }

}
