/*
 * Holds a single RtpChannelInfo for a send report, read through a getter and replaced through a
 * setter that returns this so calls can be chained.
 */
package com.lanvilio.aqua.audio;

/**
 * 发送报告信息
 */
public final class SendReportInfo {

    /**
     * Starts with a fresh RtpChannelInfo instead of null, so the getter returns an object until
     * null is passed in.
     */
    public SendReportInfo() {
        mRtpChanInfo = new RtpChannelInfo();
    }

    public SendReportInfo(RtpChannelInfo rtpChanInfo) {
        mRtpChanInfo = rtpChanInfo;
    }

    @Override
    public String toString() {
        // Each field is followed by a comma, including the last, so the text always ends in ",}".
        return "SendReportInfo{" +
                "rtpChanInfo=" + mRtpChanInfo +
                "," +
                "}";
    }

    public RtpChannelInfo getRtpChanInfo() {
        return mRtpChanInfo;
    }

    public SendReportInfo setRtpChanInfo(RtpChannelInfo rtpChanInfo) {
        mRtpChanInfo = rtpChanInfo;
        return this;
    }

    private RtpChannelInfo mRtpChanInfo;

}
