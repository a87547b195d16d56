/*
 * Fetches two banner image lists, the top slides and the life-section slides, each with one GET
 * whose reply is parsed into a List of SlideImage and passed to the task.
 */
package com.alnelin.xintuoweisi.service;

import com.google.gson.reflect.TypeToken;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.SlideImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlideService extends BaseService<SlideImage, Integer> {


    public void getSlides(final ServiceTask<List<SlideImage>> task) {
        LoginUser loginUser = ServiceFactory.getUserService().getLoginUser();

        Map<String, String> params = new HashMap<>();
        // Works without a login: the userId is then sent as an empty value instead of being left
        // out.
        params.put("userId", loginUser != null ? loginUser.getId().toString() : "");

        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(task,
                new TypeToken<List<SlideImage>>() {
                });
        ApiClient apiClient = new ApiClient(mContext,
                Constants.API_GET_TOPSWITCHIMG,
                params, apiCallback);
        apiClient.doGet();
    }

    public void getLifeBannerSlides(final ServiceTask<List<SlideImage>> task) {
        // Sends an empty parameter map, so these banners are requested the same way for every
        // user.
        Map<String, String> params = new HashMap<>();

        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(task,
                new TypeToken<List<SlideImage>>() {
                });
        ApiClient apiClient = new ApiClient(mContext,
                Constants.API_GET_LIFE_SWITCHIMG,
                params, apiCallback);
        apiClient.doGet();
    }
}
