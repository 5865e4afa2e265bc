/*
 * Pairs a meeting number with its password as a mutable bean. The no-argument constructor sets
 * both to empty strings, the other stores the given values unchecked, and the setters return this
 * for chaining.
 */
package com.lanvilio.aqua.meeting;

public final class MeetingNowInfo {

    @Override
    public String toString() {
        // Prints both fields as stored; a default instance gives
        // "MeetingNowInfo{number=,password=,}".
        return "MeetingNowInfo{" +
            "number=" + mNumber +
            ",password=" + mPassword +
        ",}";
    }

    public MeetingNowInfo() {
        this.mNumber = "";
        this.mPassword = "";
    }

    public MeetingNowInfo(String number, String password) {
        this.mNumber = number;
        this.mPassword = password;
    }

    public String getNumber() {
        return this.mNumber;
    }

    public MeetingNowInfo setNumber(String number) {
        this.mNumber = number;
        return this;
    }

    private String mNumber;

    public String getPassword() {
        return this.mPassword;
    }

    public MeetingNowInfo setPassword(String password) {
        this.mPassword = password;
        return this;
    }

    private String mPassword;

}
