/*
 * WebView screen that loads the URL passed under the URL extra. onCreateCustom stores it, and
 * registerJavaScript loads it only after the JavaScript bridge is registered. When a running
 * instance is reused, onNewIntent replaces the stored URL and loads the new one.
 */
package com.lanvilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.base.view.web.WebViewActivity;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class LoadActivity extends WebViewActivity {

    public static final String URL = "load_url";
    private String url = null;

    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent();
        // REORDER_TO_FRONT brings an existing instance forward, so the extras arrive through
        // onNewIntent. NEW_TASK lets a non-activity Context start it.
        starter.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.setClass(context, LoadActivity.class);
        if (bundle != null) {
            starter.putExtras(bundle);
        }
        context.startActivity(starter);
    }

    public static void start(Activity activity, String url) {
        Intent starter = new Intent();
        starter.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.setClass(activity, LoadActivity.class);
        if (url != null) {
            starter.putExtra(URL, url);
        }
        activity.startActivity(starter);
    }

    @Override
    public void registerJavaScript(WVJBWebView webView) {
        super.registerJavaScript(webView);
        // The URL was read in onCreateCustom; loading here waits until the bridge handlers exist.
        loadUrl(url);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        url = getIntent().getStringExtra(URL);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest launch data.
        setIntent(intent);
        url = intent.getStringExtra(URL);
        loadUrl(url);
    }

}
