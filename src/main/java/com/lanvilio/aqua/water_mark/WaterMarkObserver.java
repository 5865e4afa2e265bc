/*
 * Base observer whose update hook does nothing by default; subclasses override it and are
 * registered through WaterMark.addObserver.
 */
package com.lanvilio.aqua.water_mark;

public class WaterMarkObserver {
    public void onWaterMarkConfigUpdate(WaterMarkConfig data) {}
}
