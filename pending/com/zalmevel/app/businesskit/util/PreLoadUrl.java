/*
 * Warms up a comma-separated list of pages by loading them one after another in a single offscreen
 * CustomWebView. Each page's start triggers the next, so later pages begin before earlier ones
 * finish loading.
 */
package com.zalmevel.app.businesskit.util;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.utils.StringUtil;
import com.zalmevel.app.web.callback.WebViewCallBack;
import com.zalmevel.app.web.webviewprocess.view.CustomWebView;

import java.util.Arrays;
import java.util.List;

public class PreLoadUrl {

  /**
   * Position in the URL list. It is never reset, so each instance serves one load call.
   */
  int currentIndex = 0;

  public void load(FragmentActivity activity, String appPreLoadUrl) {
    if (StringUtil.isEmpty(appPreLoadUrl)) {
      return;
    }

    List<String> list = Arrays.asList(appPreLoadUrl.split(","));

    if (list != null && list.size() > 0) {
      CustomWebView webView = new CustomWebView(activity);
      webView.registerWebViewCallBack(new WebViewCallBack() {
        @Override
        public void pageStarted(String url) {
          // Advancing on pageStarted rather than pageFinished replaces each page with the next as
          // soon as it starts. Once the index passes the last entry, nothing more loads.
          currentIndex++;
          if (currentIndex < list.size()) {
            loadUrl(webView, list.get(currentIndex));
          }
        }

        @Override
        public void pageFinished(String url) {

        }

        @Override
        public void updateTitle(String title) {

        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onError(String errorInfo) {

        }

        @Override
        public void onLoadNewUrl(String url) {

        }

        @Override
        public void onPersonalAuthSuccess(String url) {

        }
      }, activity);
      loadUrl(webView, list.get(currentIndex));
    }
  }

  /**
   * Turns a list entry into a full URL. An absolute http or https address is kept; anything else
   * is joined to NewAPIConst.HOST with exactly one slash. Example: "/a" and "a" both become HOST +
   * "/a".
   */
  private void loadUrl(WebView webView, String data) {
    try {
      String url;
      if (data != null) {
        if (data.startsWith("http://") || data.startsWith("https://")) {
          url = data;
        } else if (data.startsWith("/")) {
          url = NewAPIConst.HOST + data;
        } else {
          url = NewAPIConst.HOST + "/" + data;
        }
      } else {
        url = "";
      }

      webView.loadUrl(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
