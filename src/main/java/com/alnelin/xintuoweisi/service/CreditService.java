/*
 * Wraps three credit calls for the logged-in user: reading the credit balance, drawing a
 * RedEnvelope, and paging through credit records. Each builds a parameter map starting with the
 * user ID, chooses the parse target for the JSON reply and fires the request through ApiClient,
 * returning at once while the ServiceTask gets the result later.
 */
package com.alnelin.xintuoweisi.service;

import com.google.gson.reflect.TypeToken;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.entity.Credit;
import com.alnelin.xintuoweisi.entity.RedEnvelope;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 积分业务类
 */
public class CreditService extends BaseService {

    private UserService mUserService;

    /**
     * The UserService is captured once here, so ServiceFactory must be able to supply it when this
     * service is constructed.
     */
    public CreditService() {
        mUserService = ServiceFactory.getUserService();
    }

    /**
     * 查询积分
     *
     * @param serviceTask 回调
     */
    public void queryCredits(ServiceTask<Credit> serviceTask) {
        Map param = new HashMap();
        // All three methods need a logged-in user, since getLoginUser's result is dereferenced
        // directly.
        param.put("userId", mUserService.getLoginUser().getId());
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, Credit.class);
        ApiClient apiClient = new ApiClient(mContext, Constants.API_QUERY_CREDITS, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 兑换优惠券
     *
     * @param serviceTask 回调
     */
    public void draw(ServiceTask<RedEnvelope> serviceTask) {
        Map param = new HashMap();
        param.put("userId", mUserService.getLoginUser().getId());
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, RedEnvelope.class);
        ApiClient apiClient = new ApiClient(mContext, Constants.API_DRAW, param, apiCallback);
        // POST, where the two queries in this class use GET.
        apiClient.doPost();
    }

    /**
     * 查询积分记录
     *
     * @param pageNo      页码
     * @param timestamp   时间戳
     * @param serviceTask 回调
     */
    public void getCreditRecord(Integer pageNo, Date timestamp, ServiceTask<PageResult<Credit>> serviceTask) {
        Map param = new HashMap();
        param.put("userId", mUserService.getLoginUser().getId());
        param.put("pageNo", pageNo);
        param.put("timestamp", timestamp);
        // The TypeToken keeps PageResult<Credit> generic so each item of a page parses as Credit;
        // a class literal would lose that.
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<PageResult<Credit>>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_CREDIT_LIST, param, apiCallback);
        apiClient.doGet();
    }
}
