/*
 * Wraps a JoinMeetingParams together with an int meeting-now create type, an int session type and
 * a skip flag, in a mutable holder whose setters return this so calls can be chained. toString
 * nests the wrapped params' own toString output before the three extra fields.
 */
package com.lanvilio.aqua.meeting;

public final class JoinMeetingByTypeParams {
    private JoinMeetingParams mJoinMeetingParams;
    private int mMeetingNowCreateType;
    private int mSessionType;
    private boolean mIsSkipJudgeAutoJoinMeeting;

    public JoinMeetingByTypeParams() {
        // A new JoinMeetingParams is built, so a default instance's getter returns an object
        // rather than null; its contents come from that class's own no-argument constructor.
        mJoinMeetingParams = new JoinMeetingParams();
        mMeetingNowCreateType = 0;
        // The session type defaults to 1 while the create type defaults to 0, so the two ints do
        // not share a default.
        mSessionType = 1;
        mIsSkipJudgeAutoJoinMeeting = false;
    }

    public JoinMeetingByTypeParams(JoinMeetingParams joinMeetingParams, int meetingNowCreateType, int sessionType, boolean isSkipJudgeAutoJoinMeeting) {
        mJoinMeetingParams = joinMeetingParams;
        mMeetingNowCreateType = meetingNowCreateType;
        mSessionType = sessionType;
        mIsSkipJudgeAutoJoinMeeting = isSkipJudgeAutoJoinMeeting;
    }



    public String toString() {
        StringBuilder str = new StringBuilder("JoinMeetingByTypeParams{");
        str.append("joinMeetingParams=").append(mJoinMeetingParams).append(",");
        str.append("meetingNowCreateType=").append(mMeetingNowCreateType).append(",");
        str.append("sessionType=").append(mSessionType).append(",");
        str.append("isSkipJudgeAutoJoinMeeting=").append(mIsSkipJudgeAutoJoinMeeting).append(",");
        str.append("}");
        return str.toString();
    }

    /**
     * Returns the stored object itself, so changes made to it alter this wrapper's nested params.
     */
    public JoinMeetingParams getJoinMeetingParams() { return mJoinMeetingParams; }

    public JoinMeetingByTypeParams setJoinMeetingParams(JoinMeetingParams joinMeetingParams) {
    this.mJoinMeetingParams = joinMeetingParams;
        return this;
    }
    public int getMeetingNowCreateType() { return mMeetingNowCreateType; }

    public JoinMeetingByTypeParams setMeetingNowCreateType(int meetingNowCreateType) {
    this.mMeetingNowCreateType = meetingNowCreateType;
        return this;
    }
    public int getSessionType() { return mSessionType; }

    public JoinMeetingByTypeParams setSessionType(int sessionType) {
    this.mSessionType = sessionType;
        return this;
    }
    public boolean getIsSkipJudgeAutoJoinMeeting() { return mIsSkipJudgeAutoJoinMeeting; }

    public JoinMeetingByTypeParams setIsSkipJudgeAutoJoinMeeting(boolean isSkipJudgeAutoJoinMeeting) {
    this.mIsSkipJudgeAutoJoinMeeting = isSkipJudgeAutoJoinMeeting;
        return this;
    }
}
