/*
 * Hosts goods search by placing a GoodsSearchFragment as this activity's content, under the tag
 * goodsSearch.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.v4.app.Fragment;

import com.alnelin.xintuoweisi.ui.fragment.GoodsSearchFragment;

public class GoodsSearchActivity extends BaseActivity {
    @Override
    protected void setBindingContentView() {
        Fragment fragment = new GoodsSearchFragment();
        setContentFragment(fragment, "goodsSearch");
    }
}
