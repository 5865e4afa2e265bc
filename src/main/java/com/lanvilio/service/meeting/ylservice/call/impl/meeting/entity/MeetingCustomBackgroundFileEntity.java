/*
 * Identifies a custom background file by id, URL and local path, all defaulting to empty strings.
 * Two instances are equal when all three strings match, and hashCode mixes the same three fields.
 * That consistency lets instances work as keys in hash-based sets and maps.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.Objects;

public class MeetingCustomBackgroundFileEntity {
    private String filedId = "";
    private String filedUrl = "";
    private String filedPath = "";

    public String getFiledId() {
        return filedId;
    }

    public void setFiledId(String filedId) {
        this.filedId = filedId;
    }

    public String getFiledUrl() {
        return filedUrl;
    }

    public void setFiledUrl(String filedUrl) {
        this.filedUrl = filedUrl;
    }

    public String getFiledPath() {
        return filedPath;
    }

    public void setFiledPath(String filedPath) {
        this.filedPath = filedPath;
    }


    @Override
    public boolean equals(Object o) {
        // Requires the exact same class, so a subclass instance never equals a base instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MeetingCustomBackgroundFileEntity that = (MeetingCustomBackgroundFileEntity) o;
        // Objects.equals treats two nulls as equal, which matters once a setter has stored null.
        return Objects.equals(filedId, that.filedId) &&
                Objects.equals(filedUrl, that.filedUrl) &&
                Objects.equals(filedPath, that.filedPath);
    }

    @Override
    public int hashCode() {
        // Computes h(id)*31*31 + h(url)*31 + h(path), with Objects.hashCode giving 0 for null; for
        // example, all three fields null give 0.
        int result = Objects.hashCode(filedId);
        result = 31 * result + Objects.hashCode(filedUrl);
        result = 31 * result + Objects.hashCode(filedPath);
        return result;
    }

    @Override
    public String toString() {
        // filedPath is printed without quotes, unlike the other two fields.
        return "MeetingCustomBackgroundFileEntity{" +
                "filedId='" + filedId + '\'' +
                ", filedUrl='" + filedUrl + '\'' +
                ", filedPath=" + filedPath +
                '}';
    }
}
