/*
 * Pairs a PSTN dial-in location description with its phone number, and MeetingStaticInfo keeps a
 * list of these. The no-argument constructor uses empty strings, and the chained setters store
 * values unchecked.
 */
package com.lanvilio.aqua.meeting;

public final class PstnInfo {
    /**
     * pstn呼入地址描述
     */
    private String mLocation;

    /**
     * pstn呼入地址电话号
     */
    private String mNumber;

    public PstnInfo() {
        this.mLocation = "";
        this.mNumber = "";
    }

    public PstnInfo(String location, String number) {
        this.mLocation = location;
        this.mNumber = number;
    }

    /**
     * The list in MeetingStaticInfo prints each entry through this method, so a list of two
     * entries appears as [PstnInfo{...}, PstnInfo{...}].
     */
    @Override
    public String toString() {
        return "PstnInfo{" +
               "location=" + mLocation +
               ",number=" + mNumber +
               ",}";
    }

    public String getLocation() {
        return mLocation;
    }
    public PstnInfo setLocation(String location) {
        this.mLocation = location;
        return this;
    }

    public String getNumber() {
        return mNumber;
    }
    public PstnInfo setNumber(String number) {
        this.mNumber = number;
        return this;
    }
}
