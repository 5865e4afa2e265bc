/*
 * Mutable per-session details: a user id, role and endpoint type codes, a display name, a subject
 * id string and three lobby and leave flags. A Session holds one, and its toString is embedded in
 * the Session's output. Every setter returns this for chaining.
 */
package com.lanvilio.aqua.meeting_im;

public final class SessionInfo {
    private int mUserId;
    /**
     * Role and endpoint type are plain ints with no range check here; any int passes through the
     * constructor and setters unchanged.
     */
    private int mRole;
    private int mEndpointType;
    private String mDisplayName;
    private String mSubjectId;
    /**
     * Nothing here links isLeave and isLeaveThisRoom; each flag is set and read on its own.
     */
    private boolean mIsInLobby;
    private boolean mIsLeave;
    private boolean mIsLeaveThisRoom;

    /**
     * Defaults are 0 codes, empty strings and false flags, so no getter returns null until a null
     * is passed to the full constructor or a setter.
     */
    public SessionInfo() {
        mUserId = 0;
        mRole = 0;
        mEndpointType = 0;
        mDisplayName = "";
        mSubjectId = "";
        mIsInLobby = false;
        mIsLeave = false;
        mIsLeaveThisRoom = false;
    }

    public SessionInfo(
            int userId,
            int role,
            int endpointType,
            String displayName,
            String subjectId,
            boolean isInLobby,
            boolean isLeave,
            boolean isLeaveThisRoom
    ) {
        mUserId = userId;
        mRole = role;
        mEndpointType = endpointType;
        mDisplayName = displayName;
        mSubjectId = subjectId;
        mIsInLobby = isInLobby;
        mIsLeave = isLeave;
        mIsLeaveThisRoom = isLeaveThisRoom;
    }

    @Override
    public String toString() {
        // Strings are concatenated as they are, so a null displayName or subjectId prints as null
        // rather than throwing.
        return "SessionInfo{"
                + "userId=" + mUserId
                + ",role=" + mRole
                + ",endpointType=" + mEndpointType
                + ",displayName=" + mDisplayName
                + ",subjectId=" + mSubjectId
                + ",isInLobby=" + mIsInLobby
                + ",isLeave=" + mIsLeave
                + ",isLeaveThisRoom=" + mIsLeaveThisRoom
                + ",}";
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * For example, new SessionInfo().setUserId(5).setRole(2) returns the same instance with userId
     * 5 and role 2, and every other field keeps its default.
     */
    public SessionInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public int getRole() {
        return mRole;
    }

    public SessionInfo setRole(int role) {
        mRole = role;
        return this;
    }

    public int getEndpointType() {
        return mEndpointType;
    }

    public SessionInfo setEndpointType(int endpointType) {
        mEndpointType = endpointType;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public SessionInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public SessionInfo setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        return this;
    }

    public boolean getIsInLobby() {
        return mIsInLobby;
    }

    public SessionInfo setIsInLobby(boolean isInLobby) {
        mIsInLobby = isInLobby;
        return this;
    }

    public boolean getIsLeave() {
        return mIsLeave;
    }

    public SessionInfo setIsLeave(boolean isLeave) {
        mIsLeave = isLeave;
        return this;
    }

    public boolean getIsLeaveThisRoom() {
        return mIsLeaveThisRoom;
    }

    public SessionInfo setIsLeaveThisRoom(boolean isLeaveThisRoom) {
        mIsLeaveThisRoom = isLeaveThisRoom;
        return this;
    }
}
