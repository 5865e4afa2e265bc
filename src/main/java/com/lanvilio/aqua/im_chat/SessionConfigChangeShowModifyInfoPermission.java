/*
 * Wraps one boolean flag defaulting to true; getFlag reads it and setFlag replaces it and returns
 * this for chaining.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionConfigChangeShowModifyInfoPermission {
    private boolean mFlag;

    public SessionConfigChangeShowModifyInfoPermission() {
        super();
        this.mFlag = true;
    }

    public SessionConfigChangeShowModifyInfoPermission(boolean flag) {
        super();
        this.mFlag = flag;
    }

    @Override
    public String toString() {
        // A default instance prints "SessionConfigChangeShowModifyInfoPermission{flag=true,}",
        // with a comma after the only field.
        return "SessionConfigChangeShowModifyInfoPermission{"
                + "flag=" + this.mFlag + ","
                + "}";
    }

    public boolean getFlag() {
        return this.mFlag;
    }

    public SessionConfigChangeShowModifyInfoPermission setFlag(boolean flag) {
        this.mFlag = flag;
        return this;
    }
}
