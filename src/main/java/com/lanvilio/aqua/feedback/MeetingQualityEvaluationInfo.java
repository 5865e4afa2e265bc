/*
 * Carries one user rating of a meeting: whether the user was satisfied, a list of problem strings,
 * a description, contact text, a log flag and three meeting and user identifiers. It is filled
 * either all at once by the eight-argument constructor or piece by piece through setters that each
 * return this for chaining. Nothing is checked or copied, so the problems list passed in or
 * returned is shared with the caller.
 */
package com.lanvilio.aqua.feedback;

import java.util.ArrayList;

public final class MeetingQualityEvaluationInfo {

    /**
     * Leaves satisfied and withLog false, problems an empty list and every string empty.
     */
    public MeetingQualityEvaluationInfo() {}

    /**
     * Stores each argument as given. A null problems list replaces the empty default and is then
     * returned by getProblems.
     */
    public MeetingQualityEvaluationInfo(boolean satisfied, ArrayList<String> problems, String desc, boolean withLog, String contact, String meetingId, String username, String meetingNum) {
        this.mSatisfied = satisfied;
        this.mProblems = problems;
        this.mDesc = desc;
        this.mWithLog = withLog;
        this.mContact = contact;
        this.mMeetingId = meetingId;
        this.mUsername = username;
        this.mMeetingNum = meetingNum;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with the problems list printed through its own
        // toString, e.g. problems=[echo].
        return "MeetingQualityEvaluationInfo{" +
                "satisfied=" + mSatisfied +
                "," + "problems=" + mProblems +
                "," + "desc=" + mDesc +
                "," + "withLog=" + mWithLog +
                "," + "contact=" + mContact +
                "," + "meetingId=" + mMeetingId +
                "," + "username=" + mUsername +
                "," + "meetingNum=" + mMeetingNum +
                "," + "}";
    }

    public boolean getSatisfied() {
        return mSatisfied;
    }

    public MeetingQualityEvaluationInfo setSatisfied(boolean value) {
        mSatisfied = value;
        return this;
    }

    /**
     * Returns the live list, so adding a problem here changes this object.
     */
    public ArrayList<String> getProblems() {
        return mProblems;
    }

    public MeetingQualityEvaluationInfo setProblems(ArrayList<String> value) {
        mProblems = value;
        return this;
    }

    public String getDesc() {
        return mDesc;
    }

    public MeetingQualityEvaluationInfo setDesc(String value) {
        mDesc = value;
        return this;
    }

    public boolean getWithLog() {
        return mWithLog;
    }

    public MeetingQualityEvaluationInfo setWithLog(boolean value) {
        mWithLog = value;
        return this;
    }

    public String getContact() {
        return mContact;
    }

    public MeetingQualityEvaluationInfo setContact(String value) {
        mContact = value;
        return this;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public MeetingQualityEvaluationInfo setMeetingId(String value) {
        mMeetingId = value;
        return this;
    }

    public String getUsername() {
        return mUsername;
    }

    public MeetingQualityEvaluationInfo setUsername(String value) {
        mUsername = value;
        return this;
    }

    public String getMeetingNum() {
        return mMeetingNum;
    }

    public MeetingQualityEvaluationInfo setMeetingNum(String value) {
        mMeetingNum = value;
        return this;
    }

    private boolean mSatisfied = false;
    private ArrayList<String> mProblems = new ArrayList<>();
    private String mDesc = "";
    private boolean mWithLog = false;
    private String mContact = "";
    /**
     * Meeting id and meeting number are kept as separate strings, each empty until set.
     */
    private String mMeetingId = "";
    private String mUsername = "";
    private String mMeetingNum = "";

}
