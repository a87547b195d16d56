/*
 * Keeps the user's shopping list. When logged in, it talks to the server; when logged out or
 * offline, it serves an in-memory list instead. That same list also holds the latest server result
 * after a payment or a reset. It listens on the default EventBus: logout leads to a
 * ClearCacheListEvent that empties the list, login uploads the cached items, and a submitted
 * payment reloads the list after one second. Changes to the in-memory list are announced with
 * ShoppingCarChangeEvent, while uploads after login report ListChangedEvent instead.
 */
package com.alnelin.xintuoweisi.service;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.alnelin.net.core.ApiCallback;
import com.alnelin.net.core.ApiClient;
import com.alnelin.net.core.ApiJsonModelCallback;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.util.NetworkHelper;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.entity.ShoppingCart;
import com.alnelin.xintuoweisi.eventbus.event.ClearCacheListEvent;
import com.alnelin.xintuoweisi.eventbus.event.ListChangedEvent;
import com.alnelin.xintuoweisi.eventbus.event.LogOutEvent;
import com.alnelin.xintuoweisi.eventbus.event.LoginEvent;
import com.alnelin.xintuoweisi.eventbus.event.OnSubmitPayEvent;
import com.alnelin.xintuoweisi.eventbus.event.ShoppingCarChangeEvent;
import com.alnelin.xintuoweisi.viewmodel.ListServiceHandler;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户购物清单服务
 */
public class ListService extends BaseService implements ListServiceHandler<ShoppingCart> {
    /**
     * Decides whether each operation goes to the server and supplies the userId sent with every
     * request.
     */
    UserService mUserService;
    // 用于缓存ShoppingCart的List，用于未登录的情况下
    private List<ShoppingCart> mCacheList;

