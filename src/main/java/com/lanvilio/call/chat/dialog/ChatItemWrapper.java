/*
 * Holds one entry of the chat-target list, either the group chat or a single member, filled from
 * one of three sources: a session, a chat dialog or meeting member info. Each of the three source
 * setters copies the display name, role, subject id, lobby and audience state and endpoint type
 * into the wrapper's own fields; the session and dialog setters also copy the unread count, user
 * id and leave state. The dialog setter also keeps the dialog itself, which getHasLeave then reads
 * live instead of using the cached flag. The view type tells SelectChatPersonAdapter which row
 * layout to build.
 */
package com.lanvilio.call.chat.dialog;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.adapter.IMultiBean;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatDialogInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatDialogWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSessionInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

public class ChatItemWrapper implements IMultiBean {
    private boolean mIsGroupChatPage;
    private String mName = "";
    private MeetingChatDialogWrapper mChatDialog;
    private boolean mHasLeave;
    private boolean mIsLeaveThisRoom;
    private boolean mIsInHistory;
    private boolean mInLobby;
    private boolean mInAudience;
    private int mUserId;
    private String mSubjectId;
    private long unReadNum = 0;
    /**
     * Starts as INVALID, so isAudience and getIsHoster both report false until a source supplies a
     * real role.
     */
    private MeetingMemberRole mRole = MeetingMemberRole.INVALID;
    private MeetingMemberInfo mMeetingMemberInfo;
    /**
     * Defaults to a person row; an entry is drawn as a section header only after
     * setViewType(ITEM_TYPE_TITLE).
     */
    private int mItemType = ITEM_TYPE_CHATTER;
    private MeetingEndpointType mEndpointType;

    /**
     * The null check is needed because setRole stores whatever role the source returns.
     * getInAudience instead returns the flag captured when a source was applied, so the two can
     * differ if setRole is called later.
     */
    public boolean isAudience() {
        if (null != mRole) {
            return mRole.equals(MeetingMemberRole.AUDIENCE);
        } else {
            return false;
        }
    }

    public MeetingMemberInfo getMeetingMemberInfo() {
        return mMeetingMemberInfo;
    }

    public void setMeetingMemberInfo(MeetingMemberInfo meetingMemberInfo) {
        mMeetingMemberInfo = meetingMemberInfo;
    }

    public boolean isLeaveThisRoom() {
        return mIsLeaveThisRoom;
    }

    public void setLeaveThisRoom(boolean leaveThisRoom) {
        mIsLeaveThisRoom = leaveThisRoom;
    }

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

    /**
     * View-type codes returned by getViewType; SelectChatPersonAdapter maps 1 to a person row and
     * 2 to a header row.
     */
    public static final int ITEM_TYPE_CHATTER = 1;
    public static final int ITEM_TYPE_TITLE = 2;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public long getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(long unReadNum) {
        this.unReadNum = unReadNum;
    }

    public MeetingMemberRole getRole() {
        return mRole;
    }

    public void setRole(MeetingMemberRole role) {
        this.mRole = role;
    }

    /**
     * While a chat dialog is attached, each call re-reads the leave flag from the dialog info and
     * overwrites mHasLeave, so a value passed to setHasLeave is lost; without a dialog, the stored
     * flag is returned.
     */
    public boolean getHasLeave() {
        if (mChatDialog != null) {
            mHasLeave = mChatDialog.getDialogInfo().getHasLeave();
        }
        return mHasLeave;
    }

    public void setHasLeave(boolean hasLeave) {
        mHasLeave = hasLeave;
    }

    public void setInLobby(boolean inLobby) {
        mInLobby = inLobby;
    }

    public boolean getInAudience() {
        return mInAudience;
    }

    public void setInAudience(boolean inAudience) {
        mInAudience = inAudience;
    }

    public boolean getInLobby() {
        return mInLobby;
    }

    /**
     * A null session changes nothing, and a session without base info updates only the unread
     * count. Unlike setChatDialog, this also copies the leave-this-room flag and keeps no
     * reference to the session.
     */
    public void setChatSession(MeetingSession session) {
        if (session != null) {
            setUnReadNum(session.getUnreadCount());
            MeetingSessionInfo baseInfo = session.getBaseInfo();
            if (baseInfo != null) {
                setName(baseInfo.getDisplayName());
                setRole(baseInfo.getRole());
                setUserId(baseInfo.getUserId());
                setSubjectId(baseInfo.getSubjectId());
                setHasLeave(baseInfo.isLeave());
                setLeaveThisRoom(baseInfo.isLeaveThisRoom());
                setInLobby(baseInfo.isInLobby());
                setInAudience(MeetingMemberRole.AUDIENCE.equals(baseInfo.getRole()));
                setEndpointType(baseInfo.getEndpointType());
            }
        }
    }

