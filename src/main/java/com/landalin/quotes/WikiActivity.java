/*
 * Fills the screen with a WebView that loads the wiki_url extra. The plain WebViewClient keeps
 * followed links inside this view rather than handing them to another app.
 */
package com.landalin.quotes;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page of extra wiki_url.
 */
public class WikiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("wiki_url"));
    }
}
