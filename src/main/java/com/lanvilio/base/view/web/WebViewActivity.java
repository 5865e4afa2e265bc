/*
 * A base activity that hosts a single WebViewFragment filling its content area. Subclasses drive
 * it through loadUrl and interceptUrl. When the device is offline it can close itself at once. It
 * implements the fragment's delegate callbacks with pass-through or empty defaults that subclasses
 * can override. The bridge web view is cached from registerJavaScript or looked up lazily from the
 * fragment.
 */
package com.lanvilio.base.view.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.base.utils.ToastUtil;

import wendu.webviewjavascriptbridge.WVJBWebView;

public abstract class WebViewActivity extends YlTitleBarActivity implements
        WebViewFragment.WebViewFragmentDelegate {
    public final String TAG = getClass().getSimpleName();
    private WVJBWebView mWebView;
    private WebViewFragment mFragment;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.bs_empty_layer);
        FragmentManager fm = getSupportFragmentManager();
        mFragment = new WebViewFragment();
        // Commits synchronously so mFragment is attached before the network check, and before any
        // later loadUrl call that subclasses make.
        fm.beginTransaction().replace(R.id.content, mFragment).commitNowAllowingStateLoss();
        // Subclasses return false from canFinishWithoutNetWork to stay open while offline;
        // otherwise a toast is shown and the activity finishes.
        if (canFinishWithoutNetWork() && !NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.com_network_offline);
            finish();
        }
    }

    protected boolean canFinishWithoutNetWork() {
        return true;
    }

    protected void interceptUrl(String url) {
        YLog.i(TAG, "interruptUrl: " + url);
    }

    /**
     * Ignored once the activity is finishing; any exception from the fragment's load is caught and
     * printed.
     */
    protected void loadUrl(String url) {
        try {
            YLog.i(TAG, "loadUrl: " + url);
            if (!isFinishing() && mFragment != null) {
                mFragment.loadUrl(url);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void registerJavaScript(WVJBWebView webView) {
        mWebView = webView;
        if (mWebView != null) {
            // The bridge may report intercepted URLs from another thread, so interceptUrl is
            // re-posted to the UI thread before subclasses handle it.
            mWebView.setJavascriptInterruptUrlListener(new WVJBWebView.JavascriptInterceptUrlListener() {
                @Override
                public void onInterceptUrl(final String url) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            interceptUrl(url);
                        }
                    });
                }
            });
        }
    }

    public WebViewFragment getWebFragment(){
        return mFragment;
    }

    /**
     * Can still return null if the fragment's view, and so its web view, has not been created yet.
     */
    public WVJBWebView getWebView(){
        if (mWebView != null){
            return mWebView;
        }
        if (mFragment != null){
            mWebView = mFragment.getWebView();
        }
        return mWebView;
    }

    /**
     * Requires onCreateCustom to have run, since mFragment is dereferenced without a null check.
     */
    public void hideErrorTip() {
        mFragment.hideErrorTips();
    }

    @Override
    public int inflateNetWorkErrorLayout() {
        return 0;
    }

    @Override
    public void onLoadError(int errorCode) {
    }

    @Override
    public void onLoadSuccess(WebView webView) {
    }

    @Override
    public String shouldInterceptRequest(WebViewClient webViewClient, WebView webView, String url) {
        return url;
    }

    @Override
    public void shouldOverrideUrlLoading(WebView webView, String url) {
    }

    @Override
    public void onLoadError(String url) { }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume Back by walking web history; only when it
        // declines does the activity handle it.
        if (mFragment == null || !mFragment.onBackPressed()){
            super.onBackPressed();
        }
    }
}
