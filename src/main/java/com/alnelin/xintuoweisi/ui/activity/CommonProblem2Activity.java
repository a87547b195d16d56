/*
 * Shows the common-problem URL in WebActivity under a hardcoded title, overwriting any url the
 * caller placed in the intent.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;

import com.alnelin.xintuoweisi.Constants;

public class CommonProblem2Activity extends WebActivity {

    @Override
    public String getFixedTopbarTitle() {
        return "客服咨询";
    }

    @Override
    protected void handleIntent(Intent intent) {
        intent.putExtra("url", Constants.API_COMMON_PROBLEM_PATH);
        super.handleIntent(intent);
    }



}
