/*
 * Repeats the flag values and key name that ColorSpaceCaptureKey also defines, and is marked
 * deprecated.
 */
package org.lanvilio.webrtc;

@Deprecated
public class ColorSpaceConstance {

    public static final int BT709 = 0x010000;
    public static final int BT601 = 0x020000;
    public static final int BT2020 = 0x030000;
    public static final int FULL_RANGE = 0x040000;
    public static final int LIMIT_RANGE = 0x080000;

    public static final String SPACE_KEY = "android.color.spec.flag";
}
