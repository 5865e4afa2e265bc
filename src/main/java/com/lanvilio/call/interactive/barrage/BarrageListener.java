package com.lanvilio.call.interactive.barrage;

/**
 * Told by the barrage input screen when the keyboard changes the space left above it.
 */
public interface BarrageListener {
    void onHeightChange(int height);
}
