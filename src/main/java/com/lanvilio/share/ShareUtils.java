/*
 * Static entry points that share a room link or text through WeChat, QQ, email, the system share
 * sheet or the clipboard. Each share method logs and returns early when the activity is null.
 * WeChat and QQ go through the OnShareEvent set by setOnShareEvent and do nothing while none is
 * set. Email is built as a SendUtil.EmailInfo and handed to SendUtil.emailZip. The share sheet and
 * clipboard use platform services directly.
 */
package com.lanvilio.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.common.extend.R;
import com.lanvilio.yltvcommon.abs.utils.IntentUtil;

/**
 * 分享工具类，包含微信，QQ，邮件，复制，更多（系统默认）
 */
public class ShareUtils {

    private static final String TAG = "ShareUtils";
    public static final String SHARE_THIRD_APP_QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    public static final String SHARE_THIRD_APP_QQ_SELECT_COVER_NAME = "com.tencent.mobileqq.activity.JumpActivity";
    public static final String SHARE_THIRD_APP_SKYPE_PACKAGE_NAME = "com.skype.rover";

    /**
     * Static, so one hook serves the whole process and stays set until replaced; setting null
     * turns WeChat and QQ sharing off.
     */
    private static OnShareEvent mOnShareEvent;

    /**
     * 设置微信，QQ分享事件
     *
     * @param onShareEvent
     */
    public static void setOnShareEvent(OnShareEvent onShareEvent) {
        mOnShareEvent = onShareEvent;
    }

    public static void shareToWechat(Activity activity, String shareTitle, String shareDescription, String roomUrl) {
        if (null == activity) {
            YLog.i(TAG, "host activity is null");
            return;
        }
        try {
            if (null != mOnShareEvent) {
                mOnShareEvent.shareToWechat(activity, shareTitle, shareDescription, roomUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareToQQ(Activity activity, String roomUrl) {
        if (null == activity) {
            YLog.i(TAG, "host activity is null");
            return;
        }
        try {
            if (null != mOnShareEvent) {
                mOnShareEvent.shareToQQ(activity, roomUrl);
            }
        } catch (Exception e) {
            // Unlike the WeChat path, any exception here shows the QQ-version-too-low toast,
            // whatever its cause.
            ToastUtil.toast(AppWrapper.getApp(), R.string.your_qq_version_is_too_low);
        }
    }

    public static void shareToEmail(Activity activity, String roomUrl, String title) {
        if (null == activity) {
            YLog.i(TAG, "host activity is null");
            return;
        }
        SendUtil.EmailInfo emailInfo = new SendUtil.EmailInfo();
        // An empty receiver array passes emailZip's null check and leaves the To field empty.
        emailInfo.setReciver(new String[]{});
        // The subject comes from a format string that takes the title as its argument.
        emailInfo.setSbuject(AppWrapper.getString(R.string.main_email_subject, title));
        emailInfo.setBodyContent(roomUrl);
        // Replaces the EmailInfo preset MIME type; the boolean returned by emailZip is ignored
        // here.
        emailInfo.setType("application/octet-stream");
        SendUtil.emailZip(activity, emailInfo);
    }

    public static void shareToMore(Activity activity, String roomUrl) {
        if (null == activity) {
            YLog.i(TAG, "host activity is null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, roomUrl);
        intent.setType("text/plain");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, AppWrapper.getString(R.string.main_more_title));
        // Existence is checked on the chooser intent rather than the inner send intent; the toast
        // appears only when that check fails.
        if (IntentUtil.isExist(activity, chooser)) {
            activity.startActivity(chooser);
        } else {
            ToastUtil.toast(AppWrapper.getApp(), R.string.com_device_not_support);
        }
    }

    public static void shareToCopy(Activity activity, String contentText) {
        // Passing null for from selects the generic copied toast.
        shareToCopy(activity, contentText, null);
    }

    public static void shareToCopy(Activity activity, String contentText, String from) {
        if(null == activity) {
            YLog.i(TAG, "host activity is null");
            return;
        }

        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clip with the content as plain text.
        cmb.setText(contentText);
        // Only the exact tag ShareMeetingInfo selects the meeting-info toast. Null, empty or any
        // other value falls back to the generic one.
        if (!TextUtils.isEmpty(from) && from.equals("ShareMeetingInfo")) {
            ToastUtil.toast(activity, R.string.tk_share_copy_toast);
        } else {
            ToastUtil.toast(activity, R.string.main_already_copy);
        }
    }
}
