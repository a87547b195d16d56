/*
 * Hosts a ShareGoodsNewestFragment as its whole content, added under the tag
 * ShareGoodsNewestFragment.
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.alnelin.xintuoweisi.ui.fragment.ShareGoodsNewestFragment;

public class ShareGoodsNewestActivity extends BaseActivity {


    @Override
    protected void setBindingContentView() {
        setContentFragment(new ShareGoodsNewestFragment(), "ShareGoodsNewestFragment");
    }
}
