/*
 * Holds a user id and a video type as a mutable pair whose equality and hash code derive from
 * exactly those two ints. Setters return the same instance so calls can chain.
 */
package com.lanvilio.aqua.video;

import java.util.Objects;

public final class LocalPlayVideo {
    private int mUserId = 0;
    private int mVideoType = 0;

    public LocalPlayVideo() {}

    public LocalPlayVideo(int userId, int videoType) {
        mUserId = userId;
        mVideoType = videoType;
    }

    @Override
    public String toString() {
        return "LocalPlayVideo{" +
        "userId=" + mUserId + "," +
        "videoType=" + mVideoType + "," +
        "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public LocalPlayVideo setUserId(int value) {
        mUserId = value;
        return this;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public LocalPlayVideo setVideoType(int value) {
        mVideoType = value;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocalPlayVideo that = (LocalPlayVideo) o;
        // Objects.equals boxes each int to Integer, so this compares numeric values, the same as
        // ==.
        if (!Objects.equals(mUserId, that.mUserId)) return false;
        if (!Objects.equals(mVideoType, that.mVideoType)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Result is userId * 31 + videoType with int wraparound; userId 2 and videoType 3 give 65.
        // Setters change these inputs, so an instance must not be mutated while it is a key in a
        // hash-based collection.
        int h = 0;
        h += Objects.hashCode(mUserId);
        h *= 31;
        h += Objects.hashCode(mVideoType);
        return h;
    }
}
