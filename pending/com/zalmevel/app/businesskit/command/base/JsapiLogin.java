/*
 * Handles a JSON login command whose replies go through a CallBackFunction. execute checks the
 * incoming JSON and may clear cached login state. It then either reports error -3001 with a retry
 * dialog, or parses the JSON into a LoginResult and hands it to initLoginDatas. initLoginDatas
 * stores the result, configures the HTTP layer with the login key, cookies and headers, shows a
 * progress dialog and requests more data through JsLoginHelper. Its success callback records the
 * login and, unless "into" says otherwise, starts IM and the splash screen. addShortcuts then
 * rebuilds launcher shortcuts from the cached quick-menu settings.
 */
package com.zalmevel.app.businesskit.command.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.account.cache.AccountHistorySqlHelper;
import com.zalmevel.app.businesskit.activity.H5LoginActivity;
import com.zalmevel.app.businesskit.application.AppApplication;
import com.zalmevel.app.businesskit.module.me.model.QuickMenuSetVo;
import com.zalmevel.app.businesskit.module.me.ui.fragment.QuickSetFragment;
import com.zalmevel.app.businesskit.module.me.ui.fragment.TextSizeSettingFragment;
import com.zalmevel.app.businesskit.task.helper.ForceRemindUtil;
import com.zalmevel.app.businesskit.task.request.TaskOperationRequest;
import com.zalmevel.app.businesskit.util.CommonRequestHelper;
import com.zalmevel.app.businesskit.util.EtUtility;
import com.zalmevel.app.businesskit.util.LoginOutUtil;
import com.zalmevel.app.businesskit.util.TextFontUtil;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.businesslib.result.LoginResult;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.GsonUtil;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.callback.CommonCallback;
import com.zalmevel.app.util.dialog.AppDialogFragment;
import com.zalmevel.app.util.dialog.DialogParam;
import com.zalmevel.app.util.dialog.ProgressDialogManager;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.utils.BitmapFillet;
import com.zalmevel.app.util.utils.EmLogFileUtils;
import com.zalmevel.app.util.utils.ImageUtils;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.webviewprocess.command.MainProCommand;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 登录
 */
public class JsapiLogin implements MainProCommand {

