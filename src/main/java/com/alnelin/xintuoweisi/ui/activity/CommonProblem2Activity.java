package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;

public class CommonProblem2Activity extends WebActivity {

    @Override
    public String getFixedTopbarTitle() {
        return "客服咨询";
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Set before super.handleIntent runs; replaces any incoming "url" extra.
        intent.putExtra("url", "http://203.0.113.10/stlife/page/problem.html");
        super.handleIntent(intent);
    }



}
