/*
 * Receives an SDK result for a pending login and keeps the JsapiLogin, the parsed LoginResult and
 * the original JSON that are needed to resume it. A response with a non-empty data.trustToken
 * posts InitLoginDatasTask to the main thread. Every other outcome, including SDK errors, goes
 * through failLogin, which shows a toast and posts DismissProgressTask.
 */
package com.zalmevel.app.businesskit.command.base;

import android.text.TextUtils;

import com.zalmevel.app.businesslib.result.LoginResult;
import com.zalmevel.app.emcommonlib.sdk.CommonSdkCallback;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.AppExecutors;

import org.json.JSONObject;

class GatewayLoginCallback extends CommonSdkCallback {
    final JsapiLogin jsapiLogin;

    final LoginResult loginResult;

    final JSONObject param;

    GatewayLoginCallback(final JsapiLogin jsapiLogin, final LoginResult result,
            final JSONObject param) {

        this.jsapiLogin = jsapiLogin;
        this.loginResult = result;
        this.param = param;
    }

    @Override
    public void onSuccess(String tag, String result) {
        if (!TextUtils.isEmpty(result)) {
            AppLog.i("GateWayTestTTT", "result received");
            try {
                JSONObject obj = new JSONObject(result);
                // Example: {"data":{"trustToken":"t1"}} continues the login and {"data":{}} fails
                // it. A "data" value that is not an object makes optJSONObject return null, so the
                // chained call throws and the catch below fails the login.
                if (obj.has("data") && !TextUtils.isEmpty(
                        obj.optJSONObject("data").optString("trustToken"))) {
                    // Posted to the main thread because initLoginDatas shows a progress dialog.
                    AppExecutors.getInstance().mainThread()
                            .execute(new InitLoginDatasTask(this));
                } else {
                    failLogin("网关登录失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                failLogin("网关登录失败");
            }
        } else {
            failLogin("网关登录失败");
        }
    }

    @Override
    public void onError(String tag, String result) {
        // The error text from the SDK becomes the toast message shown to the user.
        failLogin(result);
    }

    /** Shows the message and takes the progress dialog down, so a failed login leaves no blocked screen. */
    private void failLogin(String message) {
        AppToast.toastShort(message);
        AppExecutors.getInstance().mainThread()
                .execute(new DismissProgressTask(this));
    }
}
