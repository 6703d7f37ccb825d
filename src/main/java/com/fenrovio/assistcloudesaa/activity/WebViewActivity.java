/*
 * Shows one web page in a WebView, with a progress bar and the page's own title in the
 * TemplateTitle bar. For a community page it first loads the login URL. mLoginUrl then serves as a
 * one-shot marker: when a page finishes with exactly that URL, the client clears it and loads
 * mUrl. Back steps through the WebView's history before closing the screen. On destroy the WebView
 * is stopped, detached and destroyed, in that order.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

/**
 * 网页页面：显示 intent_key_url 指向的网页（首页、视频页、资源页的 banner，用户中心的社区）。
 * 社区页（intent_key_is_community_page）先打开 intent_key_community_login_url 登录论坛，
 * 登录页加载完再打开 intent_key_url。标题取网页标题；返回键先在网页历史里后退。
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys; callers must put their values under these exact strings.
     */
    private static final String INTENT_KEY_URL = "intent_key_url";
    private static final String INTENT_KEY_IS_COMMUNITY_PAGE = "intent_key_is_community_page";
    private static final String INTENT_KEY_COMMUNITY_LOGIN_URL = "intent_key_community_login_url";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TemplateTitle mTitle;
    private String mUrl;
    private String mLoginUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mTitle = findViewById(R.id.tt_web_view);
        mProgressBar = findViewById(R.id.pb_web_view);
        mWebView = findViewById(R.id.wv_web_view);

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on for pages that need them; the wide viewport with
        // overview mode scales a page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //论坛登录完成后打开论坛页
                if (mLoginUrl != null && mLoginUrl.equals(url)) {
                    // Cleared before the second load, so a later finish of the login URL does not
                    // trigger the jump again.
                    mLoginUrl = null;
                    view.loadUrl(mUrl);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Any value under 100 shows the bar again, so a new navigation shows it and a
                // completed one hides it.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitle.setTitleText(title);
            }
        });
        // The title's back button goes through onBackPressed, so it also steps back in the page
        // history first.
        mTitle.setBackListener(v -> onBackPressed());

        mUrl = getIntent().getStringExtra(INTENT_KEY_URL);
        String loginUrl = getIntent().getStringExtra(INTENT_KEY_COMMUNITY_LOGIN_URL);
        // Needs both the flag and a non-empty login URL; otherwise only the plain URL loads, and
        // nothing loads when that is empty too.
        if (getIntent().getBooleanExtra(INTENT_KEY_IS_COMMUNITY_PAGE, false) && !TextUtils.isEmpty(loginUrl)) {
            mLoginUrl = loginUrl;
            mWebView.loadUrl(loginUrl);
        } else if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        destroy();
        super.onDestroy();
    }

    @Override
    public void destroy() {
        // The WebView is removed from its parent before destroy(), because destroy() is meant for
        // a WebView that is no longer in the view tree.
        mWebView.stopLoading();
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
    }
}
