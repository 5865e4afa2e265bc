/*
 * Packs four-character pixel format codes into numbers, with the first character in the top byte
 * and the fourth in the lowest.
 */
package com.lanvilio.naface;

public class FourCC {
    public static final long NV12 = intFourcc("NV12");
    public static final long NV21 = intFourcc("NV21");
    public static final long I420 = intFourcc("YU12");
    public static final long YV12 = intFourcc("YV12");
    public static final long DU28 = intFourcc("DU28");
    public static final long RGB_888 = intFourcc("RG24");
    public static final long RGBA_8888 = intFourcc("RA24");
    public static final long RGBX_8888 = intFourcc("RX24");
    public static final long ARGB_8888 = intFourcc("AR24");
    public static final long XRGB_8888 = intFourcc("XR24");
    public static final long RED8 = intFourcc("R8  ");
    public static final long ALPHA8 = intFourcc("C8  ");
    public static final long MASK8 = intFourcc("M8  ");

    public static long intFourcc(String format) {
        // The string must give at least four bytes in the platform's default charset; any bytes
        // after the fourth are ignored.
        byte a = format.getBytes()[0];
        byte b = format.getBytes()[1];
        byte c = format.getBytes()[2];
        byte d = format.getBytes()[3];
        return makeInt(a, b, c, d);
    }

    public static long makeInt(byte a, byte b, byte c, byte d) {
        // Example: "NV12" gives the bytes 0x4E, 0x56, 0x31 and 0x32, which pack to 0x4E563132.
        return (a << 24)  | ((b & 0xff) << 16) | ((c & 0xff) << 8) | (d & 0xff);
    }
}
