/*
 * Hosts either the login page or the MineFragment page in its child container, choosing by whether
 * any LoginUser row exists in the local database. The choice is rebuilt each time the view resumes
 * and on each forgot-password, register, login or logout event. Every rebuild makes fresh
 * instances of both pages before swapping one in.
 */
package com.alnelin.xintuoweisi.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.LoginUser;
import com.alnelin.xintuoweisi.eventbus.event.ForgetPwdEvent;
import com.alnelin.xintuoweisi.eventbus.event.LogOutEvent;
import com.alnelin.xintuoweisi.eventbus.event.LoginEvent;
import com.alnelin.xintuoweisi.eventbus.event.RegisterEvent;
import com.alnelin.xintuoweisi.service.ServiceFactory;

import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment {

    public static final int FRAGMENT_LOGIN = 4;
    public static final int FRAGMENT_MAIN = 5;
    /**
     * Static, so the map is shared by all MyFragment instances; each initFragments call overwrites
     * both entries.
     */
    private static Map<Integer, Fragment> mFragmentMap = new HashMap<>();

    /**
     * Row count from the last successful query; if the query throws, the previous value decides
     * the page, and it starts at 0, which selects login.
     */
    int change =0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    /**
     * 当前界面恢复视图的时候回调
     */
    @Override
    public void onResumeView(View view) {
        super.onResumeView(view);
        initFragments();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 更新Fragment
     */
    private void initFragments() {
        /**
         * 初始化Fargment
         */
        mFragmentMap.put(FRAGMENT_LOGIN, new LoginFragment());
        mFragmentMap.put(FRAGMENT_MAIN, new MineFragment());

        /**
         * 判断应该为当前界面装填Fragment
         */
         try{
        List<LoginUser> users = ServiceFactory.getUserService().getDatabseManager().getDao(LoginUser.class).queryForAll();
             change = users.size();
         }catch (Exception e){
             KLog.e(e);
         }
        // Any stored login user, e.g. one row, selects FRAGMENT_MAIN; zero rows select
        // FRAGMENT_LOGIN.
        changePage(change!=0 ? FRAGMENT_MAIN : FRAGMENT_LOGIN);
    }

    /**
     * 替换 MyFragment 中的 fragment
     */
    public void changePage(int page) {
        Fragment fragment = mFragmentMap.get(page);
        // replace drops whatever page was shown; commitAllowingStateLoss lets an event that
        // arrives after state was saved still switch pages.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_my_container, fragment)
                .commitAllowingStateLoss();
    }

    @Subscribe
    public void onForgetPwdEvent(ForgetPwdEvent event) {
        initFragments();
    }

    @Subscribe
    public void onRegisetrEvent(RegisterEvent event) {
        initFragments();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        initFragments();
    }

    @Subscribe
    public void onLogoutEvent(LogOutEvent event) {
        initFragments();
    }
}
