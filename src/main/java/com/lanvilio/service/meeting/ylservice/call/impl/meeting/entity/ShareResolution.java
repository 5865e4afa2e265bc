/*
 * Lists the share resolutions, with INVALID as the first constant.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum ShareResolution {

    INVALID,

    PIXEL_720,

    PIXEL_1080,

    PIXEL_2K,

    PIXEL_4K
}
