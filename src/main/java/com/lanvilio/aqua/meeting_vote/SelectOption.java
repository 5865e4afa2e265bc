/*
 * Holds one answer to one question: the question id and the list of chosen option id strings.
 * SubmitData collects one of these per question. The option list starts empty, and the getter
 * returns that same list, so ids can be added to it in place.
 */
package com.lanvilio.aqua.meeting_vote;

import java.util.ArrayList;

public final class SelectOption {
    private String mQuestionId = "";
    private ArrayList<String> mOptions = new ArrayList<String>();

    public SelectOption(){
    }
    public SelectOption(
            String questionId,
            ArrayList<String> options
    ) {
        this.mQuestionId = questionId;
        this.mOptions = options;
    }
    @Override
    public String toString() {
        return "SelectOption{" +
            "questionId=" + mQuestionId +
            "," + "options=" + mOptions +
            ",}";
    }

    /**
     * 问题id
     */
    public String getQuestionId() {
        return mQuestionId;
    }

    /**
     * 问题id
     */
    public SelectOption setQuestionId(String value) {
        mQuestionId = value;
        return this;
    }

    /**
     * 选项id
     */
    public ArrayList<String> getOptions() {
        return mOptions;
    }

    /**
     * 选项id
     */
    public SelectOption setOptions(ArrayList<String> value) {
        mOptions = value;
        return this;
    }
}
