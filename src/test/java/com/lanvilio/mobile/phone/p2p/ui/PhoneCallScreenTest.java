package com.lanvilio.mobile.phone.p2p.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.mobile.phone.p2p.ui.call.MobilePhoneUI;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.service.phone.api.PhoneSdkService;
import com.lanvilio.service.phone.model.SdkPhoneContact;
import com.lanvilio.ui.phone.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.deviceservice.manager.DeviceManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowCall;
import standin.aqua.ShadowVideo;

/**
 * J91: the call screen that a video call opens names the caller's department on its ring screen, answers it with video
 * and shows itself, the far end's name and the call's video; of a back and a front camera, the front one stays the SDK's
 * main camera; its signal icon shows the call's network.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallScreenTest {
    private PhoneCalls calls;
    private ActivityController<PhoneCallActivity> screen;

    @After
    public void tearDown() throws Exception {
        calls.end();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    public static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The phone's back camera "0" and front camera "1", to the system camera service and the older camera API. */
    private static void backAndFrontCameras() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        for (int id = 0; id < 2; id++) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING,
                    id == 0 ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT);
            shadowOf(manager).addCamera(String.valueOf(id), characteristics);
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    @Test
    public void callScreenShowsTheFarEnd() throws Exception {
        backAndFrontCameras();
        calls = PhoneCalls.signIn();
        // the directory's field configuration, which says that departments show, comes after the sign-in
        IContactServieOf10WRouter directory = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        IdleMainLooper.until(() -> directory.checkFieldVisiable(4));
        int call = ShadowCall.callMe("6002", true);
        Intent[] started = new Intent[1];
        IdleMainLooper.until(() -> (started[0] = PhoneCalls.started(PhoneCallActivity.class)) != null);
        assertNotNull("the call opens the call screen", started[0]);
        screen = Robolectric.buildActivity(PhoneCallActivity.class, started[0]).setup();
        View decor = screen.get().getWindow().getDecorView();
        // the ring screen's department icon opens the caller's name and department
        View[] department = new View[1];
        IdleMainLooper.until(() -> (department[0] = screen.get().findViewById(R.id_2.icon_depart)) != null && department[0].isShown());
        department[0].performClick();
        IdleMainLooper.until(() -> shows(decor, "Bob Li (department info)"));
        assertTrue("the department window names the caller", shows(decor, "Bob Li (department info)"));
        IdleMainLooper.until(() -> screen.get().findViewById(R.id_2.btn_pickup) != null);
        screen.get().findViewById(R.id_2.btn_pickup).performClick();
        IdleMainLooper.until(() -> calls.events.contains("establish"));

        assertEquals(View.VISIBLE, decor.getVisibility());
        IdleMainLooper.until(() -> shows(decor, "Bob Li - Research"));
        assertTrue("the name bar shows the far end and the department", shows(decor, "Bob Li - Research"));
        IdleMainLooper.until(() -> screen.get().findViewById(R.id_2.video_mute_view) != null);
        assertNotNull("the video call's picture", screen.get().findViewById(R.id_2.video_mute_view));
        IdleMainLooper.until(() -> DeviceManager.getInstance().getCameras().size() == 2);
        assertEquals("1", YppCameraManager.getInstance().getMainCameraId());

        // The call's network turns bad: the top bar's signal icon shows one bar at its next reading (every 3 seconds).
        ShadowVideo.badNetwork(call, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ImageView signal = screen.get().findViewById(R.id_2.network_signal);
        assertEquals(com.lanvilio.basic.resource.R.drawable.cloud_tk_net_status_1, shadowOf(signal.getDrawable()).getCreatedFromResId());
    }

    /** J94: the host's phone UI proxy names the far end and gives its avatar's URL, which the call screen fetches. */
    @Test
    public void theHostUiProxyNamesTheFarEndWithItsAvatar() throws Exception {
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        List<String> asked = new ArrayList<>();
        calls = PhoneCalls.signIn();
        LanvilioSdk.getPhoneService().getPhoneController().setPhoneUIProxy(new MobilePhoneUI() {
            @Override
            public boolean isOverrideOnGetPhoneMemberDisplayInfo() {
                return true;
            }

            @Override
            public AsyncTask onGetPhoneMemberDisplayInfo(ArrayList<String> ids, CallBack<ArrayList<SdkPhoneContact>, BizCodeModel> callBack) {
                asked.addAll(ids);
                SdkPhoneContact contact = new SdkPhoneContact();
                contact.setUserId(ids.get(0));
                contact.setName("Robert Li");
                contact.setAvatarUrl(avatar.toURI().toString());
                callBack.onSuccess(new ArrayList<>(List.of(contact)));
                return null;
            }
        });
        try {
            LanvilioSdk.getPhoneService().dial(RuntimeEnvironment.getApplication(), "6002", false);
            IdleMainLooper.until(() -> calls.events.contains("connected"));
            screen = Robolectric.buildActivity(PhoneCallActivity.class, PhoneCalls.started(PhoneCallActivity.class)).setup();
            PhoneCalls.ringOut();
            IdleMainLooper.until(() -> !asked.isEmpty() && PhoneSdkService.getInstance().getCache(asked.get(0)) != null);
            SdkPhoneContact shown = PhoneSdkService.getInstance().getCache(asked.get(0));
            assertEquals("Robert Li", shown.getName());
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(shown.getAvatarPath()).toPath()));
        } finally {
            LanvilioSdk.getPhoneService().getPhoneController().setPhoneUIProxy(new MobilePhoneUI());
        }
    }

    /** A canvas that refuses a recycled bitmap, as the device's canvas does. */
    private static final class DeviceCanvas extends Canvas {
        DeviceCanvas() {
            super(Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            if (bitmap.isRecycled()) {
                throw new IllegalStateException("Canvas: trying to use a recycled bitmap " + bitmap);
            }
            super.drawBitmap(bitmap, src, dst, paint);
        }
    }

    /**
     * J91: an outgoing video call's ring screen names my line; once answered, the call's "no video" picture still draws
     * after the views that the screen let go of are collected.
     */
    @Test
    public void outgoingVideoCallNamesMyLineAndDrawsItsPicture() throws Exception {
        calls = PhoneCalls.signIn();
        LanvilioSdk.getPhoneService().dial(RuntimeEnvironment.getApplication(), "6002", true);
        IdleMainLooper.until(() -> calls.events.contains("connected"));
        screen = Robolectric.buildActivity(PhoneCallActivity.class, PhoneCalls.started(PhoneCallActivity.class)).setup();
        View decor = screen.get().getWindow().getDecorView();
        IdleMainLooper.until(() -> shows(decor, "Calling as 6001"));
        assertTrue("the ring screen names my line", shows(decor, "Calling as 6001"));

        PhoneCalls.ringOut();
        IdleMainLooper.until(() -> calls.events.contains("establish") && screen.get().findViewById(R.id_2.video_mute_view) != null);
        for (int i = 0; i < 5; i++) {
            System.gc();
            System.runFinalization();
        }
        screen.get().findViewById(R.id_2.video_mute_view).draw(new DeviceCanvas());
    }
}
