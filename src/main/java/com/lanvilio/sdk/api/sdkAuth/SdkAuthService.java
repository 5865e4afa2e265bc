/*
 * Wraps the SdkAuth calls behind ISdkAuthService, turning their business codes into booleans,
 * callbacks and AuthState values, and logs each request. initialize and uninitialize register and
 * remove a single observer on SdkAuth. mInit guards both, so a repeated call only logs an error,
 * and the observer itself only logs state changes. auth reports asynchronously through the
 * caller's callback. getAuthState queries synchronously and falls back to Unauthorized.
 */
package com.lanvilio.sdk.api.sdkAuth;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.sdk_auth.SdkAuth;
import com.lanvilio.aqua.sdk_auth.SdkAuthObserver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.sdk.entity.account.AuthState;
import com.lanvilio.ylservice.AbsService;

/**
 * @hide
 *
 */
public class SdkAuthService extends AbsService implements ISdkAuthService {
    private static final String TAG = "SdkAuthService";
    /**
     * True from initialize until uninitialize, which is the span during which the observer is
     * registered with SdkAuth.
     */
    private boolean mInit = false;
    private final SdkAuthObserver mSdkAuthObserver = new SdkAuthObserver() {
        @Override
        public void onStateChanged(int state, int errorCode, String errorMessage) {
            // The state is converted only for logging; the change is not passed on to any caller.
            AuthState authState = SdkAuthService.convertAuthState(state);
            logIEvent("onStateChanged", "authState", authState);
        }
    };

    @Override
    public void initialize() {
        if (mInit) {
            logE("initialize", "duplicate");
            return;
        }
        logI("initialize");
        mInit = true;
        SdkAuth.addObserver(mSdkAuthObserver);
    }

    @Override
    public void uninitialize() {
        if (!mInit) {
            logE("uninitialize", "duplicate");
            return;
        }
        mInit = false;
        SdkAuth.removeObserver(mSdkAuthObserver);
    }

    @Override
    public boolean isInitialized() {
        return mInit;
    }

    @Override
    public boolean setUseSdkAuth(boolean auth) {
        // Returns true only when isReqSuccess accepts the returned business code.
        boolean success = isReqSuccess(SdkAuth.setUseSdkAuth(auth).getBizCode());
        logISet("setUseSdkAuth", "use", auth, "isSucc", success);
        return success;
    }

    @Override
    public boolean setAndroidInfo(String packageName, String signature) {
        boolean success = isReqSuccess(SdkAuth.setAndroidInfo(packageName, signature).getBizCode());
        logISet("setAndroidInfo", "packageName", packageName, "apkSignature", signature, "isSucc", success);
        return success;
    }

    @Override
    public void auth(String clientId, String clientSecret, CallBack<Integer, BizCodeModel> callBack) {
        // the client secret is masked so it never reaches the log
        String method = logISet("auth", "clientId", clientId, "clientSecret", "***");
        SdkAuth.auth(clientId, clientSecret, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                logISet("auth", "onSuccess");
                // On success the callback receives 900200 as both the code and the integer result,
                // with an empty message.
                handleCallback(method, callBack, 900200, "", Integer.valueOf(900200));
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                logISet("auth", "onFailure:bizCode=", bizCode, "msg", msg);
                // On failure the SDK's business code is passed through as both the code and the
                // result value.
                handleCallback(method, callBack, bizCode, msg, bizCode);
            }
        });
    }

    @Override
    public AuthState getAuthState() {
        Response<com.lanvilio.aqua.sdk_auth.AuthState.Data> response = SdkAuth.getAuthState();
        // A success code with null data is treated like a failure and yields Unauthorized.
        if (isReqSuccess(response.getBizCode()) && response.getData() != null) {
            AuthState authState = SdkAuthService.convertAuthState(response.getData().getData());
            logIGet("getAuthState", "authState", authState);
            return authState;
        } else {
            logE("getAuthState", "bizCode", response.getBizCode(), "msg", response.getMessage());
            return AuthState.Unauthorized;
        }
    }

    public static AuthState convertAuthState(int code) {
        // Only code 0 maps to Authorized. Any other value, for example 1 or -1, maps to
        // Unauthorized.
        switch (code) {
            case 0:
                return AuthState.Authorized;
            default:
                return AuthState.Unauthorized;

        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
