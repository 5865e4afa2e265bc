/*
 * Wraps a single recording-permission value as an IModel, with a getter, a setter and a toString
 * that prints the value for logs.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylservice.model.IModel;

public class MeetingRecordSetting implements IModel {
    /**
     * Starts as null, not Invalid, until the setter is called; toString then prints null.
     */
    private MeetingRecordPermission recordPermission;

    public MeetingRecordPermission getRecordPermission() {
        return recordPermission;
    }

    public void setRecordPermission(MeetingRecordPermission recordPermission) {
        this.recordPermission = recordPermission;
    }

    @Override
    public String toString() {
        return "MeetingRecordSetting{" +
                "recordPermission=" + recordPermission +
                '}';
    }
}
