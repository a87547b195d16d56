/*
 * Hosts a single RemenNewwstFragment as its content, added under the tag "RemenNewwstFragment"
 * when the content view is set up.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.v4.app.Fragment;

import com.alnelin.xintuoweisi.ui.fragment.RemenNewwstFragment;

public class RemenNewestActivity extends BaseActivity {

    @Override
    protected void setBindingContentView() {
        final Fragment remenNewwstFragment = new RemenNewwstFragment();
        setContentFragment(remenNewwstFragment, "RemenNewwstFragment");
    }

}
