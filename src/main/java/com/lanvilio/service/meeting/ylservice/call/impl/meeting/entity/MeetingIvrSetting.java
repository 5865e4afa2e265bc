/*
 * Wraps a single MeetingChimeSetting as an IModel with a plain getter and setter; the setting
 * stays null until setChimeSetting is called.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylservice.model.IModel;

public class MeetingIvrSetting implements IModel {

    private MeetingChimeSetting chimeSetting;

    public MeetingChimeSetting getChimeSetting() {
        return chimeSetting;
    }

    public void setChimeSetting(MeetingChimeSetting chimeSetting) {
        this.chimeSetting = chimeSetting;
    }

    @Override
    public String toString() {
        // Embeds the nested setting through its own toString, or the text null when no setting is
        // held.
        return "MeetingChimeSetting{" +
                "chimeTargetRole=" + chimeSetting + "}";
    }
}
