/*
 * Gathers screen-share options: share type, annotate type, resolution, mode, an annotation-enable
 * entity and an annotation-echo flag. Every object field starts null, and the echo flag starts
 * false.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class ScreenShareOptionsEntity {

    private MeetingScreenShareType type;

    private MeetingShareAnnotateType annotateType;

    private ScreenShareResolution resolution;

    private MeetingShareMode mode;

    private MeetingShareAnnotationEntity shareAnnotationEnable;

    public MeetingShareAnnotationEntity getShareAnnotationEnable() {
        return shareAnnotationEnable;
    }

    public void setShareAnnotationEnable(MeetingShareAnnotationEntity shareAnnotationEnable) {
        this.shareAnnotationEnable = shareAnnotationEnable;
    }

    /**
     * This field is declared between the methods, but it belongs to the instance state like the
     * others.
     */
    private boolean enableAnnotationEcho;

    public void setEnableAnnotationEcho(boolean enableAnnotationEcho) {
        this.enableAnnotationEcho = enableAnnotationEcho;
    }

    public MeetingScreenShareType getType() {
        return type;
    }

    public void setType(MeetingScreenShareType type) {
        this.type = type;
    }

    public MeetingShareAnnotateType getAnnotateType() {
        return annotateType;
    }

    public void setAnnotateType(MeetingShareAnnotateType annotateType) {
        this.annotateType = annotateType;
    }

    public ScreenShareResolution getResolution() {
        return resolution;
    }

    public void setResolution(ScreenShareResolution resolution) {
        this.resolution = resolution;
    }

    public MeetingShareMode getMode() {
        return mode;
    }

    public void setMode(MeetingShareMode mode) {
        this.mode = mode;
    }
}
