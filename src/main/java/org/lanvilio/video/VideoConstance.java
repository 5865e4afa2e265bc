/*
 * Holds three shared int codes for video sources: zero and two negatives.
 */
package org.lanvilio.video;

public class VideoConstance {

    public static final int VID_AVC_REMOTE_OUTGING = 0;  // 远端
    public static final int VID_AVC_LOCAL = -1;  // 本地
    public static final int VID_LOCAL_MIX = -200;  // LOCAL_MIX
}
