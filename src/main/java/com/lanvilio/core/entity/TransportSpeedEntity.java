/*
 * Mutable pair of int speeds for video and sharing, both 0 until set, used by this package's
 * EncodeConfigEntity. It relies on the implicit no-argument constructor.
 */
package com.lanvilio.core.entity;

public class TransportSpeedEntity {

    private int videoSpeed;
    private int shareSpeed;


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
