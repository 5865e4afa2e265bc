/*
 * Pairs receive-network metrics with decode metrics for one user. Getters and chaining setters
 * read and replace the two references, and toString prints both.
 */
package com.lanvilio.aqua.video;

public final class VideoUserRecvMetrics {

	//构造函数：
	public VideoUserRecvMetrics() {
		// Defaults are fresh, non-null metric objects.
		mRecvNetInfo = new VideoRecvNetMetrics();
		mRecvDecodeInfo = new VideoDecodeMetrics();
	}

	public VideoUserRecvMetrics(
			VideoRecvNetMetrics RecvNetInfo,
			VideoDecodeMetrics RecvDecodeInfo) {
		// Both references are stored as passed, with no copy or null check, so they stay shared
		// with the caller.
		mRecvNetInfo = RecvNetInfo;
		mRecvDecodeInfo = RecvDecodeInfo;
	}

	@Override
	public String toString() {
		return "VideoUserRecvMetrics{" +
				"recvNetInfo=" + mRecvNetInfo + "," +
				"recvDecodeInfo=" + mRecvDecodeInfo + "," +
				"}";
	}


	public VideoRecvNetMetrics getRecvNetInfo() {return mRecvNetInfo;}
	public VideoUserRecvMetrics setRecvNetInfo(VideoRecvNetMetrics RecvNetInfo) {
		mRecvNetInfo = RecvNetInfo;
		return this;
	}

	public VideoDecodeMetrics getRecvDecodeInfo() {return mRecvDecodeInfo;}
	public VideoUserRecvMetrics setRecvDecodeInfo(VideoDecodeMetrics RecvDecodeInfo) {
		mRecvDecodeInfo = RecvDecodeInfo;
		return this;
	}

	//成员变量：
	private VideoRecvNetMetrics mRecvNetInfo;
	private VideoDecodeMetrics mRecvDecodeInfo;
}
