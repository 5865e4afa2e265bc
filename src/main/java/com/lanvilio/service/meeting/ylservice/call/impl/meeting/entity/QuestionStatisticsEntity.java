/*
 * Per-question result data for a vote, extending BaseVoteItemEntity with the question's id, index,
 * text, the minimum and maximum selection counts, a required flag, a done flag, a choice setting
 * and a list of per-answer statistics. All state is set and read through plain accessors.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;
import java.util.List;

public class QuestionStatisticsEntity extends BaseVoteItemEntity {

    private String questionId;
    private int index;
    private String text;
    /**
     * minCheck and maxCheck are stored as given; nothing here checks that min is at most max or
     * that either is non-negative.
     */
    private int minCheck;
    private int maxCheck;
    private boolean required;

    /**
     * The done flag starts false and is left out of toString.
     */
    private boolean isDone;

    private ChoiceSettingEntity mChoiceSetting;

    /**
     * The list starts empty, not null, but the setter stores whatever reference it is given, null
     * included.
     */
    private List<AnswerStatisticsEntity> mAnswerStatisticsList = new ArrayList<>();

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMinCheck() {
        return minCheck;
    }

    public void setMinCheck(int minCheck) {
        this.minCheck = minCheck;
    }

    public int getMaxCheck() {
        return maxCheck;
    }

    public void setMaxCheck(int maxCheck) {
        this.maxCheck = maxCheck;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public ChoiceSettingEntity getChoiceSetting() {
        return mChoiceSetting;
    }

    public void setChoiceSetting(ChoiceSettingEntity choiceSetting) {
        this.mChoiceSetting = choiceSetting;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible in this entity.
     */
    public List<AnswerStatisticsEntity> getAnswerStatisticsList() {
        return mAnswerStatisticsList;
    }

    public void setAnswerStatisticsList(List<AnswerStatisticsEntity> answerStatisticsList) {
        this.mAnswerStatisticsList = answerStatisticsList;
    }

    @Override
    public String toString() {
        // Prints this class's own fields except isDone; the superclass's fields and
        // mChoiceSetting's contents appear only as far as their own toString shows them.
        return "QuestionStatisticsEntity{" +
                "questionId='" + questionId + '\'' +
                ", index=" + index +
                ", text='" + text + '\'' +
                ", minCheck=" + minCheck +
                ", maxCheck=" + maxCheck +
                ", required=" + required +
                ", mChoiceSetting=" + mChoiceSetting +
                ", mAnswerStatisticsList=" + mAnswerStatisticsList +
                '}';
    }
}
