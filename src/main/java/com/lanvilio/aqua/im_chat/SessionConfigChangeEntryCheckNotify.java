/*
 * Holds one boolean flag that defaults to true, not false, so a default-built notify reports true.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionConfigChangeEntryCheckNotify {
    private boolean mFlag;

    public SessionConfigChangeEntryCheckNotify() {
        super();
        this.mFlag = true;
    }

    public SessionConfigChangeEntryCheckNotify(boolean flag) {
        super();
        this.mFlag = flag;
    }

    @Override
    public String toString() {
        return "SessionConfigChangeEntryCheckNotify{"
                + "flag=" + this.mFlag + ","
                + "}";
    }

    public boolean getFlag() {
        return this.mFlag;
    }

    /**
     * Returns this so the flag can be set inline, e.g. new
     * SessionConfigChangeEntryCheckNotify().setFlag(false).
     */
    public SessionConfigChangeEntryCheckNotify setFlag(boolean flag) {
        this.mFlag = flag;
        return this;
    }
}
