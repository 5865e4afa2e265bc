/*
 * Holds the media statistics for one call: a signal level, flags for audio, video and share, send
 * and receive channels for each media, and two bandwidth figures. The nested Channel types carry
 * the counters. Most channel getters create an empty channel the first time they are read, so
 * callers can fill in counters without null checks. The aggregate methods read the fields directly
 * and return 0 or false when nothing was set. Received video can span several channels, and the
 * getVideoRecv methods fold that list into one figure: the largest loss rate and jitter, or the
 * smallest bit rate, frame rate and statistics value.
 */
package com.lanvilio.service.phone.model;

import java.util.ArrayList;
import java.util.List;

public class CallStatistic {

	public long getSignalBar() {
		return signalBar;
	}

	public void setSignalBar(long signalBar) {
		this.signalBar = signalBar;
	}

	public boolean isHasAudio() {
		return hasAudio;
	}

	public void setHasAudio(boolean hasAudio) {
		this.hasAudio = hasAudio;
	}

	public boolean isHasVideo() {
		return hasVideo;
	}

	public void setHasVideo(boolean hasVideo) {
		this.hasVideo = hasVideo;
	}

	public boolean isHasShare() {
		return hasShare;
	}

	public void setHasShare(boolean hasShare) {
		this.hasShare = hasShare;
	}

	/**
	 * Creates the channel on first read, so this never returns null. A null passed to the setter
	 * is replaced by a new empty channel on the next read.
	 */
	public VideoChannel getRecvShareChannel() {
		if (recvShareChannel == null) {
			recvShareChannel = new VideoChannel();
		}
		return recvShareChannel;
	}

	public void setRecvShareChannel(VideoChannel recvShareChannel) {
		this.recvShareChannel = recvShareChannel;
	}

	public VideoChannel getSendShareChannel() {
		if (sendShareChannel == null) {
			sendShareChannel = new VideoChannel();
		}
		return sendShareChannel;
	}

	public void setSendShareChannel(VideoChannel sendShareChannel) {
		this.sendShareChannel = sendShareChannel;
	}

	/**
	 * Creates an empty ArrayList on first read and returns the field itself, so channels added to
	 * the returned list are what the getVideoRecv aggregates fold over.
	 */
	public List<VideoChannel> getRecvVideoChannels() {
		if (recvVideoChannels == null) {
			recvVideoChannels = new ArrayList<>();
		}
		return recvVideoChannels;
	}

	public void setRecvVideoChannels(List<VideoChannel> recvVideoChannels) {
		this.recvVideoChannels = recvVideoChannels;
	}

	public VideoChannel getSendVideoChannel() {
		if (sendVideoChannel == null) {
			sendVideoChannel = new VideoChannel();
		}
		return sendVideoChannel;
	}

	public void setSendVideoChannel(VideoChannel sendVideoChannel) {
		this.sendVideoChannel = sendVideoChannel;
	}

	public AudioChannel getRecvAudioChannel() {
		if (recvAudioChannel == null) {
			recvAudioChannel = new AudioChannel();
		}
		return recvAudioChannel;
	}

	public void setRecvAudioChannel(AudioChannel recvAudioChannel) {
		this.recvAudioChannel = recvAudioChannel;
	}

	public int getSendVideoBandwidth() {
		return sendVideoBandwidth;
	}

	public void setSendVideoBandwidth(int sendVideoBandwidth) {
		this.sendVideoBandwidth = sendVideoBandwidth;
	}

	public int getRecvVideoBandwidth() {
		return recvVideoBandwidth;
	}

	public void setRecvVideoBandwidth(int recvVideoBandwidth) {
		this.recvVideoBandwidth = recvVideoBandwidth;
	}

	/**
	 * Unlike the other channel getters, this one creates no default, so it returns null until set.
	 */
	public VideoChannel getRecvActiveVideoChannel() {
		return recvActiveVideoChannel;
	}

