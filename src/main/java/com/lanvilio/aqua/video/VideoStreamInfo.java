/*
 * Mutable holder for one video stream's settings: keep-alive time, a capability string, conference
 * identity, a Stream, the chosen local and remote codecs, the candidate codec lists, video size,
 * frame rate, key-frame request method, an AvcVisualConfig, stream type and a screen-detect flag.
 * Each getter returns the stored field as is. Each setter stores its argument and returns this, so
 * calls can be chained. toString prints every field in declaration order.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class VideoStreamInfo {

	//构造函数：
	public VideoStreamInfo() {
		// The no-argument constructor gives every reference field a non-null start: strings begin
		// empty and objects and lists are fresh instances. Getters then return null only after
		// null is passed to a setter or to the full constructor.
		mRtpKeepLiveTime = 0;
		mPrivateCapset = "";
		mConferenceUuid = "";
		mConferenceUserId = 0;
		mStream = new Stream();
		mLocalCodec = new VideoCodec();
		mRemoteCodec = new VideoCodec();
		mLocalCodecs = new ArrayList<>();
		mRemoteCodecs = new ArrayList<>();
		mVideoSize = 0;
		mFrameRate = 0;
		mKeyFrameReqMethod = "";
		mAvcVisualConfig = new AvcVisualConfig();
		// Stream type starts at 1, while every other int field here starts at 0.
		mStreamType = 1;
		mScreenDetect = false;
	}

	public VideoStreamInfo(
			int RtpKeepLiveTime,
			String PrivateCapset,
			String Uuid,
			int UserId,
			Stream Stream,
			VideoCodec LocalCodec,
			VideoCodec RemoteCodec,
			ArrayList<VideoCodec> LocalCodecs,
			ArrayList<VideoCodec> RemoteCodecs,
			int VideoSize,
			int FrameRate,
			String KeyFrameReqMethod,
			AvcVisualConfig avcVisualConfig,
			int StreamType,
			boolean ScreenDetect) {
		// Arguments are stored as given, with no null checks and no copies. The lists and objects
		// are therefore shared with the caller, and changes made through either reference show up
		// in both places.
		mRtpKeepLiveTime = RtpKeepLiveTime;
		mPrivateCapset = PrivateCapset;
		mConferenceUuid = Uuid;
		mConferenceUserId = UserId;
		mStream = Stream;
		mLocalCodec = LocalCodec;
		mRemoteCodec = RemoteCodec;
		mLocalCodecs = LocalCodecs;
		mRemoteCodecs = RemoteCodecs;
		mVideoSize = VideoSize;
		mFrameRate = FrameRate;
		mKeyFrameReqMethod = KeyFrameReqMethod;
		mAvcVisualConfig = avcVisualConfig;
		mStreamType = StreamType;
		mScreenDetect = ScreenDetect;
	}

	@Override
	public String toString() {
		// Null fields print as "null", and each entry, including the last, is followed by a comma.
		// A default instance therefore ends with "screenDetect=false,}".
		return "VideoStreamInfo{" +
				"rtpKeepLiveTime=" + mRtpKeepLiveTime + "," +
				"privateCapset=" + mPrivateCapset + "," +
				"conferenceUuid=" + mConferenceUuid + "," +
				"conferenceUserId=" + mConferenceUserId + "," +
				"stream=" + mStream + "," +
				"localCodec=" + mLocalCodec + "," +
				"remoteCodec=" + mRemoteCodec + "," +
				"localCodecs=" + mLocalCodecs + "," +
				"remoteCodecs=" + mRemoteCodecs + "," +
				"videoSize=" + mVideoSize + "," +
				"frameRate=" + mFrameRate + "," +
				"keyFrameReqMethod=" + mKeyFrameReqMethod + "," +
				"avcVisualConfig=" + mAvcVisualConfig + "," +
				"streamType=" + mStreamType + "," +
				"screenDetect=" + mScreenDetect + "," +
				"}";
	}


	/**
	 * Setters return this so values can be chained, e.g. new
	 * VideoStreamInfo().setFrameRate(30).setVideoSize(0) yields one object with both values set.
	 */
	public int getRtpKeepLiveTime() {return mRtpKeepLiveTime;}
	public VideoStreamInfo setRtpKeepLiveTime(int RtpKeepLiveTime) {
		mRtpKeepLiveTime = RtpKeepLiveTime;
		return this;
	}

	public String getPrivateCapset() {return mPrivateCapset;}
	public VideoStreamInfo setPrivateCapset(String PrivateCapset) {
		mPrivateCapset = PrivateCapset;
		return this;
	}

	public String getConferenceUuid() {return mConferenceUuid;}
	public VideoStreamInfo setConferenceUuid(String Uuid) {
		mConferenceUuid = Uuid;
		return this;
	}

	public int getConferenceUserId() {return mConferenceUserId;}
	public VideoStreamInfo setConferenceUserId(int UserId) {
		mConferenceUserId = UserId;
		return this;
	}

	public Stream getStream() {return mStream;}
	public VideoStreamInfo setStream(Stream value) {
		mStream = value;
		return this;
	}

	public VideoCodec getLocalCodec() {return mLocalCodec;}
	public VideoStreamInfo setLocalCodec(VideoCodec value) {
		mLocalCodec = value;
		return this;
	}

	public VideoCodec getRemoteCodec() {return mRemoteCodec;}
	public VideoStreamInfo setRemoteCodec(VideoCodec value) {
		mRemoteCodec = value;
		return this;
	}

	/**
	 * Returns the stored list itself, not a copy. Adding or removing codecs through it changes
	 * this object's state directly.
	 */
	public ArrayList<VideoCodec> getLocalCodecs() {return mLocalCodecs;}
	public VideoStreamInfo setLocalCodecs(ArrayList<VideoCodec> value) {
		mLocalCodecs = value;
		return this;
	}

	public ArrayList<VideoCodec> getRemoteCodecs() {return mRemoteCodecs;}
	public VideoStreamInfo setRemoteCodecs(ArrayList<VideoCodec> value) {
		mRemoteCodecs = value;
		return this;
	}

	public int getVideoSize() {return mVideoSize;}
	public VideoStreamInfo setVideoSize(int value) {
		mVideoSize = value;
		return this;
	}

	public int getFrameRate() {return mFrameRate;}
	public VideoStreamInfo setFrameRate(int value) {
		mFrameRate = value;
		return this;
	}

	public String getKeyFrameReqMethod() {return mKeyFrameReqMethod;}
	public VideoStreamInfo setKeyFrameReqMethod(String value) {
		mKeyFrameReqMethod = value;
		return this;
	}

	public AvcVisualConfig getAvcVisualConfig() {return mAvcVisualConfig;}
	public VideoStreamInfo setAvcVisualConfig(AvcVisualConfig value) {
		mAvcVisualConfig = value;
		return this;
	}

	public int getStreamType() {return mStreamType;}
	public VideoStreamInfo setStreamType(int value) {
		mStreamType = value;
		return this;
	}

	public boolean getScreenDetect() {return mScreenDetect;}
	public VideoStreamInfo setScreenDetect(boolean value) {
		mScreenDetect = value;
		return this;
	}

	//成员变量：
	private int mRtpKeepLiveTime;
	private String mPrivateCapset;
	private String mConferenceUuid;
	private int mConferenceUserId;
	private Stream mStream;
	private VideoCodec mLocalCodec;
	private VideoCodec mRemoteCodec;
	private ArrayList<VideoCodec> mLocalCodecs;
	private ArrayList<VideoCodec> mRemoteCodecs;
	private int mVideoSize;
	private int mFrameRate;
	private String mKeyFrameReqMethod;
	private AvcVisualConfig mAvcVisualConfig;
	private int mStreamType;
	private boolean mScreenDetect;
}
