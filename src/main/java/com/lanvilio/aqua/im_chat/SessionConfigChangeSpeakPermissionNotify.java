/*
 * Unlike the boolean config notifies, holds the flag as an int defaulting to 0, so more than two
 * values can be stored.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionConfigChangeSpeakPermissionNotify {
    private int mFlag;

    public SessionConfigChangeSpeakPermissionNotify() {
        super();
        this.mFlag = (int)0;
    }

    public SessionConfigChangeSpeakPermissionNotify(int flag) {
        super();
        this.mFlag = (int)flag;
    }

    @Override
    public String toString() {
        return "SessionConfigChangeSpeakPermissionNotify{"
                + "flag=" + this.mFlag + ","
                + "}";
    }

    public int getFlag() {
        return this.mFlag;
    }

    /**
     * Any int is accepted unchanged, since the cast has no effect on an int and nothing limits the
     * range.
     */
    public SessionConfigChangeSpeakPermissionNotify setFlag(int flag) {
        this.mFlag = (int)flag;
        return this;
    }
}
