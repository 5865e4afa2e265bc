/*
 * Holds one chat message as a mutable bean: client sequence and server ids, a group id, thread
 * links through rootId and parentId, sender, raw metadata and JSON content, plus flags for
 * mentions, sending state, deletion, visibility and read receipts, and a permission list. The
 * no-argument constructor fills every field with a placeholder: -1 for ids, types, position and
 * counts, 0 for bornTime and senderType, empty strings, false flags except isVisible, and empty
 * lists. The full constructor takes all 29 fields in declaration order, each setter returns this
 * for chaining, and toString prints the fields in that same order.
 */
package com.lanvilio.aqua.im_chat;

import com.lanvilio.aqua.permission_security.PermissionResult;

import java.util.ArrayList;

public final class ImMessage {
	public ImMessage()
	{
		// Ids start at -1 rather than 0, so a real id of 0 is not mistaken for an unset one; the
		// client sequence and the server id are separate fields, and either may be -1 while the
		// other is set.
		mMsgSeq = -1;
		mMsgId = -1;
		mSid = -1;
		// bornTime starts at 0, the Unix epoch, not -1, so a check for an unset time has to
		// compare with 0.
		mBornTime = 0;
		mMsgType = -1;
		mRootId = -1;
		mParentId = -1;
		mSenderId = "";
		mMetadata = "";
		mContent = "";
		mIsAtMe = false;
		mIsAtAll = false;
		mWithdrawUserId = "";
		// A new message is visible by default; this is the only boolean that starts true.
		mIsVisible = true;
		mIsSending = false;
		mIsSendFailed = false;
		mIsDeleted = false;
		mPosition = -1;
		mIsAccepted = false;
		mIsFlag = false;
		mNeedReceipt = false;
		mIsReceiptRead = false;
		// Both receipt counters start at -1, so a ratio such as receiptReadNum/receiptReadTotalNum
		// on a default message gives -1/-1 = 1 in integer division; check for negatives before
		// dividing.
		mReceiptReadTotalNum = -1;
		mReceiptReadNum = -1;
		// Both lists start empty rather than null, so a default message can be iterated without a
		// null check.
		mAtUserReceiptReadList = new ArrayList<String>();
		mSubType = -1;
		// senderType starts at 0 while subType and msgType start at -1, so the unset value differs
		// per field.
		mSenderType = 0;
		mSenderName = "";
		mMsgPermission = new ArrayList<PermissionResult>();
	}

	/**
	 * Stores each argument unchanged, with no null or range checks; the two lists are kept by
	 * reference, so later changes by the caller show through this message.
	 */
	public ImMessage(long msgSeq, long msgId, long sid, long bornTime, int msgType, long rootId, long parentId, String senderId, String metadata, String content, boolean isAtMe, boolean isAtAll, String withdrawUserId, boolean isVisible, boolean isSending, boolean isSendFailed, boolean isDeleted, int position, boolean isAccepted, boolean isFlag, boolean needReceipt, boolean isReceiptRead, int receiptReadTotalNum, int receiptReadNum, ArrayList<String> atUserReceiptReadList, int subType, int senderType, String senderName, ArrayList<PermissionResult> msgPermission)
	{
		mMsgSeq = msgSeq;
		mMsgId = msgId;
		mSid = sid;
		mBornTime = bornTime;
		mMsgType = msgType;
		mRootId = rootId;
		mParentId = parentId;
		mSenderId = senderId;
		mMetadata = metadata;
		mContent = content;
		mIsAtMe = isAtMe;
		mIsAtAll = isAtAll;
		mWithdrawUserId = withdrawUserId;
		mIsVisible = isVisible;
		mIsSending = isSending;
		mIsSendFailed = isSendFailed;
		mIsDeleted = isDeleted;
		mPosition = position;
		mIsAccepted = isAccepted;
		mIsFlag = isFlag;
		mNeedReceipt = needReceipt;
		mIsReceiptRead = isReceiptRead;
		mReceiptReadTotalNum = receiptReadTotalNum;
		mReceiptReadNum = receiptReadNum;
		mAtUserReceiptReadList = atUserReceiptReadList;
		mSubType = subType;
		mSenderType = senderType;
		mSenderName = senderName;
		mMsgPermission = msgPermission;
	}

