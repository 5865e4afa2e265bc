/*
 * Two int limits, maxPortNumber and maxConferenceTime, delivered by
 * CommonInfo.queryFreeConferenceAbility. Both default to -1 in the no-argument constructor, and
 * the setters accept any int and return this for chaining.
 */
package com.lanvilio.aqua.common_info;

public final class FreeConferenceAbilityInfo {
    public FreeConferenceAbilityInfo () {
        this.maxPortNumber = -1;
        this.maxConferenceTime = -1;
    }
    public FreeConferenceAbilityInfo (
        int maxPortNumber,
        int maxConferenceTime
    ) {
        this.maxPortNumber = maxPortNumber;
        this.maxConferenceTime = maxConferenceTime;
    }

    @Override
    public String toString() {
        return "FreeConferenceAbilityInfo{"
            + "maxPortNumber=" + this.maxPortNumber + "," 
+ "maxConferenceTime=" + this.maxConferenceTime + "," 
            + "}";
    }

    /**
     * A default-built object returns -1 here and from getMaxConferenceTime, not 0.
     */
    public int getMaxPortNumber() {
        return this.maxPortNumber;
    }
        
    public FreeConferenceAbilityInfo setMaxPortNumber(final int maxPortNumber) {
        this.maxPortNumber = maxPortNumber;
        return this;
    }

    public int getMaxConferenceTime() {
        return this.maxConferenceTime;
    }
        
    public FreeConferenceAbilityInfo setMaxConferenceTime(final int maxConferenceTime) {
        this.maxConferenceTime = maxConferenceTime;
        return this;
    }
    private int maxPortNumber;
    private int maxConferenceTime;
}
