/*
 * Holds one snapshot of video decode figures: mode, codec, size, timing, rate, freeze and grade
 * values. It is filled either through the full constructor or field by field through the setters,
 * and no value is checked or range-limited. equals, hashCode and toString each cover every field,
 * so two snapshots are equal only when all eighteen figures match. They can serve as hash keys
 * only while left unchanged.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics;

import java.util.Objects;

public class VideoDecodeMetricsEntity {
    /* 采用的解码方式,参考 MetricsDecodeModeEntity */
    private int mDecMode = 1;
    /* 编解码类型 */
    private String mCodecType = "";
    private int mCcid = 0;
    /* 分辨率 */
    private int mDecWidth = 0;
    /**
     * Paired with mDecWidth. The two are stored, compared and hashed independently, and nothing
     * checks them against each other or against zero.
     */
    private int mDecHeight = 0;
    /* 首帧时间 */
    private int mFirstFrameTime = 0;
    /* 解码后码率 */
    private int mVideoAfterDecBitrate = 0;
    /* 解码后帧率 */
    private int mVideoAfterDecFrameRate = 0;
    /* 解码错误码 */
    private int mVideoDecErrorCode = 0;
    private int mVideoRecvFromTime = 0;
    /* 抖动 */
    private int mVideoJitterBufTime = 0;
    /* 解码延迟 */
    private int mDecodeAvgTime = 0;
    /* 请求关键帧个数 */
    private int mReqKeyFrameNum = 0;
    /* 卡顿时间 */
    private int mFreezeTime = 0;
    /* 大卡顿次数 */
    private int mVideoDecLargeFreezeNum = 0;
    /* Audio对齐 */
    private int mSyncDelay = 0;
    /* 等级 */
    private float mEvaGrade = 0;
    /* 卡顿率 */
    private int mFrozenRate = 0;

    /**
     * Keeps the declared defaults: mDecMode 1 (DecHard), a non-null codec string, and 0 in every
     * other field.
     */
    public VideoDecodeMetricsEntity() {}

    /**
     * Takes all eighteen values in field order; mEvaGrade is the only float and mCodecType the
     * only String. Because sixteen of the arguments are plain ints, two swapped arguments still
     * compile, so check the order against the field list when calling. A null mCodecType is stored
     * as given.
     */
    public VideoDecodeMetricsEntity(int mDecMode, String mCodecType, int mCcid, int mDecWidth, int mDecHeight, int mFirstFrameTime, int mVideoAfterDecBitrate, int mVideoAfterDecFrameRate, int mVideoDecErrorCode, int mVideoRecvFromTime, int mVideoJitterBufTime, int mDecodeAvgTime, int mReqKeyFrameNum, int mFreezeTime, int mVideoDecLargeFreezeNum, int mSyncDelay, float mEvaGrade, int mFrozenRate) {
        this.mDecMode = mDecMode;
        this.mCodecType = mCodecType;
        this.mCcid = mCcid;
        this.mDecWidth = mDecWidth;
        this.mDecHeight = mDecHeight;
        this.mFirstFrameTime = mFirstFrameTime;
        this.mVideoAfterDecBitrate = mVideoAfterDecBitrate;
        this.mVideoAfterDecFrameRate = mVideoAfterDecFrameRate;
        this.mVideoDecErrorCode = mVideoDecErrorCode;
        this.mVideoRecvFromTime = mVideoRecvFromTime;
        this.mVideoJitterBufTime = mVideoJitterBufTime;
        this.mDecodeAvgTime = mDecodeAvgTime;
        this.mReqKeyFrameNum = mReqKeyFrameNum;
        this.mFreezeTime = mFreezeTime;
        this.mVideoDecLargeFreezeNum = mVideoDecLargeFreezeNum;
        this.mSyncDelay = mSyncDelay;
        this.mEvaGrade = mEvaGrade;
        this.mFrozenRate = mFrozenRate;
    }

    public int getDecMode() {
        return mDecMode;
    }

    /**
     * Accepts any int; only 1 and 2 are named in MetricsDecodeModeEntity.
     */
    public void setDecMode(int mDecMode) {
        this.mDecMode = mDecMode;
    }

    public String getCodecType() {
        return mCodecType;
    }

    /**
     * A null is stored as given; equals, hashCode and toString each handle it without throwing.
     */
    public void setCodecType(String mCodecType) {
        this.mCodecType = mCodecType;
    }

    public int getCcid() {
        return mCcid;
    }

    public void setCcid(int mCcid) {
        this.mCcid = mCcid;
    }

    public int getDecWidth() {
        return mDecWidth;
    }

    public void setDecWidth(int mDecWidth) {
        this.mDecWidth = mDecWidth;
    }

    public int getDecHeight() {
        return mDecHeight;
    }

    public void setDecHeight(int mDecHeight) {
        this.mDecHeight = mDecHeight;
    }

    public int getFirstFrameTime() {
        return mFirstFrameTime;
    }

    public void setFirstFrameTime(int mFirstFrameTime) {
        this.mFirstFrameTime = mFirstFrameTime;
    }

    public int getVideoAfterDecBitrate() {
        return mVideoAfterDecBitrate;
    }

    public void setVideoAfterDecBitrate(int mVideoAfterDecBitrate) {
        this.mVideoAfterDecBitrate = mVideoAfterDecBitrate;
    }

    public int getVideoAfterDecFrameRate() {
        return mVideoAfterDecFrameRate;
    }

    public void setVideoAfterDecFrameRate(int mVideoAfterDecFrameRate) {
        this.mVideoAfterDecFrameRate = mVideoAfterDecFrameRate;
    }

    public int getVideoDecErrorCode() {
        return mVideoDecErrorCode;
    }

    public void setVideoDecErrorCode(int mVideoDecErrorCode) {
        this.mVideoDecErrorCode = mVideoDecErrorCode;
    }

    public int getVideoRecvFromTime() {
        return mVideoRecvFromTime;
    }

    public void setVideoRecvFromTime(int mVideoRecvFromTime) {
        this.mVideoRecvFromTime = mVideoRecvFromTime;
    }

    public int getVideoJitterBufTime() {
        return mVideoJitterBufTime;
    }

    public void setVideoJitterBufTime(int mVideoJitterBufTime) {
        this.mVideoJitterBufTime = mVideoJitterBufTime;
    }

    public int getDecodeAvgTime() {
        return mDecodeAvgTime;
    }

    public void setDecodeAvgTime(int mDecodeAvgTime) {
        this.mDecodeAvgTime = mDecodeAvgTime;
    }

    public int getReqKeyFrameNum() {
        return mReqKeyFrameNum;
    }

    public void setReqKeyFrameNum(int mReqKeyFrameNum) {
        this.mReqKeyFrameNum = mReqKeyFrameNum;
    }

    public int getFreezeTime() {
        return mFreezeTime;
    }

    public void setFreezeTime(int mFreezeTime) {
        this.mFreezeTime = mFreezeTime;
    }

    public int getVideoDecLargeFreezeNum() {
        return mVideoDecLargeFreezeNum;
    }

    public void setVideoDecLargeFreezeNum(int mVideoDecLargeFreezeNum) {
        this.mVideoDecLargeFreezeNum = mVideoDecLargeFreezeNum;
    }

    public int getSyncDelay() {
        return mSyncDelay;
    }

    public void setSyncDelay(int mSyncDelay) {
        this.mSyncDelay = mSyncDelay;
    }

    public float getEvaGrade() {
        return mEvaGrade;
    }

    /**
     * NaN and negative zero are stored unchanged; equals and hashCode show how they compare.
     */
    public void setEvaGrade(float mEvaGrade) {
        this.mEvaGrade = mEvaGrade;
    }

    public int getFrozenRate() {
        return mFrozenRate;
    }

    public void setFrozenRate(int mFrozenRate) {
        this.mFrozenRate = mFrozenRate;
    }

    /**
     * Compares the fields one by one and returns false at the first difference. The string is
     * checked last, after the numeric tests. Because the check uses getClass rather than
     * instanceof, a subclass instance never equals a plain instance.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal without any field being read.
        if (this == o) return true;
        // A null or a different runtime class is never equal, which guarantees that the cast below
        // cannot throw.
        if (o == null || getClass() != o.getClass()) return false;
        VideoDecodeMetricsEntity that = (VideoDecodeMetricsEntity) o;
        if (mDecMode != that.mDecMode) {
            return false;
        }
        if (mCcid != that.mCcid) {
            return false;
        }
        if (mDecWidth != that.mDecWidth) {
            return false;
        }
        if (mDecHeight != that.mDecHeight) {
            return false;
        }
        if (mFirstFrameTime != that.mFirstFrameTime) {
            return false;
        }
        if (mVideoAfterDecBitrate != that.mVideoAfterDecBitrate) {
            return false;
        }
        if (mVideoAfterDecFrameRate != that.mVideoAfterDecFrameRate) {
            return false;
        }
        if (mVideoDecErrorCode != that.mVideoDecErrorCode) {
            return false;
        }
        if (mVideoRecvFromTime != that.mVideoRecvFromTime) {
            return false;
        }
        if (mVideoJitterBufTime != that.mVideoJitterBufTime) {
            return false;
        }
        if (mDecodeAvgTime != that.mDecodeAvgTime) {
            return false;
        }
        if (mReqKeyFrameNum != that.mReqKeyFrameNum) {
            return false;
        }
        if (mFreezeTime != that.mFreezeTime) {
            return false;
        }
        if (mVideoDecLargeFreezeNum != that.mVideoDecLargeFreezeNum) {
            return false;
        }
        if (mSyncDelay != that.mSyncDelay) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart, so equals stays
        // reflexive even for a NaN grade.
        if (Float.compare(that.mEvaGrade, mEvaGrade) != 0) {
            return false;
        }
        if (mFrozenRate != that.mFrozenRate) {
            return false;
        }
        // Objects.equals counts two nulls as equal and a null against a non-null as unequal,
        // without throwing.
        return Objects.equals(mCodecType, that.mCodecType);
    }

    /**
     * Folds every field into one int in declaration order, multiplying the running value by 31
     * before adding each field, with int overflow wrapping. Seventeen fields follow mDecMode, so
     * it ends up weighted by 31^17 (mod 2^32). Changing only mDecMode from 1 to 2 therefore shifts
     * the result by exactly that amount.
     */
    @Override
    public int hashCode() {
        int result = mDecMode;
        // A null codec string adds 0, in line with equals counting two nulls as equal.
        result = 31 * result + (mCodecType != null ? mCodecType.hashCode() : 0);
        result = 31 * result + mCcid;
        result = 31 * result + mDecWidth;
        result = 31 * result + mDecHeight;
        result = 31 * result + mFirstFrameTime;
        result = 31 * result + mVideoAfterDecBitrate;
        result = 31 * result + mVideoAfterDecFrameRate;
        result = 31 * result + mVideoDecErrorCode;
        result = 31 * result + mVideoRecvFromTime;
        result = 31 * result + mVideoJitterBufTime;
        result = 31 * result + mDecodeAvgTime;
        result = 31 * result + mReqKeyFrameNum;
        result = 31 * result + mFreezeTime;
        result = 31 * result + mVideoDecLargeFreezeNum;
        result = 31 * result + mSyncDelay;
        // Since -0.0f != +0.0f is false, both zeros add 0, while equals keeps them apart; that is
        // allowed, because unequal objects may share a hash. floatToIntBits maps every NaN to one
        // bit pattern, matching equals.
        result = 31 * result + (mEvaGrade != +0.0f ? Float.floatToIntBits(mEvaGrade) : 0);
        result = 31 * result + mFrozenRate;
        return result;
    }

    /**
     * Lists every field under its own name, with the codec string in single quotes, so a null
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "VideoDecodeMetricsEntity{" +
                "mDecMode=" + mDecMode +
                ", mCodecType='" + mCodecType + '\'' +
                ", mCcid=" + mCcid +
                ", mDecWidth=" + mDecWidth +
                ", mDecHeight=" + mDecHeight +
                ", mFirstFrameTime=" + mFirstFrameTime +
                ", mVideoAfterDecBitrate=" + mVideoAfterDecBitrate +
                ", mVideoAfterDecFrameRate=" + mVideoAfterDecFrameRate +
                ", mVideoDecErrorCode=" + mVideoDecErrorCode +
                ", mVideoRecvFromTime=" + mVideoRecvFromTime +
                ", mVideoJitterBufTime=" + mVideoJitterBufTime +
                ", mDecodeAvgTime=" + mDecodeAvgTime +
                ", mReqKeyFrameNum=" + mReqKeyFrameNum +
                ", mFreezeTime=" + mFreezeTime +
                ", mVideoDecLargeFreezeNum=" + mVideoDecLargeFreezeNum +
                ", mSyncDelay=" + mSyncDelay +
                ", mEvaGrade=" + mEvaGrade +
                ", mFrozenRate=" + mFrozenRate +
                '}';
    }
}
