package com.lanvilio.service.phone.model;

import android.graphics.drawable.Drawable;

/**
 * How the host app shows a call peer: user id, name, job and avatar.
 */
public class SdkPhoneContact {
    private String userId;
    private String name;
    private String job;
    private String avatarUrl;
    private String avatarPath;
    private Drawable avatarDrawable;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public Drawable getAvatarDrawable() {
        return avatarDrawable;
    }

    public void setAvatarDrawable(Drawable avatarDrawable) {
        this.avatarDrawable = avatarDrawable;
    }

    @Override
    public String toString() {
        return "SdkPhoneContact{" +
                "userId=" + userId +
                ", name=" + name +
                ", job=" + job +
                ", avatarUrl=" + avatarUrl +
                ", avatarPath=" + avatarPath +
                ", avatarDrawable=" + avatarDrawable +
                '}';
    }
}
