/*
 * A fragment that configures a bridge-enabled WebView, shows a progress bar and an error
 * container, and reports page events to two listeners. One is the host delegate, which covers URL
 * rewriting, load success or error, and the error layout. The other is an optional OnWebCallBack.
 * Navigation to http and https stays in the view. One app-scheme path and a set of system schemes
 * are handed to other activities through intents. The isLoadWebError flag is set on load errors
 * and cleared on each new load, and at 100% progress it decides whether the page or the error view
 * is shown. The app scheme and the SSL policy are static, so they are shared by every instance.
 */
package com.lanvilio.base.view.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.framework.YlCompatFragment;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebViewFragment extends YlCompatFragment<WebViewFragment.WebViewFragmentDelegate> {

    private static final String TAG = "WebViewFragment";

    private static final String JOIN_MEETING = "/app/joinmeeting";
    private static final String YMEETING = "ymeeting";
    private static final String HTTP = "http";
    private static final String HTTPS = "https";

    protected WVJBWebView mWebView;
    /**
     * Static and shared by all instances; setParams should run before a fragment is created, since
     * initView only logs the values and navigation reads them later.
     */
    private static String appScheme;
    private static boolean ignoreSslError = false;
    /**
     * Set by onReceivedError and cleared by loadUrl and reloadUrl. onProgressChanged reads it to
     * pick the visible view.
     */
    private boolean isLoadWebError = false;
    private RelativeLayout mRlParent;
    private ViewGroup mViewGroup;
    private ProgressBar mProgressBar;
    private YlAlertDialog sslErrorDialog;
    /**
     * Replaced on every SSL error so the single dialog's buttons always act on the latest handler.
     */
    private SslErrorHandler sslErrorHandler;
    private OnWebCallBack webCallBack;

    /**
     * Links with these schemes are handed to an external app rather than loaded in the WebView.
     */
    private final List<String> systemSchemes = Arrays.asList(
            "tel",  // tel:123
            "sms",  // sms:123// Android
            "smsto", // smsto:123 // Windows phone
            "mms", // mms:// Android
            "mmsto", // mmsto:// Windows phone
            "mailto",
            "email");

    /**
     * Writes both static fields, so the change affects every existing and future instance.
     */
    public static void setParams(String scheme, boolean ignoreSslError){
        appScheme = scheme;
        WebViewFragment.ignoreSslError = ignoreSslError;
    }

    public static String getAppScheme(){
        return appScheme;
    }

    public static boolean isIgnoreSslError(){
        return ignoreSslError;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.bs_layout_fragment_webview;
    }

    @Override
    protected void initView(View view) {
        mWebView = view.findViewById(R.id.webview);
        mRlParent = view.findViewById(R.id.rl_error);

        mProgressBar = findViewById(R.id.web_view_pb);
        mProgressBar.setVisibility(View.VISIBLE);

        mViewGroup = view.findViewById(R.id.layout_content);

        YLog.i(TAG, "appScheme:" + appScheme + ",ignoreSslError:" + ignoreSslError);
        // A custom error view is added to the error container only when the delegate supplies a
        // positive layout id.
        if (this.inflateNetWorkErrorLayout() > 0){
            View errView = LayoutInflater.from(requireContext()).inflate(inflateNetWorkErrorLayout(), null, false);
            mRlParent.addView(errView);
        }
        // The view is configured before the delegate registers JavaScript, so the bridge sees the
        // final settings and clients.
        initWebView();
        if (mDelegate instanceof WebViewFragmentDelegate){
            mDelegate.registerJavaScript(mWebView);
        }
        // The callback must be set before the view is created, or onFragmentCreated is never
        // delivered.
        if (this.webCallBack != null) this.webCallBack.onFragmentCreated();
    }

    protected int inflateNetWorkErrorLayout(){
        YLog.e(TAG, "inflateNetWorkErrorLayout");
        if (mDelegate instanceof WebViewFragmentDelegate){
            int layoutResID = mDelegate.inflateNetWorkErrorLayout();
            if (layoutResID > 0) return layoutResID;
        }
        // -1 signals "no custom layout" when there is no delegate or it returns 0 or less.
        return -1;
    }

    public void hideErrorTips(){
        // Requires the view to exist, since mRlParent and mWebView are used without null checks.
        if (mRlParent.getVisibility() == View.VISIBLE){
            mRlParent.setVisibility(View.GONE);
        }
        mWebView.setVisibility(View.VISIBLE);
    }

    public void loadUrl(String url){
        try {
            // Clears the error flag so the next 100% progress shows the page unless a new error
            // arrives.
            if (getActivity() != null && !getActivity().isFinishing() && mWebView != null){
                isLoadWebError = false;
                mWebView.loadUrl(url);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public WVJBWebView getWebView() {
        return mWebView;
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings webSetting = mWebView.getSettings();
        // Appends the app marker to the platform user agent, or uses the marker alone if the
        // default is empty.
        String userAgentString = webSetting.getUserAgentString();
        if(!TextUtils.isEmpty(userAgentString)){
            userAgentString += " lanvilio/ume/mobile";
        }else{
            userAgentString = "lanvilio/ume/mobile";
        }
        webSetting.setUserAgentString(userAgentString);
        YLog.i(TAG, "webview info " + webSetting.getUserAgentString());

        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDatabasePath(getActivity().getDir("database", 0).getPath());
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // Creates and syncs the legacy cookie sync manager before cookies are enabled.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getContext());
        cookieSyncManager.sync();
        cookieSyncManager.startSync();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        webSetting.setBuiltInZoomControls(true);
        webSetting.setSavePassword(false);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportZoom(false);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        ((YlCompatActivity) getActivity()).showLoadingDelay(500);
    }

    protected void onLoadError(int errorCode){
        YLog.e(TAG, "onLoadError errorCode=" + errorCode);
        if (mDelegate instanceof WebViewFragmentDelegate){
            mDelegate.onLoadError(errorCode);
        }
    }

    protected void onLoadError(String url){
        YLog.e(TAG, "onLoadError url=" + url);
        if (mDelegate instanceof WebViewFragmentDelegate){
            mDelegate.onLoadError(url);
        }
    }

    public void reloadUrl() {
        isLoadWebError = false;
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        if (mWebView != null) {
            mWebView.reload();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mWebView != null) {
                // The web view is removed and destroyed only if the content container was found;
                // the whole teardown swallows exceptions.
                if (mViewGroup != null){
                    mViewGroup.removeAllViews();
                    mWebView.removeAllViews();
                    mWebView.destroy();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Each Back press steps back one web history entry and hides any error view; only at the
        // first page is Back passed to the superclass.
        if (mWebView.canGoBack()){
            mWebView.goBack();
            hideErrorTips();
            return true;
        }
        return super.onBackPressed();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            YLog.e(TAG, "shouldOverrideUrlLoading:" + url);
            if(mDelegate instanceof WebViewFragmentDelegate){
                String newUrl = ((WebViewFragmentDelegate) mDelegate).shouldInterceptRequest(this, view, url);
                if(!TextUtils.isEmpty(newUrl)){
                    return super.shouldInterceptRequest(view, newUrl);
                }else{
                    return super.shouldInterceptRequest(view, url);
                }
            }else{
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // The delegate is notified of every navigation before any routing decision,
                // including URLs that are later loaded normally.
                if (mDelegate != null && mDelegate instanceof WebViewFragmentDelegate) {
                    ((WebViewFragmentDelegate) mDelegate).shouldOverrideUrlLoading(view, url);
                }
                YLog.e(TAG, "shouldOverrideUrlLoading:" + url);
                Uri uri = Uri.parse(url);
                // A URL without a scheme throws a NullPointerException here; it is caught below
                // and the method returns false.
                if (uri.getScheme().equals(HTTP) || uri.getScheme().equals(HTTPS)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                YLog.i(TAG, "uri.getScheme() + uri.getPath():" + uri.getScheme() + uri.getPath());
                if ((uri.getScheme() + uri.getPath()).equals(appScheme + JOIN_MEETING)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                if (systemSchemes.contains(uri.getScheme())) {
                    return jumpIntentByScheme(mActivity, url);
                }
            } catch (Exception e) {
                YLog.e(TAG, "Exception:" + e);
            }
            // Unmatched schemes return false, so the WebView tries to load them itself.
            return false;
        }

        /**
         * 错误回调---webview已翻译的错误描述
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            YLog.e(TAG, "onReceivedError: errorCode=" + errorCode);
            // The error flag keeps the error container visible when progress later reaches 100.
            // Both delegate overloads are notified, the code first and then the URL.
            isLoadWebError = true;
            view.setVisibility(View.GONE);
            mRlParent.setVisibility(View.VISIBLE);
            onLoadError(errorCode);
            onLoadError(failingUrl);
        }

        /**
         * 错误回调---返回HTTP错误编码和描述
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            YLog.i(TAG, "onReceivedSslError: SslError=" + error);
            // Mixed content is disallowed on any SSL error. With ignoreSslError set, the request
            // is cancelled without asking; otherwise the user decides in the dialog.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            if (ignoreSslError){
                handler.cancel();
            }else {
                showSslErrorDialog(handler);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Reports after each history change whether Back can navigate, so the host can update
            // its back control.
            if (WebViewFragment.this.webCallBack != null)
                WebViewFragment.this.webCallBack.onCanGoBack(view.canGoBack());
        }
    }


    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            YLog.e(TAG, "onReceivedTitle: title=" + title);
            if (WebViewFragment.this.webCallBack != null)
                WebViewFragment.this.webCallBack.onReceivedTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            // At 100% the progress bar is hidden and the page or the error container is shown
            // according to isLoadWebError. The delegate's onLoadSuccess is then called whether or
            // not the flag is set.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (newProgress == 100 && getActivity() != null) {
                if (isLoadWebError) {
                    view.setVisibility(View.GONE);
                    mRlParent.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    mRlParent.setVisibility(View.GONE);
                }
                YLog.i(TAG, "onProgressChanged: hideLoading");
                ((YlCompatActivity)getActivity()).hideLoading();

                if (mDelegate instanceof WebViewFragmentDelegate){
                    ((WebViewFragmentDelegate)mDelegate).onLoadSuccess(view);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            YLog.d(TAG, "onShowFileChooser=" + fileChooserParams);
            // Without a callback the base WebChromeClient returns false, so no chooser is shown.
            if (WebViewFragment.this.webCallBack != null)
                return WebViewFragment.this.webCallBack.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

    }

    /**
     * 通过scheme唤起第三方app
     */
    private boolean jumpIntentByScheme(Activity act, String url) {
        // Returns true in every case, so the WebView never loads these URLs. When no activity
        // resolves the URL, nothing is launched.
        String appPackage = getAppPackageNameFromUrl(act, url);
        if (TextUtils.isEmpty(appPackage)) {
            return true;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Clears any explicit component from the parsed intent so the system resolves the
            // target by its data and category.
            intent.setComponent(null);
            act.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return true;
    }



    /**
     * Returns an empty string when no activity matches or when parsing or querying fails.
     * Otherwise it returns the package of the first BROWSABLE match, which is used only as a "can
     * be handled" check.
     */
    private String getAppPackageNameFromUrl(Context context, String url) {
        String packageName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            if (list == null || list.size() == 0) {
                return packageName;
            }
            packageName = list.get(0).activityInfo.packageName;
            YLog.i(TAG, "外跳url对应的包名是：" + packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    private void showSslErrorDialog(final SslErrorHandler handler){
        sslErrorHandler = handler;
        // The dialog is built once and cannot be cancelled. Its listener reads the sslErrorHandler
        // field rather than the parameter, so later errors reuse the same dialog with the new
        // handler: right proceeds, left cancels.
        if (sslErrorDialog == null){
            sslErrorDialog = new YlAlertDialog.Builder(getActivity())
                    .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                    .setContent(AppWrapper.getString(R.string.bs_com_ssl_error_tips))
                    .setCancelEnable(false)
                    .setRightText(AppWrapper.getString(R.string.bs_sure))
                    .setListener(new OnDialogClickListener.DefaultLisener(){
                        @Override
                        public void onRightBtnClick(String value) {
                            sslErrorHandler.proceed();
                        }

                        @Override
                        public void onLeftBtnClick(String value) {
                            sslErrorHandler.cancel();
                        }
                    }).create();
        }
        sslErrorDialog.show();
    }


    /**
     * Callbacks the fragment makes to its host, each guarded by an instanceof check on mDelegate;
     * methods with defaults are optional.
     */
    public interface WebViewFragmentDelegate {
        void registerJavaScript(WVJBWebView webView);

        default WebResourceResponse shouldInterceptRequest(WebView webView, String url){
            return null;
        }

        String shouldInterceptRequest(WebViewClient webViewClient, WebView webView, String url);
        void shouldOverrideUrlLoading(WebView webView, String url);
        default void onShowCustomView() {}
        default void onHideCustomView() {}
        void onLoadSuccess(WebView webView);
        void onLoadError(int errorCode);
        void onLoadError(String url);
        int inflateNetWorkErrorLayout();
        default void onWebCrash(){}
    }

    public void setWebCallBack(OnWebCallBack webCallBack) {
        this.webCallBack = webCallBack;
    }

    public interface OnWebCallBack { // 主要用于展示标题与后退功能
        void onCanGoBack(boolean canGoBack);

        void onReceivedTitle(String title);

        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void onFragmentCreated();
    }
}
