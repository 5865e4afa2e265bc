// Stand-in for the engine's in-meeting Q&A (aqua meeting_qa.MeetingQa): a Robolectric shadow that keeps the questions
// and answers of the meetings ShadowMeeting has joined in memory; anyone asks, the host answers, pins, closes and
// reopens, and the observers hear of each change.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_qa.AnswerData;
import com.lanvilio.aqua.meeting_qa.AnswerEventType;
import com.lanvilio.aqua.meeting_qa.AnswerInfo;
import com.lanvilio.aqua.meeting_qa.MeetingQa;
import com.lanvilio.aqua.meeting_qa.MeetingQaObserver;
import com.lanvilio.aqua.meeting_qa.QueryQuestionType;
import com.lanvilio.aqua.meeting_qa.QuestionData;
import com.lanvilio.aqua.meeting_qa.QuestionEventType;
import com.lanvilio.aqua.meeting_qa.QuestionInfo;
import com.lanvilio.aqua.meeting_qa.Sender;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

@Implements(MeetingQa.class)
public class ShadowMeetingQa {
    static final int OK = 900200;

    private static final List<MeetingQaObserver> sObservers = new CopyOnWriteArrayList<>();
    /** Each meeting's questions by id, in the order asked. */
    private static final Map<Integer, Map<String, QuestionInfo>> sQuestions = new HashMap<>();
    /** Each question's answers. */
    private static final Map<String, List<AnswerInfo>> sAnswers = new HashMap<>();
    private static int sNextId = 1;

    private static Map<String, QuestionInfo> questions(int talkId) {
        return sQuestions.computeIfAbsent(talkId, id -> new LinkedHashMap<>());
    }

    /** Me, as the meeting knows me. */
    private static Sender me(int talkId) {
        return new Sender("endpoint-1", ShadowMeetingUsers.SELF, ShadowMeeting.sTalks.get(talkId).selfName,
                ShadowMeetingUsers.user(talkId, ShadowMeetingUsers.SELF).getSubjectId(), 0);
    }

    private static boolean mine(QuestionInfo q) {
        return q.getQuestionData().getSender().getUserId() == ShadowMeetingUsers.SELF;
    }

