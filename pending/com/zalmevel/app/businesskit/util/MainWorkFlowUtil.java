/*
 * Builds the steps of the main-screen start-up workflow. Each step is a WorkNode with a numeric id
 * and a Worker whose doWork must end by calling current.onCompleted(). The common request, task
 * list, share, update check and notification nodes complete first and then start their work in the
 * background. The security, birthday, battery and ding nodes hold completion until their callback
 * or dialog result arrives. Shared state lives outside the class: cache flags in AppCacheUtils,
 * share parameters in ShareActivity, and static flags such as Constants.isSwitchAccount and
 * JsLoginHelper.isJSLogin. reset() and dealNotyDeskShare() can also be called directly to clear or
 * replay pending share work.
 */
package com.zalmevel.app.businesskit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.qw.workflow.Node;
import com.qw.workflow.WorkNode;
import com.qw.workflow.Worker;
import com.zalmevel.app.basekit.base.BaseUIActivity;
import com.zalmevel.app.businesskit.activity.EmptyActivity;
import com.zalmevel.app.businesskit.command.base.JsLoginHelper;
import com.zalmevel.app.businesskit.model.EmptyParam;
import com.zalmevel.app.businesskit.module.ding.DingManager;
import com.zalmevel.app.businesskit.module.message.model.ForwardMsgParam;
import com.zalmevel.app.businesskit.module.message.ui.ShareActivity;
import com.zalmevel.app.businesskit.task.TaskInfoManager;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.businesslib.result.GetMsgInfo;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.network.callback.JSONCallback;
import com.zalmevel.app.network.utils.NetException;
import com.zalmevel.app.util.AppCommonParams.Config;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.CacheAPI;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.callback.CommonCallback;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.DataHelper;
import com.zalmevel.app.util.utils.NotificationPermissionUtils;

import org.json.JSONObject;

public class MainWorkFlowUtil {
    private static final String TAG = "MainWorkFlowUtil";

    /**
     * Node ids passed to WorkNode.build; every value is distinct, so each node can be told apart.
     */
    private static final int NODE_SECURITY_NODE = 1;
    private static final int NODE_CHECK_UPDATE = 2;
    private static final int NODE_REQUEST_TASK = 3;
    private static final int NODE_SHARE = 4;
    private static final int NODE_COMMON_REQUEST = 10;
    private static final int NODE_LOCATION_PERMISSION = 20;
    private static final int NODE_BIRTHDAY_DIALOG = 30;
    private static final int NODE_BATTERY_OPTIMIZE_DIALOG = 40;
    private static final int NODE_GET_DING_INFO = 50;
    private static final int NODE_GET_NOTIFICATION_PERMISSION = 60;

    /**
     * Shows the birthday dialog without tying it to a workflow node; both outcomes are only
     * logged.
     */
    private static void showTodayBirthdayDialog() {
        CommonRequestHelper.getHelper().showTodayBirthdayDialog(new CommonCallback<Boolean, Throwable>() {
            @Override
            public void onSuccess(Boolean jsonObject) {
                AppLog.e(TAG, "getBirthdayDialogNode() onSuccess");
            }

            @Override
            public void onFail(Throwable throwable) {
                AppLog.e(TAG, "getBirthdayDialogNode() onFail");
            }
        });
    }

    @NonNull
    public static WorkNode getCommonRequestNode(FragmentActivity activity) {
        return WorkNode.build(NODE_COMMON_REQUEST, new Worker() {
            @Override
            public void doWork(Node current) {
                current.onCompleted();
                CommonRequestHelper.getHelper().commonRequest(new CommonCallback<Boolean, Throwable>() {
                    @Override
                    public void onSuccess(Boolean jsonObject) {
                        // A new PreLoadUrl is created on each success, because its list index is
                        // never reset.
                        new PreLoadUrl().load(activity, Config.appPreLoadUrl);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        LoginClient.shouldForceLogout(false);
                        AppLog.e(TAG, "getCommonRequestNode() onSuccess");
                    }
                });

            }
        });
    }

