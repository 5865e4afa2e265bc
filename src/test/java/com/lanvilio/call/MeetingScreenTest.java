package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.lanvilio.aqua.audio.AudioOccupancy;
import com.lanvilio.aqua.meeting_record.RecordState;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.base.action.action.RecordAction;
import com.lanvilio.call.base.action.action.RtmpAction;
import com.lanvilio.call.meetingcontrol.MemberListActivity;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.mobile.phone.PhoneUIRouterTest;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinBreakoutRoomParamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.aqua.ShadowMeeting;
import standin.aqua.ShadowMeetingBreakoutRoom;
import standin.aqua.ShadowMeetingRecord;
import standin.aqua.ShadowMeetingSetting;
import standin.aqua.ShadowMeetingUsers;
import standin.aqua.ShadowVideo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * J24: joining opens the meeting screen with its top and bottom bars over the meeting and its members; it tells me of a
 * bad network and of the breakout rooms closing, and reminds me of the meeting's rights once it connects.
 * J30: the members' tiles are laid out on the video pager.
 * J49: the host records from the SDK (an attendee may not); the screen's record badge opens the record menu, which pauses the recording
 * and stops it once the stop is confirmed, and the More panel's record entry starts and resumes it; the host starts the
 * live stream from the More panel, and its badge opens the live menu, the YouTube badge the menu that copies the live link.
 * J25: the mic menu unmutes me and the SDK mutes me, telling the host app that it did; in hand-up mode it raises and
 * lowers my hand; once the bars hide, the floating mic mutes and unmutes me. Each shows which state it is in.
 * J33: the More panel goes at a touch beside it, leaving the bars their touches.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreenTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave();
        if (mScreen != null) {
            mScreen.pause().stop().destroy();
        }
    }

    private MeetingCallActivity open(String number) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        mScreen = Robolectric.buildActivity(MeetingCallActivity.class, AppStart.joinMeeting(number)).setup();
        AppStart.idle();
        return mScreen.get();
    }

    private static String menuText(MeetingCallActivity screen, int menu) {
        return ((TextView) screen.findViewById(menu).findViewById(R.id.menu_text)).getText().toString();
    }

    /** The colour of the bottom bar item's icon in the state that its text view is in. */
    private static int menuIconColour(MeetingCallActivity screen, int menu) {
        TextView item = screen.findViewById(menu).findViewById(R.id.menu_text);
        return ((GradientDrawable) item.getCompoundDrawables()[1].getCurrent()).getColor().getDefaultColor();
    }

    /** What the view draws, at its size. */
    private static Bitmap drawn(View v) {
        return drawn(v, Color.TRANSPARENT);
    }

    /** What the view draws, at its size, over the given colour. */
    private static Bitmap drawn(View v, int under) {
        Bitmap drawn = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(under);
        v.draw(new Canvas(drawn));
        return drawn;
    }

    /** The colour drawn in the middle of the view. */
    private static int drawnColour(View v) {
        return drawn(v).getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    public void theMeetingScreenShowsItsBars() throws InterruptedException {
        MeetingCallActivity screen = open("10001");

        assertEquals("100 01", ((TextView) screen.findViewById(R.id.top_title)).getText().toString());
        // The hang-up shows its glyph, and the speaker button the phone's own route, which the engine starts on.
        assertTrue(((TextView) screen.findViewById(R.id.top_hangup)).length() > 0);
        assertNotNull(((ImageView) screen.findViewById(R.id.speaker)).getDrawable());
        assertEquals(screen.getString(R.string.tk_un_mute), menuText(screen, R.id.mic));
        assertEquals(screen.getString(R.string.tk_open_video), menuText(screen, R.id.camera));
        // no unread badge while nothing waits
        assertFalse(screen.findViewById(R.id.mic).findViewById(R.id.menu_tip).isShown());
        assertNotNull(screen.findViewById(R.id.share));
        assertNotNull(screen.findViewById(R.id.more));
        // Me, Alice and Bob.
        assertEquals(screen.getString(R.string.tk_member_title_with_count, 3), menuText(screen, R.id.rl_particular));
    }

    /** The signal level (0 to 3 bars) that the top bar's signal icon shows, read from its picture. */
    private static int signalBars(MeetingCallActivity screen) {
        int shown = shadowOf(((ImageView) screen.findViewById(R.id.network_signal)).getDrawable()).getCreatedFromResId();
        return List.of(com.lanvilio.basic.resource.R.drawable.cloud_tk_net_status_disconnect, com.lanvilio.basic.resource.R.drawable.cloud_tk_net_status_1,
                com.lanvilio.basic.resource.R.drawable.cloud_tk_net_status_2, com.lanvilio.basic.resource.R.drawable.cloud_tk_net_status_3).indexOf(shown);
    }

    /**
     * J24: the meeting screen tells me when the network turns bad for receiving (confirming stops the far ends' video),
     * and the top bar's signal icon drops from full to one bar; in a breakout room, it tells me when the host ends the
     * discussion (the rooms' countdown).
     */
    @Test
    public void aBadNetworkAndTheRoomsClosingAreTold() throws InterruptedException {
        MeetingCallActivity screen = open("10001");
        int meeting = AppStart.talkId();
        // the signal is read every 3 seconds
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, signalBars(screen));
        ShadowVideo.badNetwork(meeting, false);
        AppStart.idle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, signalBars(screen));
        Dialog weak = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.tk_meeting_network_week), ((TextView) weak.findViewById(R.id.tv_content)).getText().toString());
        weak.findViewById(R.id.tv_right).performClick();
        assertFalse(MediaSettingManager.getInstance().isSubscribeEnable(meeting));

        ShadowMeetingBreakoutRoom.startDiscuss(meeting, "Room A");
        JoinBreakoutRoomParamEntity room = new JoinBreakoutRoomParamEntity();
        room.setRoomIndex(1);
        ServiceManager.getActiveCall().getMeeting().joinBreakoutRoom(room);
        AppStart.idle();
        // the room has a meeting screen of its own
        Intent roomScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!MeetingCallActivity.class.getName().equals(roomScreen.getComponent().getClassName())) {
            roomScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        mScreen.pause().stop().destroy();
        mScreen = Robolectric.buildActivity(MeetingCallActivity.class, roomScreen).setup();
        screen = mScreen.get();
        ShadowMeetingBreakoutRoom.finishDiscuss(meeting, 60);
        AppStart.idle();
        Dialog closing = ShadowDialog.getLatestDialog();
        assertTrue(closing.isShowing());
        assertEquals(screen.getString(R.string.tip), ((TextView) closing.findViewById(R.id.tv_content)).getText().toString());
        closing.findViewById(R.id.tv_left).performClick();
        ShadowMeeting.endByHost(meeting);
    }

    /** The names on the video pager's tiles, in order. */
    private static List<String> tileNames(View view, List<String> names) {
        if (view.getId() == R.id.tv_name && view.isShown()) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tileNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
        return names;
    }

    /** The view of that id that shows on the screen in the tile of that name, or null where none does. */
    private static View inTile(View view, int id, String name) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect()) && tileNames((View) view.getParent(), new ArrayList<>()).contains(name)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = inTile(((ViewGroup) view).getChildAt(i), id, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colour that the mic of the tile of that name draws in its current state. */
    private static Integer micColour(View view, String name) {
        View mic = inTile(view, R.id.iv_bottom_mic, name);
        return mic == null ? null : ((GradientDrawable) ((ImageView) mic).getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    /**
     * J30: a new meeting has no roll call, so its members get the free layout, one tile each (audio-only tiles while no
     * one sends video); the host mutes and unmutes a member, whose tile's mic shows it, as mine shows my mic, and shows it
     * muted while a call on his side takes it; the host app spotlights a member, whose video then leads the pager, and then
     * another in their place, until the spotlight is taken off.
     */
    @Test
    public void aNewMeetingLaysOutATilePerMember() throws InterruptedException {
        MeetingCallActivity screen = open("10003");
        List<String> tiles = laidOut(screen, t -> t.size() >= 3 && !t.contains(""));

        assertEquals(MeetingLayoutModeEnum.FREE2, MeetingLayoutController.getInstance().getCurrentLayoutManager().getCurrentLayoutMode());
        assertEquals(List.of("Me", "Frank", "Grace"), tiles);
        // A tile's statistics (its source id among them) show only while the resolution/FPS display is on.
        assertFalse(screen.findViewById(R.id.tv_source_id).isShown());

        // Frank (user 2) joined with his mic open, I with mine muted; the tiles refresh at most every 800 ms.
        View pager = screen.findViewById(R.id.videoPager);
        int open = micColour(pager, "Frank");
        LanvilioSdk.getMeetingService().setUserAudioMute(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int muted = micColour(pager, "Frank");
        assertNotEquals(open, muted);
        assertEquals(muted, (int) micColour(pager, "Me"));
        LanvilioSdk.getMeetingService().setUserAudioUnmute(2);
        LanvilioSdk.getMeetingService().muteAudio(false, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(open, (int) micColour(pager, "Frank"));
        assertEquals(open, (int) micColour(pager, "Me"));
        // A call on Frank's side takes his mic: his tile shows it muted.
        ShadowMeetingUsers.occupyMic(AppStart.talkId(), "Frank", AudioOccupancy.SystemCall);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(muted, (int) micColour(pager, "Frank"));

        // Grace is user 3.
        LanvilioSdk.getMeetingService().spotlightVideo(3, new VoidCallback());
        assertEquals("Grace", laidOut(screen, t -> t.get(0).equals("Grace")).get(0));
        assertEquals(List.of(3), ServiceManager.getActiveCall().getMeeting().getSpotLightIds());
        // Frank (user 2) takes the spotlight straight from Grace.
        LanvilioSdk.getMeetingService().spotlightVideo(2, new VoidCallback());
        assertEquals("Frank", laidOut(screen, t -> t.get(0).equals("Frank")).get(0));
        LanvilioSdk.getMeetingService().unSpotlightVideo(2, new VoidCallback());
        assertEquals(List.of("Me", "Frank", "Grace"), laidOut(screen, t -> t.get(0).equals("Me")));
    }

    /** The names on the tiles whose role badge shows its picture on the screen. */
    private static List<String> badged(View view) {
        List<String> names = new ArrayList<>();
        if (view.getId() == R.id.tv_role_name && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((ImageView) view).getDrawable() != null) {
            names.addAll(tileNames((View) view.getParent(), new ArrayList<>()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            names.addAll(badged(((ViewGroup) view).getChildAt(i)));
        }
        return names;
    }

    /** Opens the member list from the bar, taps the member's row once it has loaded and then the action in the menu that it opens, and closes the list, all by touch. */
    private static void memberAction(MeetingCallActivity screen, String member, int action) throws InterruptedException {
        AppStart.tap(screen.getWindow().getDecorView(), screen.findViewById(R.id.rl_particular));
        ActivityController<MemberListActivity> list = Robolectric.buildActivity(MemberListActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        View window = list.get().getWindow().getDecorView();
        ViewGroup pager = list.get().findViewById(R.id.view_pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IdleMainLooper.until(() -> {
            ExpandableListAdapter rows = pager.getChildCount() == 0 ? null
                    : ((ExpandableListView) pager.getChildAt(0).findViewById(R.id.member_list)).getExpandableListAdapter();
            for (int c = 0; rows != null && c < rows.getChildrenCount(0); c++) {
                ItemMemberModel model = (ItemMemberModel) rows.getChild(0, c);
                if (model.getDisplayName().equals(member)) {
                    return model.getLoadStatus() == 1;
                }
            }
            return false;
        });
        AppStart.tap(window, AppStart.shown(window, member));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.tap(menu, (View) AppStart.shown(menu, screen.getString(action)).getParent());
        AppStart.tap(window, list.get().findViewById(R.id.title_rl_left));
        list.pause().stop().destroy();
    }

    /**
     * J30, J37: the host's tile carries the role badge; the host makes Frank co-host from the member list, and his tile
     * carries it too until he is made an attendee again; made an interpreter, I carry the translation badge beside my
     * role badge, off it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHostsAndCoHostsTilesCarryTheRoleBadge() throws InterruptedException {
        MeetingCallActivity screen = open("10003");
        laidOut(screen, t -> t.size() >= 3 && !t.contains(""));
        assertEquals(List.of("Me"), laidOut(screen, MeetingScreenTest::badged, t -> true));

        memberAction(screen, "Frank", R.string.tk_member_more_set_present);
        assertEquals(List.of("Me", "Frank"), laidOut(screen, MeetingScreenTest::badged, t -> t.size() == 2));
        memberAction(screen, "Frank", R.string.tk_member_more_set_guest);
        assertEquals(List.of("Me"), laidOut(screen, MeetingScreenTest::badged, t -> t.size() == 1));

        ShadowMeetingUsers.startInterpretation(AppStart.talkId(), "de", "ja");
        ShadowMeetingUsers.makeMeInterpreter(AppStart.talkId(), "de", "ja");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pager = screen.findViewById(R.id.videoPager);
        Rect role = new Rect();
        Rect translation = new Rect();
        inTile(pager, R.id.tv_role_name, "Me").getGlobalVisibleRect(role);
        inTile(pager, R.id.iv_bottom_translation, "Me").getGlobalVisibleRect(translation);
        assertTrue(translation.width() > 0 && role.right <= translation.left && role.top == translation.top);
    }

    /**
     * J30: a name too long for one line of an audio-only tile reads whole beside its mic: nothing in the tile is drawn over
     * it, and each of its lines reads over any picture, a white one the worst.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongNameOnAnAudioTileIsDrawnWhole() throws InterruptedException {
        MeetingCallActivity screen = open("10003");
        LanvilioSdk.getMeetingService().changeUserName(2, "Maximilian Alexa");
        laidOut(screen, t -> t.contains("Maximilian Alexa"));
        ArrayList<View> found = new ArrayList<>();
        screen.findViewById(R.id.videoPager).findViewsWithText(found, "Maximilian Alexa", View.FIND_VIEWS_WITH_TEXT);
        TextView name = (TextView) found.get(0);
        View bar = (View) name.getParent();
        View tile = (View) bar.getParent();
        assertTrue(name.getLineCount() > 1);

        Bitmap alone = drawn(name);
        Bitmap whole = drawn(tile);
        // Each pixel of its letters, as the name draws them on its own, is so on the tile.
        for (int x = 0; x < name.getWidth(); x++) {
            for (int y = 0; y < name.getHeight(); y++) {
                if (alone.getPixel(x, y) >>> 24 == 255) {
                    assertEquals("at " + x + "," + y, alone.getPixel(x, y), whole.getPixel(bar.getLeft() + name.getLeft() + x, bar.getTop() + name.getTop() + y));
                }
            }
        }

        // Over the lightest picture, white, each line's letters stand at least 4.5:1 from what lies 2 px beside them.
        Bitmap letters = Bitmap.createBitmap(name.getWidth(), name.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(letters);
        canvas.translate(name.getTotalPaddingLeft(), name.getTotalPaddingTop());
        name.getLayout().draw(canvas);
        Bitmap overWhite = drawn(name, Color.WHITE);
        for (int line = 0; line < name.getLineCount(); line++) {
            double least = Double.MAX_VALUE;
            for (int y = name.getTotalPaddingTop() + name.getLayout().getLineTop(line); y < name.getTotalPaddingTop() + name.getLayout().getLineBottom(line); y++) {
                for (int x = 2; x < name.getWidth() - 2; x++) {
                    if (letters.getPixel(x, y) >>> 24 != 255) {
                        continue;
                    }
                    for (int beside : new int[] {x - 2, x + 2}) {
                        if (letters.getPixel(beside, y) >>> 24 == 0) {
                            least = Math.min(least, ColorUtils.calculateContrast(name.getCurrentTextColor(), overWhite.getPixel(beside, y)));
                        }
                    }
                }
            }
            assertTrue("line " + line + " reads at " + least + ":1", least >= 4.5);
        }
    }

    /**
     * J30: my tile shows the picture that I have set: my join hands its address to the meeting, whose engine fetches it;
     * a member without one keeps his initials.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myTileShowsThePictureThatIHaveSet() throws Exception {
        PhoneUIRouterTest.signInWithAPicture(40);
        MeetingCallActivity screen = open("10003");
        View pager = screen.findViewById(R.id.videoPager);
        for (int i = 0; i < 100 && (tileAvatar(pager, "Me") == null || tileAvatar(pager, "Me").getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }

        assertNotNull(tileAvatar(pager, "Me").getDrawable());
        assertEquals(40, ((BitmapDrawable) tileAvatar(pager, "Me").getDrawable()).getBitmap().getWidth());
        assertNull(tileAvatar(pager, "Frank").getDrawable());
    }

    /** The avatar drawn in the tile of that name: its picture, or no drawable while it draws initials. */
    private static CircleImageView tileAvatar(View view, String name) {
        if (view instanceof CircleImageView && view.isShown() && view.getParent() instanceof AvatarView
                && tileNames((View) view.getParent().getParent(), new ArrayList<>()).contains(name)) {
            return (CircleImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CircleImageView found = tileAvatar(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The pager's tiles once they meet the condition: the layout waits out its throttle and runs on its own thread. */
    public static List<String> laidOut(MeetingCallActivity screen, Predicate<List<String>> done) throws InterruptedException {
        return laidOut(screen, pager -> tileNames(pager, new ArrayList<>()), done);
    }

    /** What the given reading of the pager's tiles says once it meets the condition. */
    public static List<String> laidOut(MeetingCallActivity screen, Function<View, List<String>> read, Predicate<List<String>> done) throws InterruptedException {
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < 100 && (tiles.isEmpty() || !done.test(tiles)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
            tiles = read.apply(screen.findViewById(R.id.videoPager));
        }
        return tiles;
    }

    /**
     * J24: the meeting screen, open while the meeting connects, reminds me of the meeting's rights once it has
     * connected; its buttons wait out a countdown, and cancelling turns the reminder off.
     */
    @Test
    public void theRightsReminderShowsOnceTheMeetingConnects() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppStart.awaitSdk();
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        AppStart.idle();
        MeetingRequest request = new MeetingRequest();
        request.getMeetingOptions().meetingId = "10001";
        LanvilioSdk.getMeetingService().join(app, request);
        // the meeting screen opens while the meeting connects
        Intent call = null;
        for (int task = 0; call == null && task < 500; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                call = MeetingCallActivity.class.getName().equals(i.getComponent().getClassName()) ? i : call;
            }
        }
        // the screen's start runs what waits, the connect event among it
        mScreen = Robolectric.buildActivity(MeetingCallActivity.class, call).setup();
        AppStart.idle();

        Dialog rights = ShadowDialog.getLatestDialog();
        assertTrue(rights.isShowing());
        assertFalse(rights.findViewById(R.id.tv_cancel).isEnabled());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(rights.findViewById(R.id.tv_cancel).isEnabled());
        rights.findViewById(R.id.tv_cancel).performClick();
        assertFalse(rights.isShowing());
        assertFalse(SettingsManager.getInstance().getShowMeetingPreventDefraud());
        SettingsManager.getInstance().setShowMeetingPreventDefraud(true);
    }

    @Test
    public void theHostPausesAndStopsTheCloudRecording() throws InterruptedException {
        // In 10003 I host.
        MeetingCallActivity screen = open("10003");
        LanvilioSdk.getMeetingService().startCloudRecord();
        AppStart.idle();
        assertEquals(RecordState.Started, ShadowMeetingRecord.cloudState(AppStart.talkId()));

        screen.findViewById(R.id.container_record).performClick();
        AppStart.idle();
        assertEquals(screen.getString(R.string.tk_record_ing), ((TextView) screen.findViewById(R.id.record_msg)).getText().toString());
        // The menu's buttons read what they do.
        View window = screen.getWindow().getDecorView();
        AppStart.tapShown(window, screen.getString(R.string.tk_rtmp_action_pause));
        assertEquals(RecordState.Paused, ShadowMeetingRecord.cloudState(AppStart.talkId()));

        AppStart.tapShown(window, screen.getString(R.string.tk_submenu_recording_stop));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        AppStart.idle();
        assertEquals(RecordState.Stopped, ShadowMeetingRecord.cloudState(AppStart.talkId()));

        // The More panel's record entry starts it again, and then opens the record menu, which resumes it once paused.
        AppStart.tapMoreEntry(screen, screen.getString(R.string.tk_submenu_record));
        assertEquals(RecordState.Started, ShadowMeetingRecord.cloudState(AppStart.talkId()));
        AppStart.tapMoreEntry(screen, screen.getString(R.string.tk_record_ing));
        AppStart.tapShown(window, screen.getString(R.string.tk_rtmp_action_pause));
        AppStart.tapMoreEntry(screen, screen.getString(R.string.tk_record_pause));
        AppStart.tapShown(window, screen.getString(R.string.tk_submenu_resume));
        assertEquals(RecordState.Started, ShadowMeetingRecord.cloudState(AppStart.talkId()));
    }

    /** J49: an attendee's recording through the SDK is refused: nothing records and no badge shows. */
    @Test
    public void anAttendeeCannotStartTheCloudRecording() throws InterruptedException {
        // In 10001 the member Alice hosts; I attend.
        MeetingCallActivity screen = open("10001");
        LanvilioSdk.getMeetingService().startCloudRecord();
        AppStart.idle();
        assertEquals(RecordState.Stopped, ShadowMeetingRecord.cloudState(AppStart.talkId()));
        assertFalse(screen.findViewById(R.id.container_record).isShown());
    }

    /**
     * J49: the host starts streaming the meeting live from the More panel; the badge opens the live menu, which pauses
     * the stream, and the panel's live entry opens it too, which stops it. At a phone's width, with the recording paused
     * too, the YouTube badge still reads on one line and a touch on it copies the live link.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHostStreamsLiveThenPausesAndStops() throws InterruptedException {
        // In 10003 I host.
        MeetingCallActivity screen = open("10003");
        AppStart.tapMoreEntry(screen, screen.getString(R.string.tk_submenu_direct_broadcast));
        AppStart.idle();
        TextView badge = screen.findViewById(R.id.rtmp_notice);
        assertTrue(badge.isShown());
        assertEquals(screen.getString(R.string.tk_rtmp_ing), badge.getText().toString());
        assertEquals(MeetingRtmpStatus.START, ServiceManager.getActiveCall().getMeeting().getRtmpStatus());
        // Starting again while live is refused, and the stream runs on.
        new RtmpAction().startRtmp();
        AppStart.idle();
        assertEquals(MeetingRtmpStatus.START, ServiceManager.getActiveCall().getMeeting().getRtmpStatus());

        badge.performClick();
        AppStart.idle();
        screen.findViewById(R.id.rtmp_pause).performClick();
        AppStart.idle();
        assertEquals(MeetingRtmpStatus.PAUSE, ServiceManager.getActiveCall().getMeeting().getRtmpStatus());
        assertEquals(screen.getString(R.string.tk_rtmp_pause), badge.getText().toString());

        // The live menu closes on a tap beside it; the More panel's live entry opens it again.
        screen.findViewById(R.id.rtmp_pop_layer).performClick();
        AppStart.idle();
        assertNull(screen.findViewById(R.id.rtmp_stop));
        // The server streams to YouTube too. With the recording paused as well, its badge still reads on one line and
        // takes a touch (once the More panel closes at a touch beside it), which opens the menu that copies the live link.
        AppStart.touch(screen, R.id.top_title);
        LanvilioSdk.getMeetingService().startCloudRecord();
        AppStart.idle();
        new RecordAction().pauseRecord();
        AppStart.idle();
        TextView youtube = screen.findViewById(R.id.youtube_notice);
        AppStart.tap(screen.getWindow().getDecorView(), youtube);
        assertEquals(1, youtube.getLineCount());
        AppStart.tapShown(screen.getWindow().getDecorView(), screen.getString(R.string.tk_youtube_copy_link));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://meeting.example.test/live/10003", clipboard.getText().toString());
        AppStart.tapMoreEntry(screen, screen.getString(R.string.tk_rtmp_pause));
        screen.findViewById(R.id.rtmp_stop).performClick();
        AppStart.idle();
        assertEquals(MeetingRtmpStatus.STOP, ServiceManager.getActiveCall().getMeeting().getRtmpStatus());
        assertFalse(badge.isShown());
    }

    /** J33: a touch beside the More panel closes it; a touch on the video brings the bars back, and the mic takes the next. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMorePanelGoesAtATouchBesideIt() throws InterruptedException {
        MeetingCallActivity screen = open("10001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.touch(screen, R.id.more);
        assertTrue(screen.findViewById(R.id.window_content).isShown());

        AppStart.touch(screen, R.id.top_title);
        assertNull(screen.findViewById(R.id.window_bg));
        AppStart.touch(screen, R.id.videoPager);
        // the mic drops a tap within half a second (of the wall clock) of the last one
        Thread.sleep(600);
        AppStart.touch(screen, R.id.mic);
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfGetInfo().getAudioSendOn());
    }

    /** J25: the mic menu unmutes me, and the host app mutes me again through the SDK. */
    @Test
    public void theMicMenuUnmutesMeAndTheSdkMutesMe() throws InterruptedException {
        MeetingCallActivity screen = open("10001");
        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
        assertFalse(meeting.selfGetInfo().getAudioSendOn());

        screen.findViewById(R.id.mic).performClick();
        AppStart.idle();
        assertTrue(meeting.selfGetInfo().getAudioSendOn());
        assertEquals(screen.getString(R.string.tk_mute), menuText(screen, R.id.mic));

        List<String> answers = new ArrayList<>();
        LanvilioSdk.getMeetingService().muteAudio(true, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void result) {
                answers.add("muted");
            }
        });
        AppStart.idle();
        assertFalse(meeting.selfGetInfo().getAudioSendOn());
        assertEquals(List.of("muted"), answers);
    }

    /** J25: once the bars hide by themselves, a tap on the floating mic unmutes me and the next mutes me, and it shows which. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onceTheBarsHideTheFloatingMicUnmutesAndMutesMe() throws InterruptedException {
        MeetingCallActivity screen = open("10001");
        IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppStart.idle();
        ViewGroup root = screen.findViewById(R.id.layout_root);
        View mic = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i).findViewById(R.id.iv_mic_view);
            mic = v != null && v.isShown() ? v : mic;
        }
        int muted = drawnColour(mic);

        AppStart.tap(screen.getWindow().getDecorView(), mic);
        assertTrue(meeting.selfGetInfo().getAudioSendOn());
        assertNotEquals("the floating mic looks the same open as muted", muted, drawnColour(mic));

        // the mic drops a tap within half a second (of the wall clock) of the last one
        Thread.sleep(600);
        AppStart.tap(screen.getWindow().getDecorView(), mic);
        assertFalse(meeting.selfGetInfo().getAudioSendOn());
        assertEquals(muted, drawnColour(mic));
    }

    /** J25: once the host asks members to raise a hand to speak, the mic menu raises and lowers my hand, and so does the SDK's unmute. */
    @Test
    public void inHandUpModeTheMicMenuRaisesMyHand() throws InterruptedException {
        // In 10001 Alice hosts.
        MeetingCallActivity screen = open("10001");
        ShadowMeetingSetting.setHandUpSpeaking(AppStart.talkId(), true);
        AppStart.idle();
        assertEquals(screen.getString(R.string.tk_member_handup_group), menuText(screen, R.id.mic));
        int lowered = menuIconColour(screen, R.id.mic);

        screen.findViewById(R.id.mic).performClick();
        AppStart.idle();
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfGetInfo().getHandingUp());
        assertEquals(screen.getString(R.string.tk_put_down_hand), menuText(screen, R.id.mic));
        assertNotEquals("my raised hand looks as when lowered", lowered, menuIconColour(screen, R.id.mic));

        // A second tap within half a second of the first is dropped as a double tap.
        Thread.sleep(600);
        screen.findViewById(R.id.mic).performClick();
        AppStart.idle();
        assertFalse(ServiceManager.getActiveCall().getMeeting().selfGetInfo().getHandingUp());
        assertFalse(ServiceManager.getActiveCall().getMeeting().selfGetInfo().getAudioSendOn());
        assertEquals(lowered, menuIconColour(screen, R.id.mic));

        // The host app's unmute raises my hand too, and tells it so.
        List<String> answers = new ArrayList<>();
        LanvilioSdk.getMeetingService().muteAudio(false, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void result) {
                answers.add("hand up");
            }
        });
        AppStart.idle();
        assertTrue(ServiceManager.getActiveCall().getMeeting().selfGetInfo().getHandingUp());
        assertEquals(List.of("hand up"), answers);
    }
}
