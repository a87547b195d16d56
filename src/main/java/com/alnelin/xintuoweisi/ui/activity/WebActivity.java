/*
 * Shows a web page in a fragment below a top bar. setBindingContentView configures the fragment's
 * blank and error pages, title mode and delegate, gives it the intent's extras and commits it into
 * the content container. Page titles come back through setTopbarTitle, and the top bar's right
 * button reloads the page.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alnelin.ui.fragment.WebFragment;
import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;

public class WebActivity extends BaseActivity implements WebFragment.WebDelegate {

    /**
     * The blank page and the error page both point at the same bundled asset.
     */
    private final String BLANK_PAGE_URL = "file:///android_asset/none.html";
    private final String ERROR_PAGE_URL = "file:///android_asset/none.html";

    protected TopBar mTopbar;
    private com.alnelin.xintuoweisi.ui.fragment.WebFragment mFragment;

    private String mTitle = null;

    @Override
    protected void setBindingContentView() {

        setContentView(R.layout.activity_web);

        mTopbar = (TopBar) findViewById(R.id.topbar);
        mTopbar.setRightClickListener(mOnRightClickListener);

        mFragment = new com.alnelin.xintuoweisi.ui.fragment.WebFragment();
        mFragment.setBlankPageUrl(BLANK_PAGE_URL);
        mFragment.setErrorPageUrl(ERROR_PAGE_URL);
        mFragment.setWebDelegate(this);
        // mTitle stays null in this class, so the fragment is told the title is not fixed unless
        // getFixedTopbarTitle is overridden.
        mFragment.setIsFixedTitlte(!TextUtils.isEmpty(getFixedTopbarTitle()));
        mFragment.setTopbarTitle(getFixedTopbarTitle());

        // Arguments have to be set before the fragment is committed, so this runs ahead of the
        // transaction.
        handleIntent(getIntent());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragment.isAdded()) {
            transaction.show(mFragment);
        } else {
            transaction.replace(R.id.fragment_content, mFragment, "webfragment");
        }
        // Commits even after the activity state was saved, so the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    protected void handleIntent(Intent intent) {
        mFragment.setArguments(intent.getExtras());
    }

    public String getFixedTopbarTitle() {
        return mTitle;
    }


    /**
     * WebDelegate callback that shows page titles reported by the fragment as the top bar's left
     * text.
     */
    @Override
    public void setTopbarTitle(String title) {
        mTopbar.setLeftText(title);
    }

    private View.OnClickListener mOnRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mFragment.getWebView().reload();
        }
    };
}
