/*
 * Fills the screen with a new MyWinningRecordListFragment, added under the tag
 * "MyWinningRecordListFragment"; the fragment supplies all of the content.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.v4.app.Fragment;

import com.alnelin.xintuoweisi.ui.fragment.MyWinningRecordListFragment;

public class MyWinningRecordListActivity extends BaseActivity {

    @Override
    protected void setBindingContentView() {
        Fragment fragment = new MyWinningRecordListFragment();
        setContentFragment(fragment, "MyWinningRecordListFragment");
    }
}
