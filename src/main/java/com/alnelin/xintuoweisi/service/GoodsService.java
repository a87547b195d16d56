/*
 * Wraps the goods-related server queries: recommended and category goods pages, newest winners,
 * goods-times details, purchase results, draw history and the category list. Every method is a GET
 * that builds a raw parameter map, wraps the ServiceTask in an ApiJsonModelCallback with a
 * TypeToken naming the reply type, and returns at once; the parsed result arrives later through
 * the callback. Each paged method sends both a page number and a timestamp. Unlike AddressService
 * and CreditService, the detail lookups work without a logged-in user, adding userId only when one
 * exists.
 */
package com.alnelin.xintuoweisi.service;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.entity.GoodsCategory;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.GoodsTimesHistory;
import com.alnelin.xintuoweisi.entity.GoodsTimesResult;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.NewestWinning;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品业务类
 */
public class GoodsService extends BaseService {
    /**
     * 得到推荐商品列表
     *
     * @param timestamp   时间戳
     * @param pageNo      页码
     * @param category    推荐类别
     * @param order       排序方式
     * @param serviceTask 回调
     */
    public void getRecommendGoodsTimesList(Date timestamp, int pageNo, Integer category, String order, ServiceTask<PageResult<GoodsTimes>> serviceTask) {
        // Nothing here is filtered: a null category, order or timestamp is still put into the map
        // as a null value, unlike getGoodsByCategory, which omits unset filters.
        Map param = new HashMap();
        param.put("category", category);
        param.put("timestamp", timestamp);
        param.put("pageNo", pageNo);
        param.put("order", order);
        // Declared as the ApiCallback supertype but built as ApiJsonModelCallback, so the reply is
        // still parsed into PageResult<GoodsTimes>.
        ApiCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<PageResult<GoodsTimes>>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_RECOMMEND_GOODSTIMES, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 请求平台最新消息
     *
     * @param serviceTask 回调
     */
    public void getGoodsNewestMsg(ServiceTask<List<NewestWinning>> serviceTask) {
        // Empty map: the request carries neither filters nor a user ID.
        Map param = new HashMap();
        ApiCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<List<NewestWinning>>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_NEWEST_WINNING, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 获取商品的次数详情
     */
    public void getGoodsTimesInfo(int id, ServiceTask<GoodsTimes> serviceTask) {
        Map param = new HashMap();
        param.put("id", id);
        LoginUser loginUser = ServiceFactory.getUserService().getLoginUser();
        // A null login user is allowed here; userId is simply left out, so the lookup also works
        // for guests.
        if (loginUser != null) {
            param.put("userId", loginUser.getId());
        }
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<GoodsTimes>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_GOODSTIMES_INFO, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 获取商品的最新次数详情
     */
    public void getGoodsTimesInfoByGoodsId(int gid, ServiceTask<GoodsTimes> serviceTask) {
        // Keyed by gid, the goods ID, where getGoodsTimesInfo sends id, a goods-times ID, to a
        // different endpoint; userId handling is the same as there.
        Map param = new HashMap();
        param.put("gid", gid);
        LoginUser loginUser = ServiceFactory.getUserService().getLoginUser();
        if (loginUser != null) {
            param.put("userId", loginUser.getId());
        }
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<GoodsTimes>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_LAST_GOODSTIMES_INFO, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 查询商品次数购买结果
     *
     * @param serviceTask 回调
     */
    public void getGoodsTimesResult(int goodsTimesId, ServiceTask<GoodsTimesResult> serviceTask) {
        Map param = new HashMap();
        // The goods-times ID goes under the key id, the same key getGoodsTimesInfo uses, but to
        // the result endpoint.
        param.put("id", goodsTimesId);
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<GoodsTimesResult>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_GOODSTIMES_RESULT, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 得到商品往期开奖记录列表
     *
     * @param timestamp   时间戳
     * @param pageNo      页码
     * @param serviceTask 回调
     */
    public void getGoodsTimesHistoryList(Date timestamp, int pageNo, int goodsId, ServiceTask<PageResult<GoodsTimesHistory>> serviceTask) {
        Map param = new HashMap();
        param.put("timestamp", timestamp);
        param.put("pageNo", pageNo);
        // goodsId is a primitive int, so it is always sent and never null.
        param.put("goodsId", goodsId);
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<PageResult<GoodsTimesHistory>>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_GOODSTIMES_HISTORY_LIST, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 得到商品分类列表
     *
     * @param serviceTask 回调
     */
    public void getGoodsCategoryList(ServiceTask<List<GoodsCategory>> serviceTask) {
        Map param = new HashMap();
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<List<GoodsCategory>>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_GOODS_CATEGORY, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 得到分类下的商品列表
     *
     * @param name        商品名字
     * @param tenYuan     是否十元专区
     * @param categoryId  商品分类
     * @param timestamp   时间戳
     * @param pageNo      页码
     * @param serviceTask 回调
     */
    public void getGoodsByCategory(String name, Boolean tenYuan, Integer categoryId, Date timestamp, int pageNo, ServiceTask<PageResult<GoodsTimes>> serviceTask) {
        // Only timestamp and pageNo are always sent; each filter below is added only when given,
        // so a call with no name, tenYuan or categoryId sends just those two values.
        Map param = new HashMap();
        param.put("timestamp", timestamp);
        param.put("pageNo", pageNo);
        // TextUtils.isEmpty treats null and an empty string alike, so either one skips the
        // goodsName key.
        if (!TextUtils.isEmpty(name)) {
            param.put("goodsName", name);
        }
        if (tenYuan != null) {
            // The null check must come first because the ternary unboxes the Boolean; for example
            // TRUE puts isTenYuan=1, FALSE puts 0, and null leaves the key out.
            param.put("isTenYuan", tenYuan ? 1 : 0);
        }
        if (categoryId != null) {
            // Sent under goodsCategoryId; a null categoryId omits the key.
            param.put("goodsCategoryId", categoryId);
        }
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<PageResult<GoodsTimes>>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_GOODS_BY_CATEGORY, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 搜索商品
     *
     * @param query       搜索条件
     * @param serviceTask 回调
     */
    @Deprecated
    public void searchGoods(Date timestamp, int pageNo, String query, ServiceTask<PageResult<GoodsTimes>> serviceTask) {
        Map param = new HashMap();
        param.put("timestamp", timestamp);
        param.put("pageNo", pageNo);
        // The query is sent under key as given, with no empty or null check, unlike the name
        // filter in getGoodsByCategory.
        param.put("key", query);
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<PageResult<GoodsTimes>>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_GOODS_SEARCH, param, apiCallback);
        apiClient.doGet();
    }

    /**
     * 得到最新开奖商品次数分页列表
     *
     * @param timestamp   时间戳
     * @param pageNo      页码
     * @param serviceTask 回调
     */
    public void getGoodsTimesNewestOpenPage(Date timestamp, int pageNo, ServiceTask<PageResult<GoodsTimes>> serviceTask) {
        Map param = new HashMap();
        // Only the paging pair is sent, with no filter of any kind.
        param.put("timestamp", timestamp);
        param.put("pageNo", pageNo);
        ApiJsonModelCallback apiCallback = new ApiJsonModelCallback(serviceTask, new TypeToken<PageResult<GoodsTimes>>() {
        });
        ApiClient apiClient = new ApiClient(mContext, Constants.API_GET_GOODSTIMES_NEWEST_OPEN_LIST, param, apiCallback);
        apiClient.doGet();
    }
}
