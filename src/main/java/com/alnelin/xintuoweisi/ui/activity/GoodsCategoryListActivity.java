/*
 * Hosts a GoodsCategoryListFragment as its entire content, added under the tag goodsCategory.
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.alnelin.xintuoweisi.ui.fragment.GoodsCategoryListFragment;

public class GoodsCategoryListActivity extends BaseActivity {

    @Override
    protected void setBindingContentView() {
        setContentFragment(new GoodsCategoryListFragment(), "goodsCategory");
    }

}
