/*
 * Fills the screen with a new NoticeListFragment added under the tag "noticelist".
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.alnelin.xintuoweisi.ui.fragment.NoticeListFragment;

public class NoticeListActivity extends BaseActivity {

    @Override
    protected void setBindingContentView() {
        setContentFragment(new NoticeListFragment(),"noticelist");
    }
}
