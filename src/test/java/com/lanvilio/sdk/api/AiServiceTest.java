package com.lanvilio.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.view.ai.AiLanguageActivity;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * J47: the host app switches the meeting's speech recognition and the transcription panel through the SDK; in the
 * meeting the host starts transcription from the More panel and picks the spoken language.
 */
@RunWith(RobolectricTestRunner.class)
public class AiServiceTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.leave();
    }

    @Test
    public void speechRecognitionAndThePanelFollowTheHostApp() throws InterruptedException {
        AppStart.joinMeeting("10001");
        IAiService ai = LanvilioSdk.getMeetingService().getAiService();
        assertFalse(ai.isEnableAsrService());
        List<String> results = new ArrayList<>();

        ai.enableAsrService(true, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void v) {
                results.add("ok");
            }

            @Override
            public void onFailure(BizCodeModel code) {
                results.add("refused");
            }
        });
        ai.showAsrRecordsPanel(true);
        AppStart.idle();

        assertEquals(List.of("ok"), results);
        assertTrue(ai.isEnableAsrService());
        assertTrue(ai.isShowAsrRecordsPanel());
    }

    /**
     * The host opens the More panel's AI entry and starts transcription there, then picks the language that speech is
     * recognised in; picking it again changes nothing.
     */
    @Test
    public void theHostStartsTranscriptionAndPicksTheSpokenLanguage() throws InterruptedException {
        // In 10003 I host.
        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10003");
        try {
            AppStart.tapMoreEntry(screen.get(), screen.get().getString(R.string.tk_meeting_ai_service_title));
            screen.get().findViewById(R.id.btn_ai_transcribe_open_close).performClick();
            AppStart.idle();
            assertTrue(LanvilioSdk.getMeetingService().getAiService().isEnableAsrService());

            IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
            assertEquals("auto", meeting.getCurrentSourceChannel());
            RecyclerView languages = Robolectric.buildActivity(AiLanguageActivity.class).setup().get().findViewById(R.id.recycler);
            languages.measure(0, 0);
            languages.layout(0, 0, 1000, 1000);
            // Auto, cn, en.
            assertEquals(3, languages.getAdapter().getItemCount());
            languages.getChildAt(2).performClick();
            languages.getChildAt(2).performClick();
            AppStart.idle();
            assertEquals("en", meeting.getCurrentSourceChannel());
        } finally {
            AppStart.leave(screen);
        }
    }
}
