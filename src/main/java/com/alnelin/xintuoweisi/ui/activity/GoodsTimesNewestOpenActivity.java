/*
 * Hosts the more view for the newest draws by placing a GoodsTimesNewestOpenFragment as content,
 * under the tag goodsTimesNewestOpen.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.v4.app.Fragment;

import com.alnelin.xintuoweisi.ui.fragment.GoodsTimesNewestOpenFragment;

/**
 * "本期最新开奖"更多界面
 */
public class GoodsTimesNewestOpenActivity extends BaseActivity {
    @Override
    protected void setBindingContentView() {
        Fragment fragment = new GoodsTimesNewestOpenFragment();
        setContentFragment(fragment, "goodsTimesNewestOpen");
    }
}
