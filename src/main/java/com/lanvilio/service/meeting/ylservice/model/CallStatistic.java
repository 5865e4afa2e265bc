/*
 * Collects a call's media statistics: presence flags for audio, video and share, separate send and
 * receive channels for each, a signal-bar value and send and receive bandwidths. Getters for the
 * single channels and for the receive-video list create an empty object when they find null, so
 * callers can fill them in place without null checks. The aggregate methods and the two
 * has...SendMediaData checks read the fields directly, so they create nothing and treat an absent
 * list or channel as zero or false. The nested Channel holds the numbers shared by audio and video
 * and is extended by VideoChannel and AudioChannel.
 */
package com.lanvilio.service.meeting.ylservice.model;

import java.util.ArrayList;
import java.util.List;

public class CallStatistic {

    /**
     * Package-private, unlike the other fields, so code in this package can read and write the
     * three flags without the accessors.
     */
    boolean hasAudio;
    boolean hasVideo;
    boolean hasShare;
    private VideoChannel recvShareChannel;
    private VideoChannel sendShareChannel;
    /**
     * May hold several receive channels; the getVideoRecv... methods reduce them to a single
     * maximum or minimum.
     */
    private List<VideoChannel> recvVideoChannels;
    private VideoChannel sendVideoChannel;
    private AudioChannel recvAudioChannel;
    private AudioChannel sendAudioChannel;
    private long signalBar;
    /**
     * Plain values set from outside; nothing here computes them from the channels.
     */
    private int sendVideoBandwidth = 0;
    private int recvVideoBandwidth = 0;

    /**
     * Has no lazy creation, unlike the other channel getters, so it stays null until
     * setRecvActiveVideoChannel is called.
     */
    private VideoChannel recvActiveVideoChannel;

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

    public VideoChannel getRecvShareChannel() {
        // Creates and keeps an empty VideoChannel on the first call, or after null was set, so the
        // caller always gets an object it can fill in; later calls return that same instance.
        if (recvShareChannel == null) {
            recvShareChannel = new VideoChannel();
        }
        return recvShareChannel;
    }

    public void setRecvShareChannel(VideoChannel recvShareChannel) {
        this.recvShareChannel = recvShareChannel;
    }

    public VideoChannel getSendShareChannel() {
        // Uses the same lazy creation as getRecvShareChannel, for the outgoing share stream.
        if (sendShareChannel == null) {
            sendShareChannel = new VideoChannel();
        }
        return sendShareChannel;
    }

    public void setSendShareChannel(VideoChannel sendShareChannel) {
        this.sendShareChannel = sendShareChannel;
    }

    public List<VideoChannel> getRecvVideoChannels() {
        // Creates and keeps an empty ArrayList when none is set, so callers can add channels to
        // the returned list directly; a list given to setRecvVideoChannels is kept as passed, not
        // copied.
        if (recvVideoChannels == null) {
            recvVideoChannels = new ArrayList<>();
        }
        return recvVideoChannels;
    }

    public void setRecvVideoChannels(List<VideoChannel> recvVideoChannels) {
        this.recvVideoChannels = recvVideoChannels;
    }

    public VideoChannel getSendVideoChannel() {
        // Lazily created like the share channels; hasVideoSendMediaData reads the field, so
        // calling this getter first turns "no channel" into a NONE-codec channel, which still
        // gives false.
        if (sendVideoChannel == null) {
            sendVideoChannel = new VideoChannel();
        }
        return sendVideoChannel;
    }

    public void setSendVideoChannel(VideoChannel sendVideoChannel) {
        this.sendVideoChannel = sendVideoChannel;
    }

    public AudioChannel getRecvAudioChannel() {
        // Creates an empty AudioChannel lazily; its codec stays null until set.
        if (recvAudioChannel == null) {
            recvAudioChannel = new AudioChannel();
        }
        return recvAudioChannel;
    }

    public void setRecvAudioChannel(AudioChannel recvAudioChannel) {
        this.recvAudioChannel = recvAudioChannel;
    }

    /**
     * 获取发送码率
     */
    public int getSendVideoBandwidth() {
        return sendVideoBandwidth;
    }

    public void setSendVideoBandwidth(int sendVideoBandwidth) {
        this.sendVideoBandwidth = sendVideoBandwidth;
    }

    /**
     * 获取收到的码率
     */
    public int getRecvVideoBandwidth() {
        return recvVideoBandwidth;
    }

