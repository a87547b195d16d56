/*
 * Fetches system notices from the server: a page of notices for a given timestamp and page number,
 * or a single notice by id. Both send a GET request and let the Gson-based callback parse the JSON
 * into the requested type.
 */
package com.alnelin.xintuoweisi.service;

import com.google.gson.reflect.TypeToken;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.entity.Notice;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 通知服务类
 */
public class NoticeService extends BaseService {
    /**
     * The timestamp and pageNo go as query parameters, and the result is parsed as
     * PageResult<Notice>.
     */
    public void getNoticePage(final Date timestamp, final int pageNo, final ServiceTask<PageResult<Notice>> task) {
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("pageNo", pageNo);
        ApiCallback apiCallback = new ApiJsonModelCallback(task, new TypeToken<PageResult<Notice>>() {
        });
        new ApiClient(mContext, Constants.API_GET_NOTICE_LIST, params, apiCallback).doGet();
    }

    /**
     * Sends the notice id as "id" and parses the reply into one Notice.
     */
    public void getNoticeInfo(final int noticeId, final ServiceTask<Notice> task) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", noticeId);
        ApiCallback apiCallback = new ApiJsonModelCallback(task, new TypeToken<Notice>() {
        });
        new ApiClient(mContext, Constants.API_GET_NOTICE_INFO, params, apiCallback).doGet();
    }
}
