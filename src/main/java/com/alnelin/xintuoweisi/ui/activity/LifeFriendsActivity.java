/*
 * Shows the life friends layout after first letting the base class run its own content setup.
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.alnelin.xintuoweisi.R;

/**
 * 生活好友
 */
public class LifeFriendsActivity extends BaseActivity {
    @Override
    protected void setBindingContentView() {
        super.setBindingContentView();
        setContentView(R.layout.activity_life_friends);
    }
}
