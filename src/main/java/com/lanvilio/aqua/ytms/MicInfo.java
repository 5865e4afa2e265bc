/*
 * Mutable holder for a single mic name, "" by default, with a setter that returns this for
 * chaining and a toString of the form MicInfo{name=...,}.
 */
package com.lanvilio.aqua.ytms;

public final class MicInfo {

    private String mName;

    public MicInfo() {
        mName = "";
    }

    public MicInfo(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return "MicInfo{" + "name=" + mName + ",}";
    }

    public String getName() {
        return mName;
    }

    public MicInfo setName(String name) {
        mName = name;
        return this;
    }
}
