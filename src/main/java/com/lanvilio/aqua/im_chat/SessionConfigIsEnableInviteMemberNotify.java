/*
 * Holds one boolean flag that starts as true under the no-argument constructor and is replaced by
 * the full constructor or the chaining setter.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionConfigIsEnableInviteMemberNotify {
    private boolean mFlag;

    public SessionConfigIsEnableInviteMemberNotify() {
        super();
        this.mFlag = true;
    }

    public SessionConfigIsEnableInviteMemberNotify(boolean flag) {
        super();
        this.mFlag = flag;
    }

    @Override
    public String toString() {
        return "SessionConfigIsEnableInviteMemberNotify{"
                + "flag=" + this.mFlag + ","
                + "}";
    }

    /**
     * Returns the current flag, which on a default instance stays true until set otherwise.
     */
    public boolean getFlag() {
        return this.mFlag;
    }

    public SessionConfigIsEnableInviteMemberNotify setFlag(boolean flag) {
        this.mFlag = flag;
        return this;
    }
}
