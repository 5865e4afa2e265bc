/*
 * Keeps a single boolean flag, set to true by the no-argument constructor, with a chaining setter
 * that returns this.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionConfigChangeShowHistoryNotify {
    private boolean mFlag;

    public SessionConfigChangeShowHistoryNotify() {
        super();
        this.mFlag = true;
    }

    /**
     * Stores the given flag; the default of true applies only to the no-argument constructor.
     */
    public SessionConfigChangeShowHistoryNotify(boolean flag) {
        super();
        this.mFlag = flag;
    }

    @Override
    public String toString() {
        return "SessionConfigChangeShowHistoryNotify{"
                + "flag=" + this.mFlag + ","
                + "}";
    }

    public boolean getFlag() {
        return this.mFlag;
    }

    public SessionConfigChangeShowHistoryNotify setFlag(boolean flag) {
        this.mFlag = flag;
        return this;
    }
}
