/*
 * Declares the file-transfer client entry points: opening a scan screen, and opening file
 * selection with a request code so the result can be matched. Wi-Fi info lookup by URL and the URL
 * business type are optional extras.
 */
package com.lanvilio.router;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.provider.IProvider;
import com.lanvilio.filetransfer.WifiInfoEntity;

public interface IFileTransClientRouter extends IProvider {
    String PATH = "/ylfiletransclient/router";
    String HOME_PAGE_PATH = "/ylfiletransclient_home/app/client";

    void jumpScanActivity(Activity activity);

    void startFileSelectActivity(Activity activity, int requestCode);

    /**
     * The default returns no task and never calls the callback, so a caller must accept null and
     * no reply unless a provider overrides this.
     */
    default AsyncTask getWifiInfoByUrl(String url, CallBack<ResponseData<WifiInfoEntity>, String> callBack) {
        return null;
    }

    /**
     * Default is an empty string for providers that do not override it.
     */
    default String getUrlBizType() {
        return "";
    }
}
