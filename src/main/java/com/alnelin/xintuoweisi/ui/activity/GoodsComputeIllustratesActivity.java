/*
 * A web activity whose top bar title is always the compute_detail string.
 */
package com.alnelin.xintuoweisi.ui.activity;

import com.alnelin.xintuoweisi.R;

public class GoodsComputeIllustratesActivity extends WebActivity {

	@Override
	public String getFixedTopbarTitle() {
		return getString(R.string.compute_detail);
	}

}
