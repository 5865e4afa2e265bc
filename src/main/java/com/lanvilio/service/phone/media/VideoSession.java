/*
 * Describes one video source: a vid, a VideoType and VideoMode, the VideoSink and optional
 * CursorSink that receive its frames, and its width, height and aspect ratio. The two-argument
 * constructor switches equals and hashCode to compare by vid and type, while the no-argument
 * constructor keeps identity comparison. UnitVideoModel and PagerModel use the id constants as
 * fixed or fallback source ids.
 */
package com.lanvilio.service.phone.media;

import androidx.annotation.Nullable;

import com.lanvilio.aqua.video.CursorFrame;

import java.util.Objects;

import org.lanvilio.webrtc.VideoSink;

/**
 * VideoSession
 * 呼叫vlogic获取的source
 */

public class VideoSession {


    public enum VideoType {

        REMOTE, // 会议中其他的人，包含会议中在会中的操作者本身
        REMOTE_WAITING,//操作者本身正在等待
        LOCAL,// 会中的操作者本身
        SHARE, // 非投屏连接产生的source，本身的共享和协作
        SHARE_SELF_PROJECTION,//本身的选屏
        SHARE_WAITING,//操作者本身正在等待入会中的共享

        CURSOR,
        WHITEBOARD,
        INVALID;

        VideoType() {

        }
    }

    public enum VideoMode {
        AVC,//标清版视频
        SVC//高清版视频
    }

    /**
     * VID_AVC_LOCAL and VID_SHARE_LOCAL share the value -1, so a bare vid cannot tell them apart.
     */
    public static final int VID_AVC_LOCAL = -1;
    public static final int VID_SHARE_PROJECTION = -2;
    public static final int VID_AVC_REMOTE_OUTGING = 0;
    public static final int VID_SHARE_LOCAL = -1;
    public static final int VID_CURSOR = 10;
    /**
     * VID_INVALID (-100) is what UnitVideoModel and PagerModel return when no source applies.
     */
    public static final int VID_INVALID = -100;
    public static final int VID_INVALID_USER_ID = 0;
    private VideoSink videoSink;
    private int vid;
    private VideoType videoType;
    private VideoMode videoMode;
    /**
     * Width and height start at 0 and are not tied to ratio; setting them leaves ratio at its 16:9
     * default (about 1.778) until setRatio is called.
     */
    private int width = 0;
    private int height = 0;
    private float ratio = 16f / 9f;
    /**
     * Set only by the two-argument constructor; later setVid or setVideoType calls do not change
     * it.
     */
    private boolean equalsAccordingIdType;
    //目前只实现了投屏的cursor
    private CursorSink mCursorSink;

    public interface CursorSink {
        void onFrame(CursorFrame cursorFrame);
    }

    public VideoSession() {

    }

    /**
     * Sessions built here are equal when vid and type match, whatever their sinks, size or mode.
     */
    public VideoSession(VideoType type, int id) {
        videoType = type;
        vid = id;
        equalsAccordingIdType = true;
    }

    public VideoMode getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(VideoMode videoMode) {
        this.videoMode = videoMode;
    }

    public VideoSink getVideoSink() {
        return videoSink;
    }

    public CursorSink getCursorSink() {
        return mCursorSink;
    }

    public void setCursorSink(CursorSink mCursorSink) {
        this.mCursorSink = mCursorSink;
    }

    public void setVideoSink(VideoSink videoSink) {
        this.videoSink = videoSink;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    /**
     * getClass() is compared, so a subclass instance never equals a plain VideoSession.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (equalsAccordingIdType) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            VideoSession source = (VideoSession) obj;
            return vid == source.vid && videoType == source.videoType ;
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Hashes the same fields that equals compares; changing vid or type while the session is a key
     * in a hash-based collection makes it unfindable.
     */
    @Override
    public int hashCode() {
        if (equalsAccordingIdType) {
            return Objects.hash(videoType, vid);
        } else {
            return super.hashCode();
        }
    }

    @Override
    public String toString() {
        return "VideoSession{" +
                "videoType=" + videoType +
                ", vid=" + vid +
                ", videoSink=" + videoSink +
                '}';
    }

    /**
     * Same as toString but without the sink.
     */
    public String getVidTypeStr() {
        return "VideoSession{" +
                "videoType=" + videoType +
                ", vid=" + vid +
                '}';
    }
}
