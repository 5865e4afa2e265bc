/*
 * Holds a meeting's share settings as an IModel: share and annotation permissions, signature,
 * watermark and designated-sharer flags, and lists of designated subject ids and user ids. Both
 * permissions start at INVALID rather than null, and both lists start empty, so a fresh instance
 * can be read without null checks. The accessors store and return values as given. The list
 * setters replace the list reference, and the list getters return the stored list itself, not a
 * copy.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylservice.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class MeetingShareSetting implements IModel {

    private MeetingSharePermission sharePermission = MeetingSharePermission.INVALID;
    private MeetingAnnotationPermission annotationPermission = MeetingAnnotationPermission.INVALID;
    private boolean signatureEnable;
    private boolean watermark;
    private boolean designatedOn;
    /**
     * Because the getter returns this list itself, callers can add ids in place. Passing null to
     * setDesignatedSubjectIds replaces the empty default, and readers then get null.
     */
    private List<String> designatedSubjectIds = new ArrayList<>();
    /**
     * Subject ids are Strings and user ids are Integers. The two lists are stored separately, and
     * nothing here checks that they correspond.
     */
    private List<Integer> designatedUserIds = new ArrayList<>();

    public boolean isSignatureEnable() {
        return signatureEnable;
    }

    public void setSignatureEnable(boolean signatureEnable) {
        this.signatureEnable = signatureEnable;
    }

    public MeetingSharePermission getSharePermission() {
        return sharePermission;
    }

    public void setSharePermission(MeetingSharePermission sharePermission) {
        this.sharePermission = sharePermission;
    }

    public boolean isWatermark() {
        return watermark;
    }

    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }

    public MeetingAnnotationPermission getAnnotationPermission() {
        return annotationPermission;
    }

    public void setAnnotationPermission(MeetingAnnotationPermission annotationPermission) {
        this.annotationPermission = annotationPermission;
    }

    public boolean isDesignatedOn() {
        return designatedOn;
    }

    public void setDesignatedOn(boolean designatedOn) {
        this.designatedOn = designatedOn;
    }

    public List<String> getDesignatedSubjectIds() {
        return designatedSubjectIds;
    }

    public void setDesignatedSubjectIds(List<String> designatedSubjectIds) {
        this.designatedSubjectIds = designatedSubjectIds;
    }

    public List<Integer> getDesignatedUserIds() {
        return designatedUserIds;
    }

    public void setDesignatedUserIds(List<Integer> designatedUserIds) {
        this.designatedUserIds = designatedUserIds;
    }

    @Override
    public String toString() {
        // The printed label is MeetingShareSettingModel rather than the class name, and
        // signatureEnable is not included in the output.
        return "MeetingShareSettingModel{" +
                "sharePermission=" + sharePermission +
                ", annotationPermission=" + annotationPermission +
                ", watermark=" + watermark +
                ", designatedOn=" + designatedOn +
                ", designatedSubjectIds=" + designatedSubjectIds +
                ", designatedUserIds=" + designatedUserIds +
                '}';
    }
}
