/*
 * Enumerates camera share resolutions from 720 up to 4K, with INVALID at ordinal 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum CameraShareResolution {
    INVALID, PIXEL_720, PIXEL_1080, PIXEL_2K, PIXEL_4K
}
