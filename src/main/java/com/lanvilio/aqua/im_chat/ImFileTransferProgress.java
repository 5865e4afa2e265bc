/*
 * Mutable byte counts for a file transfer's progress; each setter returns the same object, so
 * calls can be chained.
 */
package com.lanvilio.aqua.im_chat;

public final class ImFileTransferProgress {

	public ImFileTransferProgress()
	{
		// Both counts start at -1 so an unset value is distinct from a real count of 0.
		mTransferredBytes = -1;
		mTotalBytes = -1;
	}

	public ImFileTransferProgress(long transferredBytes, long totalBytes)
	{
		mTransferredBytes = transferredBytes;
		mTotalBytes = totalBytes;
	}

	@Override
	public String toString() {
		return "ImFileTransferProgress{" +
				"transferredBytes=" + mTransferredBytes + "," +
				"totalBytes=" + mTotalBytes + "," +
				"}";
	}

	// 已传输数据，单位：字节数
	public long getTransferredBytes()
	{
		return mTransferredBytes;
	}
	/**
	 * Nothing checks that transferred stays at or below total, so a percentage such as
	 * transferred*100/total must first guard against total being -1 or 0.
	 */
	public ImFileTransferProgress setTransferredBytes(long transferredBytes)
	{
		this.mTransferredBytes = transferredBytes;
		return this;
	}
	private long mTransferredBytes;

	// 总数据，单位：字节数
	public long getTotalBytes()
	{
		return mTotalBytes;
	}
	public ImFileTransferProgress setTotalBytes(long totalBytes)
	{
		this.mTotalBytes = totalBytes;
		return this;
	}
	private long mTotalBytes;

}
