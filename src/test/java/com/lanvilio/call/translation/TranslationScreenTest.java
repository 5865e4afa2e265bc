package com.lanvilio.call.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.aqua.ShadowMeetingUsers;

/**
 * J46: once the host starts interpretation, More offers it (not before) and opens the interpretation screen, where the
 * listener picks a language channel and then hears it beside the original; going back to the original drops that channel.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationScreenTest {
    private ActivityController<MeetingCallActivity> mMeeting;
    private ActivityController<TranslationSettingActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        if (mScreen != null) {
            mScreen.pause().stop().destroy();
        }
        AppStart.leave(mMeeting);
    }

    @Test
    public void pickingFrenchReceivesTheFrenchChannel() throws InterruptedException {
        mMeeting = AppStart.openMeetingScreen("10001");
        String interpretation = mMeeting.get().getString(R.string.tk_translation_item_text);
        assertThrows(AssertionError.class, () -> AppStart.tapMoreEntry(mMeeting.get(), interpretation));
        AppStart.touch(mMeeting.get(), R.id.window_bg);
        ShadowMeetingUsers.startInterpretation(AppStart.talkId(), "en", "fr");
        AppStart.tapMoreEntry(mMeeting.get(), interpretation);
        mScreen = Robolectric.buildActivity(TranslationSettingActivity.class, shadowOf(mMeeting.get()).getNextStartedActivity()).setup();
        AppStart.idle();
        ListView list = mScreen.get().findViewById(R.id.lv_language);
        assertEquals(3, list.getAdapter().getCount());
        TranslationLanguageEntity french = (TranslationLanguageEntity) list.getAdapter().getItem(2);
        assertEquals("French", french.getName());

        AppStart.tapShown(list, "French");

        assertEquals(List.of(0, 2), ServiceManager.getActiveCall().getMeeting().getAudioRecvChannel());
        assertTrue(((TranslationLanguageEntity) list.getAdapter().getItem(2)).isSelected());

        // Back to the original sound drops the French channel; the original is never dropped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_root).performClick();
        AppStart.idle();
        assertEquals(List.of(0), ServiceManager.getActiveCall().getMeeting().getAudioRecvChannel());
    }
}
