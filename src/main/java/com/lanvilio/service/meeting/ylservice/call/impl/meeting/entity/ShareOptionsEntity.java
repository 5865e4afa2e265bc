/*
 * Holds the general share options: type, cooperation type, resolution, an int endpoint category
 * and an annotation-enable entity. Each has a plain accessor pair, with no validation or toString.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class ShareOptionsEntity {

    /**
     * The object fields start null until set.
     */
    private MeetingShareType type;

    private MeetingShareCoopType coopType;

    private ShareResolution resolution;

    /**
     * The endpoint category is a raw int that starts at 0.
     */
    private int mEndpointCategory;

    private MeetingShareAnnotationEntity shareAnnotationEnable;

    public MeetingShareAnnotationEntity getShareAnnotationEnable() {
        return shareAnnotationEnable;
    }

    public void setShareAnnotationEnable(MeetingShareAnnotationEntity shareAnnotationEnable) {
        this.shareAnnotationEnable = shareAnnotationEnable;
    }

    public MeetingShareType getType() {
        return type;
    }

    public void setType(MeetingShareType type) {
        this.type = type;
    }

    public MeetingShareCoopType getCoopType() {
        return coopType;
    }

    public void setCoopType(MeetingShareCoopType coopType) {
        this.coopType = coopType;
    }

    public ShareResolution getResolution() {
        return resolution;
    }

    public void setResolution(ShareResolution resolution) {
        this.resolution = resolution;
    }

    public int getEndpointCategory() {
        return mEndpointCategory;
    }

    public void setEndpointCategory(int endpointCategory) {
        this.mEndpointCategory = endpointCategory;
    }
}
