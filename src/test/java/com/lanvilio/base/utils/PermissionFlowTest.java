package com.lanvilio.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.lanvilio.base.AppWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * J162: a camera permission that the user has turned off and refuses again leads to the "go to settings" dialog; coming
 * back from the settings page with the permission given completes the request.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    @Test
    public void refusedCameraGoesThroughSettingsAndCompletes() {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        // The user has turned the camera off for this app.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        PermissionHelper helper = new PermissionHelper(activity);
        helper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
            @Override
            public void onAfterApplyPermission(String permission) {
                events.add("granted " + permission);
            }

            @Override
            public void onAfterApplyAllPermission() {
                events.add("all");
            }

            @Override
            public void onAfterApplyAllPermissionFail() {
                events.add("fail");
            }
        });

        helper.applyPermission(PermissionHelper.PermissionModelFactory.CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        helper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        helper.onActivityResult(settings.requestCode, Activity.RESULT_OK, null);
        assertEquals(List.of("all"), events);
    }
}
