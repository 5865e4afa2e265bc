/*
 * A web view screen that opens a webinar registration link passed in through its start intent.
 * start stores the link under "extra_arg1". onCreateCustom reads it back, sets the title, and
 * finishes the screen when the link is missing. registerJavaScript loads the page from the field
 * that onCreateCustom filled in.
 */
package com.lanvilio.call.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.view.web.WebViewActivity;
import com.lanvilio.yltalk.R;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebinarRegisterActivity extends WebViewActivity {

    private String webinarRegisterLink;

    public static void start(Activity activity, String webinarRegisterLink) {
        Intent intent = new Intent();
        // If an instance of this activity already exists in the task, it is brought to the front
        // instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, WebinarRegisterActivity.class);
        intent.putExtra("extra_arg1", webinarRegisterLink);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        Intent intent = getIntent();
        webinarRegisterLink = intent.getStringExtra("extra_arg1");
        // A null or an empty link both close the screen before the title is set.
        if (TextUtils.isEmpty(webinarRegisterLink)) {
            YLog.e(TAG, "onCreateCustom: webinarRegisterLink is null");
            finish();
            return;
        }
        setTitle(R.string.tk_webinar_approval);
    }

    @Override
    public void registerJavaScript(WVJBWebView bridgeWebView) {
        super.registerJavaScript(bridgeWebView);
        // The base bridge registration runs first, so the page loads with the JavaScript handlers
        // already in place.
        loadUrl(webinarRegisterLink);
    }

    @Override
    protected void interceptUrl(String url) {
        super.interceptUrl(url);
    }
}
