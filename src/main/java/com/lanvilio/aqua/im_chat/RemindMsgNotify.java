/*
 * Holds a reminder notice: a list of target strings, an int time and a display string, as a
 * mutable value whose setters return this for chaining.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

public final class RemindMsgNotify {

    private ArrayList<String> mTarget;
    private int mTime;
    private String mDisplayInfo;


    public RemindMsgNotify() {
        this.mTarget = new ArrayList<>();
        // A -1 time and an empty target list mark a notice not yet filled in; the time unit is not
        // set by this class.
        this.mTime = -1;
        this.mDisplayInfo = "";
    }

    public RemindMsgNotify(ArrayList<String> target, int time, String displayInfo) {
        this.mTarget = target;
        this.mTime = time;
        this.mDisplayInfo = displayInfo;
    }

    @Override
    public String toString() {
        return "RemindMsgNotify{" +
                        "target=" + mTarget +
            "," + "time=" + mTime +
            "," + "displayInfo=" + mDisplayInfo +
               "," +
        "}";
    }

    /**
     * Returns the stored list itself, so adding to it changes this notice.
     */
    public ArrayList<String> getTarget() {
        return mTarget;
    }
    
    public RemindMsgNotify setTarget(final ArrayList<String> inTarget) {
        this.mTarget = inTarget;
        return this;
    }


    public int getTime() {
        return mTime;
    }
    
    public RemindMsgNotify setTime(final int inTime) {
        this.mTime = inTime;
        return this;
    }


    public String getDisplayInfo() {
        return mDisplayInfo;
    }
    
    public RemindMsgNotify setDisplayInfo(final String inDisplayInfo) {
        this.mDisplayInfo = inDisplayInfo;
        return this;
    }


}
