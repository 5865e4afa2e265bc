/*
 * Describes one video stream. It holds the video type and vid, the AVC or SVC mode, the VideoSink
 * and optional CursorSink that receive frames, and the width, height and aspect ratio. Equality
 * has two modes, fixed at construction. The (VideoType, vid) constructor makes equals and hashCode
 * use only the type and vid, ignoring the sinks and size. The no-argument constructor leaves
 * equality to BaseVideoSession.
 */
package com.lanvilio.service.meeting.ylservice.model;

import com.lanvilio.aqua.video.CursorFrame;

import java.util.Objects;

import org.lanvilio.webrtc.VideoSink;

public class VideoSession extends BaseVideoSession {
    private int vid;
    private VideoMode videoMode;
    private VideoSink videoSink;

    private int width;
    private int height;
    /**
     * Defaults to 16:9, since 16 / 9 is 1.7777778 as a float. Width and height start at 0, and
     * setting them does not update this ratio.
     */
    private float ratio = 1.7777778f;
    private CursorSink mCursorSink;

    // when set, equality is decided by videoType and vid only
    private boolean equalsAccordingIdType;

    public VideoSession() {
    }

    public VideoSession(VideoType videoType, int vid) {
        this.videoType = videoType;
        this.vid = vid;
        // No setter changes this flag, so the equality mode lasts for the object's life. In this
        // mode, setVid changes the hash, so a session already held in a hash-based collection
        // should not have its vid changed there.
        this.equalsAccordingIdType = true;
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

    public void setCursorSink(CursorSink cursorSink) {
        mCursorSink = cursorSink;
    }

    public void setVideoSink(VideoSink videoSink) {
        this.videoSink = videoSink;
    }

    public interface CursorSink {
        void onFrame(CursorFrame frame);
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

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    @Override
    public boolean equals(Object o) {
        // Only this object's own flag picks the mode. A keyed session compared with an unkeyed one
        // still matches on type and vid alone, while the reverse call goes to
        // BaseVideoSession.equals.
        if (equalsAccordingIdType) {
            if (this == o) return true;
            // Comparing getClass values means a subclass instance never equals a plain
            // VideoSession, even when type and vid match.
            if (o == null || getClass() != o.getClass()) return false;
            VideoSession that = (VideoSession) o;
            return vid == that.vid && videoType == that.videoType;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        if (equalsAccordingIdType) {
            // Uses the same two fields as equals, so equal keyed sessions share a hash.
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
     * Like toString but without the sink. For example, vid 3 gives a string ending in ", vid=3}".
     */
    public String getVidTypeStr() {
        return "VideoSession{" +
                "videoType=" + videoType +
                ", vid=" + vid +
                '}';
    }

    public enum VideoMode {
        AVC,
        SVC
    }
}
