/*
 * Builds request parameter maps for the participation and winning record APIs and hands each map
 * to an ApiClient, together with a callback built from the caller's ServiceTask and, for most
 * calls, a Gson TypeToken naming the expected response type. Several methods read the user id from
 * ServiceFactory's user service at call time, so they depend on getLoginUser returning a user; the
 * others take the user id as an argument. Paged lists send a timestamp and a page number as given,
 * with no checks. The last two methods make mock records in memory and send no request.
 */
package com.alnelin.xintuoweisi.service;

import com.google.gson.reflect.TypeToken;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.entity.GoodsSnatchRecord;
import com.alnelin.xintuoweisi.entity.MySnatchRecord;
import com.alnelin.xintuoweisi.entity.MyWinngLogistics;
import com.alnelin.xintuoweisi.entity.MyWinningRecord;
import com.alnelin.xintuoweisi.entity.MyWinningRecordDetail;
import com.alnelin.xintuoweisi.entity.SnatchRecord;
import com.alnelin.xintuoweisi.entity.SnatchRecordDetail;
import com.alnelin.xintuoweisi.entity.WinningRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every ApiClient is built with mContext, which is inherited from BaseService, so that context
 * must be set before any request method runs.
 */
public class SnatchRecordService extends BaseService{

    
    /**
     * Pages through the logged-in user's winning logistics list, sending timestamp, pageNo and the
     * current user id as a GET.
     */
    public void getSnatchLogistics(Date timestamp,int pageNo, ServiceTask<PageResult<MyWinngLogistics>> task){
        Integer userid = ServiceFactory.getUserService().getLoginUser().getId();
        Map params = new HashMap<>();
        params.put("timestamp",timestamp);
        params.put("pageNo",pageNo);
        params.put("userId",userid);

        // The anonymous TypeToken subclass keeps the full generic type
        // PageResult<MyWinngLogistics> at runtime, so Gson can build the nested list items instead
        // of generic maps; every typed call below relies on the same pattern.
        ApiJsonModelCallback<PageResult<MyWinngLogistics>> apiCallback = new ApiJsonModelCallback<PageResult<MyWinngLogistics>>(task, new TypeToken<PageResult<MyWinngLogistics>>(){});
        ApiClient<PageResult<MyWinngLogistics>> apiClient = new ApiClient<PageResult<MyWinngLogistics>>(mContext, Constants.API_GET_MY_WINNING_LOGISTICS_LIST,params,apiCallback);
        apiClient.doGet();
    }
    
    /**
     * 获取最新购买记录
     * @param timestamp   用于分页加载数据  时间戳
     * @param pageNo      用于分页加载数据  每一页的页数
     * @param state       参与记录类型  （1 待揭晓  2 已揭晓     不传或传0则为全部）
     * @param task       回调
     */
    public void getSnatchRecord(Date timestamp, int pageNo, Integer userid,Integer state, ServiceTask<PageResult<SnatchRecord>> task) {
        // A raw Map lets one map hold Date, int and Integer values. The userId key is put even
        // when userid is null, because HashMap accepts null values.
        Map params = new HashMap();
        params.put("timestamp",timestamp);
        params.put("pageNo",pageNo);
        params.put("state",state);
        params.put("userId",userid);
        // With no state or state 0 the key is removed, so the request carries no state at all. The
        // javadoc ties that to listing records of every state.
        if(state == null || state == 0){ // 判断是否传state 值
            params.remove("state");
        }
        ApiJsonModelCallback<PageResult<SnatchRecord>> apiCallback = new ApiJsonModelCallback<PageResult<SnatchRecord>>(task, new TypeToken<PageResult<SnatchRecord>>(){ });
        ApiClient<PageResult<SnatchRecord>> apiClient = new ApiClient<PageResult<SnatchRecord>>(mContext,Constants.API_GET_SNATCHRECORDS, params, apiCallback);
        apiClient.doGet();

    }

    /**
     * 获取我所有商品的参与记录
     * @param timestamp   用于分页加载数据  时间戳
     * @param pageNo      用于分页加载数据  每一页的页数
     * @param state       参与记录类型  （1 待揭晓  2 已揭晓     不传或传0则为全部）
     * @param task       回调
     */
    public void getMySnatchRecord(Date timestamp, int pageNo,Integer state, ServiceTask<PageResult<MySnatchRecord>> task) {
        // Sends the same keys to the same endpoint as getSnatchRecord, but the userId comes from
        // the logged-in user instead of the caller, and the result is parsed as MySnatchRecord.
        Integer loginUserId = ServiceFactory.getUserService().getLoginUser().getId();
        Map params = new HashMap();
        params.put("timestamp",timestamp);
        params.put("pageNo",pageNo);
        params.put("state",state);
        params.put("userId",loginUserId);

        // Same rule as getSnatchRecord: state 1 or 2 is sent, while null or 0 drops the key. For
        // example, state = 0 gives params {timestamp, pageNo, userId}.
        if(state == null || state == 0){ // 判断是否传state 值
            params.remove("state");
        }
        ApiJsonModelCallback<PageResult<MySnatchRecord>> apiCallback = new ApiJsonModelCallback<PageResult<MySnatchRecord>>(task, new TypeToken<PageResult<MySnatchRecord>>(){ });
        ApiClient<PageResult<MySnatchRecord>> apiClient = new ApiClient<PageResult<MySnatchRecord>>(mContext,Constants.API_GET_SNATCHRECORDS, params, apiCallback);
        apiClient.doGet();
    }

