/*
 * Requests Android runtime permissions for an Activity or Fragment and reports the outcome through
 * listeners. Callers pass PermissionModel entries to one of the apply methods: permissions already
 * held are reported at once, and the missing ones are stored in mPermissionModels and sent to the
 * system either one at a time or as a single batch. The host must forward
 * onRequestPermissionsResult and onActivityResult to the same instance. Those calls count
 * attempts, report newly granted permissions, and then either request the next missing permission,
 * show a rationale or settings dialog, or report completion. A permission counts as granted only
 * when both the PackageManager check and its AppOps mode allow it. The grant listeners and the
 * explain dialog are static, so every instance shares them.
 */
package com.lanvilio.base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.fragment.app.Fragment;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.YDialog;
import com.lanvilio.base.framework.YlCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 权限申请帮助类
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    /**
     * Request code for multi-permission requests. onRequestPermissionsResult treats a result with
     * this code as concerning every stored model.
     */
    private static final int REQ_CODE_PERMISSION_GROUP = 2000;

    private static final boolean mIsOpen = true;

    /**
     * The current rationale or settings dialog. Showing a new one dismisses the old one first, so
     * at most one is open at a time.
     */
    private YDialog dialog;

    /**
     * Held weakly so the helper does not keep a finished host alive. Every use has to check get()
     * for null.
     */
    private final WeakReference<Activity> mActivityRef;
    /**
     * Set only by the Fragment constructor. While the fragment is alive, requests go through it,
     * so the system delivers results to the fragment's callback.
     */
    private WeakReference<Fragment> mFragmentRef;

    /**
     * 打开应用程序设置页面code
     */
    private static final int REQUEST_OPEN_APPLICATION_SETTINGS_CODE = 12345;

    /**
     * Missing permissions of the current application, in request order. Each apply method clears
     * it first. Iteration works on a snapshot, so a listener that starts a new application during
     * a callback does not cause a ConcurrentModificationException.
     */
    private final List<PermissionModel> mPermissionModels = new CopyOnWriteArrayList<>();

    /**
     * Static: a registered listener hears grants from every helper instance until it is
     * unregistered.
     */
    private static final List<OnPermissionGrantedListener> mOnPermissionGrantedListeners = new CopyOnWriteArrayList<>();

    private OnApplyPermissionListener mOnApplyPermissionListener;

    /**
     * When set, declining a non-force dialog, or returning from settings with permissions still
     * missing, finishes the host activity.
     */
    private boolean mFinishActivityIfApplyFail = false;

    private OnForceApplyPermissionListener mForceApplyPermissionListener;

    /**
     * Static and null unless enabled. When set, it is shown around each system request and hidden
     * on completion.
     */
    private static PermissionInfoDialog mPermissionInfoDialog;

    public PermissionHelper(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public PermissionHelper(Fragment fragment) {
        // The activity is read now. If the fragment is not attached yet this is null, and
        // onRequestPermissionsResult will then return early.
        mActivityRef = new WeakReference<>(fragment.getActivity());
        mFragmentRef = new WeakReference<>(fragment);
    }

    public synchronized static void registerPermissionGrantedListener(OnPermissionGrantedListener permissionGrantedListener) {
        // The contains check keeps each listener in the list at most once, and the lock keeps
        // check and add together.
        if (!mOnPermissionGrantedListeners.contains(permissionGrantedListener)) {
            mOnPermissionGrantedListeners.add(permissionGrantedListener);
        }
    }

    public synchronized static void unRegisterPermissionGrantedListener(OnPermissionGrantedListener permissionGrantedListener) {
        mOnPermissionGrantedListeners.remove(permissionGrantedListener);
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener onApplyPermissionListener) {
        mOnApplyPermissionListener = onApplyPermissionListener;
    }

    /**
     * 如果权限申请失败，结束当前 Activity
     *
     * @param fail 是否结束
     */
    public void setFinishActivityIfApplyFail(boolean fail) {
        this.mFinishActivityIfApplyFail = fail;
    }

    /**
     * 是否开启权限解释弹窗
     *
     * @param enable 是否开启
     */
    public static void enablePermissionExplainDialog(boolean enable) {
        if (enable) {
            // Each enable call creates a fresh dialog object and replaces the previous one for all
            // instances.
            mPermissionInfoDialog = new PermissionInfoDialog();
        } else {
            mPermissionInfoDialog = null;
        }
    }

    private static void notifyOnPermissionGranted(String permission) {
        // Called on the caller's thread for each permission found granted, including ones already
        // held when an application starts.
        for (OnPermissionGrantedListener permissionGrantedListener : mOnPermissionGrantedListeners) {
            permissionGrantedListener.onPermissionGranted(permission);
        }
    }

    /**
     * 遍历auth 申请权限，一个一个弹出来申请
     */
    private void applyPermissions() {
        // Acts only on the first stored model that is still missing, then returns. Completion is
        // reported only when the loop finds every stored model granted.
        try {
            for (PermissionModel model : mPermissionModels) {
                //该权限没有获取  返回-1  获取了则返回0
                if (getGranted(model.permission) != PackageManager.PERMISSION_GRANTED) {
                    // A model never asked yet (requestCount 0), or one the system would still
                    // explain, is requested again. Otherwise the settings dialog is shown only
                    // when this model is the last in the list.
                    if (model.requestCount == 0 || ActivityCompat.shouldShowRequestPermissionRationale(mActivityRef.get(), model.permission)) {
                        requestPermissions(model);
                    } else {
                        if (mPermissionModels.indexOf(model) == mPermissionModels.size() - 1) {
                            showSettingDialog(mActivityRef.get(), model);
                        }
                    }
                    return;
                }
            }
            notifyAllPermissionPermitted();
        } catch (Throwable t) {
            YLog.e(TAG, "applyPermissions", t);
        }
    }

    /**
     * 批量申请权限，逐个弹出申请
     *
     * @param models 需要申请的权限
     */
    public void applyPermission(List<PermissionModel> models) {
        // Sequential mode. Only the first missing model is requested here. Each later one is
        // requested from onRequestPermissionsResult through applyPermissions. An empty or fully
        // granted list reports completion straight away.
        mPermissionModels.clear();
        StringBuilder builder = new StringBuilder();
        for (PermissionModel model : models) {
            // The factory models are shared static objects, so a count left over from an earlier
            // application would otherwise make applyPermissions skip the first request.
            model.requestCount = 0;
            builder.append(model).append(" ");
            if (getGranted(model.permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionModels.add(model);
            } else {
                notifyOnPermissionGranted(model.permission);
                if (mOnApplyPermissionListener != null) {
                    mOnApplyPermissionListener.onAfterApplyPermission(model.permission);
                }
            }
        }
        if (!mPermissionModels.isEmpty()) {
            // The fragment is preferred for the log tag, matching the routing in
            // requestPermissions(model).
            if (mFragmentRef != null && mFragmentRef.get() != null) {
                YLog.i(TAG, mFragmentRef.get().getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " applyPermission" + builder.toString());
            } else if (mActivityRef != null && mActivityRef.get() != null) {
                YLog.i(TAG, mActivityRef.get().getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " applyPermission" + builder.toString());
            } else {
                YLog.e(TAG, "applyPermission ref is null");
            }
            requestPermissions(mPermissionModels.get(0));
        } else {
            notifyAllPermissionPermitted();
        }
    }

    /**
     * 批量申请权限，一次性申请整组
     *
     * @param models 需要申请的权限
     */
    public void applyPermissionGroup(List<PermissionModel> models) {
        // A null or empty list returns without any listener callback, unlike the sequential
        // variant, which reports completion.
        if (models == null || models.isEmpty()) {
            return;
        }
        mPermissionModels.clear();
        StringBuilder builder = new StringBuilder();
        List<String> permissions = new ArrayList<>();
        for (PermissionModel model : models) {
            model.requestCount = 0;
            builder.append(model).append(" ");
            if (getGranted(model.permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionModels.add(model);
                permissions.add(model.permission);
            } else {
                notifyOnPermissionGranted(model.permission);
                if (mOnApplyPermissionListener != null) {
                    mOnApplyPermissionListener.onAfterApplyPermission(model.permission);
                }
            }
        }
        // All missing permissions go to the system in one request, and the explain dialog receives
        // the whole pending list.
        if (!permissions.isEmpty()) {
            if (mFragmentRef != null && mFragmentRef.get() != null) {
                if (mPermissionInfoDialog != null) {
                    mPermissionInfoDialog.show(mFragmentRef.get().getActivity(), mPermissionModels);
                }
                YLog.i(TAG, mFragmentRef.get().getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " applyPermissionGroup" + builder.toString());
                // A single missing permission uses its own code, otherwise the group code is used.
                // For example, with WRITE_STORAGE already held and READ_STORAGE missing the code
                // is 106. With both missing it is 2000. Either code matches in
                // onRequestPermissionsResult.
                mFragmentRef.get().requestPermissions(permissions.toArray(new String[0]), permissions.size() == 1 ? mPermissionModels.get(0).requestCode : REQ_CODE_PERMISSION_GROUP);
            } else if (mActivityRef != null && mActivityRef.get() != null) {
                if (mPermissionInfoDialog != null) {
                    mPermissionInfoDialog.show(mActivityRef.get(), mPermissionModels);
                }
                YLog.i(TAG, mActivityRef.get().getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " applyPermissionGroup" + builder.toString());
                ActivityCompat.requestPermissions(mActivityRef.get(), permissions.toArray(new String[0]), permissions.size() == 1 ? mPermissionModels.get(0).requestCode : REQ_CODE_PERMISSION_GROUP);
            } else {
                YLog.e(TAG, "applyPermissionGroup ref is null");
            }
        } else {
            notifyAllPermissionPermitted();
        }
    }

    /**
     * 单个权限申请
     *
     * @param model 需要申请的权限
     */
    public void applyPermission(PermissionModel model) {
        if (mActivityRef != null && mActivityRef.get() != null) {
            YLog.i(TAG, mActivityRef.get().getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " applySinglePermission" + model.permission);
        } else if (mFragmentRef != null && mFragmentRef.get() != null) {
            YLog.i(TAG, mFragmentRef.get().getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " applySinglePermission" + model.permission);
        } else {
            YLog.e(TAG, "applyPermissionGroup ref is null");
        }
        // The stored list is replaced by this model alone, so later result handling concerns only
        // it.
        mPermissionModels.clear();
        mPermissionModels.add(model);
        model.requestCount = 0;
        if (getGranted(model.permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(model);
        } else {
            notifyOnPermissionGranted(model.permission);
            if (mOnApplyPermissionListener != null) {
                mOnApplyPermissionListener.onAfterApplyPermission(model.permission);
            }
            notifyAllPermissionPermitted();
        }
    }

    /**
     * The fragment wins when both refs are alive. If both have been cleared, nothing is requested
     * and no callback follows.
     */
    private void requestPermissions(PermissionModel model) {
        if (mFragmentRef != null && mFragmentRef.get() != null) {
            requestPermissions(mFragmentRef.get(), model);
        } else if (mActivityRef != null && mActivityRef.get() != null) {
            requestPermissions(mActivityRef.get(), model);
        }
    }

    /**
     * 批量申请权限
     *
     * @param models 需要申请的权限
     */
    public static void requestPermissions(Activity activity, List<PermissionModel> models) {
        // Static batch request with the group code. It shows no explain dialog and does not touch
        // any instance state. Results are handled only if the host forwards them to a helper whose
        // stored list holds these models.
        if (models == null || models.isEmpty()) {
            return;
        }
        String[] array = new String[models.size()];
        for (int i = 0; i < models.size(); i++) {
            array[i] = models.get(i).permission;
        }
        ActivityCompat.requestPermissions(activity, array, REQ_CODE_PERMISSION_GROUP);
    }

    /**
     * Shows the explain dialog for this model, if enabled, and then asks for its permission with
     * the model's own request code.
     */
    public static void requestPermissions(Activity activity, PermissionModel model) {
        if (mPermissionInfoDialog != null) {
            mPermissionInfoDialog.show(activity, model);
        }
        ActivityCompat.requestPermissions(activity, new String[]{model.permission}, model.requestCode);
    }

    public static void requestPermissions(Fragment fragment, PermissionModel model) {
        if (mPermissionInfoDialog != null) {
            mPermissionInfoDialog.show(fragment.getActivity(), model);
        }
        // Requested through the fragment, so the result arrives in the fragment's
        // onRequestPermissionsResult.
        fragment.requestPermissions(new String[]{model.permission}, model.requestCode);
    }

    /**
     * Reads the app's targetSdkVersion. If the package info cannot be found, the trace is printed
     * and 23 is returned instead.
     */
    private static int getTargetSdkCode(Context context) {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 23;
    }

    /**
     * 判断权限授权状态，同时检查权限和对应的 AppOps
     *
     * @param permission 权限名
     * @return 已授权返回0，否则返回-1
     */
    private static int getGranted(String permission) {
        // Returns 0 only when PackageManager grants the permission and its app op mode is
        // MODE_ALLOWED, and -1 otherwise. For example, CAMERA that is granted but whose op mode is
        // ignored yields -1.
        int granted = -1;
        int opNoThrow;
        try {
            granted = AppWrapper.getApp().getPackageManager().checkPermission(permission, AppWrapper.getApp().getPackageName());
            AppOpsManager appops = (AppOpsManager) AppWrapper.getApp().getSystemService(Context.APP_OPS_SERVICE);
            if (appops != null) {
                // A permission with no matching app op, or a missing AppOpsManager, counts as
                // allowed on the AppOps side.
                String op = AppOpsManagerCompat.permissionToOp(permission);
                if (!TextUtils.isEmpty(op)) {
                    opNoThrow = appops.checkOpNoThrow(op, android.os.Process.myUid(), AppWrapper.getApp().getPackageName());
                } else {
                    opNoThrow = AppOpsManager.MODE_ALLOWED;
                }
            } else {
                opNoThrow = AppOpsManager.MODE_ALLOWED;
            }
        } catch (Exception e) {
            YLog.e(TAG, "getGranted " + permission + ",exception:" + e.getLocalizedMessage());
            // If checkPermission succeeded before the exception, its raw result is returned
            // without the AppOps check. If checkPermission itself threw, -1 is returned.
            return granted;
        }
        // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
        return granted == PackageManager.PERMISSION_GRANTED && opNoThrow == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED : -1;
    }

    /**
     * 查看传入的权限模型组是否已获取
     *
     * @param models 权限模型组
     * @return 全部已获取返回true
     */
    public static boolean isGranted(List<PermissionModel> models) {
        // A null or empty list counts as granted. Otherwise it stops at the first missing model.
        if (models == null || models.isEmpty())
            return true;
        for (PermissionModel model : models) {
            if (!isGranted(model)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(PermissionModel model) {
        // A null model counts as granted.
        return model != null ? isGranted(model.permission) : true;
    }

    /**
     * 查看传入的权限是否已获取
     *
     * @param permission String
     * @return boolean
     */
    public static boolean isGranted(String permission) {
        // A null or empty permission name counts as granted. Every other check is logged at debug
        // level.
        if (TextUtils.isEmpty(permission)) {
            return true;
        }
        int granted = getGranted(permission);
        boolean isGranted = granted == PackageManager.PERMISSION_GRANTED;
        YLog.d(TAG, "permission:" + permission + ",isGranted:" + isGranted);
        return isGranted;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YLog.i(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ",permissions:" + Arrays.toString(permissions) + ",grantResults:" + Arrays.toString(grantResults));
        if (mPermissionInfoDialog != null) {
            // The explain dialog is told first, even for an empty result, which the platform
            // delivers when a request is interrupted.
            mPermissionInfoDialog.onRequestPermissionsResult(mActivityRef != null ? mActivityRef.get() : null, requestCode, permissions);
        }
        // Decisions below re-read the live grant state through isGranted. grantResults is only
        // logged.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        if (mActivityRef == null || mActivityRef.get() == null) return;
        Activity activity = mActivityRef.get();
        PermissionModel deniedModel = null;
        // Example in sequential mode with [CAMERA, AUDIO] and result code 102 granting CAMERA.
        // CAMERA takes the first branch and is reported. AUDIO also takes the first branch because
        // its code 103 differs, but its permission is not in the array, so it is left alone. No
        // model is denied and AUDIO is still missing, so applyPermissions requests AUDIO next. If
        // CAMERA had been denied instead, it would have become deniedModel.
        for (PermissionModel model : mPermissionModels) {
            // Java groups this as (code mismatch AND not a group code) OR own permission granted. A
            // model takes the first branch when the callback is not about it, or when its own
            // permission is granted. It takes the second branch when the code is its own or
            // the group code and its permission is denied. The first such model is remembered and
            // one dialog is shown for it after the loop.
            if (model.requestCode != requestCode && requestCode != REQ_CODE_PERMISSION_GROUP || isGranted(model.permission)) {
                // Only a model whose permission appears in this result has its count raised and,
                // if now granted, is reported. A denied model matched by code takes the else
                // branch, so its requestCount is not raised here.
                for (int i = 0; i < permissions.length; i++) {
                    if (model.permission.equals(permissions[i])) {
                        model.requestCount++;
                        if (isGranted(model.permission)) {
                            notifyOnPermissionGranted(model.permission);
                            if (mOnApplyPermissionListener != null) {
                                mOnApplyPermissionListener.onAfterApplyPermission(model.permission);
                            }
                            break;
                        }
                    }
                }
            } else if (deniedModel == null) {
                deniedModel = model;
            }
        }
        // A denial stops processing here. The rationale dialog is used while the system would
        // still explain the permission, otherwise the settings dialog. Neither completion nor the
        // next request happens in this call.
        if (deniedModel != null) {
            boolean should = ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedModel.permission);
            if (should) {
                showRequestPermissionRationale(activity, deniedModel);
            } else {
                showSettingDialog(activity, deniedModel);
            }
            return;
        }
        // With no denial, a fully granted list completes. Otherwise applyPermissions moves on to
        // the first model still missing.
        if (isAllRequestedPermissionGranted()) {
            YLog.i(TAG, "onRequestPermissionsResult allRequestedPermissionGranted()");
            notifyAllPermissionPermitted();
        } else {
            YLog.i(TAG, "onRequestPermissionsResult notAllRequestedPermissionGranted()");
            applyPermissions();
        }
    }

    /**
     * 显示权限说明弹框，确认后重新申请权限
     *
     * @param activity 当前 Activity
     * @param model    被拒绝的权限
     */
    private void showRequestPermissionRationale(final Activity activity, final PermissionModel model) {
        // The positive button restarts applyPermissions, which requests the first stored model
        // still missing. Neither button calls onAfterApplyAllPermissionFail.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new YDialog(activity, model.explain, model.name + activity.getString(R.string.bs_apply_permission));
        // A force model's dialog cannot be dismissed by the user.
        if (model.isForce) {
            dialog.setAllowDismiss(false);
        } else {
            dialog.setAllowDismiss(true);
        }
        dialog.setPositiveButton(activity.getString(R.string.bs_sure), new YDialog.OnPositiveClickListener() {
            @Override
            public void positiveClickListener(View view, DialogInterface dialogInterface, int i) {
                applyPermissions();
                dialogInterface.cancel();
            }
        });
        dialog.setNegativeButton(activity.getString(R.string.bs_cancel), new YDialog.OnNegativeClickListener() {
            @Override
            public void negativeClickListener(View view, DialogInterface dialogInterface, int i) {
                // For a force model with a listener, only the listener is told and the dialog
                // stays open. In every other case the dialog closes and the host may be finished.
                if (model.isForce && mForceApplyPermissionListener != null) {
                    mForceApplyPermissionListener.onCancel(model.permission);
                } else {
                    dialogInterface.cancel();
                    if (mFinishActivityIfApplyFail && mActivityRef != null && mActivityRef.get() != null) {
                        mActivityRef.get().finish();
                    }
                }
            }
        });
        dialog.show(false);
    }

    /**
     * 显示弹框引导用户到应用设置页面开启权限
     *
     * @param activity 当前 Activity
     * @param model    被拒绝的权限
     */
    private void showSettingDialog(final Activity activity, final PermissionModel model) {
        // The activity may be null when applyPermissions reads a cleared weak reference. In that
        // case no dialog is shown.
        if (activity == null)
            return;
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new YDialog(activity, activity.getString(R.string.bs_apply_permission_tip, model.name), model.name + activity.getString(R.string.bs_apply_permission));
        if (model.isForce) {
            dialog.setAllowDismiss(false);
        } else {
            dialog.setAllowDismiss(true);
        }
        dialog.setPositiveButton(activity.getString(R.string.bs_to_setting), new YDialog.OnPositiveClickListener() {
            @Override
            public void positiveClickListener(View view, DialogInterface dialogInterface, int i) {
                // A force dialog stays open while the user is in settings. onActivityResult or
                // completion dismisses it later.
                if (!model.isForce) {
                    dialogInterface.cancel();
                }
                // The settings code lets onActivityResult recognise the return from the settings
                // screen.
                openApplicationSettings(REQUEST_OPEN_APPLICATION_SETTINGS_CODE);
            }
        });
        dialog.setNegativeButton(activity.getString(R.string.bs_cancel), new YDialog.OnNegativeClickListener() {
            @Override
            public void negativeClickListener(View view, DialogInterface dialogInterface, int i) {
                if (model.isForce && mForceApplyPermissionListener != null) {
                    mForceApplyPermissionListener.onCancel(model.permission);
                } else {
                    dialogInterface.cancel();
                    if (mFinishActivityIfApplyFail && mActivityRef != null && mActivityRef.get() != null) {
                        mActivityRef.get().finish();
                    }
                }
            }
        });
        dialog.show(false);
    }

    /**
     * Reacts only to the return from the settings screen. The host must forward its
     * onActivityResult here. This is the only place that reports onAfterApplyAllPermissionFail.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OPEN_APPLICATION_SETTINGS_CODE) {
            if (isAllRequestedPermissionGranted()) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                notifyAllPermissionPermitted();
            } else {
                if (mOnApplyPermissionListener != null) {
                    mOnApplyPermissionListener.onAfterApplyAllPermissionFail();
                }
                if (mFinishActivityIfApplyFail && mActivityRef != null && mActivityRef.get() != null) {
                    mActivityRef.get().finish();
                }
            }
        }
    }

    /**
     * Checks the stored list of the current application. An empty list yields true.
     */
    private boolean isAllRequestedPermissionGranted() {
        for (PermissionModel model : mPermissionModels) {
            if (getGranted(model.permission) != PackageManager.PERMISSION_GRANTED) {
                YLog.i(TAG, "isAllRequestedPermissionGranted " + model.permission + " not getGranted");
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system details page for this app's package. It is started from the activity, so
     * the result reaches the activity's onActivityResult. Returns false when the activity is gone
     * or the start throws.
     */
    private boolean openApplicationSettings(int requestCode) {
        if (mActivityRef == null || mActivityRef.get() == null) {
            return false;
        }
        try {
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + mActivityRef.get().getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            mActivityRef.get().startActivityForResult(intent, requestCode);
            return true;
        } catch (Throwable t) {
            YLog.e(TAG, "", t);
            return false;
        }
    }

    /**
     * Returns the explain text of the first stored model with this permission, or null if none
     * matches.
     */
    private String findPermissionExplain(String permission) {
        if (mPermissionModels != null) {
            for (PermissionModel model : mPermissionModels) {
                if (model != null && model.permission != null && model.permission.equals(permission))
                    return model.explain;
            }
        }
        return null;
    }

    /**
     * Returns the display name of the first stored model with this permission, or null if none
     * matches.
     */
    private String findPermissionName(String permission) {
        if (mPermissionModels != null) {
            for (PermissionModel model : mPermissionModels) {
                if (model != null && model.permission != null && model.permission.equals(permission))
                    return model.name;
            }
        }
        return null;
    }

    public static boolean checkStoragePermission(Context context) {
        // Returns true only when both storage permissions are held. Otherwise it returns false at
        // once, and the group request it may start reports its outcome later through that activity
        // helper's listeners.
        if (!isGranted(PermissionModelFactory.WRITE_STORAGE.permission) || !isGranted(PermissionModelFactory.READ_STORAGE.permission)) {
            // Only a YlCompatActivity context starts a request. For any other context the call
            // just returns false.
            if (context instanceof YlCompatActivity) {
                ((YlCompatActivity) context).getPermissionHelper().applyPermissionGroup(PermissionModelFactory.Group.STORAGE);
            }
            return false;
        }
        return true;
    }

    public void setForceApplyPermissionListener(OnForceApplyPermissionListener listener) {
        mForceApplyPermissionListener = listener;
    }

    /**
     * Reached both after real grants and when nothing needed requesting. It closes any open
     * dialog, including a force one, before telling the listener.
     */
    private void notifyAllPermissionPermitted() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mActivityRef != null && mPermissionInfoDialog != null) {
            mPermissionInfoDialog.hide(mActivityRef.get());
        }
        if (null != mOnApplyPermissionListener) {
            mOnApplyPermissionListener.onAfterApplyAllPermission();
        }
    }

    public interface OnApplyPermissionListener {

        /**
         * Called once for each permission found granted, whether it was held at apply time or
         * granted by the user.
         */
        void onAfterApplyPermission(String permission);

        /**
         * Called when every stored model of the current application is granted, or when none was
         * missing.
         */
        void onAfterApplyAllPermission();

        /**
         * Called only after returning from the settings screen with a stored permission still
         * missing.
         */
        void onAfterApplyAllPermissionFail();
    }

    public interface OnForceApplyPermissionListener {
        /**
         * Receives the permission of a force model whose dialog the user cancelled. That dialog
         * stays open.
         */
        void onCancel(String permission);
    }

    public interface OnPermissionGrantedListener {
        /**
         * @param permission 已授权的权限
         */
        void onPermissionGranted(String permission);
    }

    /**
     * Mutable description of one permission request. The helper writes requestCount, and factory
     * instances are shared by all helpers.
     */
    public static class PermissionModel {
        /**
         * Shown in dialog titles, followed by the apply-permission string.
         */
        public String name;

        public String permission;

        /**
         * Used as the message of the rationale dialog.
         */
        public String explain;

        /**
         * Used for single requests. A model with code 2000 would make its single request look like
         * a group request to every stored model.
         */
        public int requestCode;

        /**
         * Raised in onRequestPermissionsResult when this permission appears in a result. While it
         * is 0, applyPermissions requests without consulting the rationale check.
         */
        public int requestCount = 0;

        /**
         * Makes both dialogs undismissable and routes their cancel button to
         * OnForceApplyPermissionListener when one is set.
         */
        public boolean isForce = false;

        public PermissionModel(String name, String permission, String explain, int requestCode) {
            this.name = name;
            this.permission = permission;
            this.explain = explain;
            this.requestCode = requestCode;
        }

        public PermissionModel(String name, String permission, String explain, int requestCode, boolean isForce) {
            this.name = name;
            this.permission = permission;
            this.explain = explain;
            this.requestCode = requestCode;
            this.isForce = isForce;
        }

        /**
         * This text is what the apply methods write to the log.
         */
        @Override
        public String toString() {
            return "PermissionModel{" +
                    "name='" + name + '\'' +
                    ", permission='" + permission + '\'' +
                    ", explain='" + explain + '\'' +
                    ", requestCode=" + requestCode +
                    ", isForce=" + isForce +
                    '}';
        }
    }

    /**
     * Shared constants built when the class first loads. Their text is resolved once through
     * AppWrapper at that point, so the app must be available by then, and the text does not change
     * later.
     */
    public static class PermissionModelFactory {
        public static final PermissionModel WRITE_CONTACTS = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_contact_write),
                Manifest.permission.WRITE_CONTACTS,
                AppWrapper.getString(R.string.bs_notice_contact_write),
                99);
        public static final PermissionModel READ_CONTACTS = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_contact_read),
                Manifest.permission.READ_CONTACTS,
                AppWrapper.getString(R.string.bs_notice_contact_read),
                100);
        public static final PermissionModel CALL_PHONE = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_phone),
                Manifest.permission.CALL_PHONE,
                AppWrapper.getString(R.string.bs_notice_phone),
                101);
        public static final PermissionModel CAMERA = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_camera),
                Manifest.permission.CAMERA,
                AppWrapper.getString(R.string.bs_notice_camera),
                102);
        public static final PermissionModel AUDIO = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_mic),
                Manifest.permission.RECORD_AUDIO,
                AppWrapper.getString(R.string.bs_notice_mic),
                103);

        public static final PermissionModel SHORTCUT = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_shortcut),
                Manifest.permission.INSTALL_SHORTCUT,
                AppWrapper.getString(R.string.bs_notice_shortcut),
                104);

        public static final PermissionModel READ_LOGS = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_system_logs),
                Manifest.permission.READ_LOGS,
                AppWrapper.getString(R.string.bs_notice_system_logs),
                105);

        /**
         * The read and write storage entries share name and explain text but have distinct codes,
         * 106 and 107, so their single results can be told apart.
         */
        public static final PermissionModel READ_STORAGE = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_sdcard),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                AppWrapper.getString(R.string.bs_notice_sdcard),
                106);
        public static final PermissionModel WRITE_STORAGE = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_sdcard),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                AppWrapper.getString(R.string.bs_notice_sdcard),
                107);
        public static final PermissionModel READ_STORAGE_IMAGE = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_sdcard),
                Manifest.permission.READ_MEDIA_IMAGES,
                AppWrapper.getString(R.string.bs_notice_sdcard),
                117);
        public static final PermissionModel READ_STORAGE_AUDIO = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_sdcard),
                Manifest.permission.READ_MEDIA_AUDIO,
                AppWrapper.getString(R.string.bs_notice_sdcard),
                118);
        public static final PermissionModel READ_STORAGE_VIDEO = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_sdcard),
                Manifest.permission.READ_MEDIA_VIDEO,
                AppWrapper.getString(R.string.bs_notice_sdcard),
                119);

        public static final PermissionModel READ_CALENDAR = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_schedule_read),
                Manifest.permission.READ_CALENDAR,
                AppWrapper.getString(R.string.bs_notice_schedule_read),
                108);

        public static final PermissionModel WRITE_CALENDAR = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_schedule_write),
                Manifest.permission.WRITE_CALENDAR,
                AppWrapper.getString(R.string.bs_notice_schedule_write),
                109);

        /**
         * 悬浮窗
         */
        public static final PermissionModel FLOAT = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_alert),
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                AppWrapper.getString(R.string.bs_notice_alert),
                110);

        public static final PermissionModel READ_PHONE_STATE = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_device),
                Manifest.permission.READ_PHONE_STATE,
                AppWrapper.getString(R.string.bs_notice_device),
                111);

        public static final PermissionModel NOTIFICATION_POLICY = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_notification_policy),
                Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                AppWrapper.getString(R.string.bs_notice_notification_policy),
                112);

        public static final PermissionModel ACCESS_FINE_LOCATION = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_location),
                Manifest.permission.ACCESS_FINE_LOCATION,
                AppWrapper.getString(R.string.bs_location_policy),
                113);

        public static final PermissionModel ACCESS_COARSE_LOCATION = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_location),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                AppWrapper.getString(R.string.bs_location_policy),
                114);

        public static final PermissionModel ACCESS_BACKGROUND_LOCATION = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_location),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                AppWrapper.getString(R.string.bs_location_policy),
                115);


        public static final PermissionModel BLUETOOTH_CONNECT = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_bluetooth_connect),
                Manifest.permission.BLUETOOTH_CONNECT,
                AppWrapper.getString(R.string.bs_bluetooth_connect_policy),
                116);

        /**
         * Same permission as READ_STORAGE, but with its own code 88 and the force flag set, which
         * changes how its dialogs behave.
         */
        public static final PermissionModel FORCE_READ_STORAGE = new PermissionModel(
                AppWrapper.getString(R.string.bs_permission_force_sdcard),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                AppWrapper.getString(R.string.bs_notice_force_sdcard),
                88, true);

        /**
         * Fixed-size lists. The apply methods only read them, and list order sets the request
         * order in sequential mode.
         */
        public static class Group {
            /**
             * Used by checkStoragePermission. In sequential mode the write permission is requested
             * before the read permission.
             */
            public final static List<PermissionModel> STORAGE = Arrays.asList(PermissionModelFactory.WRITE_STORAGE, PermissionModelFactory.READ_STORAGE);
            public final static List<PermissionModel> STORAGE2 = Arrays.asList(PermissionModelFactory.READ_STORAGE_IMAGE, PermissionModelFactory.READ_STORAGE_AUDIO, PermissionModelFactory.READ_STORAGE_VIDEO);
            public final static List<PermissionModel> CALENDAR = Arrays.asList(PermissionModelFactory.WRITE_CALENDAR, PermissionModelFactory.READ_CALENDAR);
            public final static List<PermissionModel> CONTACTS = Arrays.asList(PermissionModelFactory.WRITE_CONTACTS, PermissionModelFactory.READ_CONTACTS);
            public final static List<PermissionModel> MEDIAL = Arrays.asList(PermissionModelFactory.AUDIO, PermissionModelFactory.CAMERA);
        }
    }
}
