/*
 * Holds one message's core record: id, group id, creation time, type, thread links, sender, raw
 * metadata, JSON content, read position and permission list. It has eleven of ImMessage's fields
 * with the same names and defaults, but none of its client sequence, mention, sending, deletion,
 * receipt or sender-name state. Setters return this, so fields can be set in one chained
 * expression, and toString prints them in declaration order.
 */
package com.lanvilio.aqua.im_chat;

import com.lanvilio.aqua.permission_security.PermissionResult;

import java.util.ArrayList;

public final class ImMessageItem {
	public ImMessageItem()
	{
		// Ids, type and position start at -1 so an unset value is not confused with a real 0.
		mMsgId = -1;
		mSid = -1;
		// bornTime starts at 0 rather than -1, so an unset check must compare with 0.
		mBornTime = 0;
		mMsgType = -1;
		mRootId = -1;
		mParentId = -1;
		mSenderId = "";
		mMetadata = "";
		mContent = "";
		mPosition = -1;
		// The permission list starts empty rather than null, so a default item can be iterated
		// safely without a null check.
		mMsgPermission = new ArrayList<PermissionResult>();
	}

	/**
	 * Takes the eleven fields in declaration order and stores them unchanged, with no null or
	 * range checks; msgPermission is kept by reference, not copied.
	 */
	public ImMessageItem(long msgId, long sid, long bornTime, int msgType, long rootId, long parentId, String senderId, String metadata, String content, int position, ArrayList<PermissionResult> msgPermission)
	{
		mMsgId = msgId;
		mSid = sid;
		mBornTime = bornTime;
		mMsgType = msgType;
		mRootId = rootId;
		mParentId = parentId;
		mSenderId = senderId;
		mMetadata = metadata;
		mContent = content;
		mPosition = position;
		mMsgPermission = msgPermission;
	}

	@Override
	public String toString() {
		// The permission list prints through ArrayList's toString, so each element's own text
		// appears inline.
		return "ImMessageItem{" +
				"msgId=" + mMsgId + "," +
				"sid=" + mSid + "," +
				"bornTime=" + mBornTime + "," +
				"msgType=" + mMsgType + "," +
				"rootId=" + mRootId + "," +
				"parentId=" + mParentId + "," +
				"senderId=" + mSenderId + "," +
				"metadata=" + mMetadata + "," +
				"content=" + mContent + "," +
				"position=" + mPosition + "," +
				"msgPermission=" + mMsgPermission + "," +
				"}";
	}

	// 消息Id
	public long getMsgId()
	{
		return mMsgId;
	}
	public ImMessageItem setMsgId(long msgId)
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
	public ImMessageItem setSid(long sid)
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
	public ImMessageItem setBornTime(long bornTime)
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
	public ImMessageItem setMsgType(int msgType)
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
	public ImMessageItem setRootId(long rootId)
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
	public ImMessageItem setParentId(long parentId)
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
	public ImMessageItem setSenderId(String senderId)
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
	public ImMessageItem setMetadata(String metadata)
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
	public ImMessageItem setContent(String content)
	{
		this.mContent = content;
		return this;
	}
	private String mContent;

	// 定位读取消息的位置
	public int getPosition()
	{
		return mPosition;
	}
	/**
	 * position is -1 from the default constructor, and the setter accepts any int without a range
	 * check.
	 */
	public ImMessageItem setPosition(int position)
	{
		this.mPosition = position;
		return this;
	}
	private int mPosition;

	// 消息操作权限列表
	public ArrayList<PermissionResult> getMsgPermission()
	{
		return mMsgPermission;
	}
	/**
	 * Stores the list by reference, and getMsgPermission returns that same list, so edits through
	 * either side change this item; null is accepted.
	 */
	public ImMessageItem setMsgPermission(ArrayList<PermissionResult> msgPermission)
	{
		this.mMsgPermission = msgPermission;
		return this;
	}
	private ArrayList<PermissionResult> mMsgPermission;

}