    public MeetingChatDialogWrapper getChatDialog() {
        return mChatDialog;
    }

    /**
     * Stores the dialog even when it is null, which turns off the live leave lookup in getHasLeave
     * but keeps the fields copied earlier. For a non-null dialog, the dialog info is read without
     * a null check.
     */
    public void setChatDialog(MeetingChatDialogWrapper chatDialog) {
        mChatDialog = chatDialog;
        if (chatDialog != null) {
            MeetingChatDialogInfo dialogInfo = chatDialog.getDialogInfo();
            setName(dialogInfo.getDisplayName());
            setRole(dialogInfo.getRole());
            setUnReadNum(chatDialog.getUnreadCount());
            setUserId(dialogInfo.getUserId());
            setSubjectId(dialogInfo.getSubjectId());
            setHasLeave(dialogInfo.getHasLeave());
            setInLobby(dialogInfo.getInLobby());
            setInAudience(MeetingMemberRole.AUDIENCE.equals(dialogInfo.getRole()));
            setEndpointType(dialogInfo.getEndpointType());
        }
    }

    /**
     * The info is dereferenced directly, so it must not be null; the user id, unread count and
     * leave flags keep their previous values.
     */
    public void setMemberInfo(MeetingMemberInfo info) {
        this.setMeetingMemberInfo(info);
        this.setName(info.getDisplayName());
        this.setRole(info.getRole());
        this.setSubjectId(info.getSubjectId());
        this.setInLobby(info.getInLobby());
        this.setInAudience(MeetingMemberRole.AUDIENCE.equals(info.getRole()));
        this.setEndpointType(info.getEndpointType());
    }

    public boolean isGroupChatPage() {
        return mIsGroupChatPage;
    }

    public void setIsGroupChatPage(boolean isGroupChatPage) {
        mIsGroupChatPage = isGroupChatPage;
    }

    /**
     * Builds the group entry: the name is the localized "all" string, and the group flag makes
     * SelectChatPersonHolder show the conference avatar. The user id stays 0.
     */
    public static ChatItemWrapper createGroupItem(int unReadCount) {
        ChatItemWrapper group = new ChatItemWrapper();
        group.setName(AppWrapper.getString(R.string.all));
        group.setIsGroupChatPage(true);
        group.setUnReadNum(unReadCount);
        group.setViewType(ITEM_TYPE_CHATTER);
        return group;
    }

    /**
     * Builds a one-to-one entry with zero unread messages; the role stays INVALID, so no presenter
     * tag shows until a role is set.
     */
    public static ChatItemWrapper createPrivateItem(int  userId, String name) {
        ChatItemWrapper group = new ChatItemWrapper();
        group.setUserId(userId);
        group.setName(name);
        group.setIsGroupChatPage(false);
        group.setViewType(ITEM_TYPE_CHATTER);
        group.setUnReadNum(0);
        return group;
    }

    @Override
    public void setViewType(int itemType) {
        this.mItemType = itemType;
    }

    @Override
    public int getViewType() {
        return this.mItemType;
    }

    /**
     * Both host and co-host count as presenter; with an INVALID or null role, both equals calls
     * return false.
     */
    public boolean getIsHoster() {
        return MeetingMemberRole.HOST.equals(mRole) || MeetingMemberRole.CO_HOST.equals(mRole);
    }

    public boolean getInHistory() {
        return mIsInHistory;
    }

    public void setInHistory(boolean inHistory) {
        mIsInHistory = inHistory;
    }

    public MeetingEndpointType getEndpointType() {
        return mEndpointType;
    }

    public void setEndpointType(MeetingEndpointType endpointType) {
        this.mEndpointType = endpointType;
    }

    /**
     * Looks up the active meeting through the meeting service on every call and compares its own
     * user id with this entry's id.
     */
    public boolean getIsSelf(){
        return 	ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetUserId()==mUserId;
    }
}
