/*
 * Handles the page's "unListen" request by clearing the one ListenerBean flag named by the "event"
 * parameter, so commands that check that flag stop sending events. A few events also need teardown
 * beyond clearing the flag. An unknown event name changes nothing but still gets a success reply,
 * while null params return early with no reply at all.
 */
package com.zalmevel.app.businesskit.command.listen;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.callback.NoticeHandler;
import com.zalmevel.app.util.domain.ListenerBean;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.util.utils.DataHelper;
import com.zalmevel.app.web.R;
import com.zalmevel.app.web.WebViewActivity;
import com.zalmevel.app.web.webviewprocess.command.WebProCommand;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;
import com.zalmevel.app.web.webviewprocess.view.CustomWebView;

import org.json.JSONObject;

public class UnListen implements WebProCommand {
    @Override
    public void execute(FragmentActivity activity, View containerView, JSONObject params, CallBackFunction callBackFunction) throws Exception {
        if (params == null) {
            return;
        }

        // Looked up for every call, but only the listenReturn case uses it.
        CustomWebView webView = (CustomWebView) containerView.findViewById(R.id.webview);

        // optString gives "" when "event" is missing, and "" falls through to the default case.
        String event = params.optString("event");
        ListenerBean listenerBean = DataHelper.getHelper().getListenerBean();
        switch (event) {
            case "listenBackground":
                listenerBean.listenBackground = false;
                break;
            case "listenScreenshot":
                listenerBean.listenScreenshot = false;
                break;
            case "listenForeground":
                listenerBean.listenForeground = false;
                break;
            // The page-side event name differs from the bean field it clears.
            case "listenRightItemClickNotification":
                listenerBean.listenRightItemClick = false;
                break;
            case "listenVisible":
                listenerBean.listenVisible = false;
                break;
            case "listenKeyboard":
                listenerBean.listenKeyboard = false;
                break;
            case "listenReturn":
                listenerBean.listenReturn = false;
                // Besides clearing the flag, the return listener is detached from the web view
                // itself.
                webView.removeReturnListener();
                break;
            case "listenOrientation":
                listenerBean.listenOrientation = false;
                break;
            case "listenBeaconUpdate":
                listenerBean.listenBeaconUpdate = false;
                // The beacon handlers on the fragment get null, and only when the host is a
                // WebViewActivity. Other hosts only have the flag cleared.
                if (activity instanceof WebViewActivity) {
                    ((WebViewActivity) activity).getFragment().callHandlerJsapi(null);
                }
                break;
            case "listenBeaconServiceChange":
                listenerBean.listenBeaconServiceChange = false;
                if (activity instanceof WebViewActivity) {
                    ((WebViewActivity) activity).getFragment().callHandlerForBeaconServiceJsapi(null);
                }
                break;
            case "listenShake":
                listenerBean.listenShake = false;
                break;
            case "listenRegisterImNotice":
                listenerBean.listenImNotice = false;
                // The handler is unregistered from WeaverIMClient and then dropped, so a repeated
                // unListen for this event skips the unregister step.
                if (listenerBean.noticeHandler != null && listenerBean.noticeHandler instanceof NoticeHandler) {
                    WeaverIMClient.unregisterNoticeHandler(((NoticeHandler) listenerBean.noticeHandler));
                    listenerBean.noticeHandler = null;
                }
                break;
            default:
                break;
        }

        // Reached by every event name, known or not. An exception thrown above skips this reply.
        JSONObject jsonObject = AppJsonUtils.getSuccessObject();
        callBackFunction.onCallBack(jsonObject.toString());
    }

    @Override
    public String name() {
        return "unListen";
    }
}
