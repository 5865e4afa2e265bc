/*
 * Static helpers that let the user upload or share the app's zipped logs. Each dialog method shows
 * an EMobileDialog list without a confirm button; tapping a row asks EmLogFileUtils.getZipFilePath
 * for a zip path, and its callback routes that path onward. uploadLog hands the path to
 * UploadLogDialogFragment, while shareLog picks sendToCurrentApp or shareToOtherApp by the tapped
 * row. On failure, the string passed to onFail is deleted as a file path. The two send methods act
 * on the activity that AppActivityManager reports as current, not on the activity passed to the
 * dialog method.
 */
package com.zalmevel.app.businesskit.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.FileUtils;
import com.zalmevel.app.businesskit.module.me.view.UploadLogDialogFragment;
import com.zalmevel.app.businesskit.module.message.model.ForwardMsgParam;
import com.zalmevel.app.imlib.domain.MsgObject;
import com.zalmevel.app.util.AppCommonParams.Config;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.dialog.EMobileDialog;
import com.zalmevel.app.util.file.FileProviderUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.utils.EmLogFileUtils;
import com.zalmevel.app.util.utils.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CustomLogUtils {

    /**
     * 上传日志到服务器
     */
    public static void uploadLog(Activity mActivity) {
        final EMobileDialog dialog = new EMobileDialog(mActivity, 8);
        // When Config.and_screenshot is "1", FLAG_SECURE blocks screenshots and screen recording
        // of this dialog; any other value, including null, leaves it capturable.
        if ("1".equals(Config.and_screenshot)) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The list holds one row and the item listener ignores position and text, so tapping that
        // row acts as the confirmation.
        dialog.setTitleText(LanguageUtil.getTextFromId("222583", "将app运行情况、请求异常、数据异常等信息压缩上传到客户后台服务"))
                .setListData(new ArrayList<>(Collections.singletonList(LanguageUtil.getTextFromId("96240", "确认上报日志至服务器"))))
                .setListItemSize(16f)
                .setListItemGravity(Gravity.CENTER)
                .showConfirmButton(false)
                .setOnClickItemListener((position, text) -> {
                    // The zip is requested only after the tap, and its path arrives in the
                    // callback below.
                    EmLogFileUtils.getZipFilePath(mActivity, true, new EmLogFileUtils.CommonRequestCallback<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            // A null or empty path skips the upload dialog.
                            if (!TextUtils.isEmpty(result)) {
                                UploadLogDialogFragment.newInstance().setFilePath(result).show(mActivity.getFragmentManager(), "upload_log");
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            // The failure string is handed to FileUtils.delete as a path, so it is
                            // read as naming the file to discard.
                            FileUtils.delete(msg);
                        }
                    });
                })
                .show();
    }

    /**
     * 分享日志文件
     */
    public static void shareLog(Activity mActivity) {
        // Row order matters: position 0 is the in-app send and position 1 the external share,
        // matching the checks in onSuccess below.
        ArrayList<String> list = new ArrayList<>();
        list.add(LanguageUtil.getTextFromId("85417", "分享日志至消息"));
        list.add(LanguageUtil.getTextFromId("85418", "分享日志至其他应用"));

        final EMobileDialog dialog = new EMobileDialog(mActivity, 8);
        if ("1".equals(Config.and_screenshot)) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        dialog.setTitleText(LanguageUtil.getTextFromId("222584", "将app运行情况、请求异常、数据异常等信息压缩分享"))
                .setListData(list)
                .setListItemSize(16f)
                .setListItemGravity(Gravity.CENTER)
                .showConfirmButton(false)
                .setOnClickItemListener((position, text) -> {

                    // The tapped position is captured here and read only once the zip path
                    // arrives.
                    EmLogFileUtils.getZipFilePath(mActivity, true, new EmLogFileUtils.CommonRequestCallback<String, String>() {
                        @Override
                        public void onSuccess(String result) {
                            // A null or empty path, or a position other than 0 or 1, sends
                            // nothing.
                            if (!TextUtils.isEmpty(result)) {
                                if (position == 0) {
                                    // 发送给当前应用内的会话
                                    CustomLogUtils.sendToCurrentApp(result);
                                } else if (position == 1) {
                                    // 路由到系统分享选择其他应用
                                    CustomLogUtils.shareToOtherApp(result);
                                }
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            // As in uploadLog, the failure string is deleted as a file path.
                            FileUtils.delete(msg);
                        }
                    });
                })
                .show();
    }

    /**
     * 发送到当前应用
     */
    public static void sendToCurrentApp(String filePath) {
        // The target is whatever AppActivityManager reports as current, which may differ from the
        // activity that opened the log dialog.
        Activity activity = AppActivityManager.getInstance().getCurrentActivity();
        // Wraps the zip as a file message named by FileUtils.getFileName, so "/logs/app.zip"
        // yields the name "app.zip".
        MsgObject fileObject = MsgObject.getFileObject(new File(filePath), FileUtils.getFileName(filePath));
        // 选择跳转
        ForwardMsgParam selectParam = new ForwardMsgParam(new ArrayList<>(Collections.singleton(fileObject)));
        // The forward parameter holds just this one file message, and the conversation selection
        // it opens lets the user choose the recipient.
        AppLandModeManager.getInstance().startSelectConversation(activity, selectParam);
    }

    /**
     * 发送到其它应用
     */
    public static void shareToOtherApp(String filePath) {
        Activity activity = AppActivityManager.getInstance().getCurrentActivity();
        // FileProviderUtils turns the file into a content Uri another app can read;
        // ShareUtils.shareFile then routes it to the system share.
        Uri shareUri = FileProviderUtils.getUriForFile(activity, new File(filePath));
        ShareUtils.shareFile(activity, shareUri);
    }

}
