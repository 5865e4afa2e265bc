/*
 * Web page screen that loads the meeting service's upgrade address once the JavaScript bridge is
 * registered.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.content.Intent;

import com.lanvilio.base.view.web.WebViewActivity;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class ServiceUpgradeActivity extends WebViewActivity implements ICallActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, ServiceUpgradeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void registerJavaScript(WVJBWebView webView) {
        super.registerJavaScript(webView);
        // The URL is loaded only after the parent has registered its bridge handlers, so the page
        // can reach them when it starts.
        loadUrl(ServiceManager.getMeetingService().getServiceUpgradeUrl());
    }
}
