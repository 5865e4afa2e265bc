/*
 * Wraps a single int layout type, which defaults to 0. It is read through getType and changed
 * through a setter that returns this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

public final class BasicLayout {

    public BasicLayout() {
        this.mType = 0;
    }

    public BasicLayout(int type) {
        this.mType = type;
    }

    @Override
    public String toString() {
        return "BasicLayout{" +
                "type=" + mType + "," +
                "}";
    }

    private int mType;

    public int getType() {
        return mType;
    }

    public BasicLayout setType(int type) {
        this.mType = type;
        return this;
    }
}
