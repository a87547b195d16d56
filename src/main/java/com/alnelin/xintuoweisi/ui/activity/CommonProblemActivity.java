/*
 * Shows the same common-problem URL as CommonProblem2Activity, but takes its title from string
 * resources instead of a hardcoded string.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;

import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.R;

public class CommonProblemActivity extends WebActivity {


    @Override
    public String getFixedTopbarTitle() {
        return getString(R.string.common_problem);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Sets the url extra before WebActivity handles the intent, replacing any url the caller
        // supplied.
        intent.putExtra("url", Constants.API_COMMON_PROBLEM_PATH);
        super.handleIntent(intent);
    }


}