    public void setRecvVideoBandwidth(int recvVideoBandwidth) {
        this.recvVideoBandwidth = recvVideoBandwidth;
    }

    /**
     * 获取当前正在接受数据的通道的流参数
     */
    public VideoChannel getRecvActiveVideoChannel() {
        return recvActiveVideoChannel;
    }

    public void setRecvActiveVideoChannel(VideoChannel recvActiveVideoChannel) {
        this.recvActiveVideoChannel = recvActiveVideoChannel;
    }

    public AudioChannel getSendAudioChannel() {
        // Uses the same lazy creation as the receive audio channel.
        if (sendAudioChannel == null) {
            sendAudioChannel = new AudioChannel();
        }
        return sendAudioChannel;
    }

    public void setSendAudioChannel(AudioChannel sendAudioChannel) {
        this.sendAudioChannel = sendAudioChannel;
    }

    /**
     * 获取小流通道丢包率 并非真正的丢包率，获取所有通道丢包,最后选择最大丢包率
     */
    public int getVideoRecvLostRate() {
        // Reads the field rather than the getter, so a missing list returns 0 without creating
        // one. The search starts from the first channel's value, so an all-negative list still
        // reports its true maximum, and an empty list gives 0. For example, loss rates 3, 7 and 5
        // give 7.
        if (recvVideoChannels == null) return 0;
        int maxVideoLossRate = 0;
        if (!recvVideoChannels.isEmpty()) {
            maxVideoLossRate = recvVideoChannels.get(0).getLossRate();
        }
        for (VideoChannel item : recvVideoChannels) {
            if (item.getLossRate() > maxVideoLossRate)
                maxVideoLossRate = item.getLossRate();
        }
        return maxVideoLossRate;
    }

    /**
     * 获取所有接收视频通道中的最大抖动
     */
    public int getVideoRecvJitter() {
        // Runs the same maximum search over jitter: values 12, 40 and 9 give 40, and an empty or
        // null list gives 0.
        if (recvVideoChannels == null) return 0;
        int maxVideoJitter = 0;
        if (!recvVideoChannels.isEmpty()) {
            maxVideoJitter = recvVideoChannels.get(0).getJitter();
        }
        for (VideoChannel item : recvVideoChannels) {
            if (item.getJitter() > maxVideoJitter)
                maxVideoJitter = item.getJitter();
        }
        return maxVideoJitter;
    }

    /**
     * 获取小流通道码率
     */
    public int getVideoRecvBitRate() {
        // Finds the minimum bit rate, starting from the first channel. The minVideoBitRate > 0
        // guard stops the search once the running minimum reaches 0 or below: rates 800, 500 and
        // 300 give 300, rates 800, 0 and 300 give 0, and a first channel at 0 gives 0 whatever
        // follows.
        if (recvVideoChannels == null) return 0;
        int minVideoBitRate = 0;
        if (!recvVideoChannels.isEmpty()) {
            minVideoBitRate = recvVideoChannels.get(0).getBitRate();
        }
        for (VideoChannel item : recvVideoChannels) {
            if (minVideoBitRate > 0 && item.getBitRate() < minVideoBitRate)
                minVideoBitRate = item.getBitRate();
        }
        return minVideoBitRate;
    }

    /**
     * 获取小流通道帧率。 最小帧率
     */
    public int getVideoRecvFrameRate() {
        // Finds the minimum frame rate with the same guard as getVideoRecvBitRate: rates 30, 15
        // and 25 give 15, and a zero frame rate anywhere in the list fixes the result at 0.
        if (recvVideoChannels == null) return 0;
        int minVideoFrame = 0;
        if (!recvVideoChannels.isEmpty()) {
            minVideoFrame = recvVideoChannels.get(0).getFrameRate();
        }
        for (VideoChannel item : recvVideoChannels) {
            if (minVideoFrame > 0 && item.getFrameRate() < minVideoFrame)
                minVideoFrame = item.getFrameRate();
        }
        for (VideoChannel item : recvVideoChannels) {
            if (minVideoFrame > 0 && item.getFrameRate() < minVideoFrame)
                minVideoFrame = item.getFrameRate();
        }
        return minVideoFrame;
    }

