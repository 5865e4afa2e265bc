/*
 * Describes one local file entry of a session: its sequence numbers, name, size, born time, two
 * message-send flags and a transfer status int. It is the element type of ImSession's
 * queryLocalFileList…BornTime results, and its setters return this for chaining.
 */
package com.lanvilio.aqua.im_session;

public final class LocalFileNodeInfo {
	/**
	 * The four long fields default to -1, while transferStatus defaults to 0. A default instance
	 * therefore differs from one carrying real zeros: an empty file reads byteSize 0, but an
	 * unfilled entry reads -1.
	 */
	public LocalFileNodeInfo() {
        this(
        ((long)-1),
        "",
        ((long)-1),
        ((long)-1),
        ((long)-1),
        false,
        false,
        ((int)0)
        );
	}

	/**
	 * Assigns the arguments without checks, so any sizes, times or flag combinations are accepted
	 * as given.
	 */
	public LocalFileNodeInfo(long fileSeq, String name, long byteSize, long bornTime, long msgSeq, boolean fileMsgIsSending, boolean fileMsgIsSendFailed, int transferStatus) {
        this.mFileSeq = fileSeq;
        this.mName = name;
        this.mByteSize = byteSize;
        this.mBornTime = bornTime;
        this.mMsgSeq = msgSeq;
        this.mFileMsgIsSending = fileMsgIsSending;
        this.mFileMsgIsSendFailed = fileMsgIsSendFailed;
        this.mTransferStatus = transferStatus;
	}

	public String toString() {
        return "LocalFileNodeInfo{"
		+ "fileSeq" + "=" + mFileSeq + ","
		+ "name" + "=" + mName + ","
		+ "byteSize" + "=" + mByteSize + ","
		+ "bornTime" + "=" + mBornTime + ","
		+ "msgSeq" + "=" + mMsgSeq + ","
		+ "fileMsgIsSending" + "=" + mFileMsgIsSending + ","
		+ "fileMsgIsSendFailed" + "=" + mFileMsgIsSendFailed + ","
		+ "transferStatus" + "=" + mTransferStatus + ","
        + "}";
	}

	public long getFileSeq() {
		return mFileSeq;
	}

	public LocalFileNodeInfo setFileSeq(long fileSeq) {
		this.mFileSeq = fileSeq;
		return this;
	}

	public String getName() {
		return mName;
	}

	public LocalFileNodeInfo setName(String name) {
		this.mName = name;
		return this;
	}

	public long getByteSize() {
		return mByteSize;
	}

	public LocalFileNodeInfo setByteSize(long byteSize) {
		this.mByteSize = byteSize;
		return this;
	}

	public long getBornTime() {
		return mBornTime;
	}

	public LocalFileNodeInfo setBornTime(long bornTime) {
		this.mBornTime = bornTime;
		return this;
	}

	public long getMsgSeq() {
		return mMsgSeq;
	}

	public LocalFileNodeInfo setMsgSeq(long msgSeq) {
		this.mMsgSeq = msgSeq;
		return this;
	}

	/**
	 * Boolean getters use the get prefix rather than is, matching the field names.
	 */
	public boolean getFileMsgIsSending() {
		return mFileMsgIsSending;
	}

	public LocalFileNodeInfo setFileMsgIsSending(boolean fileMsgIsSending) {
		this.mFileMsgIsSending = fileMsgIsSending;
		return this;
	}

	public boolean getFileMsgIsSendFailed() {
		return mFileMsgIsSendFailed;
	}

	public LocalFileNodeInfo setFileMsgIsSendFailed(boolean fileMsgIsSendFailed) {
		this.mFileMsgIsSendFailed = fileMsgIsSendFailed;
		return this;
	}

	/**
	 * A raw int with no mapping in this class; it defaults to 0.
	 */
	public int getTransferStatus() {
		return mTransferStatus;
	}

	public LocalFileNodeInfo setTransferStatus(int transferStatus) {
		this.mTransferStatus = transferStatus;
		return this;
	}

    private long mFileSeq;
    private String mName;
    private long mByteSize;
    private long mBornTime;
    private long mMsgSeq;
    /**
     * Two independent flags rather than one state, and nothing here stops both from being true.
     */
    private boolean mFileMsgIsSending;
    private boolean mFileMsgIsSendFailed;
    private int mTransferStatus;
}
