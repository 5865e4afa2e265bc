/*
 * Connects the native netdisk account and QR-code modules to app code. An observer registered in
 * initialize turns each login-URL state change into a call on every INetDiskAccountListener on the
 * main thread, and it builds UrlEntities for the waiting-for-scan state. The other methods call
 * NetDiskAccount synchronously, log the Response, and either return a string or nothing.
 * transformUrl is asynchronous and answers through a BusinessHelper. Logging through logIEvent and
 * createHelper uses the inherited tag, while the direct YLogHelper calls use TAG.
 */
package com.lanvilio.netdisk;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.net_disk_account.LoginUri;
import com.lanvilio.aqua.net_disk_account.LoginUriEx;
import com.lanvilio.aqua.net_disk_account.NetDiskAccount;
import com.lanvilio.aqua.net_disk_account.NetDiskLoginUrlStateObserver;
import com.lanvilio.aqua.net_disk_account.NetDiskLoginUrlStatus;
import com.lanvilio.aqua.qr_code.QrCode;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.BusinessHelper;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.netdisk.data.UrlEntities;
import com.lanvilio.netdisk.data.UrlEntity;
import com.lanvilio.utils.NativeCallBack;

public class NetDiskAccountHandler extends BaseNetDiskHandler<INetDiskAccountListener> {

    private static final String TAG = "NetDiskManager.NetDiskAccountHandler";

    private final NetDiskLoginUrlStateObserver mNetDiskLoginUrlStateObserver = new NetDiskLoginUrlStateObserver() {
        @Override
        public void onGetting() {
            logIEvent("OnGetting");
            postNetDiskEvent(INetDiskAccountListener::onGetting);
        }

        @Override
        public void onWaitingScan(String s, LoginUri loginUri) {
            // The scan URL passed in becomes the top-level url, and the login URIs, when present,
            // are added to the list.
            UrlEntities urlEntities = new UrlEntities();
            urlEntities.setUrl(s);
            // With a null LoginUri, only the top-level url is set. Otherwise the extra URI is
            // added as type 2 before the intra URI as type 1, each only when non-empty. So a
            // LoginUri with only an intra URI yields a one-item list of type 1.
            if (loginUri != null) {
                UrlEntity extraEntity = new UrlEntity();
                extraEntity.setUrl(loginUri.getExtraUri());
                extraEntity.setType(2);
                if (!TextUtils.isEmpty(loginUri.getExtraUri())) {
                    urlEntities.getList().add(extraEntity);
                }

                UrlEntity intraEntity = new UrlEntity();
                intraEntity.setUrl(loginUri.getIntraUri());
                intraEntity.setType(1);
                if (!TextUtils.isEmpty(loginUri.getIntraUri())) {
                    urlEntities.getList().add(intraEntity);
                }
            }
            logIEvent("OnWaitingScan", urlEntities.toString());
            postNetDiskEvent(iNetDiskAccountListener -> iNetDiskAccountListener.onWaitingScan(urlEntities));
        }

        @Override
        public void onConfirmed() {
            logIEvent("OnConfirmed");
            postNetDiskEvent(INetDiskAccountListener::onConfirmed);
        }

        @Override
        public void onClosed(int bizCode, String message) {
            logIEvent("onClosed", "bizCode:" + bizCode + ", message:" + message);
            postNetDiskEvent(iAnnotationFileListener -> iAnnotationFileListener.onClosed(bizCode, message));
        }
    };

    @Override
    public void initialize() {
        NetDiskAccount.addNetDiskLoginUrlStateObserver(mNetDiskLoginUrlStateObserver);
    }

    @Override
    public void unInitialize() {
        NetDiskAccount.removeNetDiskLoginUrlStateObserver(mNetDiskLoginUrlStateObserver);
    }

    public void openNetDiskLoginUrlWithType(String type) {
        // The Response is only logged; the caller gets no result back.
        Response response = NetDiskAccount.openNetDiskLoginUrlWithType(type);
        YLogHelper.Set.logI(TAG, "openNetDiskLoginUrlWithType", "type " + type, String.valueOf(response.getData()));
    }

    public String getNetDiskLoginUrl() {
        Response<LoginUriEx> response = NetDiskAccount.getNetDiskLoginUrl();
        // Returns an empty string both when there is no response or data and when the response is
        // not a success. Callers cannot tell these cases apart from the return value.
        if (response == null || response.getData() == null) {
            YLogHelper.Get.logE(TAG, "getNetDiskLoginUrl", "", "URL is null!");
            return "";
        }
        if (response.isSuccess()) {
            YLogHelper.Get.logE(TAG, "getNetDiskLoginUrl", "", response.getData().getData());
            // The login URL string sits inside the LoginUriEx wrapper.
            return response.getData().getData();
        }
        YLogHelper.Get.logE(TAG, "getNetDiskLoginUrl", "", "err:" + response.getBizCode() + "," + response.getMessage());
        return "";
    }

    public void closeNetDiskLoginUrl() {
        // As with opening, the result is only logged.
        Response response = NetDiskAccount.closeNetDiskLoginUrl();
        YLogHelper.Set.logI(TAG, "closeNetDiskLoginUrl", "", String.valueOf(response.getData()));
    }

    public String getNetDiskLoginUrlStatus() {
        logIGet("getNetDiskLoginUrlStatus");
        Response<NetDiskLoginUrlStatus.Data> response = NetDiskAccount.getNetDiskLoginUrlStatus();
        // Uses the same empty-string fallback as getNetDiskLoginUrl for a missing or failed
        // response.
        if (response == null || response.getData() == null) {
            YLogHelper.Get.logE(TAG, "getNetDiskLoginUrlStatus", "", "result is null!");
            return "";
        }
        if (response.isSuccess()) {
            YLogHelper.Get.logE(TAG, "getNetDiskLoginUrl", "", "result " + response.getData().getData());
            // The native integer status is mapped to a NetDiskLoginUrlStatusEntity constant. For
            // example, 2 becomes WAITINGSAN, and any unknown value becomes CLOSE.
            return NetDiskModelUtils.convertNetDiskLoginUrlStatus(response.getData().getData());
        }
        YLogHelper.Get.logE(TAG, "getNetDiskLoginUrl", "", "err:" + response.getBizCode() + "," + response.getMessage());
        return "";
    }

    public void transformUrl(String cloudDiskUrl, CallBack<String, BizCodeModel> callBack) {
        BusinessHelper businessHelper = createHelper(callBack, "transformUrl");
        QrCode.transformUrl(cloudDiskUrl, new NativeCallBack<String>() {
            @Override
            public void onResult(int bizCode, String message, String uniCode) {
                // The helper gets the native code, message and string in one call, and the string
                // is not converted.
                businessHelper.response(bizCode, message, uniCode);
            }
        });
    }

}
