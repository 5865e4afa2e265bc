/*
 * One chat message as carried by MeetingChat history and send calls and by MeetingChatObserver
 * events. Status and content type are plain ints holding MessageStatus and ContentType codes, the
 * sender is a nested SenderInfo, and the receiver is an int user id. All fields are mutable and
 * each setter returns this, so a message can be built or adjusted by chaining.
 */
package com.lanvilio.aqua.meeting_chat;

public final class Message {

    /**
     * Arguments are stored unchecked; sender is kept by reference, so later changes to that
     * SenderInfo object show through this message.
     */
    public Message(
            String uid,
            int status,
            String content,
            int contentType,
            boolean isPublic,
            SenderInfo sender,
            int receiverUserId,
            long timestamp,
            boolean isRead
    ) {
        this.mUid = uid;
        this.mStatus = status;
        this.mContent = content;
        this.mContentType = contentType;
        this.mIsPublic = isPublic;
        this.mSender = sender;
        this.mReceiverUserId = receiverUserId;
        this.mTimestamp = timestamp;
        this.mIsRead = isRead;
    }

    /**
     * Status 0 and content type 0 equal MessageStatus.Invalid and ContentType.Invalid, and a new
     * SenderInfo keeps getSender non-null by default.
     */
    public Message() {
        mUid = "";
        mStatus = 0;
        mContent = "";
        mContentType = 0;
        mIsPublic = false;
        mSender = new SenderInfo();
        mReceiverUserId = 0;
        mTimestamp = 0;
        mIsRead = false;
    }

    /**
     * The sender prints through SenderInfo.toString, nested in braces; a null sender or string
     * prints as "null".
     */
    public String toString() {
        return "Message{" +
                "uid=" + mUid + "," +
                "status=" + mStatus + "," +
                "content=" + mContent + "," +
                "contentType=" + mContentType + "," +
                "isPublic=" + mIsPublic + "," +
                "sender=" + mSender + "," +
                "receiverUserId=" + mReceiverUserId + "," +
                "timestamp=" + mTimestamp + "," +
                "isRead=" + mIsRead + "," +
                "}";
    }

    public String getUid() {
        return mUid;
    }

    public Message setUid(String uid) {
        mUid = uid;
        return this;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Any int is accepted; nothing checks it against the MessageStatus constants.
     */
    public Message setStatus(int status) {
        mStatus = status;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public Message setContent(String content) {
        mContent = content;
        return this;
    }

    public int getContentType() {
        return mContentType;
    }

    /**
     * Any int is accepted; nothing checks it against the ContentType constants, so Invalid (0) or
     * unknown codes can be stored.
     */
    public Message setContentType(int contentType) {
        mContentType = contentType;
        return this;
    }

    public boolean getIsPublic() {
        return mIsPublic;
    }

    public Message setIsPublic(boolean isPublic) {
        mIsPublic = isPublic;
        return this;
    }

    public SenderInfo getSender() {
        return mSender;
    }

    /**
     * Stores the reference as given, null included, which ends the non-null default from the
     * no-argument constructor.
     */
    public Message setSender(SenderInfo sender) {
        mSender = sender;
        return this;
    }

    public int getReceiverUserId() {
        return mReceiverUserId;
    }

    public Message setReceiverUserId(int receiverUserId) {
        mReceiverUserId = receiverUserId;
        return this;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * A long, so no narrowing occurs; the unit is not fixed by this class.
     */
    public Message setTimestamp(long timestamp) {
        mTimestamp = timestamp;
        return this;
    }

    public boolean getIsRead() {
        return mIsRead;
    }

    public Message setIsRead(boolean isRead) {
        mIsRead = isRead;
        return this;
    }

    /**
     * 消息uid
     */
    private String mUid;

    /**
     * 消息状态
     *
     * @see MessageStatus
     */
    private int mStatus;

    /**
     * 消息内容
     */
    private String mContent;

    /**
     * 消息类型
     *
     * @see ContentType
     */
    private int mContentType;

    /**
     * 是否为公共消息
     */
    private boolean mIsPublic;

    /**
     * 发送者
     */
    private SenderInfo mSender;

    /**
     * 接收者用户ID
     *
     * @see MeetingChat#getPublicHistory
     * @see MeetingChat#getPrivateHistory
     * @see MeetingChatObserver#onNewChatMessages
     * @see MeetingChatObserver#onChatMessageChanged
     */
    private int mReceiverUserId;

    /**
     * 时间戳
     */
    private long mTimestamp;

    /**
     * 是否已读
     */
    private boolean mIsRead;
}
