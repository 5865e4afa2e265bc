/*
 * Contract for a Q&A handler: question and answer commands that report through a CallBack typed
 * with Void and BizCodeModel, plus counters and list getters read directly. Lifecycle methods and
 * setCid come from IHandler<Void>, which EmptyQAHandler overrides alongside these.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.qa;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.base.IHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.AnswerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;

import java.util.List;

public interface IQAHandler extends IHandler<Void> {
    void topQuestion(String questionId, CallBack<Void, BizCodeModel> callBack);

    void cancelTopQuestion(String questionId, CallBack<Void, BizCodeModel> callBack);

    void closeQuestion(String questionId, CallBack<Void, BizCodeModel> callBack);

    void reOpenQuestion(String questionId, CallBack<Void, BizCodeModel> callBack);

    void deleteQuestion(String questionId, CallBack<Void, BizCodeModel> callBack);

    void deleteAnswer(String questionId, String answerId, CallBack<Void, BizCodeModel> callBack);

    /**
     * anonymous here and privacy in answer are plain flags passed with the content; how they are
     * applied is left to the implementation.
     */
    void question(String content, boolean anonymous, CallBack<Void, BizCodeModel> callBack);

    void answer(String questionId, String content, boolean privacy, CallBack<Void, BizCodeModel> callBack);


    int getUnReadReplyMessageNum();

    int getUnansweredNum();

    boolean setAnswerRead();

    /**
     * EmptyQAHandler returns null from every list getter, so callers cannot assume a non-null
     * list.
     */
    List<QuestionEntity> getAnsweredList();

    List<QuestionEntity> getUnanswerList();

    List<QuestionEntity> getClosedList();

    List<QuestionEntity> getMyQuestionList();

    List<QuestionEntity> getAllQuestionList();

    List<AnswerEntity> getAnswerInfoList(String questionId);
}
