/*
 * Reuses WebActivity to show the about page under a fixed title.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;

import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.R;

public class AboutActivity extends WebActivity{

    @Override
    public String getFixedTopbarTitle() {
        return getString(R.string.about_ttlife);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The about path is placed in the "url" extra before super.handleIntent runs, so the
        // parent handling sees it in place of any incoming url.
        intent.putExtra("url", Constants.API_ABOUT_PATH);
        super.handleIntent(intent);
    }
}
