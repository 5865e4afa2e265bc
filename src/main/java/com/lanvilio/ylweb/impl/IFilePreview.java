/*
 * Contract for a preview view: show or cancel a loading indicator, load a URL, or show an error
 * page with a click handler or an empty page.
 */
package com.lanvilio.ylweb.impl;

import android.view.View;

public interface IFilePreview {
    void showIconLoading();
    void loadUrl(String url);
    void loadErrorUrl(View.OnClickListener listener);
    void loadEmptyUrl();
    void cancelLoading();
}
