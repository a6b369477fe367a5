package com.ss.yutubox.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;

import java.util.HashMap;

/**
 * 网页（服务协议、广告），由 Navigator.openWebPage 打开
 */
public class ActivityWebPage extends ActivityBase {

    private WebView webView;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void init() {
        showBackLayout();
        webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras may be missing; the title is then null.
        setAppTitle(intent.getStringExtra("title"));
        String url = intent.getStringExtra("url");
        HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra("params");
        if (params != null) {
            // The params map is sent as extra HTTP headers, on this first load only.
            webView.loadUrl(url, params);
        } else {
            webView.loadUrl(url);
        }
    }
}
