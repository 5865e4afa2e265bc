/*
 * Holds one page of messages together with, for the left (before) and right (after) sides, the
 * actual count returned and whether more messages exist. Setters return this for chaining.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

public final class ImMessageAroundPageInfo {

	public ImMessageAroundPageInfo()
	{
		// Defaults report nothing returned yet more on both sides, so a loop that stops when a
		// hasMore flag is false would not stop on a default object.
		mImMessages = new ArrayList<ImMessage>();
		mBeforeCount = 0;
		mAfterCount = 0;
		mHasMoreBefore = true;
		mHasMoreAfter = true;
	}

	/**
	 * Nothing checks that beforeCount plus afterCount matches imMessages.size(); for example,
	 * counts of 10 and 10 may come with a list of any length.
	 */
	public ImMessageAroundPageInfo(ArrayList<ImMessage> imMessages, int beforeCount, int afterCount, boolean hasMoreBefore, boolean hasMoreAfter)
	{
		mImMessages = imMessages;
		mBeforeCount = beforeCount;
		mAfterCount = afterCount;
		mHasMoreBefore = hasMoreBefore;
		mHasMoreAfter = hasMoreAfter;
	}

	@Override
	public String toString() {
		return "ImMessageAroundPageInfo{" +
				"imMessages=" + mImMessages + "," +
				"beforeCount=" + mBeforeCount + "," +
				"afterCount=" + mAfterCount + "," +
				"hasMoreBefore=" + mHasMoreBefore + "," +
				"hasMoreAfter=" + mHasMoreAfter + "," +
				"}";
	}

	// 消息列表
	public ArrayList<ImMessage> getImMessages()
	{
		return mImMessages;
	}
	/**
	 * The list is kept by reference, so the caller's later edits to it change this page.
	 */
	public ImMessageAroundPageInfo setImMessages(ArrayList<ImMessage> imMessages)
	{
		this.mImMessages = imMessages;
		return this;
	}
	private ArrayList<ImMessage> mImMessages;

	// 向左请求的实际消息条数
	public int getBeforeCount()
	{
		return mBeforeCount;
	}
	public ImMessageAroundPageInfo setBeforeCount(int beforeCount)
	{
		this.mBeforeCount = beforeCount;
		return this;
	}
	private int mBeforeCount;

	// 向右请求的实际消息条数
	public int getAfterCount()
	{
		return mAfterCount;
	}
	public ImMessageAroundPageInfo setAfterCount(int afterCount)
	{
		this.mAfterCount = afterCount;
		return this;
	}
	private int mAfterCount;

	// 向左是否还有更多的消息
	public boolean getHasMoreBefore()
	{
		return mHasMoreBefore;
	}
	public ImMessageAroundPageInfo setHasMoreBefore(boolean hasMoreBefore)
	{
		this.mHasMoreBefore = hasMoreBefore;
		return this;
	}
	private boolean mHasMoreBefore;

	// 向右是否还有更多的消息
	public boolean getHasMoreAfter()
	{
		return mHasMoreAfter;
	}
	public ImMessageAroundPageInfo setHasMoreAfter(boolean hasMoreAfter)
	{
		this.mHasMoreAfter = hasMoreAfter;
		return this;
	}
	private boolean mHasMoreAfter;

}
