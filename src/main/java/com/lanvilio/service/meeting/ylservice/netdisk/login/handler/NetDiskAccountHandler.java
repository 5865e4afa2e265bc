/*
 * Connects the net-disk account and QR-code native APIs to the service layer. initialize registers
 * a login-URL state observer and unInitialize removes it. Between those calls, each state change
 * (getting, waiting for scan, confirmed, closed) is logged and relayed to INetDiskAccountListener
 * instances through postNetDiskEvent. The open, get, close and status methods call NetDiskAccount
 * synchronously and log the Response with YLogHelper. transformUrl is asynchronous and reports
 * through handleCallback.
 */
package com.lanvilio.service.meeting.ylservice.netdisk.login.handler;

import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.net_disk_account.LoginUri;
import com.lanvilio.aqua.net_disk_account.LoginUriEx;
import com.lanvilio.aqua.net_disk_account.NetDiskAccount;
import com.lanvilio.aqua.net_disk_account.NetDiskLoginUrlStateObserver;
import com.lanvilio.aqua.net_disk_account.NetDiskLoginUrlStatus;
import com.lanvilio.aqua.qr_code.QrCode;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.netdisk.BaseNetDiskHandler;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntities;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntity;
import com.lanvilio.service.meeting.ylservice.netdisk.login.entity.NetDiskLoginUrlStatusEntity;
import com.lanvilio.service.meeting.ylservice.netdisk.login.listener.INetDiskAccountListener;
import com.lanvilio.ylservice.call.helper.YLogHelper;

public class NetDiskAccountHandler extends BaseNetDiskHandler<INetDiskAccountListener> implements INetDiskAccountHandler {
    private static final String TAG = "NetDiskService.NetDiskAccountHandler";
    /**
     * Held in a final field so that the same observer reference is used for both registration and
     * removal.
     */
    private final NetDiskLoginUrlStateObserver mNetDiskLoginUrlStateObserver = new NetDiskLoginUrlStateObserver() {
        @Override
        public void onGetting() {
            logIEvent("OnGetting");
            postNetDiskEvent(INetDiskAccountListener::onGetting);
        }

        @Override
        public void onWaitingScan(String qrCode, LoginUri loginUri) {
            // The QR code string becomes the top-level url, and the login URIs, when present, are
            // added to the list as typed entries.
            UrlEntities urlEntities = new UrlEntities();
            urlEntities.setUrl(qrCode);
            if (loginUri != null) {
                UrlEntity urlEntity = new UrlEntity();
                urlEntity.setUrl(loginUri.getExtraUri());
                // Type 2 marks the extra URI and type 1 the intra URI. Each is appended only when
                // non-empty, extra first. For example, an empty extra URI and a non-empty intra
                // URI give a list with one entry of type 1.
                urlEntity.setType(2);
                if (!TextUtils.isEmpty(loginUri.getExtraUri())) {
                    urlEntities.getList().add(urlEntity);
                }
                UrlEntity urlEntity2 = new UrlEntity();
                urlEntity2.setUrl(loginUri.getIntraUri());
                urlEntity2.setType(1);
                if (!TextUtils.isEmpty(loginUri.getIntraUri())) {
                    urlEntities.getList().add(urlEntity2);
                }
            }
            logIEvent("OnWaitingScan", urlEntities.toString());
            postNetDiskEvent(l -> l.onWaitingScan(urlEntities));
        }

        @Override
        public void onConfirmed() {
            logIEvent("OnConfirmed");
            postNetDiskEvent(INetDiskAccountListener::onConfirmed);
        }

        @Override
        public void onClosed(int bizCode, String message) {
            logIEvent("onClosed", "bizCode:" + bizCode + ", message:" + message);
            postNetDiskEvent(listener -> listener.onClosed(bizCode, message));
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

    @Override
    public void openNetDiskLoginUrlWithType(String type) {
        final String methodName = logIGet("openNetDiskLoginUrlWithType", "type", type);
        // The response is only logged and nothing is returned to the caller, so the outcome is
        // visible only in the log.
        Response<Void> response = NetDiskAccount.openNetDiskLoginUrlWithType(type);
        YLogHelper.logResponse(TAG, response.getBizCode(), response.getMessage(), methodName, type, null);
    }

    @Override
    public String getNetDiskLoginUrl() {
        final String methodName = logIGet(" getNetDiskLoginUrl");
        Response<LoginUriEx> response = NetDiskAccount.getNetDiskLoginUrl();
        // All three levels are checked before the intra URI is read. If any is null, the failure
        // is logged and an empty string is returned instead of null.
        if (response != null && response.getData() != null && response.getData().getUri() != null) {
            YLogHelper.logResponse(TAG, response.getBizCode(), response.getMessage(), methodName, "", response.getData());
            // Only the intra URI is returned here; this method does not expose the extra URI.
            return response.getData().getUri().getIntraUri();
        } else {
            YLogHelper.logException(TAG, methodName, response == null ? "response == null" : "response.getData == null");
            return "";
        }
    }

    @Override
    public void closeNetDiskLoginUrl() {
        final String methodName = logIGet("closeNetDiskLoginUrl");
        Response<Void> response = NetDiskAccount.closeNetDiskLoginUrl();
        YLogHelper.logResponse(TAG, response.getBizCode(), response.getMessage(), methodName, null, null);
    }

    @Override
    public String getNetDiskLoginUrlStatus() {
        final String methodName = logIGet("getNetDiskLoginUrlStatus");
        Response<NetDiskLoginUrlStatus.Data> response = NetDiskAccount.getNetDiskLoginUrlStatus();
        // The nested data is converted to a string by NetDiskLoginUrlStatusEntity.convert. A null
        // response or null data yields an empty string after logging.
        if (response != null && response.getData() != null) {
            YLogHelper.logResponse(TAG, response.getBizCode(), response.getMessage(), methodName, "", response.getData());
            return NetDiskLoginUrlStatusEntity.convert(response.getData().getData());
        } else {
            YLogHelper.logException(TAG, methodName, response == null ? "response == null" : "response.getData == null");
            return "";
        }
    }

    @Override
    public void transformUrl(String url, CallBack<String, BizCodeModel> callBack) {
        final String methodName = logIGet("transformUrl");
        // On success the transformed string is reported with the fixed code 900200 and an empty
        // message. On failure the native code and message are reported with no data.
        QrCode.transformUrl(url, new Callback<String>() {
            @Override
            public void onSuccess(String entity) {
                handleCallback(methodName, callBack, 900200, "", entity);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                handleCallback(methodName, callBack, bizCode, message, null);
            }
        });
    }
}
