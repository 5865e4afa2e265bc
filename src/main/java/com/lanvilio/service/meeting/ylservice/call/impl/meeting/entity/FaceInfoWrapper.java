package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylrender.entity.video.FaceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The faces found in the latest frame of a stream, with that frame's size.
 */
public class FaceInfoWrapper {
    private List<FaceInfo> faceInfoList = new ArrayList<>();
    private int frameWidth;
    private int frameHeight;

    public FaceInfoWrapper() {
    }

    public FaceInfoWrapper(List<FaceInfo> faceInfoList, int frameWidth, int frameHeight) {
        this.faceInfoList = faceInfoList == null ? new ArrayList<>() : faceInfoList;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public List<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public void setFaceInfoList(List<FaceInfo> faceInfoList) {
        this.faceInfoList = faceInfoList;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    /** Drops the faces and the frame size. */
    public void clear() {
        faceInfoList.clear();
        frameWidth = 0;
        frameHeight = 0;
    }

    @Override
    public String toString() {
        return "FaceInfoWrapper{" +
                "faceInfoList=" + faceInfoList +
                ", frameWidth=" + frameWidth +
                ", frameHeight=" + frameHeight +
                '}';
    }
}