	@Override
	public String toString() {
		// Lists print through ArrayList's own toString, so each element's text appears inline, and
		// content and metadata are printed in full.
		return "ImMessage{" +
				"msgSeq=" + mMsgSeq + "," +
				"msgId=" + mMsgId + "," +
				"sid=" + mSid + "," +
				"bornTime=" + mBornTime + "," +
				"msgType=" + mMsgType + "," +
				"rootId=" + mRootId + "," +
				"parentId=" + mParentId + "," +
				"senderId=" + mSenderId + "," +
				"metadata=" + mMetadata + "," +
				"content=" + mContent + "," +
				"isAtMe=" + mIsAtMe + "," +
				"isAtAll=" + mIsAtAll + "," +
				"withdrawUserId=" + mWithdrawUserId + "," +
				"isVisible=" + mIsVisible + "," +
				"isSending=" + mIsSending + "," +
				"isSendFailed=" + mIsSendFailed + "," +
				"isDeleted=" + mIsDeleted + "," +
				"position=" + mPosition + "," +
				"isAccepted=" + mIsAccepted + "," +
				"isFlag=" + mIsFlag + "," +
				"needReceipt=" + mNeedReceipt + "," +
				"isReceiptRead=" + mIsReceiptRead + "," +
				"receiptReadTotalNum=" + mReceiptReadTotalNum + "," +
				"receiptReadNum=" + mReceiptReadNum + "," +
				"atUserReceiptReadList=" + mAtUserReceiptReadList + "," +
				"subType=" + mSubType + "," +
				"senderType=" + mSenderType + "," +
				"senderName=" + mSenderName + "," +
				"msgPermission=" + mMsgPermission + "," +
				"}";
	}

	// 客户端生成的消息序号
	public long getMsgSeq()
	{
		return mMsgSeq;
	}
	/**
	 * Returns this, so for example new ImMessage().setMsgSeq(1).setSid(7) yields one message with
	 * both fields set.
	 */
	public ImMessage setMsgSeq(long msgSeq)
	{
		this.mMsgSeq = msgSeq;
		return this;
	}
	private long mMsgSeq;

	// 服务器生成的消息id
	public long getMsgId()
	{
		return mMsgId;
	}
	public ImMessage setMsgId(long msgId)
	{
		this.mMsgId = msgId;
		return this;
	}
	private long mMsgId;

	// 消息分组id
	public long getSid()
	{
		return mSid;
	}
	public ImMessage setSid(long sid)
	{
		this.mSid = sid;
		return this;
	}
	private long mSid;

	// 消息产生时间，unix时间戳
	public long getBornTime()
	{
		return mBornTime;
	}
	public ImMessage setBornTime(long bornTime)
	{
		this.mBornTime = bornTime;
		return this;
	}
	private long mBornTime;

	// 消息类型
	public int getMsgType()
	{
		return mMsgType;
	}
	public ImMessage setMsgType(int msgType)
	{
		this.mMsgType = msgType;
		return this;
	}
	private int mMsgType;

	// 串联原始消息Id
	public long getRootId()
	{
		return mRootId;
	}
	public ImMessage setRootId(long rootId)
	{
		this.mRootId = rootId;
		return this;
	}
	private long mRootId;

	// 发布多条消息时，上一个消息Id
	public long getParentId()
	{
		return mParentId;
	}
	public ImMessage setParentId(long parentId)
	{
		this.mParentId = parentId;
		return this;
	}
	private long mParentId;

	// 消息发送者的Id
	public String getSenderId()
	{
		return mSenderId;
	}
	public ImMessage setSenderId(String senderId)
	{
		this.mSenderId = senderId;
		return this;
	}
	private String mSenderId;

	// 消息源数据
	public String getMetadata()
	{
		return mMetadata;
	}
	public ImMessage setMetadata(String metadata)
	{
		this.mMetadata = metadata;
		return this;
	}
	private String mMetadata;

	// json格式消息内容
	public String getContent()
	{
		return mContent;
	}
	public ImMessage setContent(String content)
	{
		this.mContent = content;
		return this;
	}
	private String mContent;

	// 是否@你
	public boolean getIsAtMe()
	{
		return mIsAtMe;
	}
	public ImMessage setIsAtMe(boolean isAtMe)
	{
		this.mIsAtMe = isAtMe;
		return this;
	}
	private boolean mIsAtMe;

	// 是否@所有人
	public boolean getIsAtAll()
	{
		return mIsAtAll;
	}
	public ImMessage setIsAtAll(boolean isAtAll)
	{
		this.mIsAtAll = isAtAll;
		return this;
	}
	private boolean mIsAtAll;

	// 撤回用户id
	public String getWithdrawUserId()
	{
		return mWithdrawUserId;
	}
	/**
	 * Setting a withdrawer does not change isVisible or isDeleted; those flags must be updated
	 * separately.
	 */
	public ImMessage setWithdrawUserId(String withdrawUserId)
	{
		this.mWithdrawUserId = withdrawUserId;
		return this;
	}
	private String mWithdrawUserId;

	// 是否可见
	public boolean getIsVisible()
	{
		return mIsVisible;
	}
	public ImMessage setIsVisible(boolean isVisible)
	{
		this.mIsVisible = isVisible;
		return this;
	}
	private boolean mIsVisible;

