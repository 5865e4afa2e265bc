/*
 * Describes one participant for breakout rooms: user id, subjectId, display name, role, the room
 * placement (roomIndex, bid, roomSubject) and four boolean flags. Each setter returns this, so
 * updates can be chained. The placement fields are copies of values only; nothing here keeps them
 * in step with any BreakoutRoomItem.
 */
package com.lanvilio.aqua.meeting_breakout_room;

public final class BreakoutRoomUser {
    /**
     * Numbers start at 0, strings start empty and flags start false, except breakoutRoomEnable,
     * which starts true.
     */
    public BreakoutRoomUser() {
        userId = 0;
        subjectId ="";
        displayName ="";
        role = 0;
        isJoinBreakoutRoom = false;
        roomIndex = 0;
        bid ="";
        roomSubject ="";
        isInMeeting = false;
        isPreAssign = false;
        breakoutRoomEnable = true;
    }

    /**
     * Takes eleven positional arguments in which strings and booleans alternate in runs. Passing
     * two same-typed values in the wrong order compiles and silently mislabels them.
     */
    public BreakoutRoomUser(int userId , String subjectId , String displayName , int role , boolean isJoinBreakoutRoom , int roomIndex , String bid , String roomSubject , boolean isInMeeting , boolean isPreAssign , boolean breakoutRoomEnable ) {
        this.userId = userId;
        this.subjectId = subjectId;
        this.displayName = displayName;
        this.role = role;
        this.isJoinBreakoutRoom = isJoinBreakoutRoom;
        this.roomIndex = roomIndex;
        this.bid = bid;
        this.roomSubject = roomSubject;
        this.isInMeeting = isInMeeting;
        this.isPreAssign = isPreAssign;
        this.breakoutRoomEnable = breakoutRoomEnable;
    }
    
    @Override
    public String toString() {
        // Every field prints in declaration order, for example
        // "BreakoutRoomUser{userId=7,subjectId=,displayName=Ann,role=0,...,breakoutRoomEnable=true,}".
        return "BreakoutRoomUser{" +
               "userId=" + userId +
                "," + "subjectId=" + subjectId +
                "," + "displayName=" + displayName +
                "," + "role=" + role +
                "," + "isJoinBreakoutRoom=" + isJoinBreakoutRoom +
                "," + "roomIndex=" + roomIndex +
                "," + "bid=" + bid +
                "," + "roomSubject=" + roomSubject +
                "," + "isInMeeting=" + isInMeeting +
                "," + "isPreAssign=" + isPreAssign +
                "," + "breakoutRoomEnable=" + breakoutRoomEnable +
                "," +
                "}";
    }

    private int userId;

    public int getUserId() {
        return userId;
    }
    public BreakoutRoomUser setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    private String subjectId;

    public String getSubjectId() {
        return subjectId;
    }
    public BreakoutRoomUser setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        return this;
    }

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
    public BreakoutRoomUser setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    /**
     * A plain int with no IntDef, so any value is stored unchecked.
     */
    private int role;

    public int getRole() {
        return role;
    }
    public BreakoutRoomUser setRole(int role) {
        this.role = role;
        return this;
    }

    private boolean isJoinBreakoutRoom;

    public boolean getIsJoinBreakoutRoom() {
        return isJoinBreakoutRoom;
    }
    public BreakoutRoomUser setIsJoinBreakoutRoom(boolean isJoinBreakoutRoom) {
        this.isJoinBreakoutRoom = isJoinBreakoutRoom;
        return this;
    }

    /**
     * With bid and roomSubject, this records the room placement. Setting one of the three does not
     * update the others.
     */
    private int roomIndex;

    public int getRoomIndex() {
        return roomIndex;
    }
    public BreakoutRoomUser setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
        return this;
    }

    private String bid;

    public String getBid() {
        return bid;
    }
    public BreakoutRoomUser setBid(String bid) {
        this.bid = bid;
        return this;
    }

    private String roomSubject;

    public String getRoomSubject() {
        return roomSubject;
    }
    public BreakoutRoomUser setRoomSubject(String roomSubject) {
        this.roomSubject = roomSubject;
        return this;
    }

    /**
     * Starts false. It is independent of isJoinBreakoutRoom, and no method here makes one imply
     * the other.
     */
    private boolean isInMeeting;

    public boolean getIsInMeeting() {
        return isInMeeting;
    }
    public BreakoutRoomUser setIsInMeeting(boolean isInMeeting) {
        this.isInMeeting = isInMeeting;
        return this;
    }

    private boolean isPreAssign;

    public boolean getIsPreAssign() {
        return isPreAssign;
    }
    public BreakoutRoomUser setIsPreAssign(boolean isPreAssign) {
        this.isPreAssign = isPreAssign;
        return this;
    }

    /**
     * The only flag that defaults to true.
     */
    private boolean breakoutRoomEnable;

    public boolean getBreakoutRoomEnable() {
        return breakoutRoomEnable;
    }
    public BreakoutRoomUser setBreakoutRoomEnable(boolean breakoutRoomEnable) {
        this.breakoutRoomEnable = breakoutRoomEnable;
        return this;
    }

}
