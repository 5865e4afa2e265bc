package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.router.IMeetingServiceRouter;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylannotate.AnnotateChannelTest;
import com.lanvilio.ylannotate.entity.FileTypeEntity;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.utils.BizCodeCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.video.stream.CaptureBridge;
import org.lanvilio.webrtc.JavaI420BufferImpl;
import org.lanvilio.webrtc.VideoFrame;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import standin.aqua.ShadowVideo;

/**
 * J54: in a meeting open to interactive cooperation, the share menu offers my camera; choosing it shares the phone's
 * camera into the meeting (the engine sends my share, fed by a camera-share stream), the control over the meeting
 * pauses and resumes that stream, and the menu stops it again. J50: my camera share can be annotated, my screen share
 * (which allows no annotation) not.
 * J26: the flashlight of the shared camera. The phone's cameras are read once per process, so this test runs in a JVM
 * of its own, as MeetingCameraTest does.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraShareTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
    }

    private static String shareMenuText(MeetingCallActivity screen) {
        return ((TextView) screen.findViewById(R.id.share).findViewById(R.id.menu_text)).getText().toString();
    }

    /**
     * J26: while my camera is shared, the flashlight button shows for a camera that has a flash (the back one, not the
     * front one) and lights it; stopping the share puts the light out.
     */
    @Test
    public void theFlashlightLightsTheSharedBackCamera() throws InterruptedException {
        MeetingCameraTest.addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        MeetingCameraTest.addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        MeetingCameraTest.onWifi();
        AppStart.awaitSdk();
        ((IMeetingServiceRouter) ModuleManager.getService(IMeetingServiceRouter.PATH)).setWhiteboardEnable(true);
        mScreen = AppStart.openMeetingScreen("10004");
        MeetingCallActivity screen = mScreen.get();
        TextView flashlight = screen.findViewById(R.id.iv_set_flashlight);
        screen.findViewById(R.id.camera).performClick();
        MeetingCameraTest.idle();
        // taps closer than half a second apart (on the wall clock) count as one
        Thread.sleep(600);
        screen.findViewById(R.id.share).performClick();
        MeetingCameraTest.idle();
        AppStart.tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.tk_share_camera));
        MeetingCameraTest.idle();
        assertTrue(YppCameraManager.getInstance().isFrontCamera());
        assertEquals(View.GONE, flashlight.getVisibility());

        LanvilioSdk.getMeetingService().switchCamera();
        MeetingCameraTest.idle();
        assertEquals(View.VISIBLE, flashlight.getVisibility());
        flashlight.performClick();
        String camera = YppCameraManager.getInstance().getMainCameraId();
        assertTrue(YppCameraManager.getInstance().isFlashLightOpening(camera));
        assertEquals(screen.getString(com.lanvilio.basic.resource.R.string.ic_fill_flashlight), flashlight.getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(600);
        screen.findViewById(R.id.share).performClick();
        MeetingCameraTest.idle();
        assertEquals(View.GONE, flashlight.getVisibility());
        assertFalse(YppCameraManager.getInstance().isFlashLightOpening(camera));
    }

    @Test
    public void theShareMenuSharesMyCameraUntilIStopIt() throws Exception {
        MeetingCameraTest.addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        MeetingCameraTest.addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        MeetingCameraTest.onWifi();
        AppStart.awaitSdk();
        // The host app lets whiteboards be shared; 10004, which I host, is open to interactive cooperation.
        ((IMeetingServiceRouter) ModuleManager.getService(IMeetingServiceRouter.PATH)).setWhiteboardEnable(true);
        mScreen = AppStart.openMeetingScreen("10004");
        MeetingCallActivity screen = mScreen.get();
        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
        String camera = YppCameraManager.getInstance().getMainCameraId();

        screen.findViewById(R.id.share).performClick();
        MeetingCameraTest.idle();
        Dialog options = ShadowDialog.getLatestDialog();
        assertNotNull("the menu offers what to share", options);
        View cameraOption = options.findViewById(R.id.tv_share_option_camera);
        assertEquals(View.VISIBLE, cameraOption.getVisibility());
        cameraOption.performClick();
        MeetingCameraTest.idle();
        assertTrue(meeting.selfGetInfo().getShareSending());
        assertTrue("the camera feeds the share", CaptureBridge.getInstance().isInCameraShare(AppStart.talkId(), camera));
        assertEquals(screen.getString(R.string.finish_sharing), shareMenuText(screen));

        View pause = screen.findViewById(R.id.container_share);
        AppStart.tap(screen.getWindow().getDecorView(), pause);
        assertTrue(MeetingCameraShareManager.getInstance().isCameraSuspend());
        assertEquals(Set.of("camera-share-" + AppStart.talkId() + "-" + camera), ShadowVideo.pausedShares());
        AppStart.tap(screen.getWindow().getDecorView(), pause);
        assertFalse(MeetingCameraShareManager.getInstance().isCameraSuspend());
        assertTrue(ShadowVideo.pausedShares().isEmpty());
        // J50: my camera share allows annotation: its annotate button opens the panel, pausing the camera, and a finger
        // draws on the camera's picture (its size known from the camera's frame), which Save keeps.
        ((YppCameraManager) YppCameraManager.getInstance()).onFrameCaptured(camera, new VideoFrame(JavaI420BufferImpl.allocate(1280, 720), 0, 0));
        AppStart.touch(screen, R.id.iv_annotate_open);
        assertTrue(screen.findViewById(R.id.paint_button).isShown());
        assertTrue(MeetingCameraShareManager.getInstance().isCameraSuspend());
        AnnotateChannelTest.swipe(screen, 60);
        File saved = new File(screen.getCacheDir(), "share.png");
        AnnotateService.INSTANCE.getFile().saveToFile(AnnotateService.INSTANCE.getChannel().getCurShareAnnotate().getAnnotationId(),
                saved.getPath(), FileTypeEntity.PNG, true, new BizCodeCallback<Void>() {
                    @Override
                    protected void onSuccessGetResult(Void result) {
                    }
                });
        AppStart.idle();
        BufferedImage page = ImageIO.read(saved);
        assertEquals(0xFFF54949, page.getRGB(150, 60));
        assertEquals(0xFFFFFFFF, page.getRGB(150, 120));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(600);
        screen.findViewById(R.id.share).performClick();
        MeetingCameraTest.idle();
        assertFalse(meeting.selfGetInfo().getShareSending());
        assertFalse(CaptureBridge.getInstance().isInCameraShare(AppStart.talkId(), camera));
        assertEquals(screen.getString(R.string.tk_calldata_share), shareMenuText(screen));

        // My screen share allows none: no annotate button shows.
        ShadowSettings.setCanDrawOverlays(true);
        LanvilioSdk.getMeetingService().shareScreen();
        AppStart.idle();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        AppStart.idle();
        assertTrue(meeting.selfGetInfo().getShareSending());
        assertFalse(screen.findViewById(R.id.iv_annotate_open).isShown());
        LanvilioSdk.getMeetingService().stopShareScreen();
    }
}
