/*
 * Web screen for a goods detail page, opened from GoodsInfoActivity with a url extra; its top bar
 * title is fixed.
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.alnelin.xintuoweisi.R;

/**
 * 商品图文详情
 */
public class GoodsInfoDetailActivity extends WebActivity {

    @Override
    public String getFixedTopbarTitle() {
        return getString(R.string.detailed);
    }
}
