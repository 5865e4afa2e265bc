/*
 * Do-nothing IQAHandler: it reports itself as not initialized, ignores every command and setter,
 * and returns zero counts, false and null lists.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.qa;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.AnswerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;

import java.util.List;

public class EmptyQAHandler implements IQAHandler{
    @Override
    public boolean isInit() {
        // Always false, even after initialize is called, since initialize does nothing.
        return false;
    }

    @Override
    public void initialize(Void callBack) {

    }

    @Override
    public void unInitialize(Void callBack) {

    }

    @Override
    public void setCid(int cid) {

    }

    /**
     * None of the command methods invoke callBack, so a caller waiting for success or failure gets
     * neither.
     */
    @Override
    public void topQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {

    }

    @Override
    public void cancelTopQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {

    }

    @Override
    public void closeQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {

    }

    @Override
    public void reOpenQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {

    }

    @Override
    public void deleteQuestion(String questionId, CallBack<Void, BizCodeModel> callBack) {

    }

    @Override
    public void deleteAnswer(String questionId, String answerId, CallBack<Void, BizCodeModel> callBack) {

    }

    @Override
    public void question(String content, boolean anonymous, CallBack<Void, BizCodeModel> callBack) {

    }

    @Override
    public void answer(String questionId, String content, boolean privacy, CallBack<Void, BizCodeModel> callBack) {

    }

    @Override
    public int getUnReadReplyMessageNum() {
        // Both counts are always 0, and setAnswerRead reports false, meaning nothing was marked.
        return 0;
    }

    @Override
    public int getUnansweredNum() {
        return 0;
    }

    @Override
    public boolean setAnswerRead() {
        return false;
    }

    @Override
    public List<QuestionEntity> getAnsweredList() {
        // List getters return null, not an empty list, so callers must null-check before
        // iterating.
        return null;
    }

    @Override
    public List<QuestionEntity> getUnanswerList() {
        return null;
    }

    @Override
    public List<QuestionEntity> getClosedList() {
        return null;
    }

    @Override
    public List<QuestionEntity> getMyQuestionList() {
        return null;
    }

    @Override
    public List<QuestionEntity> getAllQuestionList() {
        return null;
    }

    @Override
    public List<AnswerEntity> getAnswerInfoList(String questionId) {
        // Returns null for every questionId, including null.
        return null;
    }
}
