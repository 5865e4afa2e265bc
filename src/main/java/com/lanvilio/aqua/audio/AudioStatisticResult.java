package com.lanvilio.aqua.audio;

/**
 * Audio 统计结果
 */
public final class AudioStatisticResult {

    /**
     * Send and receive halves are independent. Each codec and MOS value means something only when
     * its own valid flag is true: check mSendValid before the send fields and mRecvValid before
     * the receive fields.
     */
    private boolean mSendValid; // 发送统计是否有效(false - 无效，true - 有效)
    private boolean mRecvValid; // 接收统计是否有效(false - 无效，true - 有效)
    private int mSendCodec; // 发送codec(AUDIO_STATISTIC_CODEC_INVALID为无效)
    private int mRecvCodec; // 接收codec(AUDIO_STATISTIC_CODEC_INVALID为无效)
    /**
     * MOS is stored as an int exactly as set. This class applies no scale and no range check.
     */
    private int mSendMos; // 发送MOS
    private int mRecvMos; // 接收MOS
    private int mSignalLevel; // 信号强度

    /**
     * A default object reports both directions invalid. Its zero codec, MOS and level values are
     * not measurements.
     */
    public AudioStatisticResult() {
        mSendValid = false;
        mRecvValid = false;
        mSendCodec = 0;
        mRecvCodec = 0;
        mSendMos = 0;
        mRecvMos = 0;
        mSignalLevel = 0;
    }

    /**
     * Arguments alternate send then receive for each metric. Swapping sendMos and recvMos still
     * compiles without any warning.
     */
    public AudioStatisticResult(boolean sendValid, boolean recvValid, int sendCodec, int recvCodec, int sendMos, int recvMos, int signalLevel) {
        this.mSendValid = sendValid;
        this.mRecvValid = recvValid;
        this.mSendCodec = sendCodec;
        this.mRecvCodec = recvCodec;
        this.mSendMos = sendMos;
        this.mRecvMos = recvMos;
        this.mSignalLevel = signalLevel;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("AudioStatisticResult{");
        result.append("sendValid=").append(mSendValid).append(",");
        result.append("recvValid=").append(mRecvValid).append(",");
        result.append("sendCodec=").append(mSendCodec).append(",");
        result.append("recvCodec=").append(mRecvCodec).append(",");
        result.append("sendMos=").append(mSendMos).append(",");
        result.append("recvMos=").append(mRecvMos).append(",");
        result.append("signalLevel=").append(mSignalLevel).append(",");
        result.append("}");
        return result.toString();
    }

    /**
     * @return 发送统计是否有效(false - 无效，true - 有效)
     */
    public boolean getSendValid() {
        return mSendValid;
    }

    /**
     * 发送统计是否有效(false - 无效，true - 有效)
     * @param sendValid 发送统计是否有效(false - 无效，true - 有效)
     * @return {@link AudioStatisticResult}
     */
    public AudioStatisticResult setSendValid(boolean sendValid) {
        this.mSendValid = sendValid;
        return this;
    }

    /**
     * @return 接收统计是否有效(false - 无效，true - 有效)
     */
    public boolean getRecvValid() {
        return mRecvValid;
    }

    /**
     * 接收统计是否有效(false - 无效，true - 有效)
     * @param recvValid 接收统计是否有效(false - 无效，true - 有效)
     * @return {@link AudioStatisticResult}
     */
    public AudioStatisticResult setRecvValid(boolean recvValid) {
        this.mRecvValid = recvValid;
        return this;
    }

    /**
     * @return 发送codec(AUDIO_STATISTIC_CODEC_INVALID为无效)
     */
    public int getSendCodec() {
        return mSendCodec;
    }

    /**
     * 发送codec(AUDIO_STATISTIC_CODEC_INVALID为无效)
     * @param sendCodec 发送codec(AUDIO_STATISTIC_CODEC_INVALID为无效)
     * @return {@link AudioStatisticResult}
     */
    public AudioStatisticResult setSendCodec(int sendCodec) {
        this.mSendCodec = sendCodec;
        return this;
    }

    /**
     * @return 接收codec(AUDIO_STATISTIC_CODEC_INVALID为无效)
     */
    public int getRecvCodec() {
        return mRecvCodec;
    }

    /**
     * 接收codec(AUDIO_STATISTIC_CODEC_INVALID为无效)
     * @param recvCodec 接收codec(AUDIO_STATISTIC_CODEC_INVALID为无效)
     * @return {@link AudioStatisticResult}
     */
    public AudioStatisticResult setRecvCodec(int recvCodec) {
        this.mRecvCodec = recvCodec;
        return this;
    }

    /**
     * @return 发送MOS
     */
    public int getSendMos() {
        return mSendMos;
    }

    /**
     * 发送MOS
     * @param sendMos 发送MOS
     * @return {@link AudioStatisticResult}
     */
    public AudioStatisticResult setSendMos(int sendMos) {
        this.mSendMos = sendMos;
        return this;
    }

    /**
     * @return 接收MOS
     */
    public int getRecvMos() {
        return mRecvMos;
    }

    /**
     * 接收MOS
     * @param recvMos 接收MOS
     * @return {@link AudioStatisticResult}
     */
    public AudioStatisticResult setRecvMos(int recvMos) {
        this.mRecvMos = recvMos;
        return this;
    }

    /**
     * @return 信号强度
     */
    public int getSignalLevel() {
        return mSignalLevel;
    }

    /**
     * 信号强度
     * @param signalLevel 信号强度
     * @return {@link AudioStatisticResult}
     */
    public AudioStatisticResult setSignalLevel(int signalLevel) {
        this.mSignalLevel = signalLevel;
        return this;
    }

}
