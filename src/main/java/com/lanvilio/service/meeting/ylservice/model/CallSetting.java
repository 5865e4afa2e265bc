/*
 * Declares bandwidth, video-quality and protocol-name constants next to public setting fields that
 * callers read and write directly; with no constructor or defaults, ints start at 0 and strings at
 * null until assigned.
 */
package com.lanvilio.service.meeting.ylservice.model;

import com.lanvilio.ylservice.model.IModel;

public class CallSetting implements IModel {
    public static final int BW_256 = 256;
    public static final int BW_384 = 384;
    public static final int BW_512 = 512;
    public static final int BW_640 = 640;
    public static final int BW_720 = 720;
    public static final int BW_768 = 768;
    public static final int BW_1024 = 1024;
    public static final int BW_1280 = 1280;
    public static final int BW_1500 = 1500;
    public static final int BW_2000 = 2000;
    /**
     * Stored as a plain int, so a numeric comparison treats it as larger than every BW_ value
     * above.
     */
    public static final int BW_AUTO = 3072;

    public static final int VIDEO_QUALITY_MODE_SMOOTH = 0; //流畅
    public static final int VIDEO_QUALITY_MODE_STANDARD = 1; //普清
    public static final int VIDEO_QUALITY_MODE_HD = 2; //超清
    public static final int VIDEO_QUALITY_LOW_BANDWIDTH = 3;

    public static final String TYPE_H323 = "H.323";
    public static final String TYPE_SIP = "SIP";
    public static final String TYPE_AUTO = "Auto";

    /**
     * Nothing here restricts it to TYPE_H323, TYPE_SIP or TYPE_AUTO.
     */
    public String callType; // 默认注册协议
    public int uplinkBandwidth; // 默认上行带宽
    public int downlinkBandwidth; // 默认下行带宽
    public int uplinkBandwidth3G; // 3G 默认上行带宽
    public int downlinkBandwidth3G; // 3G 默认下行带宽
    public int videoQualityMode; //视频质量模式
    public String siteName; //服务器名称
}