    /**
     * 获取最新购买记录详情
     * @param task
     */
    public void getSnatchRecordDetail(Integer goodsTimesId,ServiceTask<SnatchRecordDetail> task){
        // Resolves the current user's id and delegates to the three-argument overload, so both
        // overloads reach the same endpoint with the same keys.
        Integer userid = ServiceFactory.getUserService().getLoginUser().getId();
        getSnatchRecordDetail(goodsTimesId,userid,task);
    }

    /**
     * 获取最新购买记录详情
     * @param userid      查看用户id
     * @param task
     */
    public void getSnatchRecordDetail(Integer goodsTimesId,Integer userid,ServiceTask<SnatchRecordDetail> task){
        // No paging keys are sent: the detail is picked only by goodsTimesId and userId.
        Map params = new HashMap();
        params.put("goodsTimesId",goodsTimesId);
        params.put("userId",userid);
        ApiJsonModelCallback<SnatchRecordDetail> apiCallback = new ApiJsonModelCallback<SnatchRecordDetail>(task, new TypeToken<SnatchRecordDetail>(){});
        ApiClient<SnatchRecordDetail> apiClient = new ApiClient<SnatchRecordDetail>(mContext,Constants.API_GET_SNATCHRECORD_NUMBER, params, apiCallback);
        apiClient.doGet();
    }

    /**
     * 获取我参与本期的参与记录详情
     * @param goodsTimesid     用于辨别参与的哪一期
     * @param task
     */
    public void getGoodsTimesMySnatchRecordDetail(Integer goodsTimesid,ServiceTask<SnatchRecordDetail> task){
        // Sends the same endpoint and keys as getSnatchRecordDetail(goodsTimesid, loginUserId), so
        // both calls should give the same result for the logged-in user.
        Integer userId = ServiceFactory.getUserService().getLoginUser().getId();
        Map params = new HashMap();
        params.put("goodsTimesId",goodsTimesid);
        params.put("userId",userId);
        ApiJsonModelCallback<SnatchRecordDetail> apiCallback = new ApiJsonModelCallback<SnatchRecordDetail>(task, new TypeToken<SnatchRecordDetail>(){});
        ApiClient<SnatchRecordDetail> apiClient = new ApiClient<SnatchRecordDetail>(mContext,Constants.API_GET_SNATCHRECORD_NUMBER, params, apiCallback);
        apiClient.doGet();
    }

    /**
     * 获取我的中奖记录
     * @param task
     */
    public void getMyWinningRecords(Date timestamp, int pageNo, ServiceTask<PageResult<MyWinningRecord>> task) {
        // Unlike getWinningRecords, the user id is never taken from the caller, so this call can
        // only list the logged-in user's own wins.
        Integer userid = ServiceFactory.getUserService().getLoginUser().getId();
        Map params = new HashMap<>();
        params.put("timestamp",timestamp);
        params.put("pageNo",pageNo);
        params.put("userId",userid);
        ApiJsonModelCallback<PageResult<MyWinningRecord>> apiCallback = new ApiJsonModelCallback<PageResult<MyWinningRecord>>(task, new TypeToken<PageResult<MyWinningRecord>>(){ });
        ApiClient<PageResult<MyWinningRecord>> apiClient = new ApiClient<PageResult<MyWinningRecord>>(mContext, Constants.API_GET_MY_WINNINGRECORDS, params, apiCallback);
        apiClient.doGet();
    }

    /**
     * 获取我的中奖记录详情
     * @param goodsTimesId
     * @param task
     */
    public void getMyWinningRecordDetail(Integer goodsTimesId, ServiceTask<MyWinningRecordDetail> task) {
        // The id goes under the key "gid" rather than "goodsTimesId", and no userId is sent, so
        // the endpoint gets only the round id.
        Map params = new HashMap();
        params.put("gid",goodsTimesId);
        ApiJsonModelCallback<MyWinningRecordDetail> apiCallback = new ApiJsonModelCallback<MyWinningRecordDetail>(task, new TypeToken<MyWinningRecordDetail>(){ });
        ApiClient<MyWinningRecordDetail> apiClient = new ApiClient<MyWinningRecordDetail>(mContext, Constants.API_GET_MY_WINNINGRECORD_DETAIL, params, apiCallback);
        apiClient.doGet();
    }

