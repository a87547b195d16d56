/*
 * Screen whose only content is a new aaaaGoodsCategoryListFragment, added under the tag
 * aaaaGoodsCategoryList.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.v4.app.Fragment;

public class aaaaGoodsCategoryListActivity extends BaseActivity {

    @Override
    protected void setBindingContentView() {
        Fragment mFragment = new aaaaGoodsCategoryListFragment();
        setContentFragment(mFragment, "aaaaGoodsCategoryList");
    }
}
