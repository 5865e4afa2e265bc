/*
 * Handles the page's "listenVisible" request. It sets the shared ListenerBean's listenVisible
 * flag, answers the request with a success object at once, and then hooks the host screen's show
 * and hide events. Each later event is pushed back to the page through the "listenVisible"
 * handler, with a "visible" field of true or false. The hook depends on the activity type.
 * WebViewActivity and H5LoginActivity take an activity callback, MainActivity takes a bottom-menu
 * click callback that toggles every web view cached by URL, and any other host registers a
 * listener on the web view itself.
 */
package com.zalmevel.app.businesskit.command.listen;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.app.businesskit.activity.H5LoginActivity;
import com.zalmevel.app.businesskit.module.main.MainActivity;
import com.zalmevel.app.businesskit.module.main.constant.HomePageMenuType;
import com.zalmevel.app.businesskit.module.main.model.HomePageMenuItem;
import com.zalmevel.app.util.domain.ListenerBean;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.utils.DataHelper;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.R;
import com.zalmevel.app.web.WebViewActivity;
import com.zalmevel.app.web.webviewprocess.command.WebProCommand;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;
import com.zalmevel.app.web.webviewprocess.view.CustomWebView;
import com.zalmevel.app.web.webviewprocess.view.VisibleListener;

import java.util.Map;

import org.json.JSONObject;

public class JsapiListenVisible implements WebProCommand {
    /**
     * Found on the first execute call and reused after that. The ListenerBean-based callbacks
     * always send their events to this view.
     */
    private CustomWebView webView;

