/*
 * Static native entry points to register or remove watermark observers and to read the current
 * watermark settings as a Response wrapping a WaterMarkConfig.
 */
package com.lanvilio.aqua.water_mark;

import com.lanvilio.aqua.Response;

public class WaterMark {
    public static native void addObserver(WaterMarkObserver observer);
    public static native void removeObserver(WaterMarkObserver observer);
    public static native Response<WaterMarkConfig> getWaterMarkConfig();
}