    /**
     * Registration happens here, so every instance starts receiving the subscriber methods below
     * as soon as it is built.
     */
    public ListService() {
        mUserService = ServiceFactory.getUserService();
        mCacheList = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    /**
     * Logout does not clear the list directly; it posts ClearCacheListEvent, which onClearList
     * below handles along with any other subscribers.
     */
    @Subscribe
    public void onLogout(LogOutEvent event){
        EventBus.getDefault().post(new ClearCacheListEvent());
    }

    @Subscribe
    public void onSubmitPay(OnSubmitPayEvent event){
        // new Handler() binds to the posting thread's Looper, so the reload runs 1000 ms later on
        // that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(new ServiceTask<List<ShoppingCart>>() {
                    @Override
                    protected void onComplete(int resultCode, List<ShoppingCart> data) {
                        // Only 200 touches the list: non-null data replaces it through resetList,
                        // null empties it, and other codes leave it unchanged.
                        switch (resultCode) {
                            case 200:
                                if(data != null){
                                    resetList(data);
                                }else{
                                    mCacheList.clear();
                                    EventBus.getDefault().post(new ShoppingCarChangeEvent());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }, 1000);

    }

    /**
     * 登陆后事件处理
     *
     * @param event
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        // 用户登录后将本地缓存数据上传
        addCache2Server();
    }

    /**
     * Empties the list in place and always announces the change, even if the list was null.
     */
    @Subscribe
    public void onClearList(ClearCacheListEvent event) {
        if (mCacheList != null) {
            mCacheList.clear();
        }
        EventBus.getDefault().post(new ShoppingCarChangeEvent());
    }

    /**
     * 获取指定用户Id的数据
     * 如果目前是未登录的情况，获取的是缓存列表
     * 如果用户无网络的情况，获取的是缓存列表
     *
     * @param task
     */
    public void getList(ServiceTask<List<ShoppingCart>> task) {
        // Only the online-and-logged-in case hits the server; offline or logged-out callers get
        // mCacheList itself, the same object getCacheList returns, with code 200.
        if (NetworkHelper.isNetworkAvailable(mContext)) {
            if (mUserService.isLogin()) {
                Map<String, Object> params = new HashMap<>();
                params.put("userId", mUserService.getLoginUser().getId());
                // The anonymous TypeToken subclass keeps the generic List<ShoppingCart> type at
                // runtime, so Gson can parse the JSON array into carts.
                ApiJsonModelCallback callback = new ApiJsonModelCallback(task, new TypeToken<List<ShoppingCart>>() {
                });
                new ApiClient(mContext, Constants.API_GET_LIST, params, callback).doGet();
            } else {
                task.complete(200, mCacheList);
            }
        } else {
            task.complete(200, mCacheList);
        }
    }

    /**
     * 删除一批购物清单
     *
     * @param list
     * @param task
     */
    public void delete(List<ShoppingCart> list, ServiceTask task) {
        // Logged-out deletes report 200 without sending anything and without removing entries from
        // mCacheList.
        if (mUserService.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", mUserService.getLoginUser().getId());
            params.put("ids", list2Params(list));
            ApiCallback callback = new ApiCallback(task);
            new ApiClient(mContext, Constants.API_DELETE_LIST, params, callback).doPost();
        } else {
            task.complete(200, null);
        }
    }

    @Override
    public void addItem(final ShoppingCart cart) {
        // Entries are matched by goodsTimesId and only the first match is used. The summed total
        // is sent, not the increment: an existing 2 plus an added 3 sends amount 5. The local
        // count changes to 5 only if the server answers 200.
        for (final ShoppingCart sc : mCacheList) {
            if (sc.getGoodsTimesId().equals(cart.getGoodsTimesId())) {
                final int buyTimes = sc.getBuyTimes() + cart.getBuyTimes();
                editListGoodsAmount(sc.getGoodsTimesId(), buyTimes, new ServiceTask() {
                    @Override
                    protected void onComplete(int resultCode, Object data) {
                        switch (resultCode) {
                            case 200:
                                sc.setBuyTimes(buyTimes);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Returning here keeps at most one cached entry per goodsTimesId.
                return;
            }
        }

        // With no match, the cart's own count is sent, and the cart is appended and announced only
        // on a 200 result.
        editListGoodsAmount(cart.getGoodsTimesId(), cart.getBuyTimes(), new ServiceTask() {
            @Override
            protected void onComplete(int resultCode, Object data) {
                switch (resultCode) {
                    case 200:
                        mCacheList.add(cart);
                        EventBus.getDefault().post(new ShoppingCarChangeEvent());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends one edit request per cached cart. Each completion posts ListChangedEvent whatever its
     * result code, so three cached items give three events.
     */
    private void addCache2Server() {
        if (mCacheList != null) {
            if (mCacheList.size() > 0) {
                for (ShoppingCart cart : mCacheList) {
                    editListGoodsAmount(cart.getGoodsTimesId(), cart.getBuyTimes(), new ServiceTask() {
                        @Override
                        protected void onComplete(int resultCode, Object data) {
                            EventBus.getDefault().post(new ListChangedEvent());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void resetList(List<ShoppingCart> list) {
        // The caller's list becomes the cache by reference, so later edits to either are shared.
        mCacheList = list;
        EventBus.getDefault().post(new ShoppingCarChangeEvent());
    }

    @Override
    public List<ShoppingCart> getCacheList() {
        return mCacheList;
    }

    @Override
    public void addItems(Collection<ShoppingCart> list) {
        for (ShoppingCart cart : list) {
            addItem(cart);
        }
    }

    private String list2Params(List<ShoppingCart> list) {
        // Joins cart ids with commas and trims the trailing one: ids 4, 7, 9 build "4,7,9," and
        // return "4,7,9". A null or empty list returns "".
        String str = "";
        if (list == null || list.size() == 0) {
            return str;
        }
        for (ShoppingCart cart : list) {
            str += cart.getCartId() + ",";
        }
        str = str.substring(0, str.length() - 1);
        return str;
    }

    /**
     * 根据商品期数Id和购买人次编辑清单，未登录时直接返回成功
     */
    public void editListGoodsAmount(final Integer goodsTimesId, final Integer buyTimes, final ServiceTask task) {
        // The amount is the total purchase count for that goodsTimesId, which is why addItem
        // passes the summed value. Logged out, it reports 200 and sends nothing.
        if (mUserService.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", mUserService.getLoginUser().getId());
            params.put("goodsTimesId", goodsTimesId);
            params.put("amount", buyTimes);
            ApiCallback callback = new ApiCallback(task);
            new ApiClient(mContext, Constants.API_EDIT_LIST_AMOUNT, params, callback).doPost();
        } else {
            task.complete(200, null);
        }
    }

}
