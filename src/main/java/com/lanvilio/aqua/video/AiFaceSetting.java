/*
 * Holds an enabled flag and an integer show mode with chained setters, and compares by value, so
 * two settings with the same two fields are equal and hash alike.
 */
package com.lanvilio.aqua.video;

import java.util.Objects;

public final class AiFaceSetting {
    private boolean mEnabled = false;//[Initial value is false]

    private int mShowMode = 0;//[Initial value is 0]



    public AiFaceSetting() {
    }

    public AiFaceSetting(
            boolean enabled,
            int show_mode
    ) {
        this.mEnabled = enabled;
        this.mShowMode = show_mode;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("AiFaceSetting{");
        s.append("enabled=").append(mEnabled).append(",");
        s.append("showMode=").append(mShowMode).append(",");
        s.append("}");
        return s.toString();
    }

    public boolean getEnabled() {
        return this.mEnabled;
    }

    /**
     * The setters change fields that equals and hashCode read, so mutating an instance held in a
     * hash set or used as a map key breaks its lookup.
     */
    public AiFaceSetting setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        return this;
    }

    public int getShowMode() {
        return this.mShowMode;
    }

    public AiFaceSetting setShowMode(int show_mode) {
        this.mShowMode = show_mode;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        com.lanvilio.aqua.video.AiFaceSetting o = (com.lanvilio.aqua.video.AiFaceSetting) other;
        // Objects.equals boxes both primitives and compares the boxed values, which gives the same
        // result as a plain == here.
        if (!Objects.equals(mEnabled, o.mEnabled)) {
            return false;
        }
        if (!Objects.equals(mShowMode, o.mShowMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in as 31*ret+hash; for enabled=true and showMode=2, Boolean's hash 1231
        // gives 1231, then 31*1231+2 = 38163.
        int ret = 0;
        ret = 31 * ret + Objects.hashCode(mEnabled);
        ret = 31 * ret + Objects.hashCode(mShowMode);
        return ret;
    }
}
