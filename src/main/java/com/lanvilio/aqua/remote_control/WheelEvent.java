/*
 * Carries a horizontal and a vertical int amount as a mutable pair; both default to 0, and the
 * constructors and chained setters keep any int, negative included, as given.
 */
package com.lanvilio.aqua.remote_control;

public final class WheelEvent {
    private int mHorizon;
    private int mVertical;

    public WheelEvent() {
        this.mHorizon = 0;
        this.mVertical = 0;
    }

    public WheelEvent(
        int horizon,
        int vertical
    ) {
        this.mHorizon = horizon;
        this.mVertical = vertical;
    }

    @Override
    public String toString() {
        // For horizon 0 and vertical -3 this yields WheelEvent{horizon=0,vertical=-3,}, with a
        // comma after each field including the last.
        StringBuilder b = new StringBuilder();
        b.append("WheelEvent");
        b.append("{horizon=").append(String.valueOf(mHorizon));
        b.append(",vertical=").append(String.valueOf(mVertical));
        b.append(",}");
        return b.toString();
    }

    public int getHorizon() {
        return mHorizon;
    }

    public WheelEvent setHorizon(int value) {
        this.mHorizon = value;
        return this;
    }

    public int getVertical() {
        return mVertical;
    }

    public WheelEvent setVertical(int value) {
        this.mVertical = value;
        return this;
    }
}
