/*
 * Completes a login once the follow-up request reports back. On success it clears the
 * logged-out-SDK flag, stops the attendance and timed-task reminders, stores the account in
 * history, marks the user logged in and dismisses the shared JsapiLogin progress dialog. With
 * autoMain it initialises IM parameters, syncs the text size and opens the splash screen. Without
 * autoMain the logged-in mark is reverted and a toast asks the caller to check "into". On failure
 * it logs the error, clears cookies and dismisses the dialog.
 */
package com.zalmevel.app.businesskit.command.base;

import android.text.TextUtils;

import com.zalmevel.app.businesskit.account.cache.AccountHistorySqlHelper;
import com.zalmevel.app.businesskit.module.me.ui.fragment.TextSizeSettingFragment;
import com.zalmevel.app.businesskit.task.helper.ForceRemindUtil;
import com.zalmevel.app.businesskit.task.request.TaskOperationRequest;
import com.zalmevel.app.businesskit.util.CommonRequestHelper;
import com.zalmevel.app.businesskit.util.TextFontUtil;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.businesslib.result.LoginResult;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.callback.CommonCallback;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.Utils;

class LoginImCallback implements CommonCallback<Boolean, Throwable> {

    final JsapiLogin jsapiLogin;

    final LoginResult loginResult;

    final boolean autoMain;

    LoginImCallback(final JsapiLogin jsapiLogin, final LoginResult result,
            final boolean autoMain) {
        this.jsapiLogin = jsapiLogin;
        this.loginResult = result;
        this.autoMain = autoMain;
    }

    @Override
    public void onSuccess(Boolean bool) {
        // 设置登录成功后为 false
        Constants.hasLogoutSdk = false;
        AppCacheUtils.putBoolean(CacheType.DEFAULT, "KEY_IS_FROM_LOGIN_PAGE", true);
        // 停止考勤角标强提醒
        ForceRemindUtil.stopAttendanceForceRemind();
        // 停止定时任务强提醒
        TaskOperationRequest.stopTimedTaskRemind();

        AppLog.i("JsLoginTTT", "onSuccess");
        // 登录成功后清空历史note记录
        CommonRequestHelper.getHelper().setNote(null);
        // 获取域名位置
        String host;
        // A non-empty multi-domain value is stored with the account. When it is empty, the current
        // NewAPIConst.HOST is used instead.
        if (!TextUtils.isEmpty(Utils.getMultiDomain())) {
            host = Utils.getMultiDomain();
        } else {
            host = NewAPIConst.HOST;
        }
        // 登录后保存账号密码
        AccountHistorySqlHelper.getHelper().insertAccountHistory(
                AppActivityManager.getInstance().getCurrentActivity(), host,
                loginResult.username, loginResult.password);

        // Set before the autoMain check; the else branch below reverts it to false.
        LoginClient.saveHasLogin(true);
        try {
            // Dismissed inside try/catch, so an exception from the dismiss is printed and the
            // remaining steps still run.
            jsapiLogin.mProgressDialogManager.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (autoMain) {
            // 初始化IM
            JsLoginHelper.initLoginImParams(loginResult.cid, loginResult.uid, true);

            if (!TextSizeSettingFragment.hasSetIndex()) {
                // 如果没设置过大小，同步下服务器的记录
                TextFontUtil.resetCurrentIndexByServerSet();
            }

            JsLoginHelper.startSplashActivity();
        } else {
            LoginClient.saveHasLogin(false);
            AppToast.toastLong("参数异常，请检查参数 into");
        }
    }

    @Override
    public void onFail(Throwable fail) {
        Utils.writeRequestExceptionLog(
                "JsLoginHelper.requestDatas:" + fail.getMessage());
        AppLog.i("JsLoginTTT", "onFail");
        // Cookies are cleared and the dialog is dismissed, but the login result saved earlier is
        // left as it is.
        EmOkHttp.removeAllCookie();
        try {
            jsapiLogin.mProgressDialogManager.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