    /** Refuses a call on a meeting not joined, on a question it does not hold, or (when hostOnly) from an attendee. */
    private static QuestionInfo find(int talkId, String questionId, boolean hostOnly, Callback<Void> callback) {
        if (!ShadowMeeting.sTalks.containsKey(talkId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return null;
        }
        QuestionInfo q = questions(talkId).get(questionId);
        if (q == null) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "no such question");
        } else if (hostOnly && !ShadowMeetingUsers.isSelfHost(talkId)) {
            callback.onFailure(ShadowMeetingSetting.NOT_HOST, "only the host can do this");
            q = null;
        }
        return q;
    }

    /** The project's observers read (talk id, question id, event type) here. */
    private static void questionEvent(int talkId, String questionId, int type) {
        for (MeetingQaObserver o : sObservers) {
            o.onQuestionEvent(talkId, questionId, type);
            o.onUnAnswered(talkId, count(talkId, QueryQuestionType.UnAnswer));
        }
    }

    private static List<QuestionInfo> list(int talkId, int type) {
        List<QuestionInfo> list = new ArrayList<>();
        for (QuestionInfo q : questions(talkId).values()) {
            boolean wanted = type == QueryQuestionType.All
                    || type == QueryQuestionType.Answered && !q.getIsClosed() && q.getIsAnswered()
                    || type == QueryQuestionType.UnAnswer && !q.getIsClosed() && !q.getIsAnswered()
                    || type == QueryQuestionType.Closed && q.getIsClosed()
                    || type == QueryQuestionType.MyQuestion && mine(q);
            if (wanted) {
                list.add(q);
            }
        }
        // Pinned questions come first, the latest pinned on top.
        list.sort((a, b) -> Long.compare(b.getTopTimestamp(), a.getTopTimestamp()));
        return list;
    }

    private static int count(int talkId, int type) {
        return list(talkId, type).size();
    }

    @Implementation
    protected static void addObserver(MeetingQaObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingQaObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void question(int meetingId, String content, boolean isAnonymous, Callback<Void> callback) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        String id = "q" + sNextId++;
        questions(meetingId).put(id, new QuestionInfo(new QuestionData(id, content, isAnonymous, false,
                System.currentTimeMillis(), me(meetingId)), false, false, false, 0, 0));
        callback.onSuccess(null);
        for (MeetingQaObserver o : sObservers) {
            o.onMyQuestionAddSuccess(meetingId, id);
        }
        questionEvent(meetingId, id, QuestionEventType.Add);
    }

    @Implementation
    protected static void answer(int meetingId, String questionId, String content, boolean isPrivate, Callback<Void> callback) {
        QuestionInfo q = find(meetingId, questionId, true, callback);
        if (q == null) {
            return;
        }
        String id = "a" + sNextId++;
        sAnswers.computeIfAbsent(questionId, k -> new ArrayList<>())
                .add(new AnswerInfo(new AnswerData(id, content, isPrivate, System.currentTimeMillis(), me(meetingId)), false));
        q.setIsAnswered(true).setAnswerNum(q.getAnswerNum() + 1);
        callback.onSuccess(null);
        int unread = getUnReadReplyMessageNum(meetingId).getData();
        for (MeetingQaObserver o : sObservers) {
            o.onAnswerEvent(meetingId, questionId, id, AnswerEventType.Add);
            o.onUnAnswered(meetingId, count(meetingId, QueryQuestionType.UnAnswer));
            if (mine(q)) {
                o.onUnReadReplyMessage(meetingId, unread);
            }
        }
    }

    @Implementation
    protected static void deleteQuestion(int meetingId, String questionId, Callback<Void> callback) {
        QuestionInfo q = find(meetingId, questionId, false, callback);
        if (q == null) {
            return;
        }
        if (!mine(q) && !ShadowMeetingUsers.isSelfHost(meetingId)) {
            callback.onFailure(ShadowMeetingSetting.NOT_HOST, "only the host or the asker can delete a question");
            return;
        }
        questions(meetingId).remove(questionId);
        sAnswers.remove(questionId);
        callback.onSuccess(null);
        questionEvent(meetingId, questionId, QuestionEventType.DeleteQuestion);
    }

    @Implementation
    protected static void deleteAnswer(int meetingId, String questionId, String answerId, Callback<Void> callback) {
        QuestionInfo q = find(meetingId, questionId, true, callback);
        if (q == null) {
            return;
        }
        List<AnswerInfo> answers = sAnswers.getOrDefault(questionId, new ArrayList<>());
        if (!answers.removeIf(a -> a.getAnswerData().getAnswerId().equals(answerId))) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "no such answer");
            return;
        }
        q.setAnswerNum(answers.size()).setIsAnswered(!answers.isEmpty());
        callback.onSuccess(null);
        for (MeetingQaObserver o : sObservers) {
            o.onAnswerEvent(meetingId, questionId, answerId, AnswerEventType.DeleteAnswer);
        }
    }

    /** The host pins, unpins, closes or reopens a question; the observers hear of it as that event. */
    private static void hostMarks(int meetingId, String questionId, Callback<Void> callback, int event, Consumer<QuestionInfo> mark) {
        QuestionInfo q = find(meetingId, questionId, true, callback);
        if (q != null) {
            mark.accept(q);
            callback.onSuccess(null);
            questionEvent(meetingId, questionId, event);
        }
    }

    @Implementation
    protected static void topQuestion(int meetingId, String questionId, Callback<Void> callback) {
        hostMarks(meetingId, questionId, callback, QuestionEventType.Top,
                q -> q.setTopTimestamp(System.nanoTime()).getQuestionData().setIsTop(true));
    }

    @Implementation
    protected static void cancelTopQuestion(int meetingId, String questionId, Callback<Void> callback) {
        hostMarks(meetingId, questionId, callback, QuestionEventType.UnTop, q -> q.setTopTimestamp(0).getQuestionData().setIsTop(false));
    }

    @Implementation
    protected static void closeQuestion(int meetingId, String questionId, Callback<Void> callback) {
        hostMarks(meetingId, questionId, callback, QuestionEventType.Close, q -> q.setIsClosed(true));
    }

    @Implementation
    protected static void reopenQuestion(int meetingId, String questionId, Callback<Void> callback) {
        hostMarks(meetingId, questionId, callback, QuestionEventType.Reopen, q -> q.setIsClosed(false));
    }

    @Implementation
    protected static Response<ArrayList<QuestionInfo>> getQuestionInfoList(int meetingId, int queryType) {
        return ShadowMeeting.sTalks.containsKey(meetingId) ? new Response<>(new ArrayList<>(list(meetingId, queryType)), OK, "")
                : new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
    }

    @Implementation
    protected static Response<Integer> getQuestionListSize(int meetingId, int type) {
        return ShadowMeeting.sTalks.containsKey(meetingId) ? new Response<>(count(meetingId, type), OK, "")
                : new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
    }

    @Implementation
    protected static Response<ArrayList<AnswerInfo>> getAnswerInfoList(int meetingId, String questionId) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId) || !questions(meetingId).containsKey(questionId)) {
            return new Response<>(null, ShadowMeeting.NOT_FOUND, "no such question");
        }
        return new Response<>(new ArrayList<>(sAnswers.getOrDefault(questionId, new ArrayList<>())), OK, "");
    }

    /** The answers to my questions that I have not read yet. */
    @Implementation
    protected static Response<Integer> getUnReadReplyMessageNum(int meetingId) {
        int unread = 0;
        for (QuestionInfo q : list(meetingId, QueryQuestionType.MyQuestion)) {
            for (AnswerInfo a : sAnswers.getOrDefault(q.getQuestionData().getQuestionId(), new ArrayList<>())) {
                unread += a.getIsRead() ? 0 : 1;
            }
        }
        return new Response<>(unread, OK, "");
    }

    @Implementation
    protected static Response<Void> setAnswerRead(int meetingId) {
        for (QuestionInfo q : list(meetingId, QueryQuestionType.MyQuestion)) {
            for (AnswerInfo a : sAnswers.getOrDefault(q.getQuestionData().getQuestionId(), new ArrayList<>())) {
                a.setIsRead(true);
            }
        }
        return new Response<>(null, OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sQuestions.clear();
        sAnswers.clear();
        sNextId = 1;
    }
}
