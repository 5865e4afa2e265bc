/*
 * Lists the two media stream types: audio only, or audio plus video.
 */
package com.lanvilio.service.meeting.ylservice.model;

/**
 * 媒体流的类型
 */
public enum MediaStreamType {
    AUDIO,
    AUDIO_VIDEO
}
