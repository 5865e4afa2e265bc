/*
 * Holds a video session's VideoType and declares constant IDs for local, shared, projected, cursor
 * and invalid streams; subclasses set the type through the protected field or the setter.
 */
package com.lanvilio.service.meeting.ylservice.model;

public class BaseVideoSession {
    public static final int VID_INVALID_USER_ID = 0;
    public static final int VID_INVALID = -100;
    /**
     * AVC视频流的虚拟岛ID
     */
    public static final int VID_AVC_LOCAL = -1;
    /**
     * 本地分享的虚拟岛ID
     */
    public static final int VID_SHARE_LOCAL = -1;
    /**
     * 投影的虚拟岛ID
     */
    public static final int VID_SHARE_PROJECTION = -2;
    /**
     * 鼠标
     */
    public static final int VID_CURSOR = 10;
    /**
     * 会众AVC通道索引
     */
    public static final int VID_AVC_REMOTE_OUTGING = 0;

    /**
     * Null until setVideoType is called, so getVideoType can return null.
     */
    protected VideoType videoType;

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public enum VideoType {
        REMOTE,
        REMOTE_WAITING,
        //空闲窗口
        EMPTY,
        REMOTE_WAITING_HIDE,
        LOCAL,
        SHARE,
        SHARE_SELF_PROJECTION,
        SHARE_WAITING,
        CURSOR,
        WHITEBOARD,
        INVALID,
        PREVIEW_LOCAL,
    }
}
