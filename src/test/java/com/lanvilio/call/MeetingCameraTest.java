package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import com.lanvilio.aqua.video.Video;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.CameraCaptureManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.video.stream.CaptureBridge;
import org.lanvilio.webrtc.JavaI420BufferImpl;
import org.lanvilio.webrtc.VideoFrame;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.aqua.ShadowVideo;
import standin.naface.ShadowNafaceJNI;

/**
 * J26: on a phone with a front and a back camera, the camera menu turns my video on as an attendee, the host app switches
 * to the back camera and rotates the meeting (my video follows the screen's orientation), and turns my video off. A
 * process reads the phone's cameras once, when it first starts the SDK, so this test runs in a JVM of its own and the
 * cameras are in place before the SDK starts. J151: my camera's frames reach the renderer, one input for my stream.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingCameraTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
    }

    static void addCamera(String id, int facing) {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(manager).addCamera(id, characteristics);
    }

    /** The phone is on Wi-Fi: the camera opens only with a network. */
    static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main and camera-control loopers until the camera threads have settled. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            shadowOf(YppCameraManager.getInstance().getCameraControlHandler().getLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Whether the phone's main camera is capturing. */
    private static boolean capturing() {
        return CameraCaptureManager.getInstance().isCapturing(YppCameraManager.getInstance().getMainCameraId());
    }

    private static String cameraMenuText(MeetingCallActivity screen) {
        return ((TextView) screen.findViewById(R.id.camera).findViewById(R.id.menu_text)).getText().toString();
    }

    /** The system turns the screen and tells the app that its configuration changed. */
    private static void rotate(String orientation) throws InterruptedException {
        RuntimeEnvironment.setQualifiers("+" + orientation);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        idle();
    }

    @Test
    public void theCameraMenuTurnsMyVideoOnAndTheSdkSwitchesRotatesAndTurnsItOff() throws InterruptedException {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        onWifi();
        // In 10001 I attend (Alice hosts); attendees may turn their cameras on until the host forbids it.
        mScreen = AppStart.openMeetingScreen("10001");
        MeetingCallActivity screen = mScreen.get();
        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
        assertFalse(meeting.selfGetInfo().getVideoSendOn());
        assertEquals(screen.getString(R.string.tk_open_video), cameraMenuText(screen));

        screen.findViewById(R.id.camera).performClick();
        idle();
        assertTrue(meeting.selfGetInfo().getVideoSendOn());
        assertEquals(screen.getString(R.string.tk_close_video), cameraMenuText(screen));
        assertTrue("the meeting captures the main camera", capturing());
        assertTrue("a phone starts on its front camera", YppCameraManager.getInstance().isFrontCamera());
        // J151: my camera's frames show on one render input of my stream, which gives back the frame it replaces; the
        // engine hands them on upright, so the front camera's 1280x720, captured turned 270, is drawn upright (720x1280).
        String camera = YppCameraManager.getInstance().getMainCameraId();
        String mine = CaptureBridge.getInstance().getLocalStreamId(AppStart.talkId(), camera, 0) + "/0";
        ((YppCameraManager) YppCameraManager.getInstance()).onFrameCaptured(camera, new VideoFrame(JavaI420BufferImpl.allocate(1280, 720), 270, 0));
        long first = ShadowNafaceJNI.inputs(mine).get(0).frame;
        ((YppCameraManager) YppCameraManager.getInstance()).onFrameCaptured(camera, new VideoFrame(JavaI420BufferImpl.allocate(1280, 720), 270, 0));
        assertEquals(1, ShadowNafaceJNI.inputs(mine).size());
        assertEquals(0, ShadowVideo.references(first, 1));
        ShadowNafaceJNI.Input drawn = ShadowNafaceJNI.inputs(mine).get(0);
        assertEquals(720, drawn.width);
        assertEquals(1280, drawn.height);

        LanvilioSdk.getMeetingService().switchCamera();
        idle();
        assertFalse(YppCameraManager.getInstance().isFrontCamera());
        assertTrue(capturing());

        LanvilioSdk.getMeetingService().switchMeetingOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        rotate("land");
        assertFalse(Video.getScreenPortrait(AppStart.talkId(), 0).getData());
        // the back camera's frame, captured turned 90, is drawn across the turned screen
        ((YppCameraManager) YppCameraManager.getInstance()).onFrameCaptured(camera, new VideoFrame(JavaI420BufferImpl.allocate(1280, 720), 90, 0));
        assertEquals(1280, drawn.width);
        assertEquals(720, drawn.height);
        rotate("port");
        assertTrue("my video is sent upright again", Video.getScreenPortrait(AppStart.talkId(), 0).getData());

        LanvilioSdk.getMeetingService().muteVideo(true);
        idle();
        assertFalse(meeting.selfGetInfo().getVideoSendOn());
        assertEquals(screen.getString(R.string.tk_open_video), cameraMenuText(screen));
        assertFalse(capturing());
    }
}
