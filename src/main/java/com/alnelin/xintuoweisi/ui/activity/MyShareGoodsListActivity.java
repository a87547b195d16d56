/*
 * Shows MyShareGoodsListFragment as its entire content, tagged by name, without inflating any
 * bound layout.
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.alnelin.xintuoweisi.ui.fragment.MyShareGoodsListFragment;

public class MyShareGoodsListActivity extends BaseActivity {

    @Override
    protected void setBindingContentView() {
        setContentFragment(new MyShareGoodsListFragment(), "MyShareGoodsListFragment");
    }
}
