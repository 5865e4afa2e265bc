/*
 * Carries one device state value, the audio occupancy, as an int that defaults to 0. The setter
 * returns this so it can be chained.
 */
package com.lanvilio.aqua.call;

public final class DeviceStateInfo {
    private int mAudioOccupancy;

    public DeviceStateInfo() {
        mAudioOccupancy = 0;
    }


    public DeviceStateInfo(int audioOccupancy) {
        mAudioOccupancy = audioOccupancy;
    }

    @Override
    public String toString() {
        // A value of 2 prints as DeviceStateInfo{audioOccupancy=2,}.
        return "DeviceStateInfo{" +
                "audioOccupancy=" + mAudioOccupancy + "," +
                "}";
    }


    public int getAudioOccupancy() {
        return mAudioOccupancy;
    }

    public DeviceStateInfo setAudioOccupancy(int audioOccupancy) {
        mAudioOccupancy = audioOccupancy;
        return this;
    }

}
