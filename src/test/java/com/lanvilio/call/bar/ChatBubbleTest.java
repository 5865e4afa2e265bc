package com.lanvilio.call.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.aqua.meeting_im.MeetingIm;
import com.lanvilio.aqua.profile.Profile;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.chat.activity.MeetingChatMainActivity;
import com.lanvilio.call.interactive.barrage.BarrageInputActivity;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.aqua.ShadowImChat;
import standin.aqua.ShadowMeetingChat;
import standin.aqua.ShadowMeetingUsers;
import standin.aqua.ShadowRealtimeSubtitle;

/**
 * J31: with chat shown as bubbles, another member's public message pops up as a bubble over the video, and a touch on a
 * private one opens the private chat with its sender; a barrage typed in its input goes to everyone; the live captions
 * show what members say; an interpreter switches the language they speak.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBubbleTest {
    private ActivityController<MeetingCallActivity> mScreen;
    private int mShowMode = -1;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
        if (mShowMode != -1) {
            SettingsManager.getInstance().setChatShowMode(mShowMode);
        }
    }

    /** Once the bars hide by themselves, the floating mic takes their place and the bubble stays clear of it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aMembersMessageShowsAsABubble() throws InterruptedException {
        AppStart.awaitSdk();
        mShowMode = SettingsManager.getInstance().getChatShowMode();
        SettingsManager.getInstance().setChatShowMode(1);
        mScreen = AppStart.openMeetingScreen("10001");
        View bubbles = mScreen.get().findViewById(R.id.bubble_view);
        assertEquals(View.GONE, bubbles.getVisibility());

        // Alice is user 2 of 10001.
        ShadowMeetingChat.receive(AppStart.talkId(), 2, "Hello from Alice", true);
        AppStart.idle();

        assertEquals(View.VISIBLE, bubbles.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppStart.idle();
        ViewGroup root = mScreen.get().findViewById(R.id.layout_root);
        View mic = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i).findViewById(R.id.iv_mic_view);
            mic = v != null && v.isShown() ? v : mic;
        }
        assertTrue(bubbles.isShown() && mic != null);
        assertFalse("the floating mic covers the bubble", Rect.intersects(place(bubbles), place(mic)));
    }

    private static Rect place(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** With the new IM, a touch on Alice's private bubble opens my private chat with her, and the bubble goes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPrivateBubbleOpensThePrivateChatWithItsSender() throws InterruptedException {
        AppStart.awaitSdk();
        mShowMode = SettingsManager.getInstance().getChatShowMode();
        SettingsManager.getInstance().setChatShowMode(1);
        Profile.setBoolProfile("meeting.enable_new_im", true);
        mScreen = AppStart.openMeetingScreen("10001");
        ListView bubbles = mScreen.get().findViewById(R.id.lv_bubble_list);

        // Alice is user 2 of 10001; her messages carry her subject id.
        long withAlice = MeetingIm.getPrivateSession(0, 2).getData().getSessionId();
        ShadowImChat.receive(withAlice, ImMessageType.Text, "Hello from Alice", 0, "member-2");
        IdleMainLooper.until(() -> bubbles.getChildCount() == 1);
        AppStart.tap(mScreen.get().getWindow().getDecorView(), bubbles.getChildAt(0));
        IdleMainLooper.until(() -> mScreen.get().findViewById(R.id.bubble_view).getVisibility() == View.GONE);

        ActivityController<MeetingChatMainActivity> chat = Robolectric.buildActivity(MeetingChatMainActivity.class,
                shadowOf(mScreen.get()).getNextStartedActivityForResult().intent).setup();
        TextView target = chat.get().findViewById(R.id.tv_selectChaterTarget);
        IdleMainLooper.until(() -> "Alice".contentEquals(target.getText()));
        chat.pause().stop().destroy();
    }

    /** With chat shown as barrage, "Say something…" opens the input, whose send button sends what I typed to everyone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBarrageTypedInItsInputGoesToEveryone() throws InterruptedException {
        mScreen = AppStart.openMeetingScreen("10001");
        mScreen.get().findViewById(R.id.tv_tip).performClick();
        Intent input = shadowOf(mScreen.get()).getNextStartedActivityForResult().intent;
        BarrageInputActivity bar = Robolectric.buildActivity(BarrageInputActivity.class, input).setup().get();
        ((EditText) bar.findViewById(R.id.et_chat)).setText("Hi all");
        AppStart.touch(bar, R.id.ll_send);
        shadowOf(mScreen.get()).receiveResult(input, shadowOf(bar).getResultCode(), shadowOf(bar).getResultIntent());
        AppStart.idle();

        assertEquals("Hi all", ShadowMeetingChat.history(AppStart.talkId(), 0).get(0).getContent());
    }

    /** Once the host app shows the captions, what a member says appears in them. */
    @Test
    public void whatAMemberSaysShowsInTheCaptions() throws InterruptedException {
        mScreen = AppStart.openMeetingScreen("10001");
        View captions = mScreen.get().findViewById(R.id.subtitle_view);
        assertEquals(View.GONE, captions.getVisibility());

        LanvilioSdk.getMeetingService().getAiService().showAsrRecordsPanel(true);
        // Alice is user 2 of 10001.
        ShadowRealtimeSubtitle.speak(AppStart.talkId(), 2, "Let us begin");
        ShadowRealtimeSubtitle.speak(AppStart.talkId(), 2, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, captions.getVisibility());
        ListAdapter lines = ((ListView) mScreen.get().findViewById(R.id.lv_subtitle_list)).getAdapter();
        assertEquals(1, lines.getCount());
        assertEquals("Let us begin", ((SubtitleEntity) lines.getItem(0)).getContent());
    }

    /** The host makes me the English-French interpreter; once I accept, the switch moves me to speaking French. */
    @Test
    public void asAnInterpreterISwitchTheLanguageISpeak() throws InterruptedException {
        mScreen = AppStart.openMeetingScreen("10001");
        ShadowMeetingUsers.startInterpretation(AppStart.talkId(), "en", "fr");
        ShadowMeetingUsers.makeMeInterpreter(AppStart.talkId(), "en", "fr");
        AppStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        View languageSwitch = mScreen.get().findViewById(R.id.sw_translation);
        assertEquals(View.VISIBLE, languageSwitch.getVisibility());

        languageSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("fr", ServiceManager.getActiveCall().getMeeting().getSelfInterpretInfo().getActiveLanguage().getName());
    }
}
