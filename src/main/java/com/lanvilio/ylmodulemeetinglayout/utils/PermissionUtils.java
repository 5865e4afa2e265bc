/*
 * Checks and requests Android runtime permissions for the meeting layout module. A permission
 * counts as held only when the package manager grants it and, where the permission maps to an
 * app-ops operation, that operation is also allowed. Empty names and null models count as held.
 * Requests go through ActivityCompat or a Fragment: a single model uses its own request code, and
 * a list uses one of the two static group codes. The group methods copy the list into a shared
 * static list before building the request array, so each call replaces what the previous one
 * stored.
 */
package com.lanvilio.ylmodulemeetinglayout.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.fragment.app.Fragment;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 权限申请工具类
 */
public class PermissionUtils {

    /**
     * Request code for the storage group request. It is public and non-final, so callers can
     * reassign it, and their result callback must compare against the current value.
     */
    public static int STORAGE_REQUEST_CODE = 100;
    /**
     * Has no initializer, so it is 0 until a caller assigns it. applyPermissionGroup uses it for
     * every list it requests, whatever the list holds.
     */
    public static int MEDIA_REQUEST_CODE;

    /**
     * Holds the models of the latest group request. Each group call clears and refills it, and it
     * is shared by every caller in the process.
     */
    private static final List<PermissionModel> mPermissionModels = new ArrayList<>();

    /**
     * 权限模型
     */
    public static class PermissionModel {

        /**
         * Request code sent with a single-permission request, so the result callback can tell
         * which permission it answers.
         */
        public int requestCode;
        public String permission;

        public PermissionModel(String permission, int requestCode) {
            this.permission = permission;
            this.requestCode = requestCode;
        }
    }

    /**
     * 权限对象生成工厂
     */
    public static class PermissionModelFactory {

        /**
         * Each predefined model has its own request code, from 102 to 109, so single requests can
         * be told apart in onRequestPermissionsResult.
         */
        public static final PermissionModel CAMERA = new PermissionModel(Manifest.permission.CAMERA, 102);
        public static final PermissionModel AUDIO = new PermissionModel(Manifest.permission.RECORD_AUDIO, 103);
        public static final PermissionModel READ_STORAGE = new PermissionModel(Manifest.permission.READ_EXTERNAL_STORAGE, 106);
        public static final PermissionModel WRITE_STORAGE = new PermissionModel(Manifest.permission.WRITE_EXTERNAL_STORAGE, 107);
        public static final PermissionModel READ_CALENDER = new PermissionModel(Manifest.permission.READ_CALENDAR, 108);
        public static final PermissionModel WRITE_CALENDER = new PermissionModel(Manifest.permission.WRITE_CALENDAR, 109);


        /**
         * 常用权限集合，用于权限合并申请
         */
        public static class Group {

            /**
             * Groups are built from PermissionHelper's factory models. Each list is a fixed-size
             * Arrays.asList view, so adding or removing entries throws
             * UnsupportedOperationException.
             */
            public static final List<PermissionHelper.PermissionModel> STORAGE = Arrays.asList(
                    PermissionHelper.PermissionModelFactory.READ_STORAGE,
                    PermissionHelper.PermissionModelFactory.WRITE_STORAGE
            );

            public static final List<PermissionHelper.PermissionModel> CALENDAR = Arrays.asList(
                    PermissionHelper.PermissionModelFactory.READ_CALENDAR,
                    PermissionHelper.PermissionModelFactory.WRITE_CALENDAR
            );

            public static final List<PermissionHelper.PermissionModel> CONTACTS = Arrays.asList(
                    PermissionHelper.PermissionModelFactory.WRITE_CONTACTS,
                    PermissionHelper.PermissionModelFactory.READ_CONTACTS
            );

            public static final List<PermissionHelper.PermissionModel> MEDIAL = Arrays.asList(
                    PermissionHelper.PermissionModelFactory.AUDIO,
                    PermissionHelper.PermissionModelFactory.CAMERA
            );
        }

    }

    /**
     * 判断是否有某权限
     *
     * @param permissionModel 某权限模型对象
     * @return 已有此权限或无需此权限，返回true, 否则返回false
     */
    public static boolean isGranted(PermissionModel permissionModel) {
        // A null model means nothing needs checking, so it reports granted.
        return permissionModel != null ? isGranted(permissionModel.permission) : true;
    }

    /**
     * 根据权限名称获取是否有某权限
     *
     * @param permission 权限名称
     * @return 已有此权限或无需此权限，返回true, 否则返回false
     */
    public static boolean isGranted(String permission) {
        // An empty or null name is treated as a permission that is not needed.
        if (TextUtils.isEmpty(permission)) {
            return true;
        }

        boolean isGranted = getGranted(permission) == PackageManager.PERMISSION_GRANTED;
        YLog.i("PermissionHelper", "permission:" + permission + ",isGranted:" + isGranted);

        return isGranted;
    }

