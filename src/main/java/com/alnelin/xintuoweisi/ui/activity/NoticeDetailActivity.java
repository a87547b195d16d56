/*
 * Fills the screen with a new NoticeDetailFragment added under the tag "NoticeDetailFragment".
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.alnelin.xintuoweisi.ui.fragment.NoticeDetailFragment;

public class NoticeDetailActivity extends BaseActivity {

    @Override
    protected void setBindingContentView() {
        setContentFragment(new NoticeDetailFragment(), "NoticeDetailFragment");
    }
}
