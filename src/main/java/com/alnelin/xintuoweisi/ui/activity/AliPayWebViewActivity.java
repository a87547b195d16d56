/*
 * setBindingContentView reads the payment address from the intent and returns RESULT_CANCELED when
 * it is empty. Otherwise it makes a WebView the whole content. Web links load inside the view, and
 * other schemes are offered to any app that handles them. The back key steps through the web
 * history before leaving, and onDestroy releases the WebView.
 */
package com.alnelin.xintuoweisi.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 支付宝网页支付：支付宝客户端未运行时，在网页中打开支付地址或支付页面(extra alipay_web_url)。
 * 网页不知道支付是否完成，结果以服务器为准：页面打开过则返回RESULT_OK，没有支付地址则返回RESULT_CANCELED。
 */
public class AliPayWebViewActivity extends BaseActivity {

    public static final String EXTRA_ALIPAY_WEB_URL = "alipay_web_url";

    private WebView mWebView;

    @Override
    protected void setBindingContentView() {
        String url = getIntent().getStringExtra(EXTRA_ALIPAY_WEB_URL);
        // isEmpty covers both a missing extra and an empty string. mWebView stays null in this
        // case, and onBackPressed and onDestroy check for that.
        if (TextUtils.isEmpty(url)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Returning false lets the WebView load http and https pages itself.
                    return false;
                }
                // alipays:等链接交给支付宝客户端，没有客户端时留在网页
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 网页上的其它支付方式仍可用
                }
                // Returning true stops the WebView from loading a non-web scheme itself, whether
                // or not an app opened it.
                return true;
            }
        });
        setContentView(mWebView);
        setResult(RESULT_OK);

        if (url.startsWith("http:") || url.startsWith("https:")) {
            mWebView.loadUrl(url);
        } else {
            // 服务器返回的是支付页面本身(自动提交的表单)
            mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
