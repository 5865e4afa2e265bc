/*
 * Mutable holder for video stream statistics: a type code, send and receive channel stats, a list
 * of received channel stats, signal strength, and send and receive bandwidth. Getters return the
 * stored fields. Setters store their argument and return this for chaining, and toString prints
 * every field in order.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class VideoStreamStats {

	//构造函数：
	public VideoStreamStats() {
		// Defaults are non-null: zero for the ints, and new VideoChannelStats objects and an empty
		// list for the references.
		mType = 0;
		mSend = new VideoChannelStats();
		mRecv = new VideoChannelStats();
		mRecvList = new ArrayList<>();
		mSignalStrength = 0;
		mSendBandwidth = 0;
		mRecvBandwidth = 0;
	}

	public VideoStreamStats(
			int Type,
			VideoChannelStats Send,
			VideoChannelStats Recv,
			ArrayList<VideoChannelStats> RecvList,
			int SignalStrength,
			int SendBandwidth,
			int RecvBandwidth) {
		// References are kept as passed, with no copies and no null checks, so the caller and this
		// object share the same channel stats and list.
		mType = Type;
		mSend = Send;
		mRecv = Recv;
		mRecvList = RecvList;
		mSignalStrength = SignalStrength;
		mSendBandwidth = SendBandwidth;
		mRecvBandwidth = RecvBandwidth;
	}

	@Override
	public String toString() {
		// Each field, the last included, is followed by a comma, so the output ends with ",}".
		// Null references print as "null".
		return "VideoStreamStats{" +
				"type=" + mType + "," +
				"send=" + mSend + "," +
				"recv=" + mRecv + "," +
				"recvList=" + mRecvList + "," +
				"signalStrength=" + mSignalStrength + "," +
				"sendBandwidth=" + mSendBandwidth + "," +
				"recvBandwidth=" + mRecvBandwidth + "," +
				"}";
	}


	public int getType() {return mType;}
	public VideoStreamStats setType(int Type) {
		mType = Type;
		return this;
	}

	public VideoChannelStats getSend() {return mSend;}
	public VideoStreamStats setSend(VideoChannelStats Send) {
		mSend = Send;
		return this;
	}

	public VideoChannelStats getRecv() {return mRecv;}
	public VideoStreamStats setRecv(VideoChannelStats Recv) {
		mRecv = Recv;
		return this;
	}

	/**
	 * Returns the live list, so edits made through it change this object.
	 */
	public ArrayList<VideoChannelStats> getRecvList() {return mRecvList;}
	public VideoStreamStats setRecvList(ArrayList<VideoChannelStats> RecvList) {
		mRecvList = RecvList;
		return this;
	}

	public int getSignalStrength() {return mSignalStrength;}
	public VideoStreamStats setSignalStrength(int SignalStrength) {
		mSignalStrength = SignalStrength;
		return this;
	}

	public int getSendBandwidth() {return mSendBandwidth;}
	public VideoStreamStats setSendBandwidth(int SendBandwidth) {
		mSendBandwidth = SendBandwidth;
		return this;
	}

	public int getRecvBandwidth() {return mRecvBandwidth;}
	public VideoStreamStats setRecvBandwidth(int RecvBandwidth) {
		mRecvBandwidth = RecvBandwidth;
		return this;
	}

	//成员变量：
	private int mType;
	private VideoChannelStats mSend;
	private VideoChannelStats mRecv;
	private ArrayList<VideoChannelStats> mRecvList;
	private int mSignalStrength;
	private int mSendBandwidth;
	private int mRecvBandwidth;
}
