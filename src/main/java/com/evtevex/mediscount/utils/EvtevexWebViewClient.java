package com.evtevex.mediscount.utils;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a page in the app's WebView instead of handing them to a browser.
 */
public class EvtevexWebViewClient extends WebViewClient {

    public EvtevexWebViewClient(Activity activity) {
    }
}
