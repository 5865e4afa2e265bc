/*
 * Mutable value object for broadcast voice state, returned inside a Response by
 * getBroadcastVoiceInfo; each setter returns this so calls can be chained.
 */
package com.lanvilio.aqua.meeting_breakout_room;

public final class BroadcastVoiceInfo {
    private boolean mIsOn = false;
    /**
     * Defaults to a new BroadcastSender, but the two-argument constructor and setSender store the
     * passed reference as is, even null.
     */
    private BroadcastSender mSender = new BroadcastSender();

    public BroadcastVoiceInfo() { }

    public BroadcastVoiceInfo(
        boolean isOn,
        BroadcastSender sender
    ) {
        mIsOn = isOn;
        mSender = sender;
    }

    @Override
    public String toString() {
        return "BroadcastVoiceInfo{" + "isOn=" + mIsOn + "," + "sender=" + mSender + "," + "}";
    }

    public boolean getIsOn() {
        return this.mIsOn;
    }

    public BroadcastVoiceInfo setIsOn(boolean isOn) {
        this.mIsOn = isOn;

        return this;
    }

    public BroadcastSender getSender() {
        return this.mSender;
    }

    public BroadcastVoiceInfo setSender(BroadcastSender sender) {
        this.mSender = sender;

        return this;
    }

};
