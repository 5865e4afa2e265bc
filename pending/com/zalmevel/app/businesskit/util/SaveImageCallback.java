/*
 * Continues a chain of saves over selectedImgs. After the item at index finishes, it either hands
 * index + 1 to MessageOperationUtils.saveNextImage or, at the last item, ends the chain. Ending
 * dismisses the progress dialog, toasts the custom or default success text and reports true to the
 * outer callback. The Boolean result is ignored, and nothing happens once the activity is
 * finishing or destroyed.
 */
package com.zalmevel.app.businesskit.util;

import android.app.Activity;
import android.text.TextUtils;

import com.zalmevel.app.util.dialog.ProgressDialogManager;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.task.Callback;
import com.zalmevel.app.util.toast.AppToast;

import java.util.List;

class SaveImageCallback implements Callback<Boolean> {

    SaveImageCallback(Activity activity, int index, List selectedImgs,
                      ProgressDialogManager savePicDialog, String toast, Callback callback) {
        this.activity = activity;
        this.index = index;
        this.selectedImgs = selectedImgs;
        this.savePicDialog = savePicDialog;
        this.toast = toast;
        this.callback = callback;
    }

    private final Activity activity;
    private final int index;
    private final List selectedImgs;
    private final ProgressDialogManager savePicDialog;
    private final String toast;
    private final Callback callback;

    @Override
    public void onCallback(Boolean result) {

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Any index at or past size - 1 ends the chain; for example, with 3 items, index 2
        // finishes.
        if (index >= selectedImgs.size() - 1) {
            if (savePicDialog != null) {
                savePicDialog.dismissProgressDialog();
            }
            if (TextUtils.isEmpty(toast)) {
                AppToast.toastShort(LanguageUtil.getTextFromId("52815", "保存成功"));
            } else {
                AppToast.toastShort(toast);
            }
            if (callback != null) {
                callback.onCallback(true);
            }
        } else {
            MessageOperationUtils.saveNextImage(activity, selectedImgs, index + 1, savePicDialog, toast, callback);
        }
    }
}