    @Override
    public void execute(FragmentActivity activity, View containerView, JSONObject params, CallBackFunction callBackFunction) {
        // Shared bean from the DataHelper singleton. When unListen later clears listenVisible on
        // it, the callbacks registered below stop sending events.
        ListenerBean listenerBean = DataHelper.getHelper().getListenerBean();
        listenerBean.listenVisible = true;
        JSONObject jsonObject = AppJsonUtils.getSuccessObject();
        // The reply goes out before any hook is registered, so the page gets success even if the
        // registration below throws.
        callBackFunction.onCallBack(jsonObject.toString());

        if (webView == null) {
            // The lookup runs only while the field is null, so later execute calls on the same
            // instance keep the first view found.
            webView = containerView.findViewById(R.id.webview);
        }

        AppLog.i("JsapiListenVisible", "register");
        AppLog.i("JsapiListenVisible", "url:" + webView.getUrl());

        if (activity instanceof WebViewActivity) {
            ((WebViewActivity) activity).setOnVisibleCallBack(new WebViewActivity.OnVisibleCallBack() {
                @Override
                public void onVisible() {
                    visibleCallBack(listenerBean);
                }

                @Override
                public void onInvisible() {
                    inVisibleCallBack(listenerBean);
                }
            });
        } else if (activity instanceof H5LoginActivity) {
            ((H5LoginActivity) activity).setOnVisibleCallBack(new H5LoginActivity.OnVisibleCallBack() {
                @Override
                public void onVisible() {
                    visibleCallBack(listenerBean);
                }

                @Override
                public void onInvisible() {
                    inVisibleCallBack(listenerBean);
                }
            });
        } else if (activity instanceof MainActivity) { //底部菜单跳转的需单独处理
            try {
                MainActivity mainActivity = (MainActivity) activity;
                // Caches the current page under its URL so a later bottom-menu click can find it.
                // A view whose URL is empty is not cached and never receives these events.
                if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
                    MainActivity.mWebViewMap.put(webView.getUrl(), webView);
                }

                mainActivity.setOnBottomClickCallBack(new MainActivity.OnBottomClickCallBack() {
                    @Override
                    public void onBottomClick(HomePageMenuItem homePageMenuItem) {
                        if (homePageMenuItem != null) {
                            // The target URL starts empty, and the menu item's offline-app link
                            // wins when it is non-empty. Without one, the me, app_list and
                            // contact_book types fall back to fixed paths run through
                            // Utils.handleUrlPrefix. Other types keep "", which matches no cached
                            // key because empty URLs are never cached, so every cached view is
                            // told it is hidden.
                            String link_url = "";
                            if (homePageMenuItem.offlineApp != null && !TextUtils.isEmpty(homePageMenuItem.offlineApp.getLink_url())) {
                                link_url = homePageMenuItem.offlineApp.getLink_url();
                            }
                            if (homePageMenuItem.homePageMenuAction.menuType == HomePageMenuType.me && TextUtils.isEmpty(link_url)) {
                                link_url = Utils.handleUrlPrefix("/mobile/uk/me");
                            } else if (homePageMenuItem.homePageMenuAction.menuType == HomePageMenuType.app_list && TextUtils.isEmpty(link_url)) {
                                link_url = Utils.handleUrlPrefix("/mobile/uk/application");
                            } else if (homePageMenuItem.homePageMenuAction.menuType == HomePageMenuType.contact_book && TextUtils.isEmpty(link_url)) {
                                link_url = Utils.handleUrlPrefix("/mobile/hrm/addressBook/main");
                            }

                            // Map keys are unique, so at most one cached view becomes visible and
                            // all others get the invisible event. For example, tapping "me" with
                            // no offline link shows only the view cached under the prefixed
                            // "/mobile/uk/me" URL.
                            for (Map.Entry<String, CustomWebView> entry : MainActivity.mWebViewMap.entrySet()) {
                                String url = entry.getKey();
                                CustomWebView customWebView = entry.getValue();
                                if (customWebView != null) {
                                    if (link_url.equals(url)) {
                                        // These overloads do not check listenVisible, so
                                        // bottom-menu events keep reaching the cached pages even
                                        // after unListen.
                                        visibleCallBack(customWebView);

                                        AppLog.i("JsapiListenVisible", "visibleCallBackUrl:" + customWebView.getUrl());
                                    } else {
                                        inVisibleCallBack(customWebView);

                                        AppLog.i("JsapiListenVisible", "inVisibleCallBackUrl:" + customWebView.getUrl());
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Fallback for any other host: the web view's own visibility listener drives the
            // events.
            webView.registVisibleListerner(new VisibleListener() {
                @Override
                public void visible() {
                    visibleCallBack(listenerBean);
                }

                @Override
                public void unVisible() {
                    inVisibleCallBack(listenerBean);
                }
            });
        }
    }


    /**
     * visible 回调
     */
    private void visibleCallBack(ListenerBean listenerBean) {
        try {
            // The flag is read when the event fires, not when the hook is registered, so clearing
            // it later silences the hook without unregistering it.
            if (!listenerBean.listenVisible) {
                return;
            }
            AppLog.i("JsapiListenVisible", "visible");
            JSONObject visibleJo = AppJsonUtils.getSuccessObject();
            visibleJo.put("visible", true);
            // Sends to the field webView. The null callback means no answer from the page is
            // awaited.
            webView.callHandler("listenVisible", visibleJo.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 不可见 回调
     */
    private void inVisibleCallBack(ListenerBean listenerBean) {
        try {
            if (!listenerBean.listenVisible) {
                return;
            }
            AppLog.i("JsapiListenVisible", "unVisible");
            JSONObject visibleJo = AppJsonUtils.getSuccessObject();
            visibleJo.put("visible", false);
            webView.callHandler("listenVisible", visibleJo.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 底部菜单跳转界面 进入回调
     */
    private void visibleCallBack(CustomWebView webView) {
        try {
            AppLog.i("JsapiListenVisible", "visible");
            JSONObject visibleJo = AppJsonUtils.getSuccessObject();
            visibleJo.put("visible", true);
            webView.callHandler("listenVisible", visibleJo.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 底部菜单跳转界面 退出回调
     */
    private void inVisibleCallBack(CustomWebView webView) {
        try {

            AppLog.i("JsapiListenVisible", "unVisible");
            JSONObject visibleJo = AppJsonUtils.getSuccessObject();
            visibleJo.put("visible", false);
            webView.callHandler("listenVisible", visibleJo.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String name() {
        // Same string as the handler used for pushed events and as the event name unListen accepts
        // to clear the flag.
        return "listenVisible";
    }
}
