package com.lanvilio.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.view.ai.AiLanguageActivity;
import com.lanvilio.call.voiceai.MeetingSummaryActivity;
import com.lanvilio.call.voiceai.SubtitleSpeakerFilterActivity;
import com.lanvilio.call.voiceai.recordlist.VoiceTransRecordAdapter;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowRealtimeSubtitle;

/**
 * J47: the host app switches the meeting's speech recognition and the transcription panel through the SDK; in the
 * meeting the host starts transcription from the More panel and picks the spoken language; the AI window offers the
 * translation, and the summary shows what is said as it is said; where the meeting offers face recognition, the host turns
 * it on there and picks how name tags show.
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
     * recognised in, which its row then ticks; picking it again changes nothing.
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
            // The picked row shows its tick, beside its language.
            languages.measure(0, 0);
            languages.layout(0, 0, 1000, 1000);
            View tick = languages.getChildAt(2).findViewById(R.id.ic_select);
            View language = languages.getChildAt(2).findViewById(R.id.tv_language);
            assertTrue(tick.getWidth() > 0 && tick.getLeft() >= language.getRight() && tick.getTop() < language.getBottom());
        } finally {
            AppStart.leave(screen);
        }
    }

    /**
     * With transcription on, tapping the captions opens the AI window; its summary entry shows what members said, and
     * the speaker filter narrows that to the speakers picked.
     */
    @Test
    public void theSummaryShowsWhatWasSaidByTheSpeakersPicked() throws InterruptedException {
        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10003");
        try {
            AppStart.tapMoreEntry(screen.get(), screen.get().getString(R.string.tk_meeting_ai_service_title));
            screen.get().findViewById(R.id.btn_ai_transcribe_open_close).performClick();
            AppStart.idle();
            // Frank and Grace are users 2 and 3 of 10003.
            ShadowRealtimeSubtitle.speak(AppStart.talkId(), 2, "Let us begin");
            ShadowRealtimeSubtitle.speak(AppStart.talkId(), 3, "Agreed");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View captions = screen.get().findViewById(R.id.subtitle_view);
            assertEquals(View.VISIBLE, captions.getVisibility());
            // The captions and the filter ignore a tap within half a second (of the wall clock) of the app's last tap.
            Thread.sleep(600);
            captions.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            AppStart.idle();

            DialogFragment window = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("AiServiceWindow");
            RecyclerView services = window.requireView().findViewById(R.id.rv_ai_service_list);
            IdleMainLooper.until(() -> services.getAdapter().getItemCount() > 0);
            // Speech may be translated here (server.properties): the window offers the spoken language, the translation
            // and the bilingual captions; the translation picked is mine.
            row(services, screen.get().getString(R.string.tk_meeting_ai_service_source_language));
            row(services, screen.get().getString(R.string.tk_meeting_ai_service_show_bilingual));
            row(services, screen.get().getString(R.string.tk_meeting_ai_service_show_translate)).performClick();
            RecyclerView translations = Robolectric.buildActivity(AiLanguageActivity.class, started(AiLanguageActivity.class))
                    .setup().get().findViewById(R.id.recycler);
            row(translations, screen.get().getString(R.string.ai_channel_en)).performClick();
            AppStart.idle();
            assertEquals("en", ServiceManager.getActiveCall().getMeeting().getCurrentTranslateChannel());

            row(services, screen.get().getString(R.string.tk_ai_whole_complete_summary)).performClick();
            ActivityController<MeetingSummaryActivity> summary = Robolectric.buildActivity(MeetingSummaryActivity.class,
                    started(MeetingSummaryActivity.class)).setup();
            RecyclerView said = summary.get().findViewById(R.id.rv_voice_trans_record_list);
            IdleMainLooper.until(() -> said.getAdapter().getItemCount() == 2);
            assertEquals(2, said.getAdapter().getItemCount());
            // What is said while the summary is open shows at once; each row tells when it was said in the meeting.
            ShadowRealtimeSubtitle.speak(AppStart.talkId(), 2, "Next item");
            IdleMainLooper.until(() -> said.getAdapter().getItemCount() == 3);
            assertEquals(3, said.getAdapter().getItemCount());
            String when = ((TextView) row(said, "Next item").findViewById(R.id.tv_time)).getText().toString();
            assertTrue(when, when.matches("00:\\d\\d"));

            Thread.sleep(600);
            AppStart.tapShown(summary.get().getWindow().getDecorView(), summary.get().getString(R.string.tk_meeting_speaker_filter));
            ShadowActivity.IntentForResult filterIntent = shadowOf(summary.get()).getNextStartedActivityForResult();
            ActivityController<SubtitleSpeakerFilterActivity> filter = Robolectric.buildActivity(SubtitleSpeakerFilterActivity.class,
                    filterIntent.intent).setup();
            RecyclerView speakers = filter.get().findViewById(R.id.rv_speaker_list);
            IdleMainLooper.until(() -> speakers.getAdapter().getItemCount() == 2);
            AppStart.idle();
            // A finger on Grace's row, where the screen draws it, picks her.
            ArrayList<View> grace = new ArrayList<>();
            speakers.findViewsWithText(grace, "Grace", View.FIND_VIEWS_WITH_TEXT);
            AppStart.tap(filter.get().getWindow().getDecorView(), speakers.findContainingItemView(grace.get(0)));
            filter.get().findViewById(R.id.tv_confirm).performClick();
            shadowOf(summary.get()).receiveResult(filterIntent.intent, shadowOf(filter.get()).getResultCode(),
                    shadowOf(filter.get()).getResultIntent());
            IdleMainLooper.until(() -> said.getAdapter().getItemCount() == 1);
            assertEquals(1, said.getAdapter().getItemCount());
            assertEquals("Agreed", ((SubtitleEntity) ((VoiceTransRecordAdapter) said.getAdapter()).getItem(0)).getContent());
        } finally {
            AppStart.leave(screen);
        }
    }

    /**
     * In 10011, which offers face recognition, the host turns captions off and face recognition on from the AI window
     * (opened from the captions) and has name tags follow faces.
     */
    @Test
    public void theHostTurnsFaceRecognitionOnAndNameTagsFollowFaces() throws InterruptedException {
        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10011");
        try {
            AppStart.tapMoreEntry(screen.get(), screen.get().getString(R.string.tk_meeting_ai_service_title));
            screen.get().findViewById(R.id.btn_ai_transcribe_open_close).performClick();
            ShadowRealtimeSubtitle.speak(AppStart.talkId(), 2, "Hello");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(600);
            screen.get().findViewById(R.id.subtitle_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            AppStart.idle();
            DialogFragment window = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("AiServiceWindow");
            RecyclerView services = window.requireView().findViewById(R.id.rv_ai_service_list);
            IdleMainLooper.until(() -> services.getAdapter().getItemCount() > 0);
            IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
            // The captions row shows its tick while captions show; a finger on the row turns them off and the tick goes.
            View decor = window.requireDialog().getWindow().getDecorView();
            AppStart.idle();
            View captions = services.findContainingItemView(AppStart.shown(decor, screen.get().getString(R.string.tk_ai_caption_open)));
            View tick = captions.findViewById(R.id.ifv_ai_service_select);
            assertTrue(tick.isShown() && tick.getWidth() > 0);
            AppStart.tap(decor, captions);
            assertFalse(meeting.isSubtitleAvailable());
            assertEquals(View.GONE, tick.getVisibility());

            row(services, screen.get().getString(R.string.tk_meeting_ai_service_face_recognition)).findViewById(R.id.sc_ai_service_switch).performClick();
            AppStart.idle();
            assertTrue(meeting.getAIFaceSetting().isAiFaceEnable());
            row(services, screen.get().getString(R.string.tk_meeting_ai_service_nameplate_mode)).performClick();
            Dialog modes = ShadowDialog.getLatestDialog();
            AppStart.tap(modes.getWindow().getDecorView(), modes.findViewById(R.id.tv_ai_service_nameplate_mode_follow));
            assertEquals(2, meeting.getAIFaceSetting().getNameplateMode());
            assertFalse(modes.isShowing());
        } finally {
            AppStart.leave(screen);
        }
    }

    /** Lays the list out and answers its row that shows the given text. */
    private static View row(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return list.findContainingItemView(found.get(0));
    }

    /** The screen of that class that the app last started. */
    private static Intent started(Class<?> screen) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }
}