    /**
     * Finds the minimum quality score across receive video channels with the same positive-only
     * guard: scores 4, 2 and 3 give 2, a 0 score anywhere gives 0, and a null or empty list gives
     * 0.
     */
    public int getVideoRecvStatisticsValue() {
        if (recvVideoChannels == null) return 0;
        int minVideoStatisticsValue = 0;
        if (!recvVideoChannels.isEmpty()) {
            minVideoStatisticsValue = recvVideoChannels.get(0).getStatisticsValue();
        }
        for (VideoChannel item : recvVideoChannels) {
            if (minVideoStatisticsValue > 0 && item.getStatisticsValue() < minVideoStatisticsValue)
                minVideoStatisticsValue = item.getStatisticsValue();
        }
        return minVideoStatisticsValue;
    }

    public boolean hasVideoSendMediaData() {
        // Reads the field directly, so a send video channel that was never set or fetched counts
        // as no data; otherwise any codec other than NONE means media is being sent, and a freshly
        // created channel gives false.
        if (sendVideoChannel != null) {
            return !sendVideoChannel.getCodec().equals(VideoCodecs.NONE);
        }
        return false;
    }

    public boolean hasShareSendMediaData() {
        // Applies the same test to the outgoing share channel.
        if (sendShareChannel != null && sendShareChannel != null) {
            return !sendShareChannel.getCodec().equals(VideoCodecs.NONE);
        }
        return false;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so logging does not create missing channels, which print as
        // null; the bandwidths and the active receive channel are not included.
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

    public enum VideoCodecProfile {
        NONE, BASE, MAIN, HIGH, MAX
    }

    /**
     * NONE marks a video channel with no codec, and both has...SendMediaData checks compare
     * against it.
     */
    public enum VideoCodecs {
        NONE, H263, H264, H265, APL_H264_SVC
    }

    public enum AudioCodecs {
        NONE, ARES, OPUS, G722, G7221, G7221C, G729, AACLC, PCMU, PCMA
    }

    /**
     * Base for both channel kinds; the outer aggregates read bitRate, lossRate, jitter and
     * statisticsValue from it. All values start at 0 and enable at false, and no units are fixed
     * here.
     */
    public static class Channel {

        private boolean enable;

        /**
         * 码率
         */
        private int bitRate;

        /**
         * 丢包率
         */
        private int lossRate;
        /**
         * 丢包总数
         */
        private int totalLossPackets;

        /**
         * 抖动
         */
        private int jitter;
        /**
         * 质量评分
         */
        private int statisticsValue;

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
     * Codec and profile start at NONE rather than null, so getCodec on a new channel returns NONE
     * unless null is set; id and the size, frame-rate and rtt ints start at 0.
     */
    public static class VideoChannel extends Channel {

        private long id;

        private VideoCodecs codec = VideoCodecs.NONE;
        private VideoCodecProfile profile = VideoCodecProfile.NONE;

        private int width;
        private int height;
        private int frameRate;
        private int rtt;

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
            // Reads inherited values through getters because the Channel fields are private.
            return "VideoChannel{" +
                    "id=" + id +
                    ", codec=" + codec +
                    ", profile=" + profile +
                    ", width=" + width +
                    ", height=" + height +
                    ", frameRate=" + frameRate +
                    ", rtt=" + rtt +
                    ", enable=" + isEnable() +
                    ", bitRate=" + getBitRate() +
                    ", lossRate=" + getLossRate() +
                    ", totalLossPackets=" + getTotalLossPackets() +
                    ", jitter=" + getJitter() +
                    ", statisticsValue=" + getStatisticsValue() +
                    '}';
        }
    }

    public static class AudioChannel extends Channel {
        /**
         * Has no default, so codec is null until setCodec is called, and toString then prints
         * null.
         */
        private AudioCodecs codec;
        private int sampleRate;

        private int delay;
        private long mos;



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

        @Override
        public String toString() {
            // Prints the inherited values through getters like VideoChannel does, but leaves out
            // the enable flag.
            return "AudioChannel{" +
                    "codec=" + codec +
                    ", sampleRate=" + sampleRate +
                    ", delay=" + delay +
                    ", mos=" + mos +
                    ", bitRate=" + getBitRate() +
                    ", lossRate=" + getLossRate() +
                    ", totalLossPackets=" + getTotalLossPackets() +
                    ", jitter=" + getJitter() +
                    ", statisticsValue=" + getStatisticsValue() +
                    '}';
        }
    }
}
