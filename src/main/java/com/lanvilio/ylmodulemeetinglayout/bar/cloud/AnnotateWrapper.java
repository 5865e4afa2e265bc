/*
 * Holds three independent annotation flags, all false at construction: whether annotation is open,
 * whether its bar is open, and whether its button is shown. Setters store values without checks or
 * synchronization, and only the open flag's setter logs.
 */
package com.lanvilio.ylmodulemeetinglayout.bar.cloud;

import com.lanvilio.base.debug.YLog;

public class AnnotateWrapper {
    private final String TAG = "AnnotateWrapper";
    private boolean mIsAnnotateOpen = false;
    private boolean mIsAnnotateBarOpen = false;
    private boolean mIsAnnotateButtonShow = false;

    public AnnotateWrapper() {
        YLog.i(TAG, "AnnotateWrapper init: " + this);
    }

    public boolean isAnnotateOpen() {
        return mIsAnnotateOpen;
    }

    public boolean isAnnotateButtonShow() {
        return mIsAnnotateButtonShow;
    }

    public boolean isAnnotateBarOpen() {
        return mIsAnnotateBarOpen;
    }

    public void setAnnotateBarOpen(boolean annotateBarOpen) {
        mIsAnnotateBarOpen = annotateBarOpen;
    }

    public void setAnnotateButtonShow(boolean annotateButtonShow) {
        mIsAnnotateButtonShow = annotateButtonShow;
    }

    public void setAnnotateOpen(boolean annotateOpen) {
        YLog.i(TAG, "setAnnotateOpen: isAnnotateOpen = " + annotateOpen);
        mIsAnnotateOpen = annotateOpen;
    }

    /**
     * Only the open flag is printed; the bar and button flags are left out.
     */
    @Override
    public String toString() {
        return "AnnotateWrapper{" +
                "mIsAnnotateOpen=" + mIsAnnotateOpen +
                '}';
    }
}
