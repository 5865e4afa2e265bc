/*
 * Groups media settings for a call: an integer media type, a bandwidth value, and two MediaParam
 * objects, one main and one for sharing. Like CallInfo, it has chained setters that return this
 * and stores and returns references without copying them.
 */
package com.lanvilio.aqua.call;

public final class CallParam {
    /**
     * Media type defaults to 1 and bandwidth to 0. Each instance creates two separate MediaParam
     * objects, so main and share never start out as the same object.
     */
    private int mMediaType = 1;
    private int mBandWidth = 0;
    private MediaParam mMainMediaParam = new MediaParam();
    private MediaParam mShareMediaParam = new MediaParam();

    public CallParam() {
    }

    public CallParam(int mediaType,
                     int bandWidth,
                     MediaParam mainMediaParam,
                     MediaParam shareMediaParam) {
        mMediaType = mediaType;
        mBandWidth = bandWidth;
        mMainMediaParam = mainMediaParam;
        mShareMediaParam = shareMediaParam;
    }

    @Override
    public String toString() {
        return "CallParam{" + "mediaType=" + mMediaType + "," + "bandWidth=" + mBandWidth + "," + "mainMediaParam=" + mMainMediaParam + "," + "shareMediaParam=" + mShareMediaParam + "," + "}";
    }

    public int getMediaType() {
        return mMediaType;
    }

    public CallParam setMediaType(int val) {
        mMediaType = val;
        return this;
    }

    public int getBandWidth() {
        return mBandWidth;
    }

    public CallParam setBandWidth(int val) {
        mBandWidth = val;
        return this;
    }

    public MediaParam getMainMediaParam() {
        return mMainMediaParam;
    }

    public CallParam setMainMediaParam(MediaParam val) {
        mMainMediaParam = val;
        return this;
    }

    public MediaParam getShareMediaParam() {
        return mShareMediaParam;
    }

    public CallParam setShareMediaParam(MediaParam val) {
        mShareMediaParam = val;
        return this;
    }

}
