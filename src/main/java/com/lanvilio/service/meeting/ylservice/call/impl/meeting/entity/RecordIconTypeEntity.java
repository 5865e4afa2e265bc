package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * Which recording icon the meeting shows.
 */
public class RecordIconTypeEntity {
    private int iconType;

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    @Override
    public String toString() {
        return "RecordIconTypeEntity{" +
                "iconType=" + iconType +
                '}';
    }
}
