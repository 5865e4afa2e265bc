package com.lanvilio.service.meeting.ylservice.model;

/**
 * A video codec specification: size and frame rate.
 */
public class VideoCodecSpecEntity {
    private int width;
    private int height;
    private int fps;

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

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    @Override
    public String toString() {
        return "VideoCodecSpecEntity{" +
                "width=" + width +
                ", height=" + height +
                ", fps=" + fps +
                '}';
    }
}
