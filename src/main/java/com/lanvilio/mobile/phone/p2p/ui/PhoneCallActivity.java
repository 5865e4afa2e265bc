/*
 * Full-screen host for a phone call. It sets window flags so the call draws behind the system
 * bars, keeps the screen on and shows over the lock screen. It then builds a MobileViewGroup as
 * its only content and asks for phone-state permission, plus Bluetooth-connect when that applies.
 * Lifecycle, key, orientation, result and permission callbacks are forwarded to that view group
 * while mCallView is non-null. The field is nulled after the view group is destroyed in onPause,
 * when finishing, or in onDestroy, so the teardown runs once. ContextUtil holds this activity from
 * creation until the start of onDestroy.
 */
package com.lanvilio.mobile.phone.p2p.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.mobile.phone.p2p.ui.call.CallViewGroup;
import com.lanvilio.mobile.phone.p2p.ui.call.MobileViewGroup;
import com.lanvilio.mobile.phone.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.deviceservice.manager.DeviceManager;

public class PhoneCallActivity extends BaseCallActivity {
    public static final String TAG = "CallTalkActivity";

    private CallViewGroup mCallView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        // REORDER_TO_FRONT brings an existing instance of this activity forward, which then
        // receives onNewIntent, instead of stacking a second call screen. NEW_TASK lets callers
        // start it from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, PhoneCallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        // Paired with releaseActivity at the start of onDestroy.
        ContextUtil.getInstance().setActivity(this);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // ORing into the current visibility keeps any flags already set while adding the
        // fullscreen-layout and stable-layout flags.
        int uiOptions = window.getDecorView().getSystemUiVisibility();
        uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(uiOptions);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // The activity methods are used when SDK_INT is above O_MR1. If either throws, the error
        // is only printed and the window keeps the keep-screen-on and dismiss-keyguard flags set
        // above. Older releases use the equivalent window flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1){
            try {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        YLog.i(TAG, "onCreate " + Integer.toHexString(hashCode()));


        mCallView = new MobileViewGroup(this, null);
        setContentView(mCallView);
        // The decor view is hidden while the call view is inflated, and shown again in onResume.
        getWindow().getDecorView().setVisibility(View.GONE);
        // This call must run before any other forwarding reaches the view group. It supplies the
        // activity, the StateManager and the Releasable that BaseCallViewGroup uses without null
        // checks.
        mCallView.inflaterCallView(savedInstanceState, this);

        // READ_PHONE_STATE is always requested. BLUETOOTH_CONNECT is added only on API 31 and
        // above, and only when an adapter exists and is enabled.
        List<PermissionHelper.PermissionModel> permissionList = new ArrayList<>();
        permissionList.add(PermissionHelper.PermissionModelFactory.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            BluetoothManager bluetoothManager=(BluetoothManager)this.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter=bluetoothManager.getAdapter();
            if(adapter != null && adapter.isEnabled()){
                permissionList.add(PermissionHelper.PermissionModelFactory.BLUETOOTH_CONNECT);
            }
        }
        getActivityDelegate().getPermissionHelper().applyPermission(permissionList);
    }

    @Override
    public void onAfterApplyPermission(String targetRequestedPermission) {
        super.onAfterApplyPermission(targetRequestedPermission);
        if (PermissionHelper.PermissionModelFactory.READ_PHONE_STATE.permission.equals(targetRequestedPermission)) {
            DeviceManager.getInstance().updateSystemCallPermissionStatus(true);
        } else if (PermissionHelper.PermissionModelFactory.BLUETOOTH_CONNECT.permission.equals(targetRequestedPermission)) {
            DeviceManager.getInstance().updateBluetoothPermissionStatus(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the GONE set during onCreateCustom, so the first frame is shown only once the
        // call view is built.
        getWindow().getDecorView().setVisibility(View.VISIBLE);

        if (mCallView != null) {
            mCallView.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mCallView != null) {
            // When finishing, the view group is torn down here instead of waiting for onDestroy.
            // Clearing the field makes onDestroy and any later callback skip it.
            if (isFinishing()) {
                mCallView.onDestroy();
                mCallView = null;
            } else {
                mCallView.onPause();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mCallView != null) {
            mCallView.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // ContextUtil drops this activity before the framework's destroy work runs.
        ContextUtil.getInstance().releaseActivity();
        super.onDestroy();
        if (mCallView != null) {
            mCallView.onDestroy();
            mCallView = null;
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The view group, and through it the StateManager, gets the key first. Returning true
        // skips the activity's default handling.
        if (mCallView != null && mCallView.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCallView != null && mCallView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity's state is saved first, then the view group adds its StateManager state
        // into the same bundle.
        if (mCallView != null) {
            mCallView.onSaveInstanceState(outState);
        }
    }


    @Override
    protected void onScreenOrientationChanged(int screenOrientation) {
        super.onScreenOrientationChanged(screenOrientation);
        if (mCallView != null) {
            mCallView.onScreenOrientationChanged(screenOrientation);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mCallView) {
            mCallView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != mCallView) {
            mCallView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
