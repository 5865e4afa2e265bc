/*
 * Mutable pair of int speeds, one for video and one for sharing, both 0 until they are set.
 * toString prints both of them.
 */
package com.lanvilio.core.data;

public class TransportSpeedEntity {
    private int videoSpeed;
    private int shareSpeed;

    public TransportSpeedEntity() {
    }

    public int getVideoSpeed() {
        return videoSpeed;
    }

    public void setVideoSpeed(int videoSpeed) {
        this.videoSpeed = videoSpeed;
    }

    public int getShareSpeed() {
        return shareSpeed;
    }

    public void setShareSpeed(int shareSpeed) {
        this.shareSpeed = shareSpeed;
    }

    @Override
    public String toString() {
        return "TransportSpeedEntity：videoSpeed=" + videoSpeed + ", shareSpeed=" + shareSpeed;
    }
}
