/*
 * Getter and setter pair for whether a watermark should be shown.
 */
package com.lanvilio.ylservice.watermark;

public interface IWatermarkShow {
    boolean isShowWatermark();

    void setShowWatermark(boolean isShowWatermark);
}
