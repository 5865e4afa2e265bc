/*
 * Pairs an int category with a boolean status, defaulting to 0 and false; setters return this for
 * chaining, and toString prints both as name=value pairs.
 */
package com.lanvilio.aqua.common_info;

public final class ServiceTicketAvailable {
    public ServiceTicketAvailable() {
        mCategory = 0;
        mStatus = false;
    }
    /**
     * No check ties category to a known set of codes; any int is stored.
     */
    public ServiceTicketAvailable(int category, boolean status) {
        mCategory = category;
        mStatus = status;
    }

    public String toString() {
        return "ServiceTicketAvailable{category=" + mCategory    + ",status=" + mStatus    + ",}";
    }

    public int getCategory( ) {
        return mCategory;
    }
    public ServiceTicketAvailable setCategory(int category ) {
        mCategory = category;
        return this;
    }

    public boolean getStatus( ) {
        return mStatus;
    }
    public ServiceTicketAvailable setStatus(boolean status ) {
        mStatus = status;
        return this;
    }

    private int mCategory;
    private boolean mStatus;
}
