package com.lanvilio.call.bar;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.aqua.ShadowMeetingChat;

/** J31: with chat shown as bubbles, another member's public message pops up as a bubble over the video. */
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

    @Test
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
    }
}
