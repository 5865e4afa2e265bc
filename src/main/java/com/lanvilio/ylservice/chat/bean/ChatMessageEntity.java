/*
 * Models one chat message: its identity (sequence, per-device id, session), sender, raw and
 * display text, send and withdraw state, @ and read-receipt data, and one payload per kind (image,
 * card, record, file, voice, video, group notice). Raw text and the display cache share state:
 * setContent clears the cache, and getFormatContent rebuilds it lazily, first formatting @
 * mentions and then, once, translating emoji. The message moves between Android components as a
 * Parcelable, where writeToParcel and the Parcel constructor must keep one field order. getCopyMsg
 * makes a shallow in-memory copy, and the IForwardModel overrides expose session, sequence,
 * display text and file for forwarding.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.chat.bean.card.CardEntity;
import com.lanvilio.ylservice.chat.bean.notify.AbsGroupNotify;
import com.lanvilio.ylservice.chat.bean.record.RecordEntity;
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity;
import com.lanvilio.ylservice.permission.PermissionItemBean;
import com.lanvilio.ylservice.utils.EmojiTranslateUtils;
import com.lanvilio.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;

public class ChatMessageEntity extends SelectableModel implements Parcelable,IForwardModel {

    /**
     * Values for mMsgType, which is a plain int, so nothing enforces this set. Content kinds run 0
     * to 9, notices sit in the 26–27 and 100s ranges, and two markers are negative. SOURCE
     * retention means the annotation is gone after compiling.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatMessageType {
        int UNKNOWN = 0;
        int TEXT = 1;
        int VOICE = 2;
        int IMAGE = 3;
        int CARD = 4;
        int FILE = 5;
        int RICH_TEXT = 6;
        int EMOTICON = 7;   // 面对面对话中表情
        int RECORD = 8;
        int VIDEO = 9;
        int NOTICE_IM_PERMISSION_OFF = 26;    //IM时用于主持人权限关闭
        int NOTICE_REMOTE_DESKTOP = 27;       //IM时用于推送会议远程桌面
        int NOTICE_LEAVE_GROUP = -1;
        int NOTICE_NEW_MSG_TIP = -2;
        //IM信息正常类型
        int NOTICE_CHANGE_ENTRY_CHECK = 112;            // 验证方式变更
        int NOTICE_CHANGE_SHOW_HISTORY = 110;           // 查看历史聊天记录权限变更
        int NOTICE_CHANGE_SPEAK_PERMISSION = 111;       // 群聊权限变更 所有人 管理员

        //IM信息咨询小助手类型
        int NOTICE_REMIND_RECEPTIONIST_REPLY = 118;                     // 提醒接待组回复
        int NOTICE_REMIND_RECEPTIONIST_END = 119;                       // 提醒接待组结束会话

        //IM信息操作类型
        int NOTICE_CREATE = 100;            // 创建群聊
        int NOTICE_INVITE = 101;            // 邀请入群
        int NOTICE_NAME_EDIT = 102;         // 更换群名
        int NOTICE_REMOVE = 103;            // 删除成员
        int NOTICE_CHANGE_OWNER = 104;      // 更换群主
        int NOTICE_QUIT = 105;              // 离开群聊
        int NOTICE_ACCREDIT_ADMIN = 106;    // 授权管理员
        int NOTICE_CANCEL_ADMIN = 107;      // 撤销管理员
        int NOTICE_SESSION_DISSOLVE = 108;  // 解散群聊
        int NOTICE_IS_ENABLE_INVITE_MEMBER = 109;//新增主持人邀请

        //Im信息异常类型
        int NOTICE_SESSION_FILE_BE_OVERSIZE = 113; // 此文件已过期
        int NOTICE_SESSION_AVATAR_EDIT = 114;      // 群头像被修改
        int NOTICE_SESSION_JOIN = 115;             // 被拉入群聊

        //IM信息常用消息类型
        int SESSION_MODIFY_INFO = 116;  // 公告
        int SESSION_PUBLIC = 117;       // 群文件
        int SESSION_COMMON_APP_MODIFY = 126;    // 修改常用应用列表

        int SERVICE_ACCOUNT_NOTIFY_UPGRADE = 121 ;
        int NOTICE_REMIND_VISITOR_SOON_END = 120 ;

    }

    /**
     * Values for the subType field, which is parceled and copied like the others.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatMessageSubType {
        int Undefined = 0;
        int Emoji = 1;
        int BarrageText = 2;
    }


    /**
     * Codes for mMsgStateType. isSendSuccess does not read this field; it reads the mIsSending and
     * mIsSendFailed booleans, so the two can disagree.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatMessageStatueType {
        int SENDING = 1;
        int SEND_FAILED = 2;
        int SEND_SUCCESS = 3;
        int SEND_WITHDRAW = 4;//撤回状态
    }

    /**
     * Values for senderType, which is stored as a plain int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageSenderType {
        int SubjectId = 0;//主体ID
        int UserId = 1;//用户ID
    }

    /** 消息序列号 */
    private long mMsgSeq;
    /** 消息ID (每台终端都不一样) */
    private long mMsgId;
    /** 会话ID */
    private long mSessionId;
    /** 消息发送时间 */
    private long mBornTime;
    /** 消息类型 */
    private int mMsgType;
    /** 发送者ID */
    private String mSenderId;
    /** 发送者用户ID，用户取该用户的权限等 */
    private int mSenderUserId;
    /** 是否正在发送 */
    private boolean mIsSending;

    /**
     * Set through setContent, which passes the text through StringUtils.correctString. getCopyMsg
     * copies the field as it is, without that step. This field is parceled as it is.
     */
    private String mContent;
    /** 是否发送失败 */
    private boolean mIsSendFailed;
    /** 是否被删除 */
    private boolean mIsDeleted;
    /** 撤回人ID */
    private String mWithdrawUserId;
    /** 撤回人 */
    private ContactEntity mWithdrawUser;
    /** 回复ID */
    private long mParentId;
    /** 回复所在会话列表中位置 */
    private int mPosition;
    /** 是否@我 */
    private boolean mIsAtMe;
    /** 是否@所有人 */
    private boolean mIsAtAll;
    /** 消息状态类型 */
    private int mMsgStateType;
    /** 发送者昵称  成员显示名称*/
    private String mSenderName;

    /**
     * Parceled as a nested Parcelable, so its class must itself be Parcelable.
     */
    private ContactEntity mSender;
    /** 格式化后的显示内容，就是经过 @uid 转换为 @好友|讨论组名称的内容， 并且替换表情等后处理的内容 */
    private String mFormatContent;
    /**
     * True once emoji translation has been applied to mFormatContent. It keeps getFormatContent
     * from translating the same text twice, and setContent resets it to false.
     */
    private boolean mIsEmojiFormatted;

    /**
     * Not written to the parcel, so it is null after unparceling. haveParent reads mParentId
     * rather than this field, so haveParent can be true while this is null.
     */
    private ChatMessageEntity mParentMsg;
    private ImageInfoEntity mImageInfoEntity;
    /** 地点|联系人 等CardInfo */
    private CardEntity mCardEntity;
    /** 录音信息 */
    private RecordEntity mRecordEntity;
    /**
     * Drives isRecord: any non-empty value makes the message a record. Unlike mRecordEntity, this
     * string is parceled.
     */
    private String mRecordContent;
    /** 群通知 */
    private AbsGroupNotify mGroupNotify;
    /** 文件 */
    private FileEntity mFile;
    /**
     * Stored and parceled as given; nothing in this class parses it.
     */
    private String metadata;
    // @的用户信息
    private HashMap<String, ContentUserInfoBean> mAtUserIdContentMap;
    //接待组信息
    private ImOperateEntity receptionistInfo;
    //咨询是否被接单
    private boolean isAccepted;
    //语音
    private ImVoiceEntity voiceEntity;
    //点赞所需要的排序数字
    private int sortOrder;
    //消息来源
    private int messageFrom = 0;
    //接收者是否已经读取
    private boolean isReceiverRead;
    //回执数据 消息被已读的次数
    private int hasReadCount;
    //消息需要已读的次数（回执）
    private int needReadCount;
    //是否需要回执
    private boolean isNeedReadReceipt;
    /**
     * Not parceled, and it has no initializer, so it stays null until the setter is called.
     */
    private ArrayList<String> atUserReceiptReadList;
    //是否被标记，仅为本地使用，服务器无消息
    private boolean isFlag;
    /** 权限 */
    private PermissionItemBean permission = new PermissionItemBean();
    // 消息子类型
    private int subType;
    //发送用户类型，0:主体，1:用户
    private int senderType;
    //显示消息时间
    private boolean isShowTime;
    /**
     * Last field in the parcel order; any new parceled field added after it must also be read last
     * in the Parcel constructor.
     */
    private VideoInfoEntity videoInfoEntity;

    public AbsGroupNotify getGroupNotify() {
        return mGroupNotify;
    }

    public void setGroupNotify(AbsGroupNotify groupNotify) {
        this.mGroupNotify = groupNotify;
    }

    public long getMsgSeq() {
        return mMsgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        mMsgSeq = msgSeq;
    }

    /**
     * The @ map is created here so getAtUserIdContentMap is non-null for a new message; only
     * setAtUserIdContentMap(null) can make it null.
     */
    public ChatMessageEntity() {
        super();
        mAtUserIdContentMap = new HashMap<>();
    }

    /**
     * Reads in exactly the order writeToParcel writes. Parent message, card, record
     * entity, formatted text, the @ map and the receipt list are not in the parcel. They come back
     * at their defaults, and the @ map comes back empty rather than null.
     */
    protected ChatMessageEntity(Parcel in) {
        super();
        mAtUserIdContentMap = new HashMap<>();
        mMsgSeq = in.readLong();
        mMsgId = in.readLong();
        mSessionId = in.readLong();
        mBornTime = in.readLong();
        mMsgType = in.readInt();
        mSenderId = in.readString();
        mSenderUserId = in.readInt();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        mIsSending = in.readByte() != 0;
        mContent = in.readString();
        mIsSendFailed = in.readByte() != 0;
        mIsDeleted = in.readByte() != 0;
        mWithdrawUserId = in.readString();
        mWithdrawUser = in.readParcelable(ContactEntity.class.getClassLoader());
        mParentId = in.readLong();
        mPosition = in.readInt();
        mIsAtMe = in.readByte() != 0;
        mIsAtAll = in.readByte() != 0;
        mMsgStateType = in.readInt();
        mSenderName = in.readString();
        mSender = in.readParcelable(ContactEntity.class.getClassLoader());
        mImageInfoEntity = in.readParcelable(ImageInfoEntity.class.getClassLoader());
        mRecordContent = in.readString();
        mGroupNotify = in.readParcelable(AbsGroupNotify.class.getClassLoader());
        mFile = in.readParcelable(FileEntity.class.getClassLoader());
        // Fields inherited from SelectableModel sit in the middle of the stream. Their slot here
        // must match the writes in writeToParcel, or every later field is read from the wrong
        // offset.
        mSelected = in.readByte() != 0;
        mEnabled = in.readByte() != 0;
        mAllowCancelSelected = in.readByte() != 0;
        mDataLoadStatus = in.readInt();
        mId = in.readString();
        metadata = in.readString();
        receptionistInfo = in.readParcelable(ImOperateEntity.class.getClassLoader());
        isAccepted = in.readByte() != 0;
        voiceEntity = in.readParcelable(ImVoiceEntity.class.getClassLoader());
        sortOrder = in.readInt();
        messageFrom = in.readInt();
        isReceiverRead = in.readByte() != 0;
        hasReadCount = in.readInt();
        needReadCount = in.readInt();
        isNeedReadReceipt = in.readByte() != 0;
        isFlag = in.readByte() != 0;
        // Replaces the field's default PermissionItemBean with whatever was parceled, which is
        // null if a null was written.
        permission = in.readParcelable(PermissionItemBean.class.getClassLoader());
        subType = in.readInt();
        senderType = in.readInt();
        isShowTime = in.readByte() != 0;
        videoInfoEntity = in.readParcelable(VideoInfoEntity.class.getClassLoader());
    }

    /**
     * Forward source is messageFrom, the same value getMessageFrom returns.
     */
    @Override public int getFrowardMessageFrom() {
        return messageFrom;
    }

    /**
     * The forward id is the session id, not mMsgId.
     */
    @Override public long getForwardId() {
        return mSessionId;
    }

    /**
     * Asks for text without emoji translation. The cache is shared, though: after any
     * getFormatContent(true) call, this returns the already translated string.
     */
    @Override public String forwardContent() {
        return getFormatContent(false);
    }

    @Override public FileEntity messageFileEntity() {
        return mFile;
    }

    /**
     * A constant 1 for every message, whatever mMsgType holds.
     */
    @Override public int getForwardType() {
        return 1;
    }

    @Override public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
    }

    public long getBornTime() {
        return mBornTime;
    }

    public void setBornTime(long bornTime) {
        mBornTime = bornTime;
    }

    /**
     * Forwarding uses the sequence number, not mMsgId.
     */
    @Override
    public long getMsgForwardSeq() {
        return mMsgSeq;
    }

    @Override
    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }

    public String getSenderId() {
        return mSenderId;
    }

    public void setSenderId(String senderId) {
        mSenderId = senderId;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    /**
     * The cache is cleared before the new text is stored, so the next getFormatContent call
     * rebuilds from this content instead of returning stale display text.
     */
    public void setContent(String content) {
        this.mFormatContent = null;
        this.mIsEmojiFormatted = false;
        this.mContent = StringUtils.correctString(content);
    }

    /**
     * Builds the display text lazily in two stages. An empty cache is rebuilt from mContent by
     * ModelUtil.formatContentWithoutAt. Emoji translation runs on the cached text only when asked
     * for and not already done. Example: getFormatContent(false) caches the @-formatted text; a
     * later getFormatContent(true) translates that cache and sets the flag; any call after that
     * returns the translated text. An empty cached string counts as missing and is rebuilt on
     * every call.
     */
    public String getFormatContent(boolean translateEmoji) {
        if (TextUtils.isEmpty(mFormatContent)) {
            mFormatContent = ModelUtil.formatContentWithoutAt(this.mContent);
        }
        if (translateEmoji && !mIsEmojiFormatted) {
            mFormatContent = EmojiTranslateUtils.translateEmoji(mFormatContent);
            mIsEmojiFormatted = true;
        }
        return mFormatContent;
    }

    /**
     * Derived only from the two booleans. A new message with both left false counts as successful,
     * whatever mMsgStateType holds.
     */
    public boolean isSendSuccess() {
        return !isSending() && !isSendFailed();
    }

    public boolean isSending() {
        return mIsSending;
    }

    public void setSending(boolean sending) {
        mIsSending = sending;
    }

    public boolean isSendFailed() {
        return mIsSendFailed;
    }

    public void setSendFailed(boolean sendFailed) {
        mIsSendFailed = sendFailed;
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }

    public void setDeleted(boolean deleted) {
        mIsDeleted = deleted;
    }

    public String getWithdrawUserId() {
        return mWithdrawUserId;
    }

    public void setWithdrawUserId(String withdrawUserId) {
        mWithdrawUserId = withdrawUserId;
    }

    public ContactEntity getWithdrawUser() {
        return mWithdrawUser;
    }

    public void setWithdrawUser(ContactEntity withdrawUser) {
        mWithdrawUser = withdrawUser;
    }

    public long getParentId() {
        return mParentId;
    }

    public void setParentId(long parentId) {
        mParentId = parentId;
    }

    /**
     * A reply is marked only by a positive mParentId, so 0, the default, and negative ids both
     * mean no parent.
     */
    public boolean haveParent() {
        return mParentId > 0;
    }

    /**
     * A sequence of 0 (the default) or less means the message has no assigned sequence yet.
     */
    public boolean isNotExist() {
        return mMsgSeq <= 0;
    }

    public ChatMessageEntity getParentMsg() {
        return mParentMsg;
    }

    public void setParentMsg(ChatMessageEntity parentMsg) {
        mParentMsg = parentMsg;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getMsgStateType() {
        return mMsgStateType;
    }

    public void setMsgStateType(int msgStateType) {
        mMsgStateType = msgStateType;
    }

    public ContactEntity getSender() {
        return mSender;
    }

    public void setSender(ContactEntity sender) {
        mSender = sender;
    }

    public boolean isAtMe() {
        return mIsAtMe;
    }

    public void setIsAtMe(boolean isAtMe) {
        mIsAtMe = isAtMe;
    }

    public boolean isAtAll() {
        return mIsAtAll;
    }

    public void setIsAtAll(boolean isAtAll) {
        mIsAtAll = isAtAll;
    }

    @Override
    public ImageInfoEntity getImageInfoEntity() {
        return mImageInfoEntity;
    }

    public void setImageInfoEntity(ImageInfoEntity imageInfoEntity) {
        mImageInfoEntity = imageInfoEntity;
    }

    @Override
    public CardEntity getCardEntity() {
        return mCardEntity;
    }

    public void setCardEntity(CardEntity cardEntity) {
        mCardEntity = cardEntity;
    }

    public RecordEntity getRecordEntity() {
        return mRecordEntity;
    }

    public void setRecordEntity(RecordEntity recordEntity) {
        this.mRecordEntity = recordEntity;
    }

    public String getRecordContent() {
        return mRecordContent;
    }

    public void setRecordContent(String recordContent) {
        this.mRecordContent = recordContent;
    }

    /**
     * Null and "" both give false. mRecordEntity is not consulted.
     */
    public boolean isRecord() {
        return !TextUtils.isEmpty(mRecordContent);
    }

    public FileEntity getFile() {
        return mFile;
    }

    public void setFile(FileEntity file) {
        mFile = file;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    /**
     * Returns the live map, not a copy. Changes made through it show on this message and on any
     * copy made with getCopyMsg.
     */
    public HashMap<String, ContentUserInfoBean> getAtUserIdContentMap() {
        return mAtUserIdContentMap;
    }

    public void setAtUserIdContentMap(HashMap<String, ContentUserInfoBean> atUserIdContentMap) {
        mAtUserIdContentMap = atUserIdContentMap;
    }

    public ImOperateEntity getReceptionistInfo() {
        return receptionistInfo;
    }

    public void setReceptionistInfo(ImOperateEntity receptionistInfo) {
        this.receptionistInfo = receptionistInfo;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    public void setIsAccepted(boolean isAccepted) {
        this.isAccepted = isAccepted;
    }

    public ImVoiceEntity getVoiceEntity() {
        return voiceEntity;
    }

    public void setVoiceEntity(ImVoiceEntity voiceEntity) {
        this.voiceEntity = voiceEntity;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(int messageFrom) {
        this.messageFrom = messageFrom;
    }

    public boolean isReceiverRead() {
        return isReceiverRead;
    }

    public void setIsReceiverRead(boolean isReceiverRead) {
        this.isReceiverRead = isReceiverRead;
    }

    public int getHasReadCount() {
        return hasReadCount;
    }

    public void setHasReadCount(int hasReadCount) {
        this.hasReadCount = hasReadCount;
    }

    public int getNeedReadCount() {
        return needReadCount;
    }

    public void setNeedReadCount(int needReadCount) {
        this.needReadCount = needReadCount;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getIsNeedReadReceipt() {
        return isNeedReadReceipt;
    }

    /**
     * Auto-unboxing means a null argument throws NullPointerException.
     */
    public void setIsNeedReadReceipt(Boolean isNeedReadReceipt) {
        this.isNeedReadReceipt = isNeedReadReceipt;
    }

    public ArrayList<String> getAtUserReceiptReadList() {
        return atUserReceiptReadList;
    }

    public void setAtUserReceiptReadList(ArrayList<String> atUserReceiptReadList) {
        this.atUserReceiptReadList = atUserReceiptReadList;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    @Override
    public PermissionItemBean getPermission() {
        return permission;
    }

    /**
     * Replaces the default instance; passing null leaves getPermission returning null.
     */
    public void setPermission(PermissionItemBean permission) {
        this.permission = permission;
    }

    public int getSenderUserId() {
        return mSenderUserId;
    }

    public void setSenderUserId(int senderUserId) {
        mSenderUserId = senderUserId;
    }

    public String getSenderName() {
        return mSenderName;
    }

    public void setSenderName(String senderName) {
        mSenderName = senderName;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    @Override
    public VideoInfoEntity getVideoInfoEntity() {
        return videoInfoEntity;
    }

    public void setVideoInfoEntity(VideoInfoEntity videoInfoEntity) {
        this.videoInfoEntity = videoInfoEntity;
    }

    /**
     * Shallow copy. The contacts, parent message, entities, @ map, receipt list and permission are
     * shared with the source, so changing one of them changes both messages. mSelected is not
     * copied and starts false. Unlike parceling, this keeps card, record entity and the
     * format cache. A null source throws NullPointerException.
     */
    public static ChatMessageEntity getCopyMsg(ChatMessageEntity source) {
        // The no-arg constructor allocates an @ map that is replaced by the source's map below.
        ChatMessageEntity copyMsg = new ChatMessageEntity();
        // Inherited SelectableModel state is copied field by field, except mSelected.
        copyMsg.mEnabled = source.mEnabled;
        copyMsg.mAllowCancelSelected = source.mAllowCancelSelected;
        copyMsg.mDataLoadStatus = source.mDataLoadStatus;
        copyMsg.mId = source.mId;
        copyMsg.mMsgSeq = source.mMsgSeq;
        copyMsg.mMsgId = source.mMsgId;
        copyMsg.mSessionId = source.mSessionId;
        copyMsg.mBornTime = source.mBornTime;
        copyMsg.mMsgType = source.mMsgType;
        copyMsg.mSenderId = source.mSenderId;
        copyMsg.mContent = source.mContent;
        copyMsg.mIsSending = source.mIsSending;
        copyMsg.mIsSendFailed = source.mIsSendFailed;
        copyMsg.mIsDeleted = source.mIsDeleted;
        copyMsg.mWithdrawUserId = source.mWithdrawUserId;
        copyMsg.mWithdrawUser = source.mWithdrawUser;
        copyMsg.mParentId = source.mParentId;
        copyMsg.mParentMsg = source.mParentMsg;
        copyMsg.mPosition = source.mPosition;
        copyMsg.mIsAtMe = source.mIsAtMe;
        copyMsg.mIsAtAll = source.mIsAtAll;
        copyMsg.mMsgStateType = source.mMsgStateType;
        copyMsg.mSender = source.mSender;
        // Copying the cache together with its emoji flag keeps getFormatContent on the copy
        // consistent with the source.
        copyMsg.mFormatContent = source.mFormatContent;
        copyMsg.mIsEmojiFormatted = source.mIsEmojiFormatted;
        copyMsg.mImageInfoEntity = source.mImageInfoEntity;
        copyMsg.mCardEntity = source.mCardEntity;
        copyMsg.mRecordEntity = source.mRecordEntity;
        copyMsg.mRecordContent = source.mRecordContent;
        copyMsg.mGroupNotify = source.mGroupNotify;
        copyMsg.mFile = source.mFile;
        copyMsg.metadata = source.metadata;
        copyMsg.receptionistInfo = source.receptionistInfo;
        copyMsg.isAccepted = source.isAccepted;
        copyMsg.voiceEntity = source.voiceEntity;
        copyMsg.sortOrder = source.sortOrder;
        copyMsg.messageFrom = source.messageFrom;
        copyMsg.isReceiverRead = source.isReceiverRead;
        copyMsg.hasReadCount = source.hasReadCount;
        copyMsg.needReadCount = source.needReadCount;
        copyMsg.isNeedReadReceipt = source.isNeedReadReceipt;
        copyMsg.atUserReceiptReadList = source.atUserReceiptReadList;
        copyMsg.mAtUserIdContentMap = source.mAtUserIdContentMap;
        copyMsg.isFlag = source.isFlag;
        copyMsg.permission = source.permission;
        copyMsg.mSenderUserId = source.mSenderUserId;
        copyMsg.mSenderName = source.mSenderName;
        copyMsg.subType = source.subType;
        copyMsg.senderType = source.senderType;
        copyMsg.isShowTime = source.isShowTime;
        copyMsg.videoInfoEntity = source.videoInfoEntity;
        return copyMsg;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every write here has a matching read in the Parcel constructor, in the same order and with
     * the same type. Adding, removing or reordering a field means changing both places together.
     * Nested Parcelables receive the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mMsgSeq);
        dest.writeLong(this.mMsgId);
        dest.writeLong(this.mSessionId);
        dest.writeLong(this.mBornTime);
        dest.writeInt(this.mMsgType);
        dest.writeString(this.mSenderId);
        dest.writeInt(this.mSenderUserId);
        dest.writeByte(this.mIsSending ? (byte) 1 : (byte) 0);
        dest.writeString(this.mContent);
        dest.writeByte(this.mIsSendFailed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsDeleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.mWithdrawUserId);
        dest.writeParcelable(this.mWithdrawUser, flags);
        dest.writeLong(this.mParentId);
        dest.writeInt(this.mPosition);
        dest.writeByte(this.mIsAtMe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsAtAll ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mMsgStateType);
        dest.writeString(this.mSenderName);
        dest.writeParcelable(this.mSender, flags);
        dest.writeParcelable(this.mImageInfoEntity, flags);
        dest.writeString(this.mRecordContent);
        dest.writeParcelable(this.mGroupNotify, flags);
        dest.writeParcelable(this.mFile, flags);
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAllowCancelSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mDataLoadStatus);
        dest.writeString(this.mId);
        dest.writeString(this.metadata);
        dest.writeParcelable(this.receptionistInfo, flags);
        dest.writeByte(this.isAccepted ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.voiceEntity, flags);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.messageFrom);
        dest.writeByte(this.isReceiverRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hasReadCount);
        dest.writeInt(this.needReadCount);
        dest.writeByte(this.isNeedReadReceipt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFlag ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.permission, flags);
        dest.writeInt(this.subType);
        dest.writeInt(this.senderType);
        dest.writeByte(this.isShowTime ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.videoInfoEntity, flags);
    }

    /**
     * Android uses this static field to rebuild messages from a Parcel through the protected
     * constructor and to allocate typed arrays.
     */
    public static final Creator<ChatMessageEntity> CREATOR = new Creator<ChatMessageEntity>() {
        @Override
        public ChatMessageEntity createFromParcel(Parcel in) {
            return new ChatMessageEntity(in);
        }

        @Override
        public ChatMessageEntity[] newArray(int size) {
            return new ChatMessageEntity[size];
        }
    };
}
