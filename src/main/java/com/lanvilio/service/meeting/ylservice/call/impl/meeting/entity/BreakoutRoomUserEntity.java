/*
 * Describes one participant in breakout room assignment: numeric user id, string subject id,
 * display name, role, whether the user has joined a breakout room, and the index, id and subject
 * of that user's room. The room fields duplicate data held on the room entry, and this class does
 * nothing to keep them in sync with any room object. Role values come from the nested source-only
 * UserRoleEntity constants.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BreakoutRoomUserEntity {
    private int mUserId;
    private String mSubjectId;
    private String mDisplayName;
    /**
     * Int role with no check; 0, the default, equals UserRoleEntity.Invalid.
     */
    private int mRole;
    /**
     * Defaults to false and is written through setJoinBreakoutRoom, whose parameter is named
     * crossJoinBreakoutRoom.
     */
    private boolean mIsJoinBreakoutRoom;
    /**
     * mRoomIndex, mBid and mRoomSubject start as 0, null and null, so a fresh user carries no room
     * id or subject.
     */
    private int mRoomIndex;
    private String mBid;
    private String mRoomSubject;

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        mRole = role;
    }

    public boolean isJoinBreakoutRoom() {
        return mIsJoinBreakoutRoom;
    }

    public void setJoinBreakoutRoom(boolean crossJoinBreakoutRoom) {
        mIsJoinBreakoutRoom = crossJoinBreakoutRoom;
    }

    public int getRoomIndex() {
        return mRoomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        mRoomIndex = roomIndex;
    }

    public String getBid() {
        return mBid;
    }

    public void setBid(String bid) {
        mBid = bid;
    }

    public String getRoomSubject() {
        return mRoomSubject;
    }

    public void setRoomSubject(String roomSubject) {
        mRoomSubject = roomSubject;
    }

    @Override
    public String toString() {
        return "BreakoutRoomUserEntity{" +
                "mUserId=" + mUserId +
                ", mSubjectId='" + mSubjectId + '\'' +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mRole=" + mRole +
                ", mIsJoinBreakoutRoom=" + mIsJoinBreakoutRoom +
                ", mRoomIndex=" + mRoomIndex +
                ", mBid='" + mBid + '\'' +
                ", mRoomSubject='" + mRoomSubject + '\'' +
                '}';
    }

    /**
     * Nested constants for the values of mRole; because they are source-retained, callers store
     * and compare plain ints at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserRoleEntity {
        /**
         * 无效
         */
        int Invalid = 0;
        /**
         * 主持人
         */
        int Host = 1;
        /**
         * 联席主持人
         */
        int CoHost = 2;
        /**
         *参会者
         */
        int Attendee = 3;
        /**
         * 旁听
         */
        int Audience = 4;
    }
}
