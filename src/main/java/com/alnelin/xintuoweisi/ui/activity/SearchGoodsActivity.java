/*
 * Hosts a single SearchGoodsFragment as its content, added under the tag "SearchGoodsFragment"
 * when the content view is set up.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.support.v4.app.Fragment;

import com.alnelin.xintuoweisi.ui.fragment.SearchGoodsFragment;

public class SearchGoodsActivity extends BaseActivity {

    @Override
    protected void setBindingContentView() {
        final Fragment searchGoodsFragment = new SearchGoodsFragment();
        setContentFragment(searchGoodsFragment, "SearchGoodsFragment");
    }

}
