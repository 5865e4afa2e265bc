/*
 * A mutable settings record with constants for three protocol names, four video quality modes
 * numbered 0 to 3, and bandwidth choices in kbps, where BW_AUTO is 3072. The fields are public and
 * unchecked, so any int or String can be stored. Nothing here ties the fields to these constants.
 */
package com.lanvilio.service.phone.model;

public class PhoneSetting implements IModel {
    public static final String TYPE_H323 = "H.323";
    public static final String TYPE_SIP = "SIP";
    public static final String TYPE_AUTO = "Auto";

    public static final int VIDEO_QUALITY_MODE_SMOOTH = 0;
    public static final int VIDEO_QUALITY_MODE_STANDARD = 1;
    public static final int VIDEO_QUALITY_MODE_HD = 2;
    public static final int VIDEO_QUALITY_LOW_BANDWIDTH = 3;

    /**
     * 自动带宽调节
     */
    public static final int BW_AUTO = 3072;
    /**
     * 256kbps带宽
     */
    public static final int BW_256 = 256;
    /**
     * 384kbps带宽
     */
    public static final int BW_384 = 384;
    /**
     * 512kbps带宽
     */
    public static final int BW_512 = 512;
    /**
     * 640kbps带宽
     */
    public static final int BW_640 = 640;
    /**
     * 768kbps带宽
     */
    public static final int BW_768 = 768;
    /**
     * 720kbps带宽
     */
    public static final int BW_720 = 720;
    /**
     * 1024kbps带宽
     */
    public static final int BW_1024 = 1024;
    /**
     * 1280kbps带宽
     */
    public static final int BW_1280 = 1280;
    /**
     * 1500kbps带宽
     */
    public static final int BW_1500 = 1500;
    /**
     * 2000kbps带宽
     */
    public static final int BW_2000 = 2000;
    /**
     * 360kbps带宽
     */
    public static final int BW_360 = 360;




    public int videoQualityMode;

    /**
     * Uplink and downlink bandwidth come in two pairs, the second pair suffixed 3G. All four
     * default to 0.
     */
    public int uplinkBandwidth;
    public int downlinkBandwidth;
    public int uplinkBandwidth3G;
    public int downlinkBandwidth3G;
    public String siteName;
    public String callType;
}
