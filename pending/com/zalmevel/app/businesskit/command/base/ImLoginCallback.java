/*
 * Reacts to the outcome of an IM login whose cid, uid and reLogin flag are read from the holder
 * passed in. Each outcome records a login status through ShareEventHelper: "1" on success, "2" in
 * onLoginWarning and "3" on error. On success it clears JsLoginHelper.isStrongLogin, may persist
 * the server's cid, and tags or refreshes whichever vendor push service is present for this
 * device. It then loads the push and notification settings. An error ends in a long toast on the
 * main thread.
 */
package com.zalmevel.app.businesskit.command.base;

import android.app.Activity;

import com.zalmevel.app.basekit.base.PlaceholderActivity;
import com.zalmevel.app.basekit.util.SplitConfigHelper;
import com.zalmevel.app.businesskit.module.message.IMInterceptor;
import com.zalmevel.app.businesskit.util.CommonRequestHelper;
import com.zalmevel.app.businesskit.util.ShareEventHelper;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.callkit.utils.AppLifecycleTracker;
import com.zalmevel.app.imkit.event.StickFreshConversations;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.callback.LoginCallback;
import com.zalmevel.app.imlib.domain.OtherDeviceLoginInfo;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetGooglePushInfoService;
import com.zalmevel.app.util.autoservice.IGetHonorPushInfoService;
import com.zalmevel.app.util.autoservice.IGetHuaweiPushInfoService;
import com.zalmevel.app.util.autoservice.IGetOppoPushInfoService;
import com.zalmevel.app.util.autoservice.IGetVivoPushInfoService;
import com.zalmevel.app.util.autoservice.IGetXiaomiPushInfoService;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.AppExecutors;
import com.zalmevel.app.util.utils.PhoneManufacturerUtils;
import com.zalmevel.app.util.utils.PushUtils;
import com.zalmevel.app.util.utils.Utils;

import org.greenrobot.eventbus.EventBus;

class ImLoginCallback extends LoginCallback {
    /**
     * Supplies the cid, uid and reLogin values read by the callbacks below.
     */
    final ImLoginHolder outer;

    ImLoginCallback(final ImLoginHolder outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onLoginWarning(OtherDeviceLoginInfo otherDeviceLoginInfo) {
        ShareEventHelper.getInstance().setLoginStatus("2");
        // Only a re-login reacts further to the warning; a first login just records status "2".
        if (outer.reLogin) {
            Activity currentActivity = AppLifecycleTracker.getTopActivity();
            // By operator precedence this is A || (B && C && D). A PlaceholderActivity on top
            // passes alone. Otherwise split mode or a magic window must apply, the activity must
            // be non-null, and its simple class name must not be marked always-expand.
            if (currentActivity instanceof PlaceholderActivity
                    || (Constants.isOpenSplit
                            ||
                            SplitConfigHelper
                                    .getDefault().isHwMagicWindow(currentActivity)
                    )
                            && currentActivity != null
                            &&
                            !SplitConfigHelper.getDefault().isActivityAlwaysExpand(currentActivity.getClass().getSimpleName())
            ) {
                AppLifecycleTracker.getActivityFromName("MainActivity");
            }
        }
    }

    @Override
    public void onSuccess(final User user) {
        ShareEventHelper.getInstance().setLoginStatus("1");
        // The sticky refresh event is posted only on a first login; EventBus keeps the last sticky
        // event, so subscribers that register later still receive it.
        if (!outer.reLogin) {
            EventBus.getDefault().postSticky(new StickFreshConversations());
        }
        // JsLoginHelper.imLogin sets this to true for a first login; any successful login resets
        // it.
        JsLoginHelper.isStrongLogin = false;
        // 登录成功后保存服务端返回的cid
        if ("0".equals(outer.cid) && !user.getCid().equals("0")) {
            LoginClient.saveLoginCid(user.getCid());
        }
        //小米推送
        IGetXiaomiPushInfoService getXiaomiPushInfoService = EmobileServiceLoader.load(IGetXiaomiPushInfoService.class);
        IGetHuaweiPushInfoService getHuaweiPushInfoService = EmobileServiceLoader.load(IGetHuaweiPushInfoService.class);
        if (getXiaomiPushInfoService != null && PushUtils.isXiaoMiPhone()) {
            // The Xiaomi, Huawei and Google services are tagged with the uid; Xiaomi's config is
            // also refreshed after tagging.
            getXiaomiPushInfoService.setTag(WeaverIMClient.getContext(), outer.uid);
            getXiaomiPushInfoService.updatePushConfig(WeaverIMClient.getContext());
        }
        if (getHuaweiPushInfoService != null && PushUtils.isHuaWeiDevice()) {
            getHuaweiPushInfoService.setTag(WeaverIMClient.getContext(), outer.uid);
        }
        IGetGooglePushInfoService getGooglePushInfoService = EmobileServiceLoader.load(IGetGooglePushInfoService.class);
        if (getGooglePushInfoService != null && PhoneManufacturerUtils.isGooglePhone()) {
            getGooglePushInfoService.setTag(WeaverIMClient.getContext(), outer.uid);
        }

        IGetOppoPushInfoService getOppoPushInfoService = EmobileServiceLoader.load(IGetOppoPushInfoService.class);
        // The Oppo, Vivo and Honor services only refresh their push config and get no uid tag.
        if (getOppoPushInfoService != null && PhoneManufacturerUtils.isOppoPhone()) {
            getOppoPushInfoService.updatePushConfig();
        }

        IGetVivoPushInfoService getVivoPushInfoService = EmobileServiceLoader.load(IGetVivoPushInfoService.class);
        if (getVivoPushInfoService != null && PhoneManufacturerUtils.isVivoPhone()) {
            getVivoPushInfoService.updatePushConfig();
        }

        IGetHonorPushInfoService getHonorPushInfoService = EmobileServiceLoader.load(IGetHonorPushInfoService.class);
        if (getHonorPushInfoService != null && Utils.isNewHonorDevice()) {
            getHonorPushInfoService.updatePushConfig();
        }
        // Runs after the vendor setup on every successful login, whatever the device.
        IMInterceptor.getInstance().initPushConfig();
        CommonRequestHelper.getHelper().getNotificationConfig();
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        ShareEventHelper.getInstance().setLoginStatus("3");
        final String msg = LanguageUtil.getTextFromId("68250", "消息服务登录失败！");
        // Posted to the main-thread executor so the toast is shown on the UI thread whichever
        // thread delivers the error.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                AppToast.toastLong(msg);
            }
        });
    }
}
