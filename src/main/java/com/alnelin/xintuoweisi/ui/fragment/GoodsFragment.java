/*
 * Builds the home goods screen: a pull-to-refresh grid whose header holds a slide view, a grid of
 * newest-opened goods and five navigation items, and whose footer holds four category shortcuts.
 * init creates a paging helper that fills the grid with recommended goods times, and loadGoodsData
 * shows a loading dialog and puts the grid into its refreshing state. Each pull-down, and each
 * LoginEvent, reloads the header through three independent service calls. A sort change switches
 * the recommend type to 4 and reloads in the chosen order. A menu icon opens a popup whose items
 * lead to notices, sign-in or recharge, or to login when no user is cached.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.socks.library.KLog;
import com.alnelin.ContextManager;
import com.alnelin.net.interf.ServiceTask;
import com.alnelin.ui.entity.PageResult;
import com.alnelin.ui.helper.PullToRefreshPageHelper;
import com.alnelin.ui.widget.AutoHeightGridView;
import com.alnelin.ui.widget.PullToRefreshXGridView;
import com.alnelin.ui.widget.SlideView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.adapter.GoodsSlideAdapter;
import com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter;
import com.alnelin.xintuoweisi.adapter.JiexiaoMainAdapter;
import com.alnelin.xintuoweisi.entity.GoodsCategory;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.entity.NewestWinning;
import com.alnelin.xintuoweisi.entity.SignEntity;
import com.alnelin.xintuoweisi.entity.SlideImage;
import com.alnelin.xintuoweisi.eventbus.event.LoginEvent;
import com.alnelin.xintuoweisi.service.GoodsService;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.service.SlideService;
import com.alnelin.xintuoweisi.service.UserService;
import com.alnelin.xintuoweisi.ui.activity.CommonProblemActivity;
import com.alnelin.xintuoweisi.ui.activity.GoodsTenYuanActivity;
import com.alnelin.xintuoweisi.ui.activity.GoodsTimesNewestOpenActivity;
import com.alnelin.xintuoweisi.ui.activity.LoginActivity;
import com.alnelin.xintuoweisi.ui.activity.NoticeListActivity;
import com.alnelin.xintuoweisi.ui.activity.RechargeActivity;
import com.alnelin.xintuoweisi.ui.activity.RemenNewestActivity;
import com.alnelin.xintuoweisi.ui.activity.SearchGoodsActivity;
import com.alnelin.xintuoweisi.ui.activity.aaaaGoodsCategoryListActivity;
import com.alnelin.xintuoweisi.ui.dialog.SignDialogFragment;
import com.alnelin.xintuoweisi.ui.helper.MessageHelper;
import com.alnelin.xintuoweisi.ui.widget.SortRadioButton;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoodsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, SortRadioButton.OnSortChangeListener,
        View.OnClickListener {
    /**
     * Service instances come from ServiceFactory when the fragment object is built, before any
     * view exists.
     */
    UserService mUserService = ServiceFactory.getUserService();
    SlideService mSlideService = ServiceFactory.getSlideService();
    GoodsService mGoodsService = ServiceFactory.getGoodsService();
    PullToRefreshPageHelper mPullToRefreshPageHelper;
    List<NewestWinning> mNewestWinningList = new ArrayList<>();

    PullToRefreshXGridView mMainXGridView;
    GoodsTimesAdapter mGoodTimesAdapter;

    GoodsSlideAdapter mGoodsSlideAdapter;
    SlideView mSlideView;

    /**
     * Recommend type sent with every page request. It starts at 1, onChange sets it to 4, and
     * nothing in this class sets it back.
     */
    int mRecommendType = 1;
    /**
     * Read only while mRecommendType is 4; in every other case the order is "desc".
     */
    boolean isRecomendNeedSortAsc = false;
    private AutoHeightGridView gridviewa;

    /**
     * Replaced as a whole when the category request returns 200 with a non-null list; a failed
     * request keeps the previous list.
     */
    private List<GoodsCategory> goodsCategorydata = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_goods, container, false);

        rootView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
            }
        });
        // Reloads the login user before each popup opens, because the popup's click handlers
        // decide between the target screen and login from this cached value.
        rootView.findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUser = mUserService.getLoginUser();
                showPopupWindow(v);
            }
        });
        mMainXGridView = (PullToRefreshXGridView) rootView.findViewById(R.id.main_gridview);
        mMainXGridView.setOnRefreshListener(this);
        // The header is inflated against container only for layout parameters and is then attached
        // to the grid as a header, not to container.
        View headerView = inflater.inflate(R.layout.content_header_goods, container, false);
        mMainXGridView.getRefreshableView().addHeaderView(headerView);
        mSlideView = (SlideView) headerView.findViewById(R.id.top_switch_sldieview);

        gridviewa = (AutoHeightGridView) headerView.findViewById(R.id.gridview);

        // The footer shortcuts all open the same category list screen and differ only in the
        // "fenleiId" extra: 3, 2, 5 and 0.
        View foot_view = inflater.inflate(R.layout.aaaa_goods_footerview, container, false);
        mMainXGridView.getRefreshableView().addFooterView(foot_view);
        //奢侈
        foot_view.findViewById(R.id.rl_shechi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), aaaaGoodsCategoryListActivity.class);
                intent.putExtra("fenleiId", 3);
                ContextManager.startActivity(getActivity(), intent);
            }
        });

        // 女生
        foot_view.findViewById(R.id.rl_women).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), aaaaGoodsCategoryListActivity.class);
                intent.putExtra("fenleiId", 2);
                ContextManager.startActivity(getActivity(), intent);
            }
        });
        // 虚拟
        foot_view.findViewById(R.id.rl_xuni).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), aaaaGoodsCategoryListActivity.class);
                intent.putExtra("fenleiId", 5);
                ContextManager.startActivity(getActivity(), intent);
            }
        });
        // 更多
        foot_view.findViewById(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), aaaaGoodsCategoryListActivity.class);
                intent.putExtra("fenleiId", 0);
                ContextManager.startActivity(getActivity(), intent);
            }
        });


        // Binds against headerView, not rootView, because the five navigation ids live in the
        // header; the generated binder fails if any of them is missing.
        ButterKnife.bind(this, headerView);
        // Must run after mMainXGridView and mSlideView are assigned above, since init hands both
        // to adapters and the paging helper.
        init();
        return rootView;
    }

    /**
     * The paging helper calls startTask for each page with a timestamp and page number. The tasks
     * carry the results into mGoodTimesAdapter through setUp.
     */
    void init() {
        mPullToRefreshPageHelper = new PullToRefreshPageHelper<GoodsTimes>() {
            @Override
            public void startTask(Date timestamp, int pageNumber, ServiceTask<PageResult<GoodsTimes>> task) {
                // Attaches each page task to the loading dialog, so the dialog can follow that
                // request.
                GoodsFragment.this.getLoadingDialog().addServiceTask(task);
                String orderby = "desc";
                // The order only varies for type 4. For example, after onChange(srb, true) a page
                // request goes out with type 4 and "asc". With type 1 it is always "desc".
                if (mRecommendType == 4) {
                    orderby = isRecomendNeedSortAsc ? "asc" : "desc";
                }
                mGoodsService.getRecommendGoodsTimesList(timestamp, pageNumber, mRecommendType, orderby, task);
            }

            @Override
            public void onTaskError(int resultCode, PageResult<GoodsTimes> data) {
                MessageHelper.getInstance().showErrorMessage(4, resultCode, GoodsFragment.this.getView());
            }
        };
        // Registers this fragment with the helper as well, so onPullDownToRefresh also runs when
        // the helper reports a pull-down.
        mPullToRefreshPageHelper.addOnRefreshListener(this);
        mGoodTimesAdapter = new GoodsTimesAdapter(getActivity(), 100);
        mPullToRefreshPageHelper.setUp(mMainXGridView, mGoodTimesAdapter);

        mGoodsSlideAdapter = new GoodsSlideAdapter(getContext());
        mSlideView.setAdapter(mGoodsSlideAdapter);

        // The first load is deferred 500 ms, on the grid's message queue, until after createView
        // has returned the view.
        mMainXGridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGoodsData();
            }
        }, 500);
    }

    /**
     * Starts three requests at once with no ordering between their callbacks. Each callback
     * updates only its own part of the header, so one failure leaves the other parts intact.
     */
    void updateHeaderData() {

        ServiceTask<PageResult<GoodsTimes>> pageTask = new ServiceTask<PageResult<GoodsTimes>>() {
            @Override
            protected void onComplete(int resultCode, PageResult<GoodsTimes> data) {
                if (resultCode == 200) {
                    if (data.getResult() != null) {
                        // A new adapter is built on every successful response, replacing the
                        // header grid's contents rather than appending to them. A null result
                        // leaves the old adapter in place.
                        JiexiaoMainAdapter mainAdapter = new JiexiaoMainAdapter(getActivity(), data.getResult());
                        gridviewa.setAdapter(mainAdapter);
                    }
                }
            }
        };
        // Always asks for the first page (null timestamp, page 0) of newest-opened goods.
        mGoodsService.getGoodsTimesNewestOpenPage(null, 0, pageTask);


        ServiceTask<List<GoodsCategory>> pagenTask = new ServiceTask<List<GoodsCategory>>() {
            @Override
            protected void onComplete(int resultCode, List<GoodsCategory> data) {
                if (resultCode == 200) {
                    if (data != null) {
                        goodsCategorydata = data;
                    }
                }
            }
        };
        mGoodsService.getGoodsCategoryList(pagenTask);


        ServiceTask<List<SlideImage>> slideImageTask = new ServiceTask<List<SlideImage>>() {
            @Override
            public void onComplete(int resultCode, List<SlideImage> data) {
                if (resultCode == 200) {
                    // Clears before adding, so repeated refreshes do not stack duplicate slides.
                    // On any non-200 code the slides stay as they were and only a warning is
                    // logged.
                    mGoodsSlideAdapter.clear();
                    mGoodsSlideAdapter.addItems(data);
                    mGoodsSlideAdapter.notifyDataSetChanged();
                } else {
                    KLog.w("get slide image list faild " + resultCode);
                }
            }
        };
        mSlideService.getSlides(slideImageTask);
    }

    /**
     * Shows the loading dialog first, then puts the grid into its refreshing state without
     * scrolling to the header.
     */
    void loadGoodsData() {
        showLoadingDialog();
        mMainXGridView.setRefreshing(false);

    }

    /**
     * Called by the generated binder for the five header items. Each id opens one activity through
     * ContextManager, and any other id does nothing.
     */
    @OnClick({R.id.navitem_category, R.id.navitem_ten_yuan, R.id.navitem_newest_goods, R.id.navitem_share_goods, R.id.navitem_common_problem})
    public void onNavItemClick(View v) {
        switch (v.getId()) {
            case R.id.navitem_category:
                ContextManager.startActivity(getActivity(), new Intent(getActivity(), aaaaGoodsCategoryListActivity.class));
                break;
            case R.id.navitem_ten_yuan:
                ContextManager.startActivity(getActivity(), new Intent(getActivity(), GoodsTenYuanActivity.class));
                break;
            case R.id.navitem_newest_goods:
                ContextManager.startActivity(getActivity(), new Intent(getActivity(), GoodsTimesNewestOpenActivity.class));
                break;
            case R.id.navitem_share_goods:
                ContextManager.startActivity(getActivity(), new Intent(getActivity(), RemenNewestActivity.class));
                break;
            case R.id.navitem_common_problem:
                ContextManager.startActivity(getActivity(), new Intent(getActivity(), CommonProblemActivity.class));
                break;
        }
    }

    /**
     * Reloads only the header. Grid pages are requested by the paging helper's startTask, not
     * here.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        updateHeaderData();
    }

    /**
     * Pull-up has no extra work in this fragment.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Any sort change, ascending or descending, switches to type 4 and reloads from the loading
     * dialog onward.
     */
    @Override
    public void onChange(SortRadioButton srb, boolean isSortASC) {
        mRecommendType = 4;
        isRecomendNeedSortAsc = isSortASC;
        loadGoodsData();
    }

    /**
     * Opts in to the event bus, which onLogin needs in order to receive LoginEvent.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Refreshes the header after a login. It does not update mUser; that is reloaded the next time
     * the menu opens.
     */
    @Subscribe
    public void onLogin(LoginEvent e) {
        KLog.e("模拟登录=====");
        updateHeaderData();
    }


    /**
     * Holds the most recently shown popup, which onClick dismisses. A new one replaces it on every
     * menu tap.
     */
    private PopupWindow popupWindow;
    private View popview;
    private LoginUser mUser;

    /**
     * Handles the three popup items. Each dismisses the popup first, then routes by mUser as
     * captured when the menu opened: a non-null user goes to the target, null goes to
     * LoginActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tongzhi:
                popupWindow.dismiss();
                Log.i("onClick==========", "通知: ");
                if (mUser != null) {
                    startActivity(new Intent(getActivity(), NoticeListActivity.class));

                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_qiandao:
                popupWindow.dismiss();
                Log.i("onClick==========", "签到: ");
                if (mUser != null) {
                    sendSign();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_chongzhi:
                popupWindow.dismiss();
                Log.i("onClick==========", "充值: ");
                if (mUser != null) {
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    //签到
    private void sendSign() {
        ServiceTask<SignEntity> task = new ServiceTask<SignEntity>() {
            @Override
            protected void onComplete(int resultCode, SignEntity data) {
                // Logging runs for any result code whenever data is present, before the code is
                // checked.
                if (data != null) {
                    KLog.i("aaaaaas state==",data.getState()+"");
                    KLog.i("aaaaaas num==",data.getSerialNumber()+"");
                }
                if (resultCode == 200) {
                    if (data != null) {

                        Bundle sign_bundle = new Bundle();
                        sign_bundle.putInt("state", data.getState());
                        sign_bundle.putInt("NUMBER",data.getSerialNumber());

                        SignDialogFragment dialog2 = new SignDialogFragment();
                        dialog2.setArguments(sign_bundle);

                        // The result may come after the fragment left or its screen stopped: a
                        // detached fragment shows nothing, and a stopped screen shows it when back.
                        if (isAdded()) {
                            getFragmentManager().beginTransaction().add(dialog2, "dialogFragment").commitAllowingStateLoss();
                        }
                    }
                }
            }
        };
        // The request starts first, and the loading dialog is then tied to the same task.
        mUserService.getSign(task);
        showLoadingDialog(task);
    }

    /**
     * Builds a fresh menu popup from dialog_menu each time, with this fragment as the click
     * listener for all three items.
     */
    private void showPopupWindow(View view) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_menu, null);

        LinearLayout tv_tongzhi = (LinearLayout) contentView.findViewById(R.id.ll_tongzhi);
        LinearLayout tv_qiandao = (LinearLayout) contentView.findViewById(R.id.ll_qiandao);
        LinearLayout tv_chongzhi = (LinearLayout) contentView.findViewById(R.id.ll_chongzhi);

        tv_tongzhi.setOnClickListener(this);
        tv_qiandao.setOnClickListener(this);
        tv_chongzhi.setOnClickListener(this);

        // The fourth argument makes the popup focusable, which together with the background
        // drawable set below lets a tap outside or Back close it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        // Returning false lets every touch pass through to the popup's normal handling; the
        // interceptor only logs.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("devuser", "onTouch : ");

                return false;

            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_main));

        // Shows the popup just under the anchor icon, shifted down by 12 pixels.
        popupWindow.showAsDropDown(view, 0, 12);

    }

}
