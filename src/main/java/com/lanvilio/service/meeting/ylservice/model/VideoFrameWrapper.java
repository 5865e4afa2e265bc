/*
 * Wraps a native VideoFrame together with the talk id, video type and rotation it belongs to, so
 * these values travel as one object. The three-argument constructor fills in everything except
 * rotation, which stays 0 until setRotation is called. toString adds the frame size and the
 * strides of the first three planes, but only when a frame is present.
 */
package com.lanvilio.service.meeting.ylservice.model;

import com.lanvilio.aqua.video.PlaneData;
import com.lanvilio.aqua.video.VideoFrame;

public class VideoFrameWrapper {

    private int talkId;
    private int videoType;
    private int rotation;

    private VideoFrame nativeFrame;

    public VideoFrameWrapper() {
    }

    public VideoFrameWrapper(int talkId, int videoType, VideoFrame videoFrame) {
        this.talkId = talkId;
        this.videoType = videoType;
        this.nativeFrame = videoFrame;
    }

    public int getTalkId() {
        return talkId;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public VideoFrame getNativeFrame() {
        return nativeFrame;
    }

    public void setNativeFrame(VideoFrame nativeFrame) {
        this.nativeFrame = nativeFrame;
    }

    @Override
    public String toString() {
        String str = "VideoFrameWrapper{" +
                "talkId=" + talkId +
                ", videoType=" + videoType;
        // The casts and the indices 0 to 2 rely on getPlanes holding at least three PlaneData
        // entries. With no frame set, this whole block is skipped.
        if (nativeFrame != null) {
            // planes: 0 = Y, 1 = U, 2 = V
            str += ", nativeFrame={size " + nativeFrame.getWidth() + "x" + nativeFrame.getHeight();
            // The label and the value are joined without a separator, so a stride of 640 appears
            // as "strideY640".
            str += ",strideY" + ((PlaneData) nativeFrame.getPlanes().get(0)).getStride();
            str += ",strideU" + ((PlaneData) nativeFrame.getPlanes().get(1)).getStride();
            str += ",strideV" + ((PlaneData) nativeFrame.getPlanes().get(2)).getStride();
            str += "}";
        }
        str += ", rotation=" + rotation + "}";
        return str;
    }
}
