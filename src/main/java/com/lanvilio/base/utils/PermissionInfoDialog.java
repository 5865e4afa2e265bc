package com.lanvilio.base.utils;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Collections;
import java.util.List;

/**
 * Shows why the app asks for permissions while the system's request is on screen, and closes once
 * the request has been answered.
 */
public class PermissionInfoDialog {
    private AlertDialog mDialog;

    public void show(Activity activity, PermissionHelper.PermissionModel model) {
        show(activity, Collections.singletonList(model));
    }

    public void show(Activity activity, List<PermissionHelper.PermissionModel> models) {
        if (activity == null || activity.isFinishing() || models == null || models.isEmpty()) {
            return;
        }
        dismiss();
        StringBuilder title = new StringBuilder();
        StringBuilder message = new StringBuilder();
        for (PermissionHelper.PermissionModel model : models) {
            if (title.length() > 0) {
                title.append(", ");
                message.append('\n');
            }
            title.append(model.name);
            message.append(model.explain);
        }
        mDialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).create();
        mDialog.show();
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions) {
        dismiss();
    }

    public void hide(Activity activity) {
        dismiss();
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
