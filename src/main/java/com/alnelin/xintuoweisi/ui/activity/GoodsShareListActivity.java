/*
 * Hosts the goods share list by placing a GoodsShareListFragment as this activity's content, under
 * the tag goodsShareList.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.v4.app.Fragment;

import com.alnelin.xintuoweisi.ui.fragment.GoodsShareListFragment;

public class GoodsShareListActivity extends BaseActivity {
    @Override
    protected void setBindingContentView() {
        Fragment fragment = new GoodsShareListFragment();
        setContentFragment(fragment, "goodsShareList");
    }
}