    @NonNull
    public static WorkNode getCheckSecurityNode() {
        return WorkNode.build(NODE_SECURITY_NODE, new Worker() {
            @Override
            public void doWork(Node current) {
                // A JS-driven login skips the local strategy check but still runs the
                // server-forced check.
                if (JsLoginHelper.isJSLogin) {
                    current.onCompleted();
                    AppLog.e(TAG, "getCheckSecurityNode() JsLoginHelper.isJSLogin");
                    SecurityUtils.checkServerForceSecurity(true, false);
                    return;
                }
                SecurityUtils.checkSecurityStrategy(SecurityUtils.SecurityMode.CHECK, new CommonCallback<Object, Throwable>() {
                    @Override
                    public void onSuccess(Object jsonObject) {
                        current.onCompleted();
                        AppLog.e(TAG, "getCheckSecurityNode() onSuccess");
                        SecurityUtils.checkServerForceSecurity(true, false);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        current.onCompleted();
                        // After a failed check, reset() drops pending share and empty-activity
                        // state when a fingerprint, pattern or face lock is on, so that state is
                        // not replayed. Its boolean result is not needed here.
                        MainWorkFlowUtil.reset();
                        AppLog.e(TAG, "getCheckSecurityNode() onFail");
                        SecurityUtils.checkServerForceSecurity(true, false);
                    }
                });
            }
        });
    }

    @NonNull
    public static WorkNode getLocationPermissionMode() {
        return WorkNode.build(NODE_LOCATION_PERMISSION, new Worker() {
            @Override
            public void doWork(Node current) {
                AppLog.e(TAG, "getLocationPermissionMode() onSuccess");
                current.onCompleted();
            }
        });
    }


    @NonNull
    public static WorkNode getBirthdayDialogNode() {
        return WorkNode.build(NODE_BIRTHDAY_DIALOG, new Worker() {
            @Override
            public void doWork(Node current) {
                CommonRequestHelper.getHelper().showTodayBirthdayDialog(new CommonCallback<Boolean, Throwable>() {
                    @Override
                    public void onSuccess(Boolean jsonObject) {
                        AppLog.e(TAG, "getBirthdayDialogNode() onSuccess");
                        current.onCompleted();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        AppLog.e(TAG, "getBirthdayDialogNode() onFail");
                        current.onCompleted();
                    }
                });
            }
        });
    }

