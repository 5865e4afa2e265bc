/*
 * Opens a web view on a survey link passed through the intent. The link is read and loaded from
 * the registerJavaScript hook, and the activity closes itself when the link is missing or empty.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvilio.base.view.web.WebViewActivity;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * 网络研讨会问卷调查
 */
public class WebinarSurveyActivity extends WebViewActivity implements ICallActivity {
    /**
     * 网络研讨会问卷调查链接参数
     */
    public static final String KEY_WEBINAR_SURVER_LINK = "key_webinar_surver_link";

    public static void start(Context context, String link) {
        Intent intent = new Intent();
        intent.putExtra(KEY_WEBINAR_SURVER_LINK, link);
        // NEW_TASK allows starting from a non-activity context; REORDER_TO_FRONT brings a running
        // instance forward instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, WebinarSurveyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void registerJavaScript(WVJBWebView webView) {
        // The base registration runs before the page is loaded.
        super.registerJavaScript(webView);

        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_WEBINAR_SURVER_LINK);
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            loadUrl(url);
        }
    }
}
