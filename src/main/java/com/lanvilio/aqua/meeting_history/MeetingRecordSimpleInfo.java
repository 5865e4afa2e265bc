/*
 * Carries a reduced meeting record: an int record id, a meeting id and four path strings. These
 * six fields have the same names, types and defaults as their counterparts in MeetingRecordInfo.
 * It is a mutable holder, filled through the six-argument constructor or chained setters and read
 * through the getters or toString, and nothing in it is checked or derived.
 */
package com.lanvilio.aqua.meeting_history;

public final class MeetingRecordSimpleInfo {
    private        int    mRecordId          = -1;
    private        String mMeetingId         = "";
    private        String mAnnotatePath      = "";
    private        String mChatPath          = "";
    private        String mTranscriptPath    = "";
    private        String mCheckInRecordPath = "";

    public MeetingRecordSimpleInfo() {
    }
    
    /**
     * Arguments are assigned as given. A null path overrides its empty-string default, and its
     * getter then returns null.
     */
    public MeetingRecordSimpleInfo(int RecordId,String MeetingId,String AnnotatePath,String ChatPath,String TranscriptPath,String CheckInRecordPath) {
        mRecordId = RecordId;
        mMeetingId = MeetingId;
        mAnnotatePath = AnnotatePath;
        mChatPath = ChatPath;
        mTranscriptPath = TranscriptPath;
        mCheckInRecordPath = CheckInRecordPath;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order; for example, a default instance gives
        // MeetingRecordSimpleInfo{recordId=-1,meetingId=,annotatePath=,chatPath=,transcriptPath=,checkInRecordPath=,}.
        return "MeetingRecordSimpleInfo{" + "recordId=" +mRecordId+ ",meetingId=" +mMeetingId+ ",annotatePath=" +mAnnotatePath+ ",chatPath=" +mChatPath+ ",transcriptPath=" +mTranscriptPath+ ",checkInRecordPath=" +mCheckInRecordPath + ",}";
    }

    public int getRecordId() {
        return mRecordId;
    }

    /**
     * Each setter returns this so calls can chain, as in new
     * MeetingRecordSimpleInfo().setRecordId(3).setChatPath(p).
     */
    public MeetingRecordSimpleInfo setRecordId(int RecordId) {
        mRecordId = RecordId;
        return this;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public MeetingRecordSimpleInfo setMeetingId(String MeetingId) {
        mMeetingId = MeetingId;
        return this;
    }

    public String getAnnotatePath() {
        return mAnnotatePath;
    }

    public MeetingRecordSimpleInfo setAnnotatePath(String AnnotatePath) {
        mAnnotatePath = AnnotatePath;
        return this;
    }

    public String getChatPath() {
        return mChatPath;
    }

    public MeetingRecordSimpleInfo setChatPath(String ChatPath) {
        mChatPath = ChatPath;
        return this;
    }

    public String getTranscriptPath() {
        return mTranscriptPath;
    }

    public MeetingRecordSimpleInfo setTranscriptPath(String TranscriptPath) {
        mTranscriptPath = TranscriptPath;
        return this;
    }

    public String getCheckInRecordPath() {
        return mCheckInRecordPath;
    }

    public MeetingRecordSimpleInfo setCheckInRecordPath(String CheckInRecordPath) {
        mCheckInRecordPath = CheckInRecordPath;
        return this;
    }

}