	public void setRecvActiveVideoChannel(VideoChannel recvActiveVideoChannel) {
		this.recvActiveVideoChannel = recvActiveVideoChannel;
	}

	public AudioChannel getSendAudioChannel() {
		if (sendAudioChannel == null) {
			sendAudioChannel = new AudioChannel();
		}
		return sendAudioChannel;
	}

	public void setSendAudioChannel(AudioChannel sendAudioChannel) {
		this.sendAudioChannel = sendAudioChannel;
	}

	/**
	 * Takes the largest loss rate over the received video channels, seeded from the first channel;
	 * for example, rates 2, 5 and 3 give 5. It returns 0 for a null or empty list, and because it
	 * reads the field directly it does not create the list.
	 */
	public int getVideoRecvLostRate() {
		if (recvVideoChannels == null) {
			return 0;
		}
		int videoRecvLost = 0;
		if (!recvVideoChannels.isEmpty()) {
			videoRecvLost = recvVideoChannels.get(0).getLossRate();
		}
		for (VideoChannel videoChannel : recvVideoChannels) {
			if (videoChannel.getLossRate() > videoRecvLost) {
				videoRecvLost = videoChannel.getLossRate();
			}
		}
		return videoRecvLost;
	}

	/**
	 * Uses the same fold as the loss rate: the largest jitter across channels, or 0 when there are
	 * none.
	 */
	public int getVideoRecvJitter() {
		if (recvVideoChannels == null) {
			return 0;
		}
		int videoJitter = 0;
		if (!recvVideoChannels.isEmpty()) {
			videoJitter = recvVideoChannels.get(0).getJitter();
		}
		for (VideoChannel recvVideoChannel : recvVideoChannels) {
			if (recvVideoChannel.getJitter() > videoJitter) {
				videoJitter = recvVideoChannel.getJitter();
			}
		}
		return videoJitter;
	}

	/**
	 * Takes the smallest bit rate across the received channels; for example, 800, 400 and 600 give
	 * 400. The running value is lowered only while it is above 0, so once it is 0 later channels
	 * are ignored. That includes the case where the first channel reports 0. A null or empty list
	 * also gives 0.
	 */
	public int getVideoRecvBitRate() {
		if (recvVideoChannels == null) {
			return 0;
		}
		int videoRecvBitRate = 0;
		if (!recvVideoChannels.isEmpty()) {
			videoRecvBitRate = recvVideoChannels.get(0).getBitRate();
		}
		for (VideoChannel recvVideoChannel : recvVideoChannels) {
			if (videoRecvBitRate > 0 && recvVideoChannel.getBitRate() < videoRecvBitRate) {
				videoRecvBitRate = recvVideoChannel.getBitRate();
			}
		}
		return videoRecvBitRate;
	}

	/**
	 * Takes the smallest frame rate by the same rule as the bit rate: the running value is lowered
	 * only while it is above 0.
	 */
	public int getVideoRecvFrameRate() {
		if (recvVideoChannels == null) {
			return 0;
		}
		int videoFrameRate = 0;
		if (!recvVideoChannels.isEmpty()) {
			videoFrameRate = recvVideoChannels.get(0).getFrameRate();
		}
		for (VideoChannel recvVideoChannel : recvVideoChannels) {
			if (videoFrameRate > 0 && recvVideoChannel.getFrameRate() < videoFrameRate) {
				videoFrameRate = recvVideoChannel.getFrameRate();
			}
		}
		for (VideoChannel recvVideoChannel : recvVideoChannels) {
			if (videoFrameRate > 0 && recvVideoChannel.getFrameRate() < videoFrameRate) {
				videoFrameRate = recvVideoChannel.getFrameRate();
			}
		}
		return videoFrameRate;
	}

