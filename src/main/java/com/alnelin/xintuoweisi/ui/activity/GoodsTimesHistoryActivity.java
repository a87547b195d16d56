/*
 * Lists past periods of a goods by placing a GoodsTimesHistoryFragment as content;
 * GoodsInfoActivity opens it with a goods_id extra.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.v4.app.Fragment;

import com.alnelin.xintuoweisi.ui.fragment.GoodsTimesHistoryFragment;

/**
 * 商品的历史期列表
 */
public class GoodsTimesHistoryActivity extends BaseActivity {

    @Override
    protected void setBindingContentView() {
        Fragment fragment = new GoodsTimesHistoryFragment();
        setContentFragment(fragment, "goodsTimesHistory");

    }
}
