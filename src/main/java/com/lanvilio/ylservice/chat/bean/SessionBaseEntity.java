/*
 * Holds one chat session's base data for the session list: identity and type, name and avatar,
 * unread and @ state, draft, last message, contact and member details, and local avatar settings.
 * Through IHasGroupHead it answers name, ids and user name from the session itself or, for
 * one-to-one and bot sessions, from the attached contact. It moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances from a parcel. Selection and load state inherited from SelectableModel travel
 * in the same parcel, so a passed item keeps its selection.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactHasHead;
import com.lanvilio.ylcontact.datamode.IHasGroupHead;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话基本信息
 * - 单聊：可能为联系人部分、群聊部分以及服务号的独有信息
 * - 群聊：群聊部分的独有信息
 * - 服务号：单聊部分
 * - 服务号群聊：服务号群聊独有信息
 */
public class SessionBaseEntity extends SelectableModel implements IHasGroupHead, Parcelable {
    /**
     * 会话类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SessionType {
        /**
         * 未知类型
         */
        int None = 0;
        /**
         * 单聊
         */
        int SingleChat = 1;
        /**
         * 群聊
         */
        int GroupChat = 2;
        /**
         * 服务号群聊
         */
        int ServiceAccountGroup = 3;
        /**
         * 机器人单聊
         */
        int BotSingle = 4;
        /**
         * 服务号盒子
         */
        int ServiceAccountBox = 5;
    }

    /**
     * Values for unReadAt, the @ mention state still unread in this session. A new entity starts
     * at None.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SessionAtType {
        /**
         * 无@信息
         */
        int None = 0;
        /**
         * @全部
         */
        int AtAll = 1;
        /**
         * @我
         */
        int AtMe = 2;
    }

    /**
     * 会话ID
     */
    private long sessionId;
    /**
     * 会话类型
     * @see SessionType 所有类型
     */
    private int type;

    /**
     * 群聊或者讨论组名称（单聊可能为空）
     */
    private String sessionName;
    /**
     * 头像id
     */
    private String avatarId;
    /**
     * 排序时间戳
     */
    private long displayTimestamp;
    /**
     * 服务号会话列表父会话sessionId
     */
    private long parentId;
    /**
     * 单聊对方chatterId
     */
    private String peerSingleChatterId;
    /**
     * 未读数
     */
    private int unreadCount;
    /**
     * 是否离开
     */
    private boolean isLeave;
    /**
     * 草稿
     */
    private ChatDraftEntity draft;
    /**
     * 已读消息消息Id
     */
    private long lastReadMessageId;
    /**
     * 最早可见消息消息ID
     */
    private long earliestVisibleMsgId;
    /**
     * 最后一条消息
     */
    private ChatMessageEntity lastMessage;
    /**
     * 最后消息发消息 人姓名
     */
    private String lastVisibleMessageSenderName;
    /**
     * 服务号描述(单聊中-关联服务号)
     */
    private String desc;
    /**
     * 服务号是否有未处理的申请（单聊中-关联服务号）
     */
    private boolean hasUnProcessedApply;
    /**
     * 成员数
     */
    private int memberCount;
    /**
     * 头像路径
     */
    private String headPath = "";
    /**
     * 联系人信息，单聊、服务号单聊有效
     */
    private ContactNodeEntity contact;
    /**
     * 人员列表，群聊有效
     */
    private List<IContactHasHead> memberList;
    /**
     * 断网重连再次拉取所有联系人失败位
     */
    private boolean hasUnLoadContact;
    /**
     * 自己在服务号中的角色
     */
    private int myRoleInServiceAccount;
    /**
     * 创建者ID
     */
    private String creatorId;
    /**
     * 创建者
     */
    private ContactNodeEntity creator;
    /**
     * 本地设置的群聊头像
     */
    private SessionLocalAvatarEntity avatarEntity;
    /**
     * 所属会话当前艾特信息
     */
    private int unReadAt = SessionAtType.None;
    /**
     * 联系人性别
     */
    private int contactGender = -1;
    /**
     * 是否关注该讨论组
     */
    private boolean isAttention;

    /**
     * The contact feeds getDisplayName (only for SingleChat and BotSingle), getUserName and
     * isChinese. When it is null, those fall back to the session name or id, an empty string and
     * false.
     */
    public ContactNodeEntity getContact() {
        return contact;
    }

    public void setContact(ContactNodeEntity contact) {
        this.contact = contact;
    }


    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Holds one of the SessionType values. Among the methods here, only getDisplayName looks at
     * it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    /**
     * Picks the name in three steps. For SingleChat or BotSingle with a contact, it uses the
     * contact's display name. Otherwise, or if that name is empty, it uses sessionName. If that is
     * empty too, it uses the session id as text. Example: a group chat with an empty sessionName
     * and sessionId 1024 shows "1024", so the result is never empty or null.
     */
    @Override
    public String getDisplayName() {
        String result = sessionName;
        if (type == SessionType.SingleChat || type == SessionType.BotSingle) {
            if (contact != null) {
                result = contact.getDisplayName();
                if (TextUtils.isEmpty(result)) {
                    result = sessionName;
                }
            }
        }
        return TextUtils.isEmpty(result) ? "" + sessionId : result;
    }

    /**
     * The head id is the session id as text, the same value getId returns, so the head is keyed by
     * session and not by the peer contact.
     */
    @Override
    public String getHeadId() {
        return String.valueOf(sessionId);
    }

    @Override
    public String getAvatarId() {
        return avatarId;
    }

    @Override
    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    /**
     * headPath starts as an empty string, not null, and is written to and restored from the
     * parcel.
     */
    @Override
    public String getHeadPath() {
        return headPath;
    }

    @Override
    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    /**
     * A session head reports fixed presence values. It is never female, its online state is always
     * 0 and it is never online. setOnlineState ignores its argument, so nothing here tracks
     * presence.
     */
    @Override
    public boolean isFemale() {
        return false;
    }

    @Override
    public String getId() {
        return String.valueOf(sessionId);
    }

    /**
     * Delegates to the contact whenever one is attached, whatever the session type. Without one it
     * returns an empty string rather than null.
     */
    @Override
    public String getUserName() {
        if (contact != null) {
            return contact.getUserName();
        }
        return "";
    }

    /**
     * False when no contact is attached, otherwise the contact's own answer.
     */
    @Override
    public boolean isChinese() {
        if (contact != null) {
            return contact.isChinese();
        }
        return false;
    }


    /**
     * Returns the stored list itself, as set by setMemberList. After unparcelling it is never
     * null, because the Parcel constructor always creates a new list.
     */
    @Override
    public List<IContactHasHead> getMemberList() {
        return memberList;
    }

    @Override
    public void setMemberList(List<IContactHasHead> memberList) {
        this.memberList = memberList;
    }

    @Override
    public int getOnlineState() {
        return 0;
    }

    @Override
    public void setOnlineState(int newState) {

    }

    @Override
    public boolean isLeave() {
        return isLeave;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    public long getDisplayTimestamp() {
        return displayTimestamp;
    }

    public void setDisplayTimestamp(long displayTimestamp) {
        this.displayTimestamp = displayTimestamp;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getPeerSingleChatterId() {
        return peerSingleChatterId;
    }

    public void setPeerSingleChatterId(String peerSingleChatterId) {
        this.peerSingleChatterId = peerSingleChatterId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setLeave(boolean leave) {
        isLeave = leave;
    }

    public ChatDraftEntity getDraft() {
        return draft;
    }

    public void setDraft(ChatDraftEntity draft) {
        this.draft = draft;
    }

    public long getLastReadMessageId() {
        return lastReadMessageId;
    }

    public void setLastReadMessageId(long lastReadMessageId) {
        this.lastReadMessageId = lastReadMessageId;
    }

    public long getEarliestVisibleMsgId() {
        return earliestVisibleMsgId;
    }

    public void setEarliestVisibleMsgId(long earliestVisibleMsgId) {
        this.earliestVisibleMsgId = earliestVisibleMsgId;
    }

    public ChatMessageEntity getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ChatMessageEntity lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastVisibleMessageSenderName(String lastVisibleMessageSenderName) {
        this.lastVisibleMessageSenderName = lastVisibleMessageSenderName;
    }

    public String getLastVisibleMessageSenderName() {
        return lastVisibleMessageSenderName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isHasUnProcessedApply() {
        return hasUnProcessedApply;
    }

    public void setHasUnProcessedApply(boolean hasUnProcessedApply) {
        this.hasUnProcessedApply = hasUnProcessedApply;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getUnReadAt() {
        return unReadAt;
    }

    public void setUnReadAt(int unReadAt) {
        this.unReadAt = unReadAt;
    }

    public boolean isHasUnLoadContact() {
        return hasUnLoadContact;
    }

    public void setHasUnLoadContact(boolean hasUnLoadContact) {
        this.hasUnLoadContact = hasUnLoadContact;
    }

    public int getMyRoleInServiceAccount() {
        return myRoleInServiceAccount;
    }

    public void setMyRoleInServiceAccount(int myRoleInServiceAccount) {
        this.myRoleInServiceAccount = myRoleInServiceAccount;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public ContactNodeEntity getCreator() {
        return creator;
    }

    public void setCreator(ContactNodeEntity creator) {
        this.creator = creator;
    }

    public SessionLocalAvatarEntity getAvatarEntity() {
        return avatarEntity;
    }

    public void setAvatarEntity(SessionLocalAvatarEntity avatarEntity) {
        this.avatarEntity = avatarEntity;
    }

    /**
     * Defaults to -1 while the gender is unset. isFemale does not read this field and always
     * returns false.
     */
    public int getContactGender() {
        return contactGender;
    }

    public void setContactGender(int contactGender) {
        this.contactGender = contactGender;
    }


    @Override
    public boolean isAttention() {
        return isAttention;
    }

    @Override
    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    /**
     * Builds a log string from most fields, with nested objects shown through their own toString.
     * creatorId and creator are not included.
     */
    @Override
    public String toString() {
        return "SessionBaseEntity{" +
                "sessionId=" + sessionId +
                ", type=" + type +
                ", sessionName='" + sessionName + '\'' +
                ", avatarId='" + avatarId + '\'' +
                ", displayTimestamp=" + displayTimestamp +
                ", parentId=" + parentId +
                ", peerSingleChatterId='" + peerSingleChatterId + '\'' +
                ", unreadCount=" + unreadCount +
                ", isLeave=" + isLeave +
                ", draft=" + draft +
                ", lastReadMessageId=" + lastReadMessageId +
                ", earliestVisibleMsgId=" + earliestVisibleMsgId +
                ", lastMessage=" + lastMessage +
                ", lastVisibleMessageSenderName='" + lastVisibleMessageSenderName + '\'' +
                ", desc='" + desc + '\'' +
                ", hasUnProcessedApply=" + hasUnProcessedApply +
                ", memberCount=" + memberCount +
                ", unReadAt=" + unReadAt +
                ", headPath='" + headPath + '\'' +
                ", contact=" + contact +
                ", memberList=" + memberList +
                ", hasUnLoadContact=" + hasUnLoadContact +
                ", myRoleInServiceAccount=" + myRoleInServiceAccount +
                ", avatarEntity=" + avatarEntity +
                ", contactGender=" + contactGender +
                ", isAttention=" + isAttention +
                '}';
    }

    /**
     * Returns 0, since no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order, and the Parcel constructor reads them back slot by
     * slot. Any added, removed or reordered write must be mirrored there with the same type, or
     * every later field is read from the wrong slot. Booleans are written as one byte, 1 or 0.
     * Nested objects go through writeParcelable, which also handles null, and members go through
     * writeList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sessionId);
        dest.writeInt(this.type);
        dest.writeString(this.sessionName);
        dest.writeString(this.avatarId);
        dest.writeLong(this.displayTimestamp);
        dest.writeLong(this.parentId);
        dest.writeString(this.peerSingleChatterId);
        dest.writeInt(this.unreadCount);
        dest.writeByte(this.isLeave ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.draft, flags);
        dest.writeLong(this.lastReadMessageId);
        dest.writeLong(this.earliestVisibleMsgId);
        dest.writeParcelable(this.lastMessage, flags);
        dest.writeString(this.lastVisibleMessageSenderName);
        dest.writeString(this.desc);
        dest.writeByte(this.hasUnProcessedApply ? (byte) 1 : (byte) 0);
        dest.writeInt(this.memberCount);
        dest.writeInt(this.unReadAt);
        dest.writeString(this.headPath);
        dest.writeParcelable(this.contact, flags);
        // writeList writes each member by its runtime type, so every member must be a type a
        // Parcel can write.
        dest.writeList(this.memberList);
        //select
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAllowCancelSelected ? (byte) 1 : (byte) 0);
        //load
        dest.writeInt(this.mDataLoadStatus);
        dest.writeString(this.mId);
        // unReadAt and headPath are written a second time here. The constructor reads this second
        // pair at the matching position, so the values read here are the ones that remain.
        dest.writeInt(this.unReadAt);
        dest.writeString(this.headPath);
        dest.writeByte(this.hasUnLoadContact ? (byte) 1 : (byte) 0);
        dest.writeInt(this.myRoleInServiceAccount);
        dest.writeString(this.creatorId);
        dest.writeParcelable(this.creator, flags);
        dest.writeParcelable(this.avatarEntity, flags);
        dest.writeInt(this.contactGender);
        dest.writeByte(this.isAttention ? (byte) 1 : (byte) 0);
    }

    /**
     * Builds a session in code. Unset numbers are 0, headPath is empty, unReadAt is None and
     * contactGender is -1.
     */
    public SessionBaseEntity() {
    }

    /**
     * Reads in exactly the order and types writeToParcel writes. For example, a readInt where a
     * writeLong stood would shift every field after it.
     */
    protected SessionBaseEntity(Parcel in) {
        this.sessionId = in.readLong();
        this.type = in.readInt();
        this.sessionName = in.readString();
        this.avatarId = in.readString();
        this.displayTimestamp = in.readLong();
        this.parentId = in.readLong();
        this.peerSingleChatterId = in.readString();
        this.unreadCount = in.readInt();
        this.isLeave = in.readByte() != 0;
        // Nested parcelables are read with their class's loader, so Android can find the matching
        // CREATOR.
        this.draft = in.readParcelable(ChatDraftEntity.class.getClassLoader());
        this.lastReadMessageId = in.readLong();
        this.earliestVisibleMsgId = in.readLong();
        this.lastMessage = in.readParcelable(ChatMessageEntity.class.getClassLoader());
        this.lastVisibleMessageSenderName = in.readString();
        this.desc = in.readString();
        this.hasUnProcessedApply = in.readByte() != 0;
        this.memberCount = in.readInt();
        this.unReadAt = in.readInt();
        this.headPath = in.readString();
        this.contact = in.readParcelable(ContactEntity.class.getClassLoader());
        // Fills a fresh list, so memberList is never null after unparcelling, even if the sender's
        // list was null.
        this.memberList = new ArrayList<IContactHasHead>();
        in.readList(this.memberList, IContactHasHead.class.getClassLoader());
        //select
        this.mSelected = in.readByte() != 0;
        this.mEnabled = in.readByte() != 0;
        this.mAllowCancelSelected = in.readByte() != 0;
        //load
        this.mDataLoadStatus = in.readInt();
        this.mId = in.readString();
        // Overwrites the unReadAt and headPath read earlier with the second pair writeToParcel
        // wrote.
        this.unReadAt = in.readInt();
        this.headPath = in.readString();
        this.hasUnLoadContact = in.readByte() != 0;
        this.myRoleInServiceAccount = in.readInt();
        this.creatorId = in.readString();
        this.creator = in.readParcelable(ContactEntity.class.getClassLoader());
        this.avatarEntity = in.readParcelable(SessionLocalAvatarEntity.class.getClassLoader());
        this.contactGender = in.readInt();
        this.isAttention = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to rebuild instances from a parcel. newArray supplies
     * typed arrays for parcelled arrays.
     */
    public static final Creator<SessionBaseEntity> CREATOR = new Creator<SessionBaseEntity>() {
        @Override
        public SessionBaseEntity createFromParcel(Parcel source) {
            return new SessionBaseEntity(source);
        }

        @Override
        public SessionBaseEntity[] newArray(int size) {
            return new SessionBaseEntity[size];
        }
    };
}
