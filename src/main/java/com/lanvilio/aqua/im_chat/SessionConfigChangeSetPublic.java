/*
 * Holds one boolean flag, true by default, read with getFlag and changed with a setter that
 * returns this.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionConfigChangeSetPublic {
    private boolean mFlag;

    public SessionConfigChangeSetPublic() {
        super();
        this.mFlag = true;
    }

    public SessionConfigChangeSetPublic(boolean flag) {
        super();
        this.mFlag = flag;
    }

    @Override
    public String toString() {
        // Prints the flag as true or false, e.g. "SessionConfigChangeSetPublic{flag=true,}" for a
        // default instance.
        return "SessionConfigChangeSetPublic{"
                + "flag=" + this.mFlag + ","
                + "}";
    }

    public boolean getFlag() {
        return this.mFlag;
    }

    public SessionConfigChangeSetPublic setFlag(boolean flag) {
        this.mFlag = flag;
        return this;
    }
}
