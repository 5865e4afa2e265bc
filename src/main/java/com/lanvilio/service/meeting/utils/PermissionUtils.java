/*
 * Checks and requests Android runtime permissions for the app. A permission counts as held only
 * when both the package manager grant and its matching app-op allow it. Requests go out for one
 * permission under that model's own request code, or for a group under a shared group code. The
 * group requests keep the most recently requested models in a static list that each new group
 * request replaces.
 */
package com.lanvilio.service.meeting.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.fragment.app.Fragment;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {
    /**
     * Shared by both group requests; each call clears it and stores only the models of the latest
     * request.
     */
    private static final List<PermissionModel> mPermissionModels = new ArrayList<>();
    /**
     * Public, non-final codes passed to requestPermissions for group requests, so those results
     * arrive at onRequestPermissionsResult with 100 for storage and 0 for the media group.
     */
    public static int STORAGE_REQUEST_CODE = 100;
    public static int MEDIA_REQUEST_CODE = 0;

    /**
     * A null model counts as granted.
     */
    public static boolean isGranted(@Nullable PermissionModel permissionModel) {
        return permissionModel == null || isGranted(permissionModel.permission);
    }

    public static boolean isGranted(@Nullable String permission) {
        // Null or empty names count as granted without any system query.
        if (TextUtils.isEmpty(permission)) {
            return true;
        }
        boolean isGranted = getGranted(permission) == PackageManager.PERMISSION_GRANTED;
        YLog.i("PermissionHelper", "permission:" + permission + ",isGranted:" + isGranted);
        return isGranted;
    }

    /**
     * Returns PERMISSION_GRANTED (0) only when checkPermission grants it and the app-op, if the
     * permission has one, is MODE_ALLOWED; otherwise -1. operation starts at 0, which equals
     * MODE_ALLOWED, so permissions without an app-op rely on checkPermission alone.
     */
    private static int getGranted(String permission) {
        int granted = -1;
        int operation = 0;
        try {
            granted = AppWrapper.getApp().getPackageManager().checkPermission(permission, AppWrapper.getApp().getPackageName());
            AppOpsManager appOpsManager = (AppOpsManager) AppWrapper.getApp().getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                String op = AppOpsManagerCompat.permissionToOp(permission);
                if (!TextUtils.isEmpty(op)) {
                    operation = appOpsManager.checkOpNoThrow(op, Process.myUid(), AppWrapper.getApp().getPackageName());
                }
            }
            if (granted != PackageManager.PERMISSION_GRANTED || operation != AppOpsManager.MODE_ALLOWED) {
                granted = -1;
            }
        } catch (Exception e) {
            // If checkPermission itself throws, granted keeps its initial -1 and the permission
            // reads as denied.
            YLog.e("PermissionHelper", "getGranted " + permission + ",exception:" + e.getLocalizedMessage());

        }
        return granted;
    }

    /**
     * permissionModel must be non-null; the result comes back to the activity with the model's own
     * request code.
     */
    public static void applyPermission(android.app.Activity activity, PermissionModel permissionModel) {
        String[] permissions = new String[]{permissionModel.permission};
        ActivityCompat.requestPermissions(activity, permissions, permissionModel.requestCode);
    }

    public static void applyPermission(Fragment fragment, PermissionModel permissionModel) {
        // A null fragment is ignored; a non-null one receives the result in its own
        // onRequestPermissionsResult.
        if (fragment != null) {
            String[] permissions = new String[]{permissionModel.permission};
            fragment.requestPermissions(permissions, permissionModel.requestCode);
        }
    }

    //组权限申请
    public static void applyPermissionGroup(android.app.Activity activity, List<PermissionModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }

        mPermissionModels.clear();
        mPermissionModels.addAll(models);
        int length = mPermissionModels.size();
        String[] groupPermission = new String[length];
        for (int i = 0; i < mPermissionModels.size(); i++) {
            groupPermission[i] = mPermissionModels.get(i).permission;
        }
        // Always true after the empty check above; the whole group is requested under
        // MEDIA_REQUEST_CODE, not the models' individual codes.
        if (length > 0) {
            ActivityCompat.requestPermissions(activity, groupPermission, MEDIA_REQUEST_CODE);
        }
    }

    //存储权限组申请
    public static void applyStoragePermissionGroup(android.app.Activity activity, List<PermissionModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }

        mPermissionModels.clear();
        mPermissionModels.addAll(models);
        int length = mPermissionModels.size();
        String[] groupPermission = new String[length];
        for (int i = 0; i < mPermissionModels.size(); i++) {
            groupPermission[i] = mPermissionModels.get(i).permission;
        }
        if (length > 0) {
            ActivityCompat.requestPermissions(activity, groupPermission, STORAGE_REQUEST_CODE);
        }
    }

    public static class PermissionModel {

        public String permission;
        public int requestCode;

        public PermissionModel(String permission, int requestCode) {
            this.permission = permission;
            this.requestCode = requestCode;
        }
    }

    public static class PermissionModelFactory {
        /**
         * Request codes 102 to 109 differ for each permission, so single-permission results can be
         * told apart.
         */
        public static final PermissionModel CAMERA = new PermissionModel(Manifest.permission.CAMERA, 102);
        public static final PermissionModel AUDIO = new PermissionModel(Manifest.permission.RECORD_AUDIO, 103);
        public static final PermissionModel READ_STORAGE = new PermissionModel(Manifest.permission.READ_EXTERNAL_STORAGE, 106);
        public static final PermissionModel WRITE_STORAGE = new PermissionModel(Manifest.permission.WRITE_EXTERNAL_STORAGE, 107);
        public static final PermissionModel READ_CALENDER = new PermissionModel(Manifest.permission.READ_CALENDAR, 108);
        public static final PermissionModel WRITE_CALENDER = new PermissionModel(Manifest.permission.WRITE_CALENDAR, 109);

        /**
         * These lists are built from PermissionHelper's factory and model type, not this class's,
         * and Arrays.asList makes them fixed-size, so adding or removing elements throws.
         */
        public static class Group {
            public static final List<PermissionHelper.PermissionModel> STORAGE = Arrays.asList(
                    PermissionHelper.PermissionModelFactory.READ_STORAGE, PermissionHelper.PermissionModelFactory.WRITE_STORAGE);
            public static final List<PermissionHelper.PermissionModel> CALENDAR = Arrays.asList(
                    PermissionHelper.PermissionModelFactory.READ_CALENDAR, PermissionHelper.PermissionModelFactory.WRITE_CALENDAR);
            public static final List<PermissionHelper.PermissionModel> CONTACTS = Arrays.asList(
                    PermissionHelper.PermissionModelFactory.WRITE_CONTACTS, PermissionHelper.PermissionModelFactory.READ_CONTACTS);
            public static final List<PermissionHelper.PermissionModel> MEDIAL = Arrays.asList(
                    PermissionHelper.PermissionModelFactory.AUDIO, PermissionHelper.PermissionModelFactory.CAMERA);
        }
    }

}
