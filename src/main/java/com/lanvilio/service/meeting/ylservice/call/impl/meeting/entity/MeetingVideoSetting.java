/*
 * Mutable model implementing IModel that carries two video flags, one for muting on join and one
 * for whether self-unmute is allowed.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylservice.model.IModel;

public class MeetingVideoSetting implements IModel {

    /**
     * Both flags start false, so a new instance means not muted on join and self-unmute not
     * allowed until a setter changes them.
     */
    private boolean muteOnJoin;
    private boolean allowUnMuteSelf;

    public boolean isMuteOnJoin() {
        return muteOnJoin;
    }

    public void setMuteOnJoin(boolean muteOnJoin) {
        this.muteOnJoin = muteOnJoin;
    }

    public boolean isAllowUnMuteSelf() {
        return allowUnMuteSelf;
    }

    public void setAllowUnMuteSelf(boolean allowUnMuteSelf) {
        this.allowUnMuteSelf = allowUnMuteSelf;
    }

    @Override
    public String toString() {
        return "MeetingVideoSetting{" +
                "muteOnJoin=" + muteOnJoin +
                ", allowUnMuteSelf=" + allowUnMuteSelf +
                '}';
    }
}
