/*
 * Downloads one video of a save chain to the given directory and file name and hands the file to
 * MessageOperationUtils.saveVideoToGallery. It then either continues with index + 1 through
 * saveNextImage or, after the last item, ends the chain. Ending dismisses the progress dialog,
 * toasts the custom or default success text and reports true. A download error also continues the
 * chain; only an error on the last item reports false, and it shows no toast.
 */
package com.zalmevel.app.businesskit.util;

import android.app.Activity;
import android.text.TextUtils;

import com.zalmevel.app.network.callback.FileCallBack;
import com.zalmevel.app.network.utils.NetException;
import com.zalmevel.app.util.dialog.ProgressDialogManager;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.task.Callback;
import com.zalmevel.app.util.toast.AppToast;

import java.io.File;
import java.util.List;

class SaveVideoCallback extends FileCallBack {

    SaveVideoCallback(String destFileDir, String destFileName, Activity activity, int index,
                             List selectedImgs, ProgressDialogManager savePicDialog,
                             String toast, Callback callback) {
        super(destFileDir, destFileName);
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
    public void inProgress(long bytesRead, long incrementTime, int id) {
        super.inProgress(bytesRead, incrementTime, id);
    }

    @Override
    public void onResponse(File file, int id) {
        // A finishing or destroyed activity stops the chain on success. The error path has no such
        // check and keeps going.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        MessageOperationUtils.saveVideoToGallery(activity, file);

        // With 2 items, index 1 ends the chain; index 0 moves on to index 1.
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

    @Override
    public void onError(NetException e) {
        // Errors on items before the last are passed over without notice, so the outer callback
        // sees only the last item's outcome.
        if (index >= selectedImgs.size() - 1) {
            if (savePicDialog != null) {
                savePicDialog.dismissProgressDialog();
            }
            if (callback != null) {
                callback.onCallback(false);
            }
        } else {
            MessageOperationUtils.saveNextImage(activity, selectedImgs, index + 1, savePicDialog, toast, callback);
        }
    }
}
