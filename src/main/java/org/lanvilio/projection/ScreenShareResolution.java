/*
 * Screen share resolution levels, with INVALID as the first constant.
 */
package org.lanvilio.projection;

public enum ScreenShareResolution {
    INVALID,
    PIXEL_720,//720p
    PIXEL_1080,
    PIXEL_2K,
    PIXEL_4K;
}