	// 消息是否正在发送中
	public boolean getIsSending()
	{
		return mIsSending;
	}
	/**
	 * Setting isSending does not clear isSendFailed or the reverse; both can be true at once
	 * unless the caller resets the other.
	 */
	public ImMessage setIsSending(boolean isSending)
	{
		this.mIsSending = isSending;
		return this;
	}
	private boolean mIsSending;

	// 消息是否发送失败
	public boolean getIsSendFailed()
	{
		return mIsSendFailed;
	}
	public ImMessage setIsSendFailed(boolean isSendFailed)
	{
		this.mIsSendFailed = isSendFailed;
		return this;
	}
	private boolean mIsSendFailed;

	// 是否删除
	public boolean getIsDeleted()
	{
		return mIsDeleted;
	}
	/**
	 * isDeleted and isVisible are independent here, so a deleted message stays visible unless
	 * isVisible is also set to false.
	 */
	public ImMessage setIsDeleted(boolean isDeleted)
	{
		this.mIsDeleted = isDeleted;
		return this;
	}
	private boolean mIsDeleted;

	// 定位读取消息的位置
	public int getPosition()
	{
		return mPosition;
	}
	public ImMessage setPosition(int position)
	{
		this.mPosition = position;
		return this;
	}
	private int mPosition;

	// 是否已接受
	public boolean getIsAccepted()
	{
		return mIsAccepted;
	}
	public ImMessage setIsAccepted(boolean isAccepted)
	{
		this.mIsAccepted = isAccepted;
		return this;
	}
	private boolean mIsAccepted;

	// 是否已标记
	public boolean getIsFlag()
	{
		return mIsFlag;
	}
	public ImMessage setIsFlag(boolean isFlag)
	{
		this.mIsFlag = isFlag;
		return this;
	}
	private boolean mIsFlag;

	// 是否需要回执
	public boolean getNeedReceipt()
	{
		return mNeedReceipt;
	}
	public ImMessage setNeedReceipt(boolean needReceipt)
	{
		this.mNeedReceipt = needReceipt;
		return this;
	}
	private boolean mNeedReceipt;

	// 即时消息是否回执已读
	public boolean getIsReceiptRead()
	{
		return mIsReceiptRead;
	}
	public ImMessage setIsReceiptRead(boolean isReceiptRead)
	{
		this.mIsReceiptRead = isReceiptRead;
		return this;
	}
	private boolean mIsReceiptRead;

	// 回执总数
	public int getReceiptReadTotalNum()
	{
		return mReceiptReadTotalNum;
	}
	/**
	 * Neither counter is checked against the other, so receiptReadNum can exceed
	 * receiptReadTotalNum, and isReceiptRead is set separately from both.
	 */
	public ImMessage setReceiptReadTotalNum(int receiptReadTotalNum)
	{
		this.mReceiptReadTotalNum = receiptReadTotalNum;
		return this;
	}
	private int mReceiptReadTotalNum;

	// 已读回执数量
	public int getReceiptReadNum()
	{
		return mReceiptReadNum;
	}
	public ImMessage setReceiptReadNum(int receiptReadNum)
	{
		this.mReceiptReadNum = receiptReadNum;
		return this;
	}
	private int mReceiptReadNum;

	// 被@的人且已读回执的列表
	public ArrayList<String> getAtUserReceiptReadList()
	{
		return mAtUserReceiptReadList;
	}
	/**
	 * Stores the list by reference, and the getter returns that same list, so edits made through
	 * either side change this message; null is accepted.
	 */
	public ImMessage setAtUserReceiptReadList(ArrayList<String> atUserReceiptReadList)
	{
		this.mAtUserReceiptReadList = atUserReceiptReadList;
		return this;
	}
	private ArrayList<String> mAtUserReceiptReadList;

	// 二级消息类型
	public int getSubType()
	{
		return mSubType;
	}
	public ImMessage setSubType(int subType)
	{
		this.mSubType = subType;
		return this;
	}
	private int mSubType;

	// 发送者类型
	public int getSenderType()
	{
		return mSenderType;
	}
	public ImMessage setSenderType(int senderType)
	{
		this.mSenderType = senderType;
		return this;
	}
	private int mSenderType;

	// 消息发送者的名字
	public String getSenderName()
	{
		return mSenderName;
	}
	public ImMessage setSenderName(String senderName)
	{
		this.mSenderName = senderName;
		return this;
	}
	private String mSenderName;

	// 消息操作权限列表
	public ArrayList<PermissionResult> getMsgPermission()
	{
		return mMsgPermission;
	}
	/**
	 * As with the receipt list, the permission list is shared, not copied, and passing null makes
	 * getMsgPermission return null.
	 */
	public ImMessage setMsgPermission(ArrayList<PermissionResult> msgPermission)
	{
		this.mMsgPermission = msgPermission;
		return this;
	}
	private ArrayList<PermissionResult> mMsgPermission;

}
