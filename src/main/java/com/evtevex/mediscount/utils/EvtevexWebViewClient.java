package com.evtevex.mediscount.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the web links of a page in the app's WebView instead of handing them to a browser.
 */
public class EvtevexWebViewClient extends WebViewClient {
    private final Activity mActivity;

    public EvtevexWebViewClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A link that is not a web page (mail, phone) goes to the app that handles it.
        if (url.startsWith("http")) return false;
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
