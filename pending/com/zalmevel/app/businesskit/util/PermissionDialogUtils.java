/*
 * Shows a permission request dialog on whatever activity is in front and reports the outcome
 * through RequestPermissionCallBack. A forced request makes the dialog uncancelable, labels the
 * cancel button as quit, and logs the user out when they cancel or go to settings. When no
 * FragmentActivity is in front, the method returns at once and the callback never fires.
 */
package com.zalmevel.app.businesskit.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.permission.EMobilePermission;
import com.zalmevel.app.util.permission.PermissionCallBack;

public class PermissionDialogUtils {

    public static void requestPermission(boolean isForce, String remindMsg, String[] permissions,
                                         final RequestPermissionCallBack callBack) {
        final Activity activity = AppActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // An empty or null remindMsg falls back to the localized location-permission text.
        String s = TextUtils.isEmpty(remindMsg) ? LanguageUtil.getTextFromId("82016", "需要您授权定位权限") : remindMsg;
        new EMobilePermission().setRemindMsg(s)
                .setCancelAble(!isForce)
                .setTouchOutSide(!isForce)
                .setContext((FragmentActivity) activity)
                .setCancelText(isForce ? LanguageUtil.getTextFromId("57305", "退出") : null)
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In forced mode, cancelling logs the user out before onDeny is reported.
                        // A null callBack is allowed throughout.
                        if (isForce) {
                            LoginOutUtil.quitLogin(activity);
                        }
                        if (callBack != null) {
                            callBack.onDeny();
                        }
                    }
                })
                .setGoSettingClickListener(new View.OnClickListener() {
                    // Choosing to go to settings is reported as onDeny at once, and forced mode
                    // logs the user out here too.
                    @Override
                    public void onClick(View v) {
                        if (isForce) {
                            LoginOutUtil.quitLogin(activity);
                        }
                        if (callBack != null) {
                            callBack.onDeny();
                        }
                    }
                })
                .setPermission(permissions)
                .setCallBack(new PermissionCallBack() {
                    @Override
                    public void onAllGrant() {
                        if (callBack != null) {
                            callBack.onGrant();
                        }
                    }

                    @Override
                    public void onAtLeastOneDeny(String... permission) {
                        if (callBack != null) {
                            callBack.onDeny();
                        }
                    }

                })
                .request();
    }

    /**
     * Result of requestPermission: onGrant only when every permission is granted, and onDeny for a
     * denial, a cancel or a settings tap.
     */
    public interface RequestPermissionCallBack {
        void onGrant();

        void onDeny();
    }
}
