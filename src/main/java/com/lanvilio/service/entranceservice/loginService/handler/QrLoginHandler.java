/*
 * Drives a QR-code login for scan type 2 through LoginScanController and passes results to
 * registered IQrCodeLoginEvent listeners through runOnUiThread. generateQrCode reads the current
 * scan state once, then either resumes the session or closes and reopens it. Once initialize has
 * registered mScanObserver, pushed type-2 state changes go to onAccountDeloyStatus, which posts
 * the matching listener event. The waiting-scan state also fetches the URI. The confirmed state
 * records privacy-policy agreement and then has qrCodeLogin log in with the confirmed refresh
 * token through GrandAccount.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.grand_account.GrandAccount;
import com.lanvilio.aqua.login_scan_controller.AccountDeployConfirmedInfo;
import com.lanvilio.aqua.login_scan_controller.LoginScanController;
import com.lanvilio.aqua.login_scan_controller.LoginScanControllerObserver;
import com.lanvilio.aqua.login_scan_controller.LoginUriEx;
import com.lanvilio.aqua.login_scan_controller.ScanStatus;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.entranceservice.loginService.AccountServiceImpl;
import com.lanvilio.ylservice.base.BaseHandler;
import com.lanvilio.ylservice.listener.IQrCodeLoginEvent;
import com.lanvilio.ytms.YtmsManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QrLoginHandler extends BaseHandler implements IQrLoginHandler {

    /**
     * A copy-on-write list lets postQrCodeEvent iterate over a snapshot while listeners are added
     * or removed on other threads, without a ConcurrentModificationException.
     */
    private List<IQrCodeLoginEvent> mQrCodeListener = new CopyOnWriteArrayList<>();

    /**
     * A listener already present, judged by equals, is not added again, so it receives each event
     * once.
     */
    public void addQrCodeListener(IQrCodeLoginEvent listener) {
        if (!mQrCodeListener.contains(listener)) {
            mQrCodeListener.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeListener(IQrCodeLoginEvent listener) {
        mQrCodeListener.remove(listener);
    }

    @Override
    protected String getTag() {
        return "QrLoginHandler";
    }

    /**
     * The loop runs inside a runnable handed to runOnUiThread rather than on the caller's thread,
     * and null entries are skipped.
     */
    protected void postQrCodeEvent(Function<IQrCodeLoginEvent> function) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IQrCodeLoginEvent listener : mQrCodeListener) {
                    if (listener != null) {
                        function.doSomething(listener);
                    }
                }
            }
        });
    }


    @Override
    public void generateQrCode() {
        // Reads the current state of scan type 2 synchronously; the int inside the Data wrapper is
        // routed through initScanStatus.
        Response<ScanStatus.Data> response = LoginScanController.getLoginUrlState(2);
        if (response.isSuccess() && response.getData() != null) {
            int scanStatus = response.getData().getData();
            logI("generateQrCode", "success scanStatus:" + scanStatus);
            initScanStatus(scanStatus);
        } else {
            logI("generateQrCode", "fail bizCode" + response.getBizCode() + ", msg: " + response.getMessage());
            // On failure, a bizCode of 900400 goes straight to openQrCode, and any other bizCode
            // closes the login URL first and then opens it.
            if (response.getBizCode() != 900400) {
                closeQrCode();
            }
            openQrCode();
        }
    }

    /**
     * Success is only logged and posts no listener event. Failure reaches listeners as
     * onQrCodeError carrying the bizCode and message.
     */
    private void openQrCode() {
        Response response = LoginScanController.openAccountDeployUrl();
        if (response.isSuccess()) {
            logI("openQrCode", "success");
        } else {
            logE("openQrCode", "fail bizCode" + response.getBizCode() + ", msg: " + response.getMessage());
            postQrCodeEvent((event) -> {
                event.onQrCodeError("fail bizCode: " + response.getBizCode() + " fail msg: " + response.getMessage());
            });
        }
    }

    /**
     * If the policy is not yet agreed, qrCodeLogin runs only from the success callback, after
     * YtmsManager is set to true. On failure YtmsManager is set to false and no login is
     * attempted, so listeners never get onQrCodeConfirmed. If the policy is already agreed, the
     * login starts directly.
     */
    private void setAgreePrivacyPolicy() {
        if (!SettingsManager.getInstance().isAgreePrivacyPolicy()) {
            AccountServiceImpl.getInstance().setAgreePrivacyPolicy(true, new CallBack<Integer, BizCodeModel>() {
                @Override
                public void onSuccess(Integer o) {
                    super.onSuccess(o);
                    YtmsManager.getInstance().updateAgreePrivacyPolicy(true);
                    qrCodeLogin();
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    super.onFailure(bizCodeModel);
                    YtmsManager.getInstance().updateAgreePrivacyPolicy(false);
                    logE("setAgreePrivacyPolicy", "error: " + bizCodeModel.toString());
                }
            });
        } else {
            qrCodeLogin();
        }
    }

    @Override
    public void getQrCodeUri() {
        // A non-empty single string is sent as onQrCodeUriResult. Failing that, a present Uri
        // sends its intra and extra parts through onQrCodeInAndExUriResult. If neither is present,
        // the case is only logged. A failed response or null data sends onQrCodeError with the
        // response message.
        Response<LoginUriEx> response = LoginScanController.getLoginUrl(2);
        if (response.isSuccess() && response.getData() != null) {
            LoginUriEx data = response.getData();
            if (!TextUtils.isEmpty(data.getData())) {
                logE("getLoginUrl", "uri: " + data.getData());
                postQrCodeEvent(event -> event.onQrCodeUriResult(data.getData()));
            } else if(data.getUri() != null){
                postQrCodeEvent(event -> event.onQrCodeInAndExUriResult(data.getUri().getIntraUri(), data.getUri().getExtraUri()));
            }else {
                logE("getLoginUrl", "ScanType: 2");
            }
        } else {
            postQrCodeEvent(event -> event.onQrCodeError(response.getMessage()));
        }
    }

    @Override
    public void closeQrCode() {
        // Failure is only logged, so generateQrCode and initScanStatus go on to openQrCode
        // whatever the outcome here.
        Response response = LoginScanController.closeLoginUrl(2);
        if (response.isSuccess()) {
            logI("closeQrCode", "success");
        } else {
            logE("closeQrCode", "bizCode: " + response.getBizCode() + "fail msg: " + response.getMessage());
        }
    }

    @Override
    public void refreshQrCode() {
        // The outcome is only logged; listeners receive no event from a refresh either way.
        Response response = LoginScanController.refreshLoginUrl(2);
        if (response.isSuccess()) {
            logI("refreshQrCode", "success");
        } else {
            logE("refreshQrCode", "bizCode: " + response.getBizCode() + "fail msg: " + response.getMessage());
        }
    }

    @Override
    public void qrCodeLogin() {
        // TextUtils.isEmpty treats a null refresh token as empty, and that case ends with a log
        // only. A successful loginByRefreshToken posts onQrCodeConfirmed. A failed login or a
        // failed confirmed-info response is only logged, so listeners see no error event.
        Response<AccountDeployConfirmedInfo> response = LoginScanController.getAccountDeployConfirmedInfo();
        if (response.isSuccess() && response.getData() != null) {
            logI("getAccountDeployConfirmedInfo", "success");
            AccountDeployConfirmedInfo confirmedInfo = response.getData();
            if (TextUtils.isEmpty(confirmedInfo.getRefreshToken())) {
                logE("getRefreshToken", "refreshToken is empty");
            } else {
                GrandAccount.loginByRefreshToken(confirmedInfo.getRefreshToken(), new Callback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        logI("loginByRefreshToken", "success");
                        postQrCodeEvent(IQrCodeLoginEvent::onQrCodeConfirmed);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        logE("loginByRefreshToken", "onFailure code: " + i + " error: " + s);
                    }
                });
            }
        } else {
            logE("qrCodeLogin", "bizCode: " + response.getBizCode() + " fail msg: " + response.getMessage());
        }
    }

    @Override
    public void initialize() {
        // State changes reach listeners only while this observer is registered; unInitialize
        // removes the same instance.
        LoginScanController.addLoginScanControllerObserver(mScanObserver);
    }

    @Override
    public void unInitialize() {
        LoginScanController.removeLoginScanControllerObserver(mScanObserver);
    }

    private LoginScanControllerObserver mScanObserver = new LoginScanControllerObserver() {
        @Override
        public void onScanStatusChange(int state, int serviceType) {
            logI("onScanStatusChange", "type:", serviceType, "status:", state);
            // Only scan type 2 (account deploy) is handled here
            if (serviceType == 2) {
                onAccountDeloyStatus(state);
            }
        }
    };

    /**
     * Maps pushed states to listener events. 0 is closed, 1 preparing, 2 error (sent as "state:
     * 2"), 3 waiting scan plus a URI fetch, 4 scanned, 6 expired. State 5 starts the
     * privacy-policy and login chain. Any other code is ignored.
     */
    private void onAccountDeloyStatus(int state) {
        switch (state) {
            case 0:
                logI("onAccountDeloyStatus", "Closed");
                postQrCodeEvent(IQrCodeLoginEvent::onQrCodeClosed);
                break;
            case 2:
                logI("onScanStatusChange", "Error");
                postQrCodeEvent(event -> event.onQrCodeError("state: " + state));
                break;
            case 6:
                logI("onScanStatusChange", "Expired");
                postQrCodeEvent(IQrCodeLoginEvent::onQrCodeExpired);
                break;
            case 1:
                logI("onAccountDeloyStatus", "Preparing");
                postQrCodeEvent(IQrCodeLoginEvent::onQrCodePreparing);
                break;
            case 3:
                logI("onAccountDeloyStatus", "WaitingScan");
                postQrCodeEvent(IQrCodeLoginEvent::onQrCodeWaitingScan);
                // onQrCodeWaitingScan is posted before getQrCodeUri posts its URI result or error.
                getQrCodeUri();
                break;
            case 4:
                logI("onScanStatusChange", "Scanned");
                postQrCodeEvent(IQrCodeLoginEvent::onQrCodeScanned);
                break;
            case 5:
                logI("onScanStatusChange", "Confirmed");
                // The login may finish asynchronously, after the privacy-policy call;
                // qrCodeLogin posts onQrCodeConfirmed once the login succeeds.
                setAgreePrivacyPolicy();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the state read once by generateQrCode, not pushed states. Closed (0) opens a new
     * session. Scanned, confirmed, expired or error (4, 5, 6, 2) close and then reopen, so a state
     * 5 left from an earlier session restarts the QR code instead of logging in. Preparing and
     * waiting-scan post the same events as the observer path, and other codes are ignored.
     */
    private void initScanStatus(int state) {
        logI("initScanStatus", "status:", state);
        switch (state) {
            case 0:
                logI("initScanStatus", "Closed");
                openQrCode();
                break;
            case 5:
            case 4:
            case 6:
            case 2:
                logI("initScanStatus", "Error");
                closeQrCode();
                openQrCode();
                break;
            case 1:
                logI("initScanStatus", "Preparing");
                postQrCodeEvent(IQrCodeLoginEvent::onQrCodePreparing);
                break;
            case 3:
                logI("initScanStatus", "WaitingScan");
                postQrCodeEvent(IQrCodeLoginEvent::onQrCodeWaitingScan);
                getQrCodeUri();
                break;
            default:
                break;
        }
    }
}
