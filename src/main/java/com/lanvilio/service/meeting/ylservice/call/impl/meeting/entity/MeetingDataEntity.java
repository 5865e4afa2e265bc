/*
 * Pairs an int type with a URL as a value object. Two instances are equal when both the type and
 * the URL match, and hashCode combines the same two fields.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.Objects;

public class MeetingDataEntity {
    private int mType;
    private String mUrl;

    public MeetingDataEntity() {
    }

    public MeetingDataEntity(int type, String url) {
        this.mType = type;
        this.mUrl = url;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact same class, then compares through the getters; two null URLs count as
        // equal.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        MeetingDataEntity cut = (MeetingDataEntity) obj;
        return getType() == cut.getType() && Objects.equals(getUrl(), cut.getUrl());
    }

    @Override
    public int hashCode() {
        // Computes type*31 plus the URL hash; for example, type 2 with a null URL gives 62.
        int result = getType();
        result = 31 * result + Objects.hashCode(getUrl());
        return result;
    }

    @Override
    public String toString() {
        return "MeetingDataEntity{" +
                "mType=" + mType +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }
}
