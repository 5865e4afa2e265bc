/*
 * Carries one device's configuration: name, video resolution level, flags for annotation echo and
 * touch control, a camera id, a session id and a time stamp. Plain getters and setters wrap each
 * field, and the nested Resolution annotation lists the allowed resolution levels.
 */
package com.lanvilio.service.meeting.ylservice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Implements the IModel from com.lanvilio.ylservice.model, not the one in this package.
 */
public final class DeviceConfigModel implements com.lanvilio.ylservice.model.IModel {
    private String deviceName;
    /**
     * Starts at 0, which is Resolution.Invalid until a setter stores a level.
     */
    @Resolution
    private int resolution;
    private boolean enableAnnotationEcho;
    private boolean enableTouchControl;
    private String cameraId;
    private int sessionId;
    private long timeStamp;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * The parameter has no Resolution annotation, so any int is stored as given.
     */
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public boolean isEnableAnnotationEcho() {
        return enableAnnotationEcho;
    }

    public void setEnableAnnotationEcho(boolean enableAnnotationEcho) {
        this.enableAnnotationEcho = enableAnnotationEcho;
    }

    public boolean isEnableTouchControl() {
        return enableTouchControl;
    }

    public void setEnableTouchControl(boolean enableTouchControl) {
        this.enableTouchControl = enableTouchControl;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Source retention means the annotation is dropped after compilation and only guides tools and
     * readers. The values are plain int constants, 0 through 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Resolution {
        int Invalid = 0;
        int Pixel720 = 1;//720
        int Pixel1080 = 2;//1080
        int Pixel2K = 3;//2K
        int Pixel4K = 4;//4K
    }
}