    /**
     * 确认收货
     * @param goodsTimesId
     * @param task
     */
    public void confirmReceipt(Integer goodsTimesId, ServiceTask task){
        // Sends the round id under "gid" plus the current user id.
        Integer userid = ServiceFactory.getUserService().getLoginUser().getId();
        Map params = new HashMap();
        params.put("gid", goodsTimesId);
        params.put("userId", userid);
        // Unlike the other calls, this one uses a plain ApiCallback and a raw ApiClient with no
        // TypeToken, and it sends a POST instead of a GET.
        ApiCallback apiCallback = new ApiCallback(task);
        ApiClient apiClient = new ApiClient(mContext,Constants.API_GET_CONFIRM_RECEIPT, params, apiCallback);
        apiClient.doPost();
    }

    /**
     * 获取指定用户的中奖记录(个人主页)
     * @param timestamp
     * @param pageNo
     * @param userid
     * @param task
     */
    public void getWinningRecords(Date timestamp, int pageNo,Integer userid, ServiceTask<PageResult<WinningRecord>> task) {
        // Takes the user id from the caller so another user's public winning list can be paged. It
        // sends the same three keys as getMyWinningRecords to a different endpoint.
        Map params = new HashMap();
        params.put("timestamp",timestamp);
        params.put("pageNo",pageNo);
        params.put("userId",userid);
        ApiJsonModelCallback<PageResult<WinningRecord>> apiCallback = new ApiJsonModelCallback<PageResult<WinningRecord>>(task, new TypeToken<PageResult<WinningRecord>>(){ });
        ApiClient<PageResult<WinningRecord>> apiClient = new ApiClient<PageResult<WinningRecord>>(mContext, Constants.API_GET_WINNINGRECORDS, params, apiCallback);
        apiClient.doGet();
    }

    /**
     * 获取商品参与记录
     * @param goodsTimesid
     * @param timestamp
     * @param pageNo
     * @param task
     */
    public void getGoodsSnatchRecord(int goodsTimesid, Date timestamp, int pageNo, ServiceTask<PageResult<GoodsSnatchRecord>> task) {
        // The round id goes under the key "id", not "goodsTimesId", and no user id is sent, so
        // every user's entries for that round are listed.
        Map params = new HashMap();
        params.put("timestamp",timestamp);
        params.put("pageNo",pageNo);
        params.put("id",goodsTimesid);

        ApiJsonModelCallback<PageResult<GoodsSnatchRecord>> apiCallback = new ApiJsonModelCallback<PageResult<GoodsSnatchRecord>>(task, new TypeToken<PageResult<GoodsSnatchRecord>>(){ });
        ApiClient<PageResult<GoodsSnatchRecord>> apiClient = new ApiClient<PageResult<GoodsSnatchRecord>>(mContext,Constants.API_GET_GOODS_SNATCH_RECORDS, params, apiCallback);
        apiClient.doGet();

    }

    /**
     * 生成一页模拟的商品参与记录
     */
    public PageResult<GoodsSnatchRecord> getGoodsSnatchRecords(){
        // The page fields are fixed to match the loop below: page 1 of 1, with totalCount 20 equal
        // to the 20 records made.
        PageResult<GoodsSnatchRecord> pageResult = new PageResult<GoodsSnatchRecord>();
        pageResult.setPageNo(1);
        pageResult.setTotalCount(20);
        pageResult.setTotalPages(1);

        List<GoodsSnatchRecord> records = new ArrayList<GoodsSnatchRecord>();
        // Each pass makes a fresh record with its own random date and count, but every record
        // shares the same fixed ids.
        for (int i = 0; i < 20; i++) {
            GoodsSnatchRecord record = getGoodsSnatchRecord();
            records.add(record);
        }
        pageResult.setResult(records);
        return pageResult;
    }

    /**
     * 生成一条模拟的商品参与记录
     */
    public GoodsSnatchRecord getGoodsSnatchRecord(){
        GoodsSnatchRecord r = new GoodsSnatchRecord();
        // Math.random() is in [0, 1), so the offset runs from 0 to 4,999,999 ms, about 83 minutes.
        // For example, 0.5 gives 2,500,000 ms, so the buy date lands about 41.7 minutes before
        // now.
        r.setBuyDate(new Date(System.currentTimeMillis() - (int) (5000000 * Math.random())));
        // Casting truncates toward zero, so buyTimes runs from 0 to 9. For example, 0.99 gives
        // (int) 9.9 = 9, and a value below 0.1 gives 0.
        r.setBuyTimes((int) (10 * Math.random()));
        // goodsTimesId, id and userId are all fixed at 1, so records in a mock page can't be told
        // apart by id.
        r.setGoodsTimesId(1);
        r.setId(1);
        r.setUserNickName("测试用户");
        r.setUserAvater("http://images.example/avatar/1");
        r.setUserId(1);
        r.setIp("珠海 ip:192.168.1.1");
        return r;
    }

}
