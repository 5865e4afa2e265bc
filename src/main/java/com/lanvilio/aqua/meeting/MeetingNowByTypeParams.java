/*
 * Carries the arguments for starting a meeting by type: a nested MeetingNowParams plus two p2p
 * upgrade flags, a create type, a session type, a skip flag and a list of identifiers. The create
 * type is an int meant to hold a MeetingNowCreateType constant, though any int is accepted.
 * Instances are built either with all values or from defaults plus chained setters, each of which
 * returns this. The identifiers list here is a separate field from the one inside
 * MeetingNowParams, so setting one leaves the other unchanged.
 */
package com.lanvilio.aqua.meeting;

import java.util.ArrayList;

public final class MeetingNowByTypeParams {

    @Override
    public String toString() {
        return "MeetingNowByTypeParams{" +
            "meetingNowParams=" + mMeetingNowParams +
            ",p2pUpgradeToMeeting=" + mP2pUpgradeToMeeting +
            ",p2pUpgradeEnableAudio=" + mP2pUpgradeEnableAudio +
            ",meetingNowCreateType=" + mMeetingNowCreateType +
            ",sessionType=" + mSessionType +
            ",isSkipJudgeAutoJoinMeeting=" + mIsSkipJudgeAutoJoinMeeting +
            ",identifiers=" + mIdentifiers +
        ",}";
    }

    public MeetingNowByTypeParams() {
        // Each default instance gets its own new MeetingNowParams, so two default instances never
        // share the nested object.
        this.mMeetingNowParams = new MeetingNowParams();
        this.mP2pUpgradeToMeeting = false;
        this.mP2pUpgradeEnableAudio = false;
        // 0 equals MeetingNowCreateType.Normal.
        this.mMeetingNowCreateType = 0;
        // Session type defaults to 1, not 0, so a check for zero will not match the default.
        this.mSessionType = 1;
        this.mIsSkipJudgeAutoJoinMeeting = false;
        // Starts as an empty list rather than null, so callers can add to getIdentifiers()
        // directly.
        this.mIdentifiers = new ArrayList<String>();
    }

    public MeetingNowByTypeParams(
        MeetingNowParams meetingNowParams,
        boolean p2pUpgradeToMeeting,
        boolean p2pUpgradeEnableAudio,
        int meetingNowCreateType,
        int sessionType,
        boolean isSkipJudgeAutoJoinMeeting,
        ArrayList<String> identifiers
    ) {
        this.mMeetingNowParams = meetingNowParams;
        this.mP2pUpgradeToMeeting = p2pUpgradeToMeeting;
        this.mP2pUpgradeEnableAudio = p2pUpgradeEnableAudio;
        this.mMeetingNowCreateType = meetingNowCreateType;
        this.mSessionType = sessionType;
        this.mIsSkipJudgeAutoJoinMeeting = isSkipJudgeAutoJoinMeeting;
        this.mIdentifiers = identifiers;
    }

    public MeetingNowParams getMeetingNowParams() {
        return this.mMeetingNowParams;
    }

    public MeetingNowByTypeParams setMeetingNowParams(MeetingNowParams meetingNowParams) {
        this.mMeetingNowParams = meetingNowParams;
        return this;
    }

    private MeetingNowParams mMeetingNowParams;

    public boolean getP2pUpgradeToMeeting() {
        return this.mP2pUpgradeToMeeting;
    }

    public MeetingNowByTypeParams setP2pUpgradeToMeeting(boolean p2pUpgradeToMeeting) {
        this.mP2pUpgradeToMeeting = p2pUpgradeToMeeting;
        return this;
    }

    private boolean mP2pUpgradeToMeeting;

    public boolean getP2pUpgradeEnableAudio() {
        return this.mP2pUpgradeEnableAudio;
    }

    public MeetingNowByTypeParams setP2pUpgradeEnableAudio(boolean p2pUpgradeEnableAudio) {
        this.mP2pUpgradeEnableAudio = p2pUpgradeEnableAudio;
        return this;
    }

    private boolean mP2pUpgradeEnableAudio;

    public int getMeetingNowCreateType() {
        return this.mMeetingNowCreateType;
    }

    public MeetingNowByTypeParams setMeetingNowCreateType(int meetingNowCreateType) {
        this.mMeetingNowCreateType = meetingNowCreateType;
        return this;
    }

    private int mMeetingNowCreateType;

    public int getSessionType() {
        return this.mSessionType;
    }

    public MeetingNowByTypeParams setSessionType(int sessionType) {
        this.mSessionType = sessionType;
        return this;
    }

    private int mSessionType;

    public boolean getIsSkipJudgeAutoJoinMeeting() {
        return this.mIsSkipJudgeAutoJoinMeeting;
    }

    public MeetingNowByTypeParams setIsSkipJudgeAutoJoinMeeting(boolean isSkipJudgeAutoJoinMeeting) {
        this.mIsSkipJudgeAutoJoinMeeting = isSkipJudgeAutoJoinMeeting;
        return this;
    }

    private boolean mIsSkipJudgeAutoJoinMeeting;

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     */
    public ArrayList<String> getIdentifiers() {
        return this.mIdentifiers;
    }

    /**
     * Keeps the given list by reference; null is accepted and later returned as null.
     */
    public MeetingNowByTypeParams setIdentifiers(ArrayList<String> identifiers) {
        this.mIdentifiers = identifiers;
        return this;
    }

    private ArrayList<String> mIdentifiers;

}
