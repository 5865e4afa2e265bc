package com.lanvilio.call.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.ui.DefaultMeetingUI;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.MeetingScreenTest;
import com.lanvilio.call.bar.vc.meeting.BottomBar;
import com.lanvilio.call.bar.vc.meeting.TopBar;
import com.lanvilio.sdk.api.IMeetingUIController;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.model.SDKMemberDisplayInfo;
import com.lanvilio.service.phone.model.CallStyle;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.AudioMemberView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MobileMemberView;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J36: the host app's show/hide flags decide which bars and bottom-bar items the meeting screen shows, and whether the
 * tiles show their names; its UI proxy gives the members' avatars.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingUIBarsTest {

    private static List<Class<?>> meetingBars() {
        List<Class<?>> classes = new ArrayList<>();
        for (IBar bar : BarFactory.create(CallStyle.Meeting)) {
            classes.add(bar.getClass());
        }
        return classes;
    }

    /** The bottom bar's item of that id (the items' own layouts hold views of the same ids). */
    private static View bottomMenu(MeetingCallActivity screen, int id) {
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.mic).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == id) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void hidingTheTopBarLeavesItOutOfTheMeetingScreen() throws InterruptedException {
        // The host app's start (initSdk) brings up the meeting API.
        AppStart.awaitSdk();
        IMeetingUIController ui = LanvilioSdk.getMeetingService().getMeetingUIController();
        ui.setShowTopBar(false);
        assertFalse(ui.isShowTopBar());
        assertFalse(meetingBars().contains(TopBar.class));
        assertTrue(meetingBars().contains(BottomBar.class));

        ui.setShowTopBar(true);
        assertTrue(meetingBars().contains(TopBar.class));
    }

    /** The bottom bar's items are one list in the profile: hiding two leaves the others shown. */
    @Test
    public void hiddenShareAndMoreStayOffTheBottomBar() throws InterruptedException {
        AppStart.awaitSdk();
        IMeetingUIController ui = LanvilioSdk.getMeetingService().getMeetingUIController();
        ui.setShowShareScreen(false);
        ui.setShowMoreMenu(false);
        ui.setShowMoreMenu(false);
        ui.setShowTimeDurationBar(false);
        assertFalse(ui.isShowShareScreen());
        assertFalse(ui.isShowMoreMenu());
        assertFalse(ui.isShowTimeDurationBar());
        assertTrue(ui.isShowVideo());
        assertTrue(ui.isShowMemberList());

        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10001");
        try {
            MeetingCallActivity activity = screen.get();
            assertEquals(View.GONE, bottomMenu(activity, R.id.share).getVisibility());
            assertEquals(View.GONE, bottomMenu(activity, R.id.more).getVisibility());
            assertEquals(View.VISIBLE, bottomMenu(activity, R.id.rl_particular).getVisibility());

            ui.setShowMoreMenu(true);
            assertTrue(ui.isShowMoreMenu());
            assertFalse(ui.isShowShareScreen());
        } finally {
            // The engine's profile outlives the test.
            ui.setShowShareScreen(true);
            ui.setShowTimeDurationBar(true);
            AppStart.leave(screen);
        }
    }

    /** What each tile under the view shows of its name and mic ("name", "mic" or "neither"), and whether it is audio-only. */
    private static List<String> tiles(View view, List<String> tiles) {
        if (view instanceof MobileMemberView) {
            String shows = view.findViewById(R.id.tv_name).isShown() ? "name" : view.findViewById(R.id.iv_bottom_mic).isShown() ? "mic" : "neither";
            tiles.add(shows + (view instanceof AudioMemberView ? " on audio" : " on video"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tiles(((ViewGroup) view).getChildAt(i), tiles);
        }
        return tiles;
    }

    /** Hiding the names on video leaves every tile, audio-only or video, without its name and mic. */
    @Test
    public void hiddenNamesLeaveEveryTileWithoutNameOrMic() throws InterruptedException {
        AppStart.awaitSdk();
        IMeetingUIController ui = LanvilioSdk.getMeetingService().getMeetingUIController();
        ui.setHiddenVideoViewName(true);
        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10003");
        try {
            // 10003's three members are audio-only until the host turns Frank's (user 2) camera on.
            assertEquals(List.of("neither on audio", "neither on audio", "neither on audio"),
                    MeetingScreenTest.laidOut(screen.get(), pager -> tiles(pager, new ArrayList<>()), t -> t.size() >= 3));
            LanvilioSdk.getMeetingService().setUserVideoUnmute(2);
            List<String> tiles = MeetingScreenTest.laidOut(screen.get(), pager -> tiles(pager, new ArrayList<>()),
                    t -> t.stream().anyMatch(tile -> tile.endsWith("on video")));
            assertTrue(tiles.toString(), tiles.contains("neither on video"));
            assertTrue(tiles.toString(), tiles.stream().allMatch(tile -> tile.startsWith("neither")));
        } finally {
            ui.setHiddenVideoViewName(false);
            AppStart.leave(screen);
        }
    }

    /** The host's UI proxy gives the members' avatar URLs: the first read asks it and fetches the avatar, the next one shows the file. */
    @Test
    public void aHostUiProxyGivesTheMembersAvatars() throws Exception {
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        AppStart.awaitSdk();
        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIProxy(new DefaultMeetingUI() {
            @Override
            public boolean isOverrideOnGetMeetingMemberDisplayInfo() {
                return true;
            }

            @Override
            public AsyncTask onGetMeetingMemberDisplayInfo(ArrayList<String> ids, CallBack<ArrayList<SDKMemberDisplayInfo>, BizCodeModel> callBack) {
                ArrayList<SDKMemberDisplayInfo> infos = new ArrayList<>();
                for (String id : ids) {
                    SDKMemberDisplayInfo info = new SDKMemberDisplayInfo();
                    info.setUserId(id);
                    info.setAvatar(avatar.toURI().toString());
                    infos.add(info);
                }
                callBack.onSuccess(infos);
                return null;
            }
        });
        try {
            AppStart.joinMeeting("10001");
            IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
            // the first read asks the host and fetches the avatar
            meeting.findMembers(List.of(1));
            String path = meeting.findMembers(List.of(1)).get(0).getAvatarLocalPath();
            assertTrue(Arrays.equals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(path).toPath())));
        } finally {
            LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIProxy(new DefaultMeetingUI());
            AppStart.leave();
        }
    }
}
