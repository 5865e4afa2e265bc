/*
 * Bundles one vote submission: the vote id and one SelectOption per question answered. It is the
 * value MeetingVote.submitVote takes. The selection list starts empty, and the getter returns it
 * directly, so callers can append entries without the setter. The setter and constructor keep the
 * caller's list reference.
 */
package com.lanvilio.aqua.meeting_vote;

import java.util.ArrayList;

public final class SubmitData {
    private String mVoteId = "";
    private ArrayList<SelectOption> mSelectOptions = new ArrayList<SelectOption>();

    public SubmitData(){
    }
    public SubmitData(
            String voteId,
            ArrayList<SelectOption> selectOptions
    ) {
        this.mVoteId = voteId;
        this.mSelectOptions = selectOptions;
    }
    @Override
    public String toString() {
        return "SubmitData{" +
            "voteId=" + mVoteId +
            "," + "selectOptions=" + mSelectOptions +
            ",}";
    }

    /**
     * 投票id
     */
    public String getVoteId() {
        return mVoteId;
    }

    /**
     * 投票id
     */
    public SubmitData setVoteId(String value) {
        mVoteId = value;
        return this;
    }

    /**
     * 选项id列表，分题目提交
     */
    public ArrayList<SelectOption> getSelectOptions() {
        return mSelectOptions;
    }

    /**
     * 选项id列表，分题目提交
     */
    public SubmitData setSelectOptions(ArrayList<SelectOption> value) {
        mSelectOptions = value;
        return this;
    }
}
