/*
 * Carries one file-transfer status notice: a business code, a text message and the file's
 * ImFileInfo, with setters that return this so fields can be changed in one chain.
 */
package com.lanvilio.aqua.im_chat;

public final class ImFileTransferStatusNotifyData {

	public ImFileTransferStatusNotifyData()
	{
		// Defaults to code 900599 rather than 0, with an empty message and a fresh ImFileInfo, so
		// no getter returns null on a default object.
		mBizCode = 900599;
		mMessage = "";
		mFileInfo = new ImFileInfo();
	}

	public ImFileTransferStatusNotifyData(int bizCode, String message, ImFileInfo fileInfo)
	{
		mBizCode = bizCode;
		mMessage = message;
		// Stores the arguments as given, without checks; the fileInfo object is shared with the
		// caller, not copied.
		mFileInfo = fileInfo;
	}

	@Override
	public String toString() {
		return "ImFileTransferStatusNotifyData{" +
				"bizCode=" + mBizCode + "," +
				"message=" + mMessage + "," +
				"fileInfo=" + mFileInfo + "," +
				"}";
	}

	// 业务错误码
	public int getBizCode()
	{
		return mBizCode;
	}
	public ImFileTransferStatusNotifyData setBizCode(int bizCode)
	{
		this.mBizCode = bizCode;
		return this;
	}
	private int mBizCode;

	// 错误消息
	public String getMessage()
	{
		return mMessage;
	}
	public ImFileTransferStatusNotifyData setMessage(String message)
	{
		this.mMessage = message;
		return this;
	}
	private String mMessage;

	// 文件信息
	public ImFileInfo getFileInfo()
	{
		return mFileInfo;
	}
	public ImFileTransferStatusNotifyData setFileInfo(ImFileInfo fileInfo)
	{
		this.mFileInfo = fileInfo;
		return this;
	}
	private ImFileInfo mFileInfo;

}
