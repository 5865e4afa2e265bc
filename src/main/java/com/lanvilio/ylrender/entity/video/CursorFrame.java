/*
 * Describes one cursor update as a mutable bean: a frame id, a format code, the cursor buffer
 * wrapped in a CursorData, the cursor's edges in desktop coordinates, the monitor size those edges
 * refer to, and visibility and shape-change flags. The constructor puts every field in a defined
 * default, so a fresh frame is never half-built. The setters overwrite one field at a time with no
 * cross-checks between them. The @Keep annotation asks code shrinkers to leave the class in place.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.Keep;

/**
 * Cursor information.
 */
@Keep
public  final class CursorFrame {

    private long                mFrameId;
    private int                 mFormat;
    private CursorData          mData;                                       //struct _cursor_buffer_ *, native heap memory
    private int                 mLeft;                                       //in desktop pos, relative to monitor left-top
    private int                 mRight;                                      //in desktop pos, relative to monitor left-top
    private int                 mTop;                                        //in desktop pos, relative to monitor left-top
    private int                 mBottom;                                     //in desktop pos, relative to monitor left-top
    private int                 mMonitorWidth;                               //in desktop,pixel unit
    private int                 mMonitorHeight;                              //in desktop, pixel unit
    private boolean             mVisible;
    private boolean             mShapeChange;

    /**
     * Creates the nested CursorData eagerly so getData and toString have an object on a new frame;
     * its address and size start at zero.
     */
    public CursorFrame() {
        mFrameId     = 0;
        mFormat      = -1;
        mData        = new CursorData();
        mLeft = mRight = mTop = mBottom = 0;
        mMonitorWidth = mMonitorHeight = 0;
        mVisible = mShapeChange = false;
    }

    @Override
    public String toString() {
        // Prints the nested buffer through CursorData.toString, so the output shows the raw
        // address and byte size rather than any pixel content; a null set through setData prints
        // as "null".
        return "CursorFrame{" +
                "mFrameId=" + mFrameId +
                ", mFormat=" + mFormat +
                ", mData=" + mData +
                ", mLeft=" + mLeft +
                ", mRight=" + mRight +
                ", mTop=" + mTop +
                ", mBottom=" + mBottom +
                ", mMonitorWidth=" + mMonitorWidth +
                ", mMonitorHeight=" + mMonitorHeight +
                ", mVisible=" + mVisible +
                ", mShapeChange=" + mShapeChange +
                '}';
    }

    public long getFrameId() {
        return mFrameId;
    }

    public void setFrameId(long mFrameId) {
        this.mFrameId = mFrameId;
    }

    public int getFormat() {
        return mFormat;
    }

    public void setFormat(int mFormat) {
        this.mFormat = mFormat;
    }

    /**
     * Returns the held CursorData itself, so changing its address or size through the result
     * changes this frame as well.
     */
    public CursorData getData() {
        return mData;
    }

    public void setData(CursorData mData) {
        this.mData = mData;
    }

    public int getLeft() {
        return mLeft;
    }

    public void setLeft(int mLeft) {
        this.mLeft = mLeft;
    }

    public int getRight() {
        return mRight;
    }

    public void setRight(int mRight) {
        this.mRight = mRight;
    }

    public int getTop() {
        return mTop;
    }

    public void setTop(int mTop) {
        this.mTop = mTop;
    }

    public int getBottom() {
        return mBottom;
    }

    public void setBottom(int mBottom) {
        this.mBottom = mBottom;
    }

    public int getMonitorWidth() {
        return mMonitorWidth;
    }

    public void setMonitorWidth(int mMonitorWidth) {
        this.mMonitorWidth = mMonitorWidth;
    }

    public int getMonitorHeight() {
        return mMonitorHeight;
    }

    public void setMonitorHeight(int mMonitorHeight) {
        this.mMonitorHeight = mMonitorHeight;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean mVisible) {
        this.mVisible = mVisible;
    }

    public boolean isShapeChange() {
        return mShapeChange;
    }

    public void setShapeChange(boolean mShapeChange) {
        this.mShapeChange = mShapeChange;
    }
}
