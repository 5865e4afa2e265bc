/*
 * Pairs a meeting identifier string with a numeric user id, filled by a constructor or by setters
 * that return this for chaining.
 */
package com.lanvilio.aqua.audio;

public final class MeetingIdInfos {

    /**
     *  会议ID
     */
    private String mMeetingId ;

    /**
     *  用户ID
     */
    private int mUserId ;

    /**
     * The default meeting id is a non-null string and the user id is 0; the two-argument
     * constructor and setMeetingId store whatever they are given, null included.
     */
    public MeetingIdInfos(){
        mMeetingId ="";
        mUserId =0;
    } 

    public MeetingIdInfos(String meetingId,int userId){
        mMeetingId = meetingId;
        mUserId = userId;
    } 

    @Override
    public String toString() {
        return "MeetingIdInfos{" +
               "meetingId=" + mMeetingId + "," +
               "userId=" + mUserId + "," +
                "}";
    }
 
    
    public String getMeetingId() {
        return mMeetingId;
    }
    public MeetingIdInfos setMeetingId(String meetingId) {
        mMeetingId = meetingId;
        return this;
    } 

    public int getUserId() {
        return mUserId;
    }
    public MeetingIdInfos setUserId(int userId) {
        mUserId = userId;
        return this;
    } 

}
