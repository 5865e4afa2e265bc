/*
 * Mutable encoding settings that pair an int resolution level with a TransportSpeedEntity from
 * this package, printed together by toString.
 */
package com.lanvilio.core.data;

/**
 * 编码配置
 */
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
     * Constants for resolutionLevel, from Invalid at 0 to Pixel4K at 7. The entity package's
     * UiResolutionLevel numbers the same names differently: Pixel720 is 4 here but 1 there, so
     * values cannot move between the two without mapping.
     */
    public @interface UiResolutionLevel {
        int Invalid = 0;
        int Pixel144 = 1;
        int Pixel180 = 2;
        int Pixel360 = 3;
        int Pixel720 = 4;
        int Pixel1080 = 5;
        int Pixel2K = 6;
        int Pixel4K = 7;
    }
}