    @Override
    public void execute(JSONObject param, CallBackFunction dataCallBack) {
        // 强制停住
        if (param != null) {
            // optInt returns 0 for a missing key, so only an explicit -3 stops here. If sending
            // the success reply throws, the exception is printed and execution continues into the
            // normal login handling.
            if (param.optInt("code") == -3) {
                try {
                    dataCallBack.onCallBack(AppJsonUtils.getSuccessObject().toString());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 是否需要执行清空
            Activity activity = AppActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                // The cache is cleared when "clearPreCookie" is absent or is anything but 0.
                // Because optInt yields 0 for non-numeric values, those also skip the clear. A
                // current activity must exist as well.
                if (!param.has("clearPreCookie") || param.optInt("clearPreCookie") != 0) {
                    LoginOutUtil.clearCache(activity);
                }
            }
        }

        // has login key
        if (param != null && param.has("loginkey")) {
            AppLog.i("schemeTest", "JsapiLogin");
            // The presence of "thirdLoginKey", whatever its value, marks a single-sign-on login
            // and saves the current host alongside the flag.
            boolean singleLogin = param.has("thirdLoginKey");
            if (singleLogin) {
                // 第三方登录
                AppCacheUtils.putBoolean(CacheType.DEFAULT,
                        "KEY_LOGIN_FROM_SINGLE_LOGIN",
                        true);
                // 单点登录时保存当前host
                AppCacheUtils.putString(CacheType.DEFAULT, "host", NewAPIConst.HOST);
            } else {
                AppCacheUtils.putBoolean(CacheType.DEFAULT,
                        "KEY_LOGIN_FROM_SINGLE_LOGIN",
                        false);
            }

            Constants.isNeedResetSwitchState = false;
            LoginResult loginResult = GsonUtil.getObject(param.toString(), LoginResult.class);
            // Example: a cid of "", "-12" or "0" writes the raw param to the login-data error log
            // and leaves cid as "0". A cid of "345" passes through unchanged.
            if (TextUtils.isEmpty(loginResult.cid) || (!TextUtils.isEmpty(loginResult.cid) && (
                    loginResult.cid.startsWith("-") || loginResult.cid.equals("0")))) {
                EmLogFileUtils.writeLoginDataErrorLog(param.toString());
                loginResult.cid = "0";
            }

            // 到主页
            initLoginDatas(loginResult, param);
        } else {
            // no login key

            // 错误码 -3001
            try {
                // The error reply carries the whole param text as errMsg. With a null param, only
                // the bare -3001 object is sent.
                JSONObject jsonObject = AppJsonUtils.getErrorObject(-3001);
                if (param != null) {
                    jsonObject.put("errMsg", param.toString());
                }
                dataCallBack.onCallBack(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 弹窗
            AppDialogFragment.init().setDialogParam(
                            new DialogParam().setTitleText(
                                            LanguageUtil.getTextFromId("207531", "登录失败"))
                                    .setContentText(param != null ? param.toString() : "")
                                    .setDialogType(1).showConfirmButton(true)
                                    .setConfirmText(
                                            LanguageUtil.getTextFromId("76895", "重新加载"))
                                    .showCancelButton(true).getBundle())
                    .setConfirmClickListener(dialog -> {

                        // Retry reloads the current activity only when it is an H5LoginActivity.
                        // Otherwise the cast or the call throws, and the exception is only
                        // printed.
                        try {
                            ((H5LoginActivity) AppActivityManager.getInstance()
                                    .getCurrentActivity()).reload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).showDialog();
        }
    }

    /**
     * Shared with DismissProgressTask, LoginImCallback and LoginSuccessCallback, which each
     * dismiss it inside a try/catch.
     */
    ProgressDialogManager mProgressDialogManager;

    /**
     * Requires a non-null param, which it reads directly. It applies a parsed login to app-wide
     * state in this order: saved login result, cookies and headers for the HTTP client, screenshot
     * flag and host, then a progress dialog and the data request whose callback finishes the
     * login.
     */
    void initLoginDatas(final LoginResult result, JSONObject param) {
        // 保存uid
        result.uid = result.userid;

        // 根据服务器返回数据进行保存本地
        LoginClient.getInstance().saveLoginResult(result);

        // 三方cookie
        final String thirdCookie;
        if (param.has("cookies")) {
            thirdCookie = param.optString("cookies");
        } else {
            thirdCookie = "";
        }
        // An empty or absent "cookies" value sets the stored third-party cookies to null, yet
        // initOkhttpToken still receives the empty string.
        if (!TextUtils.isEmpty(thirdCookie)) {
            // 临时储存cookie
            Constants.mThirdCookies = thirdCookie;
        } else {
            Constants.mThirdCookies = null;
        }

        // headers
        Map<String, String> header = null;
        // header stays null when "headers" is missing or is not an object. Example:
        // {"X-A":"1","":"2"} gives a map with only X-A=1, because empty keys are skipped.
        // Non-string values become their string form through optString.
        if (param.has("headers")) {
            JSONObject headObj = param.optJSONObject("headers");
            if (headObj != null) {
                header = new HashMap<>();
                for (Iterator<String> iter = headObj.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    String value = headObj.optString(key);
                    if (!TextUtils.isEmpty(key)) {
                        header.put(key, value);
                    }
                }
            }
        }
        // 初始化网络
        EmOkHttp.initOkhttpToken(result.loginkey,thirdCookie,header);
        // Logs only whether a login key is present, not the key itself.
        AppLog.i("JsLoginTTT", "loginKey set:" + !TextUtils.isEmpty(result.loginkey));
        EmLogFileUtils.writeEtIdLog(result.loginkey);

        final boolean autoMain;
        // autoMain is false only when "into" is present and not 1; an absent "into" or a value of
        // 1 means true.
        if (param.has("into")) {
            if (param.optInt("into") == 1) {
                autoMain = true;
            } else {
                autoMain = false;
            }
        } else {
            autoMain = true;
        }
        Utils.setIsAppGrap();

        // 禁止截屏选项
        String and_screenshot = AppCacheUtils.get("KEY_SET_APP_FORBID_SCREEN", "0");
        AppApplication.config.and_screenshot = and_screenshot;
        // 替换passport域名
        if (Utils.isNeedReplacePassport()) {
            // Mutates the global HOST, replacing each "passport" in it with "weapp". Later
            // requests and the success callback's host fallback see the new value.
            NewAPIConst.HOST = NewAPIConst.HOST.replace("passport", "weapp");
        }

        // show progress
        final ProgressDialogManager progressDialogManager = new ProgressDialogManager(
                AppActivityManager.getInstance().getCurrentActivity());
        // Local dialog captured by the callback below. Both onSuccess and onFail dismiss it, so it
        // stays up until the request reports back.
        progressDialogManager.showProgressDialog(null);

        CommonRequestHelper.getHelper().getInterfaceInfo();

        // Compared with LoginSuccessCallback, this callback dismisses the local dialog. When
        // autoMain is false, it keeps the logged-in mark and shows no toast.
        JsLoginHelper.requestDatas(true, new CommonCallback<Boolean, Throwable>() {

            @Override
            public void onSuccess(Boolean bool) {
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
                // The host recorded with the account is the multi-domain value if non-empty,
                // otherwise the possibly rewritten NewAPIConst.HOST.
                if (!TextUtils.isEmpty(Utils.getMultiDomain())) {
                    host = Utils.getMultiDomain();
                } else {
                    host = NewAPIConst.HOST;
                }
                // 登录后保存账号密码
                AccountHistorySqlHelper.getHelper().insertAccountHistory(
                        AppActivityManager.getInstance().getCurrentActivity(), host,
                        result.username, result.password);

                LoginClient.saveHasLogin(true);

                progressDialogManager.dismissProgressDialog();

                // When "into" is anything other than 1, the login data is saved but no IM login or
                // splash screen follows.
                if (autoMain) {
                    // 初始化IM
                    JsLoginHelper.imLogin(result.cid, result.uid, false);

                    if (!TextSizeSettingFragment.hasSetIndex()) {
                        // 如果没设置过大小，同步下服务器的记录
                        TextFontUtil.resetCurrentIndexByServerSet();
                    }

                    JsLoginHelper.startSplashActivity();
                }
            }

            @Override
            public void onFail(Throwable fail) {
                Utils.writeRequestExceptionLog("JsLoginHelper.requestDatas:" + fail.getMessage());
                AppLog.i("JsLoginTTT", "onFail");
                // Failure clears cookies through EmOkHttp and dismisses the dialog. The saved
                // login result and any HOST rewrite stay in place.
                EmOkHttp.removeAllCookie();
                progressDialogManager.dismissProgressDialog();
            }
        });

        // Any shortcut error is printed and swallowed, so it never propagates out of
        // initLoginDatas.
        try {
            addShortcuts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addShortcuts() {
        // ShortcutManager exists from API level 25, so older devices get no shortcuts.
        if (Build.VERSION.SDK_INT >= 25) {
            Activity activity = AppActivityManager.getInstance().getCurrentActivity();
            ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);

            // 从缓存中取快捷方式
            String cacheData = AppCacheUtils.get(CacheType.DEFAULT,
                    "QUICK_MENU_SETTING_DATA" + LoginClient.getLoginUid(), "");
            // The cache key is per user, with the login uid as its suffix. When nothing is cached,
            // no shortcuts are added.
            if (!TextUtils.isEmpty(cacheData)) {
                ArrayList<QuickMenuSetVo> allUsedData = EtUtility.getItemFromStr(new Gson(),
                        cacheData);

                List<ShortcutInfo> shortcuts = new ArrayList<>();

                // 不足4个时先添加默认快捷方式
                if (allUsedData.size() < 4) {
                    shortcuts.add(0, QuickSetFragment.getDefaultShortcut(activity));
                }

                // Iterates from the last cached item to the first, so the order is reversed.
                // Example: cached [A, B, C] yields [default, C, B, A]; four or more cached items
                // get no default.
                for (int i = allUsedData.size() - 1; i >= 0; i--) {
                    QuickMenuSetVo temp = allUsedData.get(i);
                    if (temp != null) {
                        Intent intent = QuickSetFragment.getMenuItemIntent(activity, temp);

                        Bitmap bitmap = ImageUtils.getQuickIconBitmap(
                                temp.getMenuId());
                        if (bitmap != null) {
                            bitmap = BitmapFillet.fillet(bitmap, 24, 15);
                        }

                        // sortId -10 always uses the bundled scan icon and replaces any fetched
                        // bitmap, so that item is kept even when getQuickIconBitmap returns null.
                        if (temp.getSortId() == -10) {
                            bitmap = BitmapFactory.decodeResource(activity.getResources(),
                                    R.drawable.quick_set_scan);
                        }

                        // Items with no icon or an empty title are skipped. The shortcut ID is the
                        // sortId as text, so entries sharing a sortId share an ID.
                        if (bitmap != null && !TextUtils.isEmpty(temp.getTitle())) {
                            shortcuts.add(new ShortcutInfo.Builder(activity,
                                    String.valueOf(temp.getSortId())).setShortLabel(
                                            temp.getTitle()).setLongLabel(temp.getTitle())
                                    .setDisabledMessage(
                                            LanguageUtil.getTextFromId(activity,
                                                    "40322",
                                                    "快捷菜单已关闭"))
                                    .setIcon(Icon.createWithBitmap(bitmap)).setIntent(intent)
                                    .build());
                        }
                    }
                }
                shortcutManager.addDynamicShortcuts(shortcuts);
            }
        }
    }

    @Override
    public String name() {
        // Command name reported through MainProCommand.
        return "login";
    }
}
