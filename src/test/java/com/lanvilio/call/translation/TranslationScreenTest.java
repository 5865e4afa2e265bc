package com.lanvilio.call.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.lanvilio.call.AppStart;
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
 * J46: with interpretation on, the listener picks a language channel and then hears it beside the original; going
 * back to the original drops that channel.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationScreenTest {
    private ActivityController<TranslationSettingActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
    }

    @Test
    public void pickingFrenchReceivesTheFrenchChannel() throws InterruptedException {
        AppStart.joinMeeting("10001");
        ShadowMeetingUsers.startInterpretation(AppStart.talkId(), "en", "fr");
        mScreen = Robolectric.buildActivity(TranslationSettingActivity.class).setup();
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
