/*
 * Mutable encoding settings that hold a resolution level and a TransportSpeedEntity. This is the
 * TransportSpeedEntity from this same package, not the one in the data package.
 */
package com.lanvilio.core.entity;

public class EncodeConfigEntity {

    private int resolutionLevel;

    private TransportSpeedEntity transportSpeed;

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public void setResolutionLevel(int resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
    }

    public TransportSpeedEntity getTransportSpeed() {
        return transportSpeed;
    }

    public void setTransportSpeed(TransportSpeedEntity transportSpeed) {
        this.transportSpeed = transportSpeed;
    }

    @Override
    public String toString() {
        return "EncodeConfigEntity：resolutionLevel=" + resolutionLevel + ", transportSpeed=" + transportSpeed;
    }


    /**
     * Values here start with Pixel720 as 1, so a level of 1 means 720p in this package but
     * Pixel144 under the data package's UiResolutionLevel.
     */
    public @interface UiResolutionLevel {
        int Invalid = 0;
        int Pixel720 = 1;
        int Pixel1080 = 2;
        int Pixel2K = 3;
        int Pixel4K = 4;
    }
}