    /**
     * 返回权限检测结果，全部检测成功返回PERMISSION_GRANTED,否则返回PERMISSION_DENIED
     *
     * @param permission 权限名称
     */
    private static int getGranted(String permission) {
        // The package result starts as denied, so if checkPermission itself throws, the catch
        // returns denied. The op result starts as allowed, because a permission without an app-ops
        // operation has nothing more to check.
        int packageGranted = PackageManager.PERMISSION_DENIED;
        int opGranted = PackageManager.PERMISSION_GRANTED;
        try {
            packageGranted = AppWrapper.getApp().getPackageManager().checkPermission(permission, AppWrapper.getApp().getPackageName());

            // 检测权限对应的AppOps操作是否被允许
            AppOpsManager appOpsManager = (AppOpsManager) AppWrapper.getApp().getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                // permissionToOp gives null for permissions without an op, and then opGranted
                // stays granted.
                String op = AppOpsManagerCompat.permissionToOp(permission);
                if (!TextUtils.isEmpty(op)) {
                    // checkOpNoThrow returns MODE_ALLOWED, which is 0 like PERMISSION_GRANTED, so
                    // the comparison below works on its result. Any other mode, such as
                    // MODE_IGNORED, counts as denied.
                    opGranted = appOpsManager.checkOpNoThrow(op, Process.myUid(), AppWrapper.getApp().getPackageName());
                }
            }
        } catch (Exception e) {
            YLog.e("PermissionHelper", "getGranted " + permission + ",exception:" + e.getLocalizedMessage());
            // On a failure after the package check, the package result alone decides, so an
            // app-ops error does not turn a granted permission into denied.
            return packageGranted;
        }

        // Both checks must pass. For example, a package grant with the camera op set to ignored
        // gives PERMISSION_DENIED.
        return (packageGranted == PackageManager.PERMISSION_GRANTED && opGranted == PackageManager.PERMISSION_GRANTED) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    /**
     * 申请某个权限
     *
     * @param activity        Activity对象
     * @param permissionModel 某个权限对象
     */
    public static void applyPermission(Activity activity, PermissionModel permissionModel) {
        // The result arrives in the activity's onRequestPermissionsResult under the model's own
        // code.
        ActivityCompat.requestPermissions(activity, new String[]{permissionModel.permission}, permissionModel.requestCode);
    }

    /**
     * 申请某个权限
     *
     * @param fragment        Fragment对象
     * @param permissionModel 某个权限对象
     */
    public static void applyPermission(final Fragment fragment, final PermissionModel permissionModel) {
        // A null fragment is skipped without a request. Otherwise the result goes to the
        // fragment's own onRequestPermissionsResult.
        if (fragment != null){
            fragment.requestPermissions(new String[]{permissionModel.permission}, permissionModel.requestCode);
        }
    }

    /**
     * 申请权限集合, 参考 {@link PermissionModelFactory.Group}
     *
     * @param activity 第一个参数
     * @param list     权限集合
     */
    public static void applyPermissionGroup(Activity activity, List<PermissionModel> list) {
        if (list != null && !list.isEmpty()) {
            // Clearing first keeps only this call's models. For example, a two-item list gives a
            // two-entry array in list order.
            mPermissionModels.clear();
            mPermissionModels.addAll(list);

            final int size = mPermissionModels.size();
            String[] permissions = new String[size];
            for (int i = 0; i < mPermissionModels.size(); i++) {
                permissions[i] = mPermissionModels.get(i).permission;
            }

            if (size > 0) {
                // All permissions share MEDIA_REQUEST_CODE, so the callback gets one combined
                // result under that code.
                ActivityCompat.requestPermissions(activity, permissions, MEDIA_REQUEST_CODE);
            }
        }
    }

    /**
     * 申请存储权限集合, 参考 {@link PermissionModelFactory.Group}
     *
     * @param activity 第一个参数
     * @param list     权限集合
     */
    public static void applyStoragePermissionGroup(Activity activity, List<PermissionModel> list) {
        if (list != null && !list.isEmpty()) {
            mPermissionModels.clear();
            mPermissionModels.addAll(list);

            final int size = mPermissionModels.size();
            String[] permissions = new String[size];
            for (int i = 0; i < mPermissionModels.size(); i++) {
                permissions[i] = mPermissionModels.get(i).permission;
            }

            if (size > 0) {
                // Works the same as applyPermissionGroup, but the result comes back under
                // STORAGE_REQUEST_CODE, which is 100 unless reassigned.
                ActivityCompat.requestPermissions(activity, permissions, STORAGE_REQUEST_CODE);
            }
        }
    }

}
