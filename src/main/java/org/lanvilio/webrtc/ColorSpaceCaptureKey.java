/*
 * Reads the color space flag from capture results at most once a minute and passes the integer to
 * the surface helper.
 */
package org.lanvilio.webrtc;

public class ColorSpaceCaptureKey extends CameraCaptureKey<Integer> {

    public static final int BT709 = 0x010000;
    public static final int BT601 = 0x020000;
    public static final int BT2020 = 0x030000;
    public static final int FULL_RANGE = 0x040000;
    public static final int LIMIT_RANGE = 0x080000;

    public static final String SPACE_KEY = "android.color.spec.flag";

    private ISurfaceHelper surfaceHelper;

    public ColorSpaceCaptureKey(ISurfaceHelper surfaceHelper) {
        super(SPACE_KEY, Integer.class);
        this.surfaceHelper = surfaceHelper;
        // 60*1000 ms sets the one-minute throttle that handleCaptureResult checks.
        super.setUpdateOutTime(60*1000);
    }

    @Override
    void onGetValue(Integer integer) {
        // With a null helper the value is still read, then dropped.
        if (surfaceHelper != null) {
            surfaceHelper.setColorSpaceInfo(integer);
        }
    }
}
