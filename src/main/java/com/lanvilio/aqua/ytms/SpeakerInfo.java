/*
 * Mutable holder for one name String that defaults to the empty string, with a chaining setter and
 * a toString like SpeakerInfo{name=x,}.
 */
package com.lanvilio.aqua.ytms;

public final class SpeakerInfo {

    private String mName;

    public SpeakerInfo() {
        super();
        mName = "";
    }

    public SpeakerInfo(String name) {
        super();
        this.mName = name;
    }

    @Override
    public String toString() {
        return "SpeakerInfo{" +
        "name=" + mName + "," +
        "}";
    }

    public String getName() {
        return mName;
    }
    public SpeakerInfo setName(String name) {
        this.mName = name;
        return this;
    }
}
