package com.lanvilio.aqua.audio;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * AUDIO 通道信息
 */
public final class AudioStreamInfo {

    /**
     * Audio stream parameters. The default constructor leaves every object and list non-null. The
     * full constructor and the setters keep the caller's references without copying.
     */
    private int mPayloadDtmf; // 远端DTMF码流号码
    /**
     * 0 means keep-alive is off. No other value is checked here.
     */
    private int mRtpKeepLiveTime; // 心跳保活间隔，0则未开启
    private Stream mStream;
    /**
     * The single mLocalCodec and the list mLocalCodecs are set separately. Nothing here keeps one
     * consistent with the other, and the same holds for the remote pair.
     */
    private AudioCodec mLocalCodec;
    private AudioCodec mRemoteCodec;
    /**
     * getLocalCodecs returns the live list. Adding to it changes this object and every other
     * holder of that same list.
     */
    private ArrayList<AudioCodec> mLocalCodecs; // 本地编码变量集合
    private ArrayList<AudioCodec> mRemoteCodecs; // 对端编码变量集合
    /**
     * The SSRC sits in a signed int, so values above 2147483647 read as negative.
     */
    private int mRtpSsrcId; // 本地RTCP的RTP Ssrc Id

    public AudioStreamInfo() {
        mPayloadDtmf = 0;
        mRtpKeepLiveTime = 0;
        mStream = new Stream();
        mLocalCodec = new AudioCodec();
        mRemoteCodec = new AudioCodec();
        mLocalCodecs = new ArrayList<>();
        mRemoteCodecs = new ArrayList<>();
        mRtpSsrcId = 0;
    }

    public AudioStreamInfo(int payloadDtmf, int rtpKeepLiveTime, @NonNull Stream stream, @NonNull AudioCodec localCodec, @NonNull AudioCodec remoteCodec, @NonNull ArrayList<AudioCodec> localCodecs, @NonNull ArrayList<AudioCodec> remoteCodecs, int rtpSsrcId) {
        this.mPayloadDtmf = payloadDtmf;
        this.mRtpKeepLiveTime = rtpKeepLiveTime;
        this.mStream = stream;
        this.mLocalCodec = localCodec;
        this.mRemoteCodec = remoteCodec;
        this.mLocalCodecs = localCodecs;
        this.mRemoteCodecs = remoteCodecs;
        this.mRtpSsrcId = rtpSsrcId;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("AudioStreamInfo{");
        result.append("payloadDtmf=").append(mPayloadDtmf).append(",");
        result.append("rtpKeepLiveTime=").append(mRtpKeepLiveTime).append(",");
        result.append("stream=").append(mStream).append(",");
        result.append("localCodec=").append(mLocalCodec).append(",");
        result.append("remoteCodec=").append(mRemoteCodec).append(",");
        result.append("localCodecs=").append(mLocalCodecs).append(",");
        result.append("remoteCodecs=").append(mRemoteCodecs).append(",");
        result.append("rtpSsrcId=").append(mRtpSsrcId).append(",");
        result.append("}");
        return result.toString();
    }

    /**
     * @return 远端DTMF码流号码
     */
    public int getPayloadDtmf() {
        return mPayloadDtmf;
    }

    /**
     * 远端DTMF码流号码
     * @param payloadDtmf 远端DTMF码流号码
     * @return {@link AudioStreamInfo}
     */
    public AudioStreamInfo setPayloadDtmf(int payloadDtmf) {
        this.mPayloadDtmf = payloadDtmf;
        return this;
    }

    /**
     * @return 心跳保活间隔，0则未开启
     */
    public int getRtpKeepLiveTime() {
        return mRtpKeepLiveTime;
    }

    /**
     * 心跳保活间隔，0则未开启
     * @param rtpKeepLiveTime 心跳保活间隔，0则未开启
     * @return {@link AudioStreamInfo}
     */
    public AudioStreamInfo setRtpKeepLiveTime(int rtpKeepLiveTime) {
        this.mRtpKeepLiveTime = rtpKeepLiveTime;
        return this;
    }

    /**
     * @return {@link Stream}
     */
    @NonNull
    public Stream getStream() {
        return mStream;
    }

    /**
     * {@link Stream}
     * @param stream {@link Stream}
     * @return {@link AudioStreamInfo}
     */
    public AudioStreamInfo setStream(@NonNull Stream stream) {
        this.mStream = stream;
        return this;
    }

    /**
     * @return {@link AudioCodec}
     */
    @NonNull
    public AudioCodec getLocalCodec() {
        return mLocalCodec;
    }

    /**
     * {@link AudioCodec}
     * @param localCodec {@link AudioCodec}
     * @return {@link AudioStreamInfo}
     */
    public AudioStreamInfo setLocalCodec(@NonNull AudioCodec localCodec) {
        this.mLocalCodec = localCodec;
        return this;
    }

    /**
     * @return {@link AudioCodec}
     */
    @NonNull
    public AudioCodec getRemoteCodec() {
        return mRemoteCodec;
    }

    /**
     * {@link AudioCodec}
     * @param remoteCodec {@link AudioCodec}
     * @return {@link AudioStreamInfo}
     */
    public AudioStreamInfo setRemoteCodec(@NonNull AudioCodec remoteCodec) {
        this.mRemoteCodec = remoteCodec;
        return this;
    }

    /**
     * @return 本地编码变量集合
     */
    @NonNull
    public ArrayList<AudioCodec> getLocalCodecs() {
        return mLocalCodecs;
    }

    /**
     * 本地编码变量集合
     * @param localCodecs 本地编码变量集合
     * @return {@link AudioStreamInfo}
     */
    public AudioStreamInfo setLocalCodecs(@NonNull ArrayList<AudioCodec> localCodecs) {
        this.mLocalCodecs = localCodecs;
        return this;
    }

    /**
     * @return 对端编码变量集合
     */
    @NonNull
    public ArrayList<AudioCodec> getRemoteCodecs() {
        return mRemoteCodecs;
    }

    /**
     * 对端编码变量集合
     * @param remoteCodecs 对端编码变量集合
     * @return {@link AudioStreamInfo}
     */
    public AudioStreamInfo setRemoteCodecs(@NonNull ArrayList<AudioCodec> remoteCodecs) {
        this.mRemoteCodecs = remoteCodecs;
        return this;
    }

    /**
     * @return 本地RTCP的RTP Ssrc Id
     */
    public int getRtpSsrcId() {
        return mRtpSsrcId;
    }

    /**
     * 本地RTCP的RTP Ssrc Id
     * @param rtpSsrcId 本地RTCP的RTP Ssrc Id
     * @return {@link AudioStreamInfo}
     */
    public AudioStreamInfo setRtpSsrcId(int rtpSsrcId) {
        this.mRtpSsrcId = rtpSsrcId;
        return this;
    }

}
