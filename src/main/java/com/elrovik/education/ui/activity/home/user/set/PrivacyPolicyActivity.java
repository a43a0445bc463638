/*
 * Web page for the agreement, privacy and account-deletion texts. The header shows the String
 * extra "title" and the WebView loads the String extra "url", keeping link taps inside the view.
 * The loading overlay stays until the first page has finished.
 */
package com.elrovik.education.ui.activity.home.user.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrovik.education.R;
import com.elrovik.education.ui.activity.BaseActivity;

/**
 * @Describe 用户协议、隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        onHeader(this, new String[]{getIntent().getStringExtra("title")}, new int[]{0, 1});
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onLoadingGone(0, null);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
