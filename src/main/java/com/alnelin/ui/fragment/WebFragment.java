/*
 * Hosts a WebView with a progress bar and reports page titles to a delegate. createView inflates
 * the layout and installs two clients. The WebViewClient shows and hides the bar for each page and
 * sends failed loads to the error page. The WebChromeClient feeds progress, titles and alerts.
 * onViewCreated then reads the arguments, settles the title and loads the first URL. The blank
 * page and fixed-title setters therefore affect that first load only if called before
 * onViewCreated runs. The WebView is stopped and destroyed together with the view.
 */
package com.alnelin.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alnelin.ui.R;

/**
 * 网页Fragment
 * <p>
 * Shows the page of the "url" argument (the blank page when there is none; the error page when
 * loading fails) with JavaScript on. The title goes to the {@link WebDelegate}: the fixed title
 * when one is set, else the "title" argument, else the title of each page. A JavaScript alert
 * goes to {@link #onJsAlerting(WebView, String, String, JsResult)}.
 * </p>
 */
public class WebFragment extends BaseFragment {

    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";

    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Loaded when the url argument is missing or empty.
     */
    private String mBlankPageUrl = "about:blank";
    /**
     * While null or empty, a failed load is left as the WebView shows it.
     */
    private String mErrorPageUrl = null;

    /**
     * Once true, titles from onReceivedTitle are ignored and only mTopbarTitle reaches the
     * delegate.
     */
    private boolean mIsFixedTitle = false;
    private String mTopbarTitle = null;

    private WebDelegate mWebDelegate;

    /**
     * 网页界面的代理，接收网页标题
     */
    public interface WebDelegate {
        void setTopbarTitle(String title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.alnelin_fragment_web, container, false);
        mWebView = (WebView) view.findViewById(R.id.alnelin_web_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.alnelin_web_progress);

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Skipping a failure of the error page itself keeps that page from reloading
                // itself again and again.
                if (!TextUtils.isEmpty(mErrorPageUrl) && !mErrorPageUrl.equals(failingUrl)) {
                    view.loadUrl(mErrorPageUrl);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!mIsFixedTitle) {
                    notifyTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return onJsAlerting(view, url, message, result);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString(ARG_URL);
            String title = arguments.getString(ARG_TITLE);
            // A non-empty title argument fixes the title unless a fixed title was already set, in
            // which case the existing mTopbarTitle is kept. Example: argument "News" with no
            // earlier setting gives mIsFixedTitle true and mTopbarTitle "News".
            if (!mIsFixedTitle && !TextUtils.isEmpty(title)) {
                mIsFixedTitle = true;
                mTopbarTitle = title;
            }
        }
        // Sent once here; because the title is fixed, later page titles never replace it.
        if (mIsFixedTitle) {
            notifyTitle(mTopbarTitle);
        }
        // Example: with no arguments, or an empty url, this loads mBlankPageUrl, which is
        // "about:blank" unless it was changed before this call.
        mWebView.loadUrl(TextUtils.isEmpty(url) ? mBlankPageUrl : url);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Stopping first ends any page load still under way before the WebView is released.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    private void notifyTitle(String title) {
        // Without a delegate the title is dropped, not stored, so a delegate set after
        // onViewCreated misses the fixed title sent there.
        if (mWebDelegate != null) {
            mWebDelegate.setTopbarTitle(title);
        }
    }

    /**
     * 网页弹出alert时回调；返回true表示已处理（须确认或取消result）
     */
    protected boolean onJsAlerting(WebView view, String url, String message, JsResult result) {
        // Returning false lets the WebView handle the alert in its default way.
        return false;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setBlankPageUrl(String blankPageUrl) {
        mBlankPageUrl = blankPageUrl;
    }

    public void setErrorPageUrl(String errorPageUrl) {
        mErrorPageUrl = errorPageUrl;
    }

    /**
     * 是否固定标题；固定时不显示网页自己的标题
     */
    public void setIsFixedTitlte(boolean isFixedTitle) {
        mIsFixedTitle = isFixedTitle;
    }

    public void setTopbarTitle(String title) {
        mTopbarTitle = title;
    }

    public void setWebDelegate(WebDelegate webDelegate) {
        mWebDelegate = webDelegate;
    }
}