	/**
	 * Takes the smallest statistics value by the same rule; for example, 90, 70 and 85 give 70,
	 * while 0, 70 and 85 give 0.
	 */
	public int getVideoRecvStatisticsValue() {
		if (recvVideoChannels == null) {
			return 0;
		}
		int videoValue = 0;
		if (!recvVideoChannels.isEmpty()) {
			videoValue = recvVideoChannels.get(0).getStatisticsValue();
		}
		for (VideoChannel recvVideoChannel : recvVideoChannels) {
			if (videoValue > 0 && recvVideoChannel.getStatisticsValue() < videoValue) {
				videoValue = recvVideoChannel.getStatisticsValue();
			}
		}
		return videoValue;
	}

	/**
	 * True when a send video channel exists and its codec is not NONE. It reads the field, so it
	 * creates no channel. A channel made by the lazy getter still gives false, because a
	 * VideoChannel's codec defaults to NONE.
	 */
	public boolean hasVideoSendMediaData() {
		if (sendVideoChannel != null) {
			return !sendVideoChannel.getCodec().equals(VideoCodecs.NONE);
		}
		return false;
	}

	/**
	 * Applies the same test to the send share channel, again without creating it.
	 */
	public boolean hasShareSendMediaData() {
		if (sendShareChannel != null && sendShareChannel != null) {
			return !sendShareChannel.getCodec().equals(VideoCodecs.NONE);
		}
		return false;
	}

	/**
	 * Codec identifiers for audio channels. An AudioChannel has no default codec and holds null
	 * until one is set.
	 */
	public enum AudioCodecs {
		NONE, ARES, OPUS, G722, G7221, G7221C, G729, AACLC, PCMU, PCMA
	}

	/**
	 * Video codec identifiers. NONE is the VideoChannel default and is the value the send media
	 * checks treat as no media.
	 */
	public enum VideoCodecs {
		NONE, H263, H264, H265, APL_H264_SVC
	}

	public enum VideoCodecProfile {
		NONE, BASE, MAIN, HIGH, MAX
	}

	private long signalBar;

	/**
	 * These flags are package-private, so code in this package can set them without the setters.
	 */
	boolean hasAudio;
	boolean hasVideo;
	boolean hasShare;

	private VideoChannel recvShareChannel;
	private VideoChannel sendShareChannel;

	private List<VideoChannel> recvVideoChannels;
	private VideoChannel sendVideoChannel;

	private AudioChannel recvAudioChannel;
	private AudioChannel sendAudioChannel;

	/**
	 * The two bandwidth fields and recvActiveVideoChannel do not appear in toString.
	 */
	private int sendVideoBandwidth = 0;
	private int recvVideoBandwidth = 0;
	private VideoChannel recvActiveVideoChannel;

	/**
	 * Counters shared by audio and video channels. All start at 0 or false, and the setters store
	 * values without any range check.
	 */
	public static class Channel {
		private boolean enable;                //是否开启负荷分担，是表示打开。
		private int bitRate;                    //接收/发送的码流，单位kbps
		private int lossRate;                //接收/发送的丢包率
		private int totalLossPackets;        //接收/发送的总丢包，单位包
		private int jitter;                    //接收/发送的抖动，单位毫秒
		private int statisticsValue;        //接收/发送的客观质量

		public boolean isEnable() {
			return enable;
		}

		public void setEnable(boolean enable) {
			this.enable = enable;
		}

		public int getBitRate() {
			return bitRate;
		}

		public void setBitRate(int bitRate) {
			this.bitRate = bitRate;
		}

		public int getLossRate() {
			return lossRate;
		}

		public void setLossRate(int lossRate) {
			this.lossRate = lossRate;
		}

		public int getTotalLossPackets() {
			return totalLossPackets;
		}

		public void setTotalLossPackets(int totalLossPackets) {
			this.totalLossPackets = totalLossPackets;
		}

		public int getJitter() {
			return jitter;
		}

		public void setJitter(int jitter) {
			this.jitter = jitter;
		}

		public int getStatisticsValue() {
			return statisticsValue;
		}

		public void setStatisticsValue(int statisticsValue) {
			this.statisticsValue = statisticsValue;
		}

	}

