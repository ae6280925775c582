/*
 * Loads the page named by the intent's "url" extra in a WebView with JavaScript on, and puts each
 * page title into the title bar as it arrives. Back first steps through the WebView's history and
 * leaves the activity only when there is no earlier page.
 */
package com.bratelio.leyaoxiu2.live.ui.webview;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;

/**
 * Web page of a banner: opens the "url" extra, the page title becomes the bar title.
 */
public class LeXiuWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarBackListener();
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a default WebViewClient set, links are loaded inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleBarTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Going back inside the page history first means Back closes the activity only from the
        // first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
