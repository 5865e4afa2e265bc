/*
 * Bridges the meeting Q&A native API for one conference id. Write operations such as asking,
 * answering, pinning, closing and deleting go asynchronously through MeetingQa, using a callback
 * built by getQaCallback. Counts and lists are read synchronously from Response objects and
 * converted by ModelUtil. The embedded observer wrapper takes native Q&A events and pushes them to
 * the dispatcher tagged with mCid, which setCid updates on both the handler and the wrapper.
 * initialize and unInitialize register and remove that observer, and the constructor fills two
 * public in-memory collections of generated questions and answers.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.qa;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_qa.AnswerInfo;
import com.lanvilio.aqua.meeting_qa.MeetingQa;
import com.lanvilio.aqua.meeting_qa.QuestionInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.base.BaseHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.AnswerDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.AnswerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.SenderEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAHandler extends BaseHandler<Void> implements IQAHandler {

    private static final String TAG = "QAHandler";

    /**
     * Receives events already unwrapped by QAObserverWrapper and re-emits them on the dispatcher
     * with this handler's current mCid. The raw int event types are mapped by ModelUtil before
     * dispatch.
     */
    private final QAObserverWrapper mQAObserverWrapper = new QAObserverWrapper() {
        @Override
        public void onQuestionEvent(String questionId, int eventType) {
            QAHandler.this.mDispatcher.onQuestionEvent(QAHandler.this.mCid, questionId, ModelUtil.convertQuestionEventType(eventType));
        }

        @Override
        public void onAnswerEvent(String questionId, String answerId, int eventType) {
            QAHandler.this.mDispatcher.onAnswerEvent(QAHandler.this.mCid, questionId, answerId, ModelUtil.convertAnswerEventType(eventType));
        }

        @Override
        public void onUnReadReplyMessage(int num) {
            QAHandler.this.mDispatcher.onUnReadReplyMessage(QAHandler.this.mCid, num);
        }

        @Override
        public void onUnAnswered(int num) {
            QAHandler.this.mDispatcher.onUnAnswered(QAHandler.this.mCid, num);
        }
    };

    public QAHandler(MeetingMessageDispatcher dispatcher) {
        super(dispatcher);
        initTestData();
    }

    @Override
    public void initialize(Void param) {
        super.initialize(param);
        // Registers the native observer after base initialization; unInitialize removes it, so the
        // two calls must be paired or the observer stays registered with MeetingQa.
        mQAObserverWrapper.initialize();
    }

    @Override
    public void setCid(int cid) {
        // super.setCid runs first so that mCid already holds the new value when it is copied into
        // the wrapper.
        super.setCid(cid);
        mQAObserverWrapper.setCid(mCid);
    }

    @Override
    public void unInitialize(Void param) {
        super.unInitialize(param);
        mQAObserverWrapper.unInitialize();
    }

    @Override
    public void question(String questionContent, boolean hasAnonymous, CallBack<Void, BizCodeModel> callBack) {
        // The log string records both the content and the anonymity flag; the single-id operations
        // below pass the bare question id as the log param instead.
        String param = YLogHelper.getParamStr("question", questionContent, "isAnonymous", hasAnonymous);
        final Callback<Void> callback = getQaCallback("question",param, callBack);
        MeetingQa.question(mCid, questionContent, hasAnonymous, callback);
    }

    @Override
    public void answer(String questionId, String answerContent, boolean isPrivate, CallBack<Void, BizCodeModel> callBack) {
        String param = YLogHelper.getParamStr("questionId", questionId, "answer", answerContent, "isPrivate", isPrivate);
        final Callback<Void> callback = getQaCallback("answer", param, callBack);
        MeetingQa.answer(mCid, questionId, answerContent, isPrivate, callback);
    }

    @Override
    public void topQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {
        final Callback<Void> callback = getQaCallback("topQuestion", questionId, callBack);
        MeetingQa.topQuestion(mCid, questionId, callback);
    }

    @Override
    public void cancelTopQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {
        final Callback<Void> callback = getQaCallback("cancelTopQuestion", questionId, callBack);
        MeetingQa.cancelTopQuestion(mCid, questionId, callback);
    }

    @Override
    public void deleteQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {
        final Callback<Void> callback = getQaCallback("deleteQuestion", questionId, callBack);
        MeetingQa.deleteQuestion(mCid, questionId, callback);
    }

    @Override
    public void reOpenQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {
        final Callback<Void> callback = getQaCallback("reOpenQuestion", questionId, callBack);
        MeetingQa.reopenQuestion(mCid, questionId, callback);
    }

    @Override
    public void closeQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {
        final Callback<Void> callback = getQaCallback("closeQuestion", questionId, callBack);
        MeetingQa.closeQuestion(mCid, questionId, callback);
    }

    @Override
    public void deleteAnswer(String questionId, String answerId, CallBack<Void, BizCodeModel> callBack) {
        String param = YLogHelper.getParamStr("questionId", questionId, "answerId", answerId);
        final Callback<Void> callback = getQaCallback("deleteAnswer", param, callBack);
        MeetingQa.deleteAnswer(mCid, questionId, answerId, callback);
    }

    /**
     * Logs the request at once through yLogISet, before the native call is made, then returns a
     * callback that routes both outcomes into executeCallback with the same method label and
     * param. Success is reported as bizCode 900200 with an empty message, the same value the
     * synchronous getters compare against, so callers see one code scheme on both paths.
     */
    private Callback<Void> getQaCallback(String methodName, Object param,
                                         CallBack<Void, BizCodeModel> callBack) {
        String method = YLogHelper.getSetMethodStr(methodName);
        yLogISet(methodName, param);
        return new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                executeCallback(900200, "", method, param, callBack);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                executeCallback(bizCode, message, method,  param, callBack);
            }
        };
    }

    @Override
    public boolean setAnswerRead() {
        Response<Void> response = MeetingQa.setAnswerRead(mCid);
        final String param = yLogIGet("setAnswerRead");
        // The response is logged whether or not it succeeded, and only bizCode 900200 yields true;
        // any other code returns false after the code and message are logged.
        yLogResponse(response.getBizCode(), response.getMessage(), param, response.getBizCode());
        return response.getBizCode() == 900200;
    }

    @Override
    public int getUnReadReplyMessageNum() {
        PerformanceTrack.startTrack("getUnReadReplyMessageNum");
        Response<Integer> response = MeetingQa.getUnReadReplyMessageNum(mCid);
        PerformanceTrack.endTrack("getUnReadReplyMessageNum");
        final String param = yLogIGet("getUnReadReplyMessageNum");
        // Only the failure path is logged. For example, code 900200 with data 4 returns 4, while
        // any other code returns 0, which a caller cannot tell apart from a real count of zero.
        if (response.getBizCode() == 900200) {
            return response.getData();
        }
        yLogResponse(response.getBizCode(), response.getMessage(), param, response.getData());
        return 0;
    }

    @Override
    public int getUnansweredNum() {
        // Counts the questions selected by type 3, the same type that getUnanswerList fetches.
        int unanswerNum = getQuestionListSize(3);
        return unanswerNum;
    }

    private int getQuestionListSize(int questionType) {
        // PerformanceTrack brackets only the native call; on a non-900200 code the response is
        // logged and 0 is returned.
        PerformanceTrack.startTrack("getQuestionSize");
        Response<Integer> response = MeetingQa.getQuestionListSize(mCid, questionType);
        PerformanceTrack.endTrack("getQuestionSize");
        final String param = yLogIGet("getQuestionSize", questionType);
        if (response.getBizCode() == 900200) {
            return response.getData();
        }
        yLogResponse(response.getBizCode(), response.getMessage(), param, response.getData());
        return 0;
    }

    @Override
    public List<QuestionEntity> getAllQuestionList() {
        // Each list getter passes a fixed type to getQuestionInfoList: 1 here, 2 for answered, 3
        // for unanswered, 4 for closed and 5 for the caller's own questions.
        return getQuestionInfoList(1);
    }

    @Override
    public List<QuestionEntity> getMyQuestionList() {
        return getQuestionInfoList(5);
    }

    @Override
    public List<QuestionEntity> getUnanswerList() {
        return getQuestionInfoList(3);
    }

    @Override
    public List<QuestionEntity> getAnsweredList() {
        return getQuestionInfoList(2);
    }

    @Override
    public List<QuestionEntity> getClosedList() {
        return getQuestionInfoList(4);
    }

    private List<QuestionEntity> getQuestionInfoList(int questionType) {
        final String param = yLogIGet("getQuestionInfoList", questionType);
        Response<ArrayList<QuestionInfo>> response = MeetingQa.getQuestionInfoList(mCid, questionType);
        ArrayList<QuestionInfo> data = response.getData();
        // Starting from an empty list means a failed call still returns a non-null, empty list.
        // The converted list is returned only for code 900200, and the size written to the failure
        // log is that of the empty list, so it is always 0.
        List<QuestionEntity> questionEntityList = new ArrayList<>();
        if (response.getBizCode() == 900200) {
            questionEntityList = ModelUtil.convertQuestionInfoList(data);
            return questionEntityList;
        }
        yLogResponse(response.getBizCode(), response.getMessage(), param, questionType, questionEntityList.size());
        return questionEntityList;
    }

    @Override
    public List<AnswerEntity> getAnswerInfoList(String questionId) {
        final String param = yLogIGet("getAnswerInfoList", questionId);
        // Follows the same pattern as getQuestionInfoList, keyed by a question id instead of a
        // type; on failure it returns an empty list.
        Response<ArrayList<AnswerInfo>> response = MeetingQa.getAnswerInfoList(mCid, questionId);
        ArrayList<AnswerInfo> data = response.getData();
        List<AnswerEntity> answerEntityList = new ArrayList<>();
        if (response.getBizCode() == 900200) {
            answerEntityList = ModelUtil.convertAnswerInfoList(data);
            return answerEntityList;
        }
        yLogResponse(response.getBizCode(), response.getMessage(), param, questionId, answerEntityList.size());
        return answerEntityList;
    }

    /**
     * Both collections are filled once by initTestData from the constructor; the map is keyed by
     * each question's id string, "0" to "99".
     */
    public List<QuestionEntity> mQuestionList = new ArrayList<QuestionEntity>();
    public Map<String, List<AnswerEntity>> mAnswerListItems = new HashMap<String, List<AnswerEntity>>();

    /**
     * Builds 100 questions with ids "0" to "99"; only index 0 gets the short content, and every
     * later one gets the long repeated text followed by its index. Because the constructor calls
     * this method, a subclass override runs before that subclass's own field initializers.
     */
    protected void initTestData() {
        for (int i = 0; i < 100; i++) {
            QuestionEntity questionEntity = new QuestionEntity();
            QuestionDataEntity questionData = new QuestionDataEntity();
            questionData.setQuestionId(String.valueOf(i));
            if (i <= 0) {
                questionData.setContent("QuestionContent" + i);
            } else {
                questionData.setContent("QuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContentQuestionContent" + i);
            }
            SenderEntity senderEntity = new SenderEntity();
            senderEntity.setDisplayName("QuestionUser" + i);
            questionData.setSender(senderEntity);
            questionEntity.setQuestionData(questionData);
            mQuestionList.add(questionEntity);

            String questionId = questionEntity.getQuestionData().getQuestionId();
            List<AnswerEntity> itemList = new ArrayList<>();
            // (int) (Math.random() * 6) yields 0 to 5, so a question may get no answers; answer
            // ids restart at "0" for every question and are unique only within it.
            int test = (int) (Math.random() * 6);
            for (int j = 0; j < test; j++) {
                AnswerEntity answerEntity = new AnswerEntity();
                AnswerDataEntity answerData = new AnswerDataEntity();
                answerData.setAnswerId(String.valueOf(j));
                answerData.setContent("Content" + j);
                SenderEntity sender = new SenderEntity();
                sender.setDisplayName("User" + j);
                answerData.setSender(sender);
                answerEntity.setAnswerData(answerData);
                itemList.add(answerEntity);
            }
            mAnswerListItems.put(questionId, itemList);
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }

}
