/*
 * Holds a single enabled flag for voting, with a chainable setter.
 */
package com.lanvilio.aqua.meeting_setting;

public final class VoteSetting{
    private boolean mEnabled;

    /**
     * Voting starts disabled unless the flag is passed to the other constructor.
     */
    public VoteSetting(){
        mEnabled = false;
    }

    public VoteSetting(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public String toString() {
        return "VoteSetting{" +
            "enabled=" + mEnabled + "," +
        "}";
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public VoteSetting setEnabled(boolean enabled) {
        mEnabled = enabled;
        return this;
    }
}
