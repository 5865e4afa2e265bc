/*
 * Holds the Q&A settings of a meeting: whether the feature is enabled, whether anonymous use is
 * allowed, and which audience view permission applies. It is a plain mutable bean with a toString
 * that prints all three values; both flags default to false.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingQASetting {
    private boolean isEnable;
    private boolean isAllowAnonymous;
    /**
     * Null until setAudienceViewPermission is called; toString then prints it as "null".
     */
    private MeetingAudienceViewPermission mAudienceViewPermission;

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isAllowAnonymous() {
        return isAllowAnonymous;
    }

    public void setAllowAnonymous(boolean allowAnonymous) {
        isAllowAnonymous = allowAnonymous;
    }

    public MeetingAudienceViewPermission getAudienceViewPermission() {
        return mAudienceViewPermission;
    }

    public void setAudienceViewPermission(MeetingAudienceViewPermission audienceViewPermission) {
        this.mAudienceViewPermission = audienceViewPermission;
    }

    @Override
    public String toString() {
        return "MeetingQASetting{" +
                "isEnable=" + isEnable +
                ", isAllowAnonymous=" + isAllowAnonymous +
                ", mAudienceViewPermission=" + mAudienceViewPermission +
                '}';
    }
}
