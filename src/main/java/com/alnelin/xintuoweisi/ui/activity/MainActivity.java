/*
 * Main screen that switches between five channel fragments, keyed by page ids 0 to 4, and keeps
 * the cart badge on the list icon up to date. Nav bar taps, ChangeChannelEvent posts and startup
 * all go through changeChannel. changeChannel puts the chosen fragment into fragment_container and
 * highlights the matching nav icon. onShoppingCarChangeEvent reads the cached list size from the
 * list service to set the badge. onActivityResult turns third-party login and share results into
 * events on the buses.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alnelin.authorizationlib.login.Event.EventLogin;
import com.alnelin.authorizationlib.share.Event.ThreePartiesShareResultEvent;
import com.alnelin.ui.widget.NavIconView;
import com.alnelin.ui.widget.NavLayout;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.eventbus.EventBusFactory;
import com.alnelin.xintuoweisi.eventbus.event.ChangeChannelEvent;
import com.alnelin.xintuoweisi.eventbus.event.ShoppingCarChangeEvent;
import com.alnelin.xintuoweisi.eventbus.event.ThreePartiesLoginDialogEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;
import com.alnelin.xintuoweisi.ui.fragment.GoodsFragment;
import com.alnelin.xintuoweisi.ui.fragment.JijiangJIexiaoFragment;
import com.alnelin.xintuoweisi.ui.fragment.ListFragment;
import com.alnelin.xintuoweisi.ui.fragment.MyFragment;
import com.alnelin.xintuoweisi.ui.fragment.ShareGoodsNewestFragment;

import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {
    private Map<Integer, Fragment> mFragmentMap = new HashMap<>();
    private NavLayout mNavbar;
    private NavIconView mNavListItem;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.activity_main);
        setWillDoubleClickExitApp(true);

        // initView has to run first: initFragments ends with changeChannel(0), which calls
        // mNavbar.setNavIconSelected and would fail while mNavbar is still null.
        initView();

        initFragments();
    }

    private void initView() {
        mNavbar = (NavLayout) findViewById(R.id.navbar);
        // Kept so that onShoppingCarChangeEvent can update this icon's count badge without looking
        // it up again.
        mNavListItem = (NavIconView)mNavbar.findViewById(R.id.navicon_list);
        mNavbar.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every clicked item is assumed to be a NavIconView whose page id is one of the
                // keys in mFragmentMap.
                NavIconView icon = (NavIconView) v;
                changeChannel(icon.getPageId());
            }
        });
    }

    private void initFragments() {
        // The keys are page ids, not positions, so inserting 4 before 2 and 3 changes nothing.
        // Lookups in changeChannel go by key only.
        mFragmentMap.put(0, new GoodsFragment());
        mFragmentMap.put(1, new ShareGoodsNewestFragment());
        mFragmentMap.put(4, new JijiangJIexiaoFragment());
        mFragmentMap.put(2, new ListFragment());
        mFragmentMap.put(3, new MyFragment());

        changeChannel(0);
    }

    /**
     * The channel must be a key of mFragmentMap; any other value gives a null fragment and fails
     * at isAdded.
     */
    public void changeChannel(int channel) {
        Fragment fragment = mFragmentMap.get(channel);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes the fragment previously in the container, so this branch is normally
        // reached when the current channel is chosen again. For example, starting on 0 and tapping
        // 2 replaces 0 with 2, and tapping 0 afterwards replaces again. Tapping 0 while 0 is shown
        // takes this branch.
        if (fragment.isAdded()) {
            if (!fragment.isHidden()) {
                transaction.hide(fragment);
            }
            // commitAllowingStateLoss lets the switch go through even after the state has been
            // saved, for example when a bus event arrives in the background. The cost is that such
            // a change may be lost on restore.
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        }

        // The icon highlight is updated even when the same channel is chosen again, keeping the
        // nav bar in step with the visible fragment.
        mNavbar.setNavIconSelected(channel);
    }

    @Subscribe
    public void onChangeChannelEvent(ChangeChannelEvent event) {
        // channel can be null, and such events are ignored; a non-null value is unboxed into
        // changeChannel.
        if(event.channel != null) {
            changeChannel(event.channel);
        }
    }

    @Subscribe
    public void onShoppingCarChangeEvent(ShoppingCarChangeEvent event) {
        //获取购物车条目数
        final int shoppingItemSize = ServiceFactory.getListService().getCacheList().size();
        // The count is read fresh from the cache on every change event rather than carried inside
        // the event.
        mNavListItem.setCount(shoppingItemSize);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * 第三方登录与分享的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks are independent: 11101 posts both ThreePartiesLoginDialogEvent and
        // EventLogin, 10102 posts only EventLogin, 10103 posts a share result, and 145 also clears
        // the login user when the binding was abandoned (300). EventLogin goes through
        // getEventBus(), while the others go through EventBusFactory.getBus().
        if(requestCode == 11101) {
            EventBusFactory.getBus().post(new ThreePartiesLoginDialogEvent());
        }
        if(requestCode == 11101 || requestCode == 10102) {
            getEventBus().post(new EventLogin(requestCode, resultCode, data));
        }
        if(requestCode == 10103) {
            EventBusFactory.getBus().post(new ThreePartiesShareResultEvent(requestCode, resultCode, data));
        }
        if(requestCode == 145) {
            EventBusFactory.getBus().post(new ThreePartiesLoginDialogEvent());
            // 放弃绑定时清除已登录的用户信息
            if (resultCode == 300) ServiceFactory.getUserService().clearLoginUser();
        }
    }
}
