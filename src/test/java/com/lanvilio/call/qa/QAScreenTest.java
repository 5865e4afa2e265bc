package com.lanvilio.call.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.qa.activity.QAListActivity;
import com.lanvilio.call.qa.activity.QASettingActivity;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J42: an attendee asks a question from the Q&A list; it is the meeting's one unanswered question and is mine. The
 * host's answer, close and reopen move a question between the lists; an attendee cannot answer. The host allows
 * anonymous questions from the Q&A settings screen; without that, a question asked anonymously goes out named.
 */
@RunWith(RobolectricTestRunner.class)
public class QAScreenTest {
    private ActivityController<QAListActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        AppStart.leave(mScreen);
    }

    @Test
    public void anAskedQuestionWaitsForAnAnswer() throws InterruptedException {
        AppStart.joinMeeting("10001");
        mScreen = Robolectric.buildActivity(QAListActivity.class).setup();
        AppStart.idle();

        mScreen.get().findViewById(R.id.tv_ask_question).performClick();
        AppStart.idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("  When is the next release?  ");
        // 10001 allows no anonymous questions, so the question goes out under my name all the same.
        ((CheckBox) input.findViewById(R.id.check_box)).setChecked(true);
        assertTrue(input.findViewById(R.id.iv_send).getWidth() > 0 && input.findViewById(R.id.iv_send).getHeight() > 0);
        input.findViewById(R.id.iv_send).performClick();
        AppStart.idle();

        IQAHandler qa = ServiceManager.getActiveCall().getQA();
        List<QuestionEntity> mine = qa.getMyQuestionList();
        assertEquals(1, mine.size());
        assertEquals("When is the next release?", mine.get(0).getQuestionData().getContent());
        assertFalse(mine.get(0).getQuestionData().isAnonymous());
        assertEquals(1, qa.getUnansweredNum());
    }

    @Test
    public void theHostAllowsAnonymousQuestions() throws InterruptedException {
        // In 10003 I host.
        AppStart.joinMeeting("10003");
        ActivityController<QASettingActivity> settings = Robolectric.buildActivity(QASettingActivity.class).setup();
        assertFalse(ServiceManager.getActiveCall().getMeeting().isAllowAnonymous());

        settings.get().findViewById(R.id.sc_anonymous_ask_question).performClick();
        AppStart.idle();

        assertTrue(ServiceManager.getActiveCall().getMeeting().isAllowAnonymous());
        settings.pause().stop().destroy();
    }

    @Test
    public void answeredClosedAndReopenedQuestionsMoveBetweenTheLists() throws InterruptedException {
        // In 10003 I host.
        AppStart.joinMeeting("10003");
        IQAHandler qa = ServiceManager.getActiveCall().getQA();
        List<String> results = new ArrayList<>();
        qa.question("Which room?", false, record(results, "ask"));
        AppStart.idle();
        String id = qa.getUnanswerList().get(0).getQuestionData().getQuestionId();

        qa.answer(id, "Room 3", false, record(results, "answer"));
        AppStart.idle();
        assertEquals(0, qa.getUnansweredNum());
        assertEquals(id, qa.getAnsweredList().get(0).getQuestionData().getQuestionId());
        assertEquals("Room 3", qa.getAnswerInfoList(id).get(0).getAnswerData().getContent());

        qa.closeQuestion(id, record(results, "close"));
        AppStart.idle();
        assertTrue(qa.getAnsweredList().isEmpty());
        assertEquals(id, qa.getClosedList().get(0).getQuestionData().getQuestionId());

        qa.reOpenQuestion(id, record(results, "reopen"));
        AppStart.idle();
        assertTrue(qa.getClosedList().isEmpty());
        assertEquals(1, qa.getAnsweredList().size());
        assertEquals(List.of("ask ok", "answer ok", "close ok", "reopen ok"), results);
    }

    /** The host answers from the list; under the question the answer shows with my avatar (my initials: I have no picture). */
    @Test
    public void theHostsAnswerShowsUnderItsQuestion() throws InterruptedException {
        // In the webinar 10007 I host.
        AppStart.joinMeeting("10007");
        mScreen = Robolectric.buildActivity(QAListActivity.class).setup();
        View list = mScreen.get().getWindow().getDecorView();
        ServiceManager.getActiveCall().getQA().question("Which room?", false, record(new ArrayList<>(), "ask"));

        AppStart.tap(list, onScreen(list, mScreen.get().getString(R.string.tk_qa_input_answer)));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("Room 3");
        AppStart.tap(input.getWindow().getDecorView(), input.findViewById(R.id.iv_send));
        AppStart.tap(list, onScreen(list, mScreen.get().getString(R.string.tk_qa_tab_answered, 1)));
        AppStart.tap(list, onScreen(list, mScreen.get().getString(R.string.tk_qa_expand_answer)));

        View avatar = ((View) onScreen(list, "Room 3").getParent()).findViewById(R.id.civ_header);
        assertTrue(avatar.getWidth() > 0 && avatar.getHeight() > 0);
    }

    /**
     * Waits until the list (reloaded off the main thread, at most once a second) shows that text on screen; answers its
     * view. Robolectric draws no frames: the window is drawn as a screen draws it, which moves the pager to a tapped tab.
     */
    private static View onScreen(View list, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        IdleMainLooper.until(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            list.draw(new Canvas());
            found.clear();
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !text.contentEquals(((TextView) v).getText()) || !v.getGlobalVisibleRect(new Rect()));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    @Test
    public void anAttendeeCannotAnswer() throws InterruptedException {
        AppStart.joinMeeting("10001");
        IQAHandler qa = ServiceManager.getActiveCall().getQA();
        List<String> results = new ArrayList<>();
        qa.question("May I answer?", false, record(results, "ask"));
        AppStart.idle();

        qa.answer(qa.getMyQuestionList().get(0).getQuestionData().getQuestionId(), "Yes", false, record(results, "answer"));
        AppStart.idle();

        assertEquals(List.of("ask ok", "answer refused"), results);
        assertEquals(1, qa.getUnansweredNum());
    }

    private static CallBack<Void, BizCodeModel> record(List<String> results, String what) {
        return new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void v) {
                results.add(what + " ok");
            }

            @Override
            public void onFailure(BizCodeModel code) {
                results.add(what + " refused");
            }
        };
    }
}