    @NonNull
    public static WorkNode getBatteryOptimizeDialogNode(final Activity activity) {
        return WorkNode.build(NODE_BATTERY_OPTIMIZE_DIALOG, new Worker() {
            @Override
            public void doWork(Node current) {
                try {
                    PowerManager mPowerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                    long preTime = AppCacheUtils.get(CacheType.DEFAULT, "KEY_BATTERY_OPTIMIZE_TIME", 0L);
                    long currentTime = System.currentTimeMillis();
                    if (mPowerManager != null && !mPowerManager.isIgnoringBatteryOptimizations(activity.getPackageName()) && (preTime == 0 || (currentTime - preTime) > 7 * 24 * 60 * 60 * 1000)) { // 超过一周提示一次, 忽略电池优化
                        // The timestamp is saved before the settings screen opens, so backing out
                        // still counts as this week's prompt.
                        AppCacheUtils.putLong(CacheType.DEFAULT, "KEY_BATTERY_OPTIMIZE_TIME", currentTime);
                        Intent intent = new Intent();
                        String packageName = activity.getPackageName();
                        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                        if (pm.isIgnoringBatteryOptimizations(packageName)) {
                            intent.setAction(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                        } else {
                            intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setData(Uri.parse("package:" + packageName));
                        }
                        // The node completes on any activity result, whatever the user chose. The
                        // cast needs a FragmentActivity; any other activity throws into the catch
                        // below, which still completes the node.
                        new AvoidOnResult((FragmentActivity) activity).startForResult(intent, new AvoidOnResult.Callback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                current.onCompleted();
                            }
                        });
                    } else {
                        current.onCompleted();
                    }
                } catch (Exception e) {
                    // Any exception must still complete the node, or the flow would stall here.
                    e.printStackTrace();
                    current.onCompleted();
                }
            }
        });
    }

    @NonNull
    public static WorkNode getDingNode() {
        return WorkNode.build(NODE_GET_DING_INFO, new Worker() {
            @Override
            public void doWork(Node current) {
                // The listener is registered before getDingCount(true) starts, so a callback that
                // fires during the request is not missed.
                DingManager.getInstance().setOnClickNextListener(new DingManager.OnClickNextListener() {
                    @Override
                    public void onNext() {
                        current.onCompleted();
                    }
                });
                DingManager.getInstance().getDingCount(true);
            }
        });
    }

    @NonNull
    public static WorkNode getNotificationPermissionNode() {
        return WorkNode.build(NODE_GET_NOTIFICATION_PERMISSION, new Worker() {
            @Override
            public void doWork(Node current) {
                NotificationPermissionUtils.requestPermissionWithTimeCheck(null);
                current.onCompleted();
            }
        });
    }


    @NonNull
    public static WorkNode getRequestTaskNode() {
        return WorkNode.build(NODE_REQUEST_TASK, new Worker() {
            @Override
            public void doWork(Node current) {
                current.onCompleted();
                TaskInfoManager.getInstance().requestTaskList(2, new CommonCallback<Boolean, Throwable>() {
                    @Override
                    public void onSuccess(Boolean jsonObject) {
                        AppLog.e(TAG, "getRequestTaskNode() onSuccess");
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        AppLog.e(TAG, "getRequestTaskNode() onFail");
                    }
                });
            }
        });
    }

    @NonNull
    public static WorkNode getNotyDeskShareNode() {
        return WorkNode.build(NODE_SHARE, new Worker() {
            @Override
            public void doWork(Node current) {
                AppLog.e(TAG, "getNotyDeskShareNode() doWork");
                current.onCompleted();
                MainWorkFlowUtil.dealNotyDeskShare();
            }
        });
    }

    /**
     * Replays work handed over from outside the app once a BaseUIActivity is in front. The
     * KEY_IS_FROM_EMPTY_ACTIVITY flag is consumed once: its parameters go to OpenIntentUtility
     * with the activity's launch mode, and then the flag is cleared. Shared messages are handled
     * only when the user is logged in. Any other activity type does nothing, and exceptions are
     * printed and swallowed.
     */
    public static void dealNotyDeskShare() {
        try {
            Activity currentActivity = AppActivityManager.getInstance().getCurrentActivity();
            if (currentActivity instanceof BaseUIActivity) {
                BaseUIActivity baseUIActivity = (BaseUIActivity) currentActivity;
                if (AppCacheUtils.get(CacheType.DEFAULT, "KEY_IS_FROM_EMPTY_ACTIVITY", false)) {
                    OpenIntentUtility.dealEmptyParam(CacheAPI.getSyn(CacheType.DEFAULT, "", EmptyParam.class),
                            baseUIActivity.isActivityLaunchMode(), baseUIActivity);
                    // Cleared after dispatch so the same parameters are not opened twice.
                    AppCacheUtils.putBoolean(CacheType.DEFAULT, "KEY_IS_FROM_EMPTY_ACTIVITY", false);
                }

                if (LoginClient.hasLogin()) {
                    shareMsg(baseUIActivity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share msg.
     */

    public static void shareMsg(Activity activity) {
        // Runs only when ShareActivity reports a pending share. Image and file shares first fetch
        // message settings from the server so the send rules can be checked; other shares go
        // straight to ShareEventHelper.
        if (ShareActivity.needProcessShareMsg()) {
            ForwardMsgParam param = ShareActivity.getShareMsgParam();
            if (param != null) {
                AppLog.i("getIntentData", "noMainActivity");
                if (param.isShareImage || param.isShareFile) {
                    EmOkHttp.get()
                            .url(NewAPIConst.getMsgInfoAPI)
                            .build()
                            .enqueue(new JSONCallback() {

                                @Override
                                public void onResponse(JSONObject jsonObject, int i) {
                                    // A response without a data object, or whose info parses to
                                    // null, falls through to handleShare, so the share still goes
                                    // ahead. Only an explicit ban on images or files stops it,
                                    // with a toast.
                                    if (jsonObject != null && jsonObject.optJSONObject("data") != null) {
                                        GetMsgInfo info = GsonUtils.fromJson(jsonObject.optJSONObject("data").toString(), GetMsgInfo.class);
                                        if (info != null) {
                                            // The fetched info is kept on CommonRequestHelper
                                            // whether or not the share is then allowed.
                                            CommonRequestHelper.getHelper().setGetMsgInfo(info);
                                            if (param.isShareImage && !ChatInfoUtils.isFileInfoSendImage()) {
                                                AppToast.toastShort(
                                                        LanguageUtil.getTextFromId("102490", "暂不支持发送图片")
                                                );
                                                return;
                                            }
                                            if (param.isShareFile && !ChatInfoUtils.isFileInfoSendFile()) {
                                                AppToast.toastShort(
                                                        LanguageUtil.getTextFromId("102491", "暂不支持发送文件")
                                                );
                                                return;
                                            }
                                        }
                                    }
                                    ShareEventHelper.getInstance().handleShare(param);
                                }

                                @Override
                                public void onError(NetException e) {
                                    // A network error does not block the share; it goes ahead
                                    // without the send checks.
                                    ShareEventHelper.getInstance().handleShare(param);
                                }
                            });

                } else {
                    ShareEventHelper.getInstance().handleShare(param);
                }
            }
            // The reset runs right after the request is queued, before any response arrives. The
            // callbacks still work because they captured param as a local. Resetting here means a
            // pending share is processed once.
            ShareActivity.resetShareParam();
        }
    }

    /**
     * When the top activity is not on SecurityUtils' ignore list and a fingerprint, pattern or
     * face lock is enabled, clears pending share state (the DataHelper share flag, ShareActivity
     * parameters and EmptyActivity) and returns true. Otherwise it changes nothing and returns
     * false.
     */
    public static boolean reset() {
        if (!SecurityUtils.isIgnoreActivity(ActivityUtils.getTopActivity()) && (SecurityUtils.isOpenFinger() || SecurityUtils.isOpenPattern() ||
                SecurityUtils.isOpenFace())) {
            DataHelper.getHelper().setNeedDealShare(false);
            ShareActivity.resetShareParam();
            EmptyActivity.reset();
            return true;
        }
        return false;
    }

    @NonNull
    public static WorkNode getCheckUpdateNode(final Activity activity, boolean isMainAutoCheckUpdate) {
        return WorkNode.build(NODE_CHECK_UPDATE, new Worker() {
            @Override
            public void doWork(Node current) {
                if (Constants.isSwitchAccount) {
                    Constants.isSwitchAccount = false;
                    current.onCompleted();
                    return;
                }
                UpdateHelper.getHelper()
                        .checkUpdate(activity, new GetNewVersionHelper.VersionDialogListener() {
                                    @Override
                                    public void onIgnore() {
                                        AppLog.e(TAG, "getCheckUpdateNode() onIgnore");
                                    }

                                    @Override
                                    public void onUpdate() {
                                        AppLog.e(TAG, "getCheckUpdateNode() onUpdate");
                                    }

                                    @Override
                                    public void onEnd() {
                                        AppLog.e(TAG, "getCheckUpdateNode() onEnd");
                                    }
                                },
                                isMainAutoCheckUpdate);
                current.onCompleted();
            }
        });
    }


}
