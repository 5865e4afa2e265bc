/*
 * Holds three audience permissions (rename self, view panelists, view participant count) as
 * booleans, all false until set, with getters, setters and a toString.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class AudienceSettingEntity {
    /**
     * The fields have package access, so other classes in this package can read or write them
     * directly without going through the setters.
     */
    boolean allowRenameSelf=false;
    boolean allowViewPanelist=false;
    boolean allowViewParticipantCount=false;

    public boolean isAllowRenameSelf() {
        return allowRenameSelf;
    }

    public void setAllowRenameSelf(boolean allowRenameSelf) {
        this.allowRenameSelf = allowRenameSelf;
    }

    public boolean isAllowViewPanelist() {
        return allowViewPanelist;
    }

    public void setAllowViewPanelist(boolean allowViewPanelist) {
        this.allowViewPanelist = allowViewPanelist;
    }

    public boolean isAllowViewParticipantCount() {
        return allowViewParticipantCount;
    }

    public void setAllowViewParticipantCount(boolean allowViewParticipantCount) {
        this.allowViewParticipantCount = allowViewParticipantCount;
    }

    @Override
    public String toString() {
        return "AudienceSettingEntity{" +
                "allowRenameSelf=" + allowRenameSelf +
                ", allowViewPanelist=" + allowViewPanelist +
                ", allowViewParticipantCount=" + allowViewParticipantCount +
                '}';
    }
}
