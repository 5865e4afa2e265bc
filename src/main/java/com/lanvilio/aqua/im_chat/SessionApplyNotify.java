/*
 * Holds a single int count that defaults to 0, with a setter returning this for chaining.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionApplyNotify {
    private int mApplyNumber;

    public SessionApplyNotify() {
        super();
        this.mApplyNumber = 0;
    }

    public SessionApplyNotify(int applyNumber) {
        super();
        this.mApplyNumber = applyNumber;
    }

    @Override
    public String toString() {
        // For a count of 3 this yields "SessionApplyNotify{applyNumber=3,}", with a comma after
        // the last field.
        return "SessionApplyNotify{"
                + "applyNumber=" + this.mApplyNumber + ","
                + "}";
    }

    public int getApplyNumber() {
        return this.mApplyNumber;
    }

    public SessionApplyNotify setApplyNumber(int applyNumber) {
        this.mApplyNumber = applyNumber;
        return this;
    }
}
