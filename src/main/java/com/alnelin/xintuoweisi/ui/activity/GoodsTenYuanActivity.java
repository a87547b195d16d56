/*
 * Places a GoodsTenYuanFragment as this activity's whole content, under the tag tenyuanFragment.
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.alnelin.xintuoweisi.ui.fragment.GoodsTenYuanFragment;

public class GoodsTenYuanActivity extends BaseActivity {
    @Override
    protected void setBindingContentView() {
        setContentFragment(new GoodsTenYuanFragment(), "tenyuanFragment");
    }
}
