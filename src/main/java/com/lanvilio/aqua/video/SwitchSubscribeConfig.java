/*
 * Pairs one SwitchSubscribeUnit with a long media receiver value. Instances of this class are the
 * elements of the add list in SwitchSubscribeAction.
 */
package com.lanvilio.aqua.video;

public final class SwitchSubscribeConfig {
    private SwitchSubscribeUnit mSubscribeConfig;
    private long mMediaReceiver;

    /**
     * Defaults to receiver 0 and a new SwitchSubscribeUnit, whose own list starts empty, so the
     * getters do not return null.
     */
    public SwitchSubscribeConfig() {
        mSubscribeConfig = new SwitchSubscribeUnit();
        mMediaReceiver = 0;
    }

    /**
     * Keeps the given unit by reference, so one unit passed to two configs is shared by both, and
     * a change through either config shows in the other.
     */
    public SwitchSubscribeConfig(SwitchSubscribeUnit subscribeConfig,
                        long mediaReceiver) {
        mSubscribeConfig = subscribeConfig;
        mMediaReceiver = mediaReceiver;
    }

    public String toString() {
        return "SwitchSubscribeConfig{" +
               "subscribeConfig=" + mSubscribeConfig + ',' +
               "mediaReceiver=" + mMediaReceiver + ',' +
               '}';
    }

    public SwitchSubscribeUnit getSubscribeConfig() {
        return mSubscribeConfig;
    }

    public SwitchSubscribeConfig setSubscribeConfig(SwitchSubscribeUnit subscribeConfig) {
        mSubscribeConfig = subscribeConfig;
        return this;
    }

    public long getMediaReceiver() {
        return mMediaReceiver;
    }

    public SwitchSubscribeConfig setMediaReceiver(long mediaReceiver) {
        mMediaReceiver = mediaReceiver;
        return this;
    }
}
