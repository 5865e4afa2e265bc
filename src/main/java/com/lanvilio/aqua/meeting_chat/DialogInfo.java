/*
 * Mutable description of the party a dialog is held with: numeric and string ids, role and
 * endpoint codes, display name, and three independent presence flags (in lobby, left the meeting,
 * left this room). Dialog holds one as its info, and each setter returns this so a value can be
 * built by chaining. Role and endpoint type are plain ints, and nothing here restricts their
 * range.
 */
package com.lanvilio.aqua.meeting_chat;

public final class DialogInfo {

    /**
     * Stores every argument as given without checks, so string arguments may be null here, unlike
     * in the no-argument constructor.
     */
    public DialogInfo(
            int userId,
            int role,
            int endpointType,
            String displayName,
            String subjectId,
            boolean isInLobby,
            boolean isLeave,
            boolean isLeaveThisRoom
    ) {
        this.mUserId = userId;
        this.mRole = role;
        this.mEndpointType = endpointType;
        this.mDisplayName = displayName;
        this.mSubjectId = subjectId;
        this.mIsInLobby = isInLobby;
        this.mIsLeave = isLeave;
        this.mIsLeaveThisRoom = isLeaveThisRoom;
    }

    /**
     * All ids and codes are zero, both strings are empty rather than null, and all three flags are
     * false.
     */
    public DialogInfo() {
        mUserId = 0;
        mRole = 0;
        mEndpointType = 0;
        mDisplayName = "";
        mSubjectId = "";
        mIsInLobby = false;
        mIsLeave = false;
        mIsLeaveThisRoom = false;
    }

    /**
     * String concatenation prints a null display name or subject id as "null".
     */
    public String toString() {
        return "DialogInfo{" +
                "userId=" + mUserId + "," +
                "role=" + mRole + "," +
                "endpointType=" + mEndpointType + "," +
                "displayName=" + mDisplayName + "," +
                "subjectId=" + mSubjectId + "," +
                "isInLobby=" + mIsInLobby + "," +
                "isLeave=" + mIsLeave + "," +
                "isLeaveThisRoom=" + mIsLeaveThisRoom + "," +
                "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public DialogInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public int getRole() {
        return mRole;
    }

    public DialogInfo setRole(int role) {
        mRole = role;
        return this;
    }

    public int getEndpointType() {
        return mEndpointType;
    }

    public DialogInfo setEndpointType(int endpointType) {
        mEndpointType = endpointType;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * Null is stored as given; callers reading getDisplayName must then handle null themselves.
     */
    public DialogInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public DialogInfo setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        return this;
    }

    public boolean getIsInLobby() {
        return mIsInLobby;
    }

    /**
     * Setting this flag does not touch the two leave flags; each flag is kept on its own.
     */
    public DialogInfo setIsInLobby(boolean isInLobby) {
        mIsInLobby = isInLobby;
        return this;
    }

    public boolean getIsLeave() {
        return mIsLeave;
    }

    /**
     * Independent of setIsLeaveThisRoom: setting one flag never changes the other, so callers must
     * keep the pair consistent.
     */
    public DialogInfo setIsLeave(boolean isLeave) {
        mIsLeave = isLeave;
        return this;
    }

    public boolean getIsLeaveThisRoom() {
        return mIsLeaveThisRoom;
    }

    public DialogInfo setIsLeaveThisRoom(boolean isLeaveThisRoom) {
        mIsLeaveThisRoom = isLeaveThisRoom;
        return this;
    }

    /**
     * 接收者/发送者用户ID
     *
     * @see MeetingChat#getPublicHistory
     * @see MeetingChat#getPrivateHistory
     * @see MeetingChat#searchPrivateDialogs
     * @see MeetingChat#getPublicDialog
     * @see MeetingChat#getPrivateDialog
     */
    private int mUserId;

    /**
     * 角色
     */
    private int mRole;

    /**
     * 端类型
     */
    private int mEndpointType;

    /**
     * 显示名
     */
    private String mDisplayName;

    /**
     * 用户ID
     */
    private String mSubjectId;

    /**
     * 是否在等候室<br />
     * true: 在等候室<br />
     * false: 不在等候室<br />
     */
    private boolean mIsInLobby;

    /**
     * 是否离会<br />
     * true: 离会<br />
     * false: 未离会<br />
     */
    private boolean mIsLeave;

    /**
     * 是否已离开本会议室
     */
    private boolean mIsLeaveThisRoom;
}
