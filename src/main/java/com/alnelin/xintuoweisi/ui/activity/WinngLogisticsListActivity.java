/*
 * Screen whose only content is a new WinngLogisticsListFragment, added through setContentFragment
 * under its class name as tag.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.v4.app.Fragment;

import com.alnelin.xintuoweisi.ui.fragment.WinngLogisticsListFragment;

public class WinngLogisticsListActivity extends BaseActivity {
    @Override
    protected void setBindingContentView() {
        Fragment mFragment = new WinngLogisticsListFragment();
        setContentFragment(mFragment, "WinngLogisticsListFragment");
    }
}
