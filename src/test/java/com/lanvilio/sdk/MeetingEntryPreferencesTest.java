package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.lanvilio.JoinMeetingActivity;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IMeetingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J105: the host sets the meeting entry preferences through the SDK; the join screen opens with them. */
@RunWith(RobolectricTestRunner.class)
public class MeetingEntryPreferencesTest {

    private static JoinMeetingActivity joinScreen() {
        return Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
    }

    @Test
    public void entryPreferencesReachTheJoinScreen() throws Exception {
        AppStart.awaitSdk();
        IMeetingService meeting = LanvilioSdk.getMeetingService();
        meeting.setEnableCameraOnMeetingEntry(true);
        meeting.setEnableMicOnMeetingEntry(false);
        meeting.setEnableSkipPreviewWhenJoinMeeting(false);
        JoinMeetingActivity screen = joinScreen();
        assertTrue(((Switch) screen.findViewById(R.id.open_camera)).isChecked());
        assertFalse(((Switch) screen.findViewById(R.id.open_mic)).isChecked());
        assertFalse(meeting.enableSkipPreviewWhenJoinMeeting());

        meeting.setEnableCameraOnMeetingEntry(false);
        meeting.setEnableMicOnMeetingEntry(true);
        meeting.setEnableSkipPreviewWhenJoinMeeting(true);
        screen = joinScreen();
        assertFalse(((Switch) screen.findViewById(R.id.open_camera)).isChecked());
        assertTrue(((Switch) screen.findViewById(R.id.open_mic)).isChecked());
        assertTrue(meeting.enableSkipPreviewWhenJoinMeeting());
        assertFalse(meeting.getEnableCameraOnMeetingEntry());
    }

    /**
     * J105: the host of a meeting switches auto-mute on join off and on again (a member who does not host
     * cannot); the codec configuration shows HD encoding once the host app enables it.
     */
    @Test
    public void autoMuteOnJoinAndCodecs() throws Exception {
        IMeetingService meeting = LanvilioSdk.getMeetingService();
        try {
            AppStart.joinMeeting("10003");
            meeting.setAutoMuteWhenJoinEnable(false);
            assertFalse(meeting.getAutoMuteWhenJoinEnable());
            meeting.setAutoMuteWhenJoinEnable(true);
            assertTrue(meeting.getAutoMuteWhenJoinEnable());
            AppStart.leave();

            AppStart.joinMeeting("10001");
            meeting.setAutoMuteWhenJoinEnable(false);
            assertTrue("Alice hosts 10001", meeting.getAutoMuteWhenJoinEnable());
        } finally {
            AppStart.leave();
        }

        IMeetingServiceRouter router = ModuleManager.getService("/meeting/service");
        LanvilioSdk.getSettingService().setEnableHdVideoEncode(false);
        assertFalse(codecs(router).isCanUseHdEncode());
        LanvilioSdk.getSettingService().setEnableHdVideoEncode(true);
        VideoCodecConfigEntity hd = codecs(router);
        assertTrue(hd.isCanUseHdEncode());
        assertEquals(1080, hd.getMaxEncodeSpec().getHeight());
        assertTrue(router.isCanUseHdEncode());
        LanvilioSdk.getSettingService().setEnableHdVideoEncode(false);
    }

    private static VideoCodecConfigEntity codecs(IMeetingServiceRouter router) throws InterruptedException {
        List<VideoCodecConfigEntity> got = new ArrayList<>();
        router.getVideoCodecConfig(new CallBack<VideoCodecConfigEntity, BizCodeModel>() {
            @Override
            public void onSuccess(VideoCodecConfigEntity config) {
                got.add(config);
            }
        });
        IdleMainLooper.until(() -> !got.isEmpty());
        return got.get(0);
    }
}