	/**
	 * Adds audio-only fields to the shared counters. Its toString also prints the inherited
	 * counters through their getters.
	 */
	public static class AudioChannel extends Channel {

		private AudioCodecs codec;            //语音接收/发送编码
		private int sampleRate;             //语音采样率，单位Hz
		private int delay;                    //语音接收/发送延时，单位毫秒
		private long mos;                    //语音接收的MOS，需除以100得到最终结果

		@Override
		public String toString() {
			return
					"AudioChannel{" +
							"codec=" + codec +
							", sampleRate=" + sampleRate +
							", delay=" + delay +
							", mos=" + mos +
							", bitRate=" + getBitRate() +
							", lossRate=" + getLossRate() +
							", totalLossPackets=" + getTotalLossPackets() +
							", jitter=" + getJitter() +
							", statisticsValue=" + getStatisticsValue() +
							"}";
		}

		public AudioCodecs getCodec() {
			return codec;
		}

		public void setCodec(AudioCodecs codec) {
			this.codec = codec;
		}

		public int getSampleRate() {
			return sampleRate;
		}

		public void setSampleRate(int sampleRate) {
			this.sampleRate = sampleRate;
		}

		public int getDelay() {
			return delay;
		}

		public void setDelay(int delay) {
			this.delay = delay;
		}

		public long getMos() {
			return mos;
		}

		public void setMos(long mos) {
			this.mos = mos;
		}
	}

	/**
	 * Adds video fields. Codec and profile start at NONE, so a new channel counts as carrying no
	 * media.
	 */
	public static class VideoChannel extends Channel {
		private long id;                        //视频序号
		private VideoCodecs codec = VideoCodecs.NONE;                    //接收/发送的视频编码
		private VideoCodecProfile profile = VideoCodecProfile.NONE;                //接收/发送的Profile
		private int width;                    //接收/发送的视频宽度，视频宽高比同配置命令（梯形发送时同样不变）
		private int height;                    //接收/发送的视频高度
		private int frameRate;                //接收/发送帧率
		private int rtt;                    //视频接收/发送的rtt，单位毫秒

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public VideoCodecs getCodec() {
			return codec;
		}

		public void setCodec(VideoCodecs codec) {
			this.codec = codec;
		}

		public VideoCodecProfile getProfile() {
			return profile;
		}

		public void setProfile(VideoCodecProfile profile) {
			this.profile = profile;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public int getFrameRate() {
			return frameRate;
		}

		public void setFrameRate(int frameRate) {
			this.frameRate = frameRate;
		}

		public int getRtt() {
			return rtt;
		}

		public void setRtt(int rtt) {
			this.rtt = rtt;
		}

		@Override
		public String toString() {
			return
					"VideoChannel{" +
							"id=" + id +
							", codec=" + codec +
							", profile=" + profile +
							", width=" + width +
							", height=" + height +
							", frameRate=" + frameRate +
							", rtt=" + rtt +
							", bitRate=" + getBitRate() +
							", lossRate=" + getLossRate() +
							", totalLossPackets=" + getTotalLossPackets() +
							", jitter=" + getJitter() +
							", statisticsValue=" + getStatisticsValue() +
							"}";
		}
	}

	/**
	 * Prints the nested channels through their own toString. Unset channels print as null, because
	 * the fields are read directly and not through the lazy getters.
	 */
	@Override
	public String toString() {
		return "CallStatistic{" +
				"hasAudio=" + hasAudio +
				", hasVideo=" + hasVideo +
				", hasShare=" + hasShare +
				", recvShareChannel=" + recvShareChannel +
				", sendShareChannel=" + sendShareChannel +
				", recvVideoChannels=" + recvVideoChannels +
				", sendVideoChannel=" + sendVideoChannel +
				", recvAudioChannel=" + recvAudioChannel +
				", sendAudioChannel=" + sendAudioChannel +
				", signalBar=" + signalBar +
				'}';
	}
}
