/*
 * Describes one cursor update: a frame id, a format, the shape buffer as a CursorData, the
 * cursor's edges on the monitor, the monitor size, visibility, a shape-change flag and a hot spot.
 * Values come in through the full constructor or through chained setters that each return this,
 * and none are checked. The no-argument constructor sets format to -1 and allocates an empty
 * CursorData, so getData is non-null on a default frame. setData and the full constructor accept
 * any reference, including null.
 */
package com.lanvilio.aqua.video;

public final class CursorFrame {
    private long mFrameId;
    /**
     * The default set by the no-argument constructor is -1, unlike the 0 defaults of the other
     * ints; nothing here maps values to formats.
     */
    private int mFormat;

    // buffer data include cursor shape bitmap(Screen Pixel format)
    private CursorData mData;

    // cursor left of desktop/monitor
    private int mLeft;
    // cursor right of desktop/monitor
    private int mRight;
    // cursor top of desktop/monitor
    private int mTop;
    // cursor bottom of desktop/monitor
    private int mBottom;

    /**
     * Nothing in this class checks that the cursor edges lie inside monitorWidth and
     * monitorHeight.
     */
    private int mMonitorWidth;
    private int mMonitorHeight;
    /**
     * The two flags are set independently, and both are false by default.
     */
    private boolean mVisible;
    private boolean mShapeChange;

    /**
     * The hot spot is stored as given and is not checked against the left, right, top and bottom
     * edges.
     */
    private int mHotSpotX;
    private int mHotSpotY;

    public CursorFrame() {
        mFrameId = 0;
        mFormat = -1;
        // A fresh CursorData with data 0 and size 0, rather than null, so getData().getSize() on a
        // default frame returns 0 instead of throwing.
        mData = new CursorData();
        mLeft = 0;
        mRight = 0;
        mTop = 0;
        mBottom = 0;
        mMonitorWidth = 0;
        mMonitorHeight = 0;
        mVisible = false;
        mShapeChange = false;
        mHotSpotX = 0;
        mHotSpotY = 0;
    }

    /**
     * Arguments go left, right, top, bottom, not left, top, right, bottom as in ClipRect, so
     * passing them in rectangle order silently swaps right and top.
     */
    public CursorFrame(long frameId, int format, CursorData data, int left, int right, int top, int bottom, int monitorWidth, int monitorHeight, boolean visible, boolean shapeChange, int hotSpotX, int hotSpotY) {
        this.mFrameId = frameId;
        this.mFormat = format;
        // The CursorData is kept by reference, so later setData or setSize calls on it show
        // through this frame.
        this.mData = data;
        this.mLeft = left;
        this.mRight = right;
        this.mTop = top;
        this.mBottom = bottom;
        this.mMonitorWidth = monitorWidth;
        this.mMonitorHeight = monitorHeight;
        this.mVisible = visible;
        this.mShapeChange = shapeChange;
        this.mHotSpotX = hotSpotX;
        this.mHotSpotY = hotSpotY;
    }

    @Override
    public String toString() {
        // The nested data prints through CursorData's own toString, or as "null" if it was set to
        // null.
        return "CursorFrame{" +
                "frameId=" + mFrameId +
                "," + "format=" + mFormat +
                "," + "data=" + mData +
                "," + "left=" + mLeft +
                "," + "right=" + mRight +
                "," + "top=" + mTop +
                "," + "bottom=" + mBottom +
                "," + "monitorWidth=" + mMonitorWidth +
                "," + "monitorHeight=" + mMonitorHeight +
                "," + "visible=" + mVisible +
                "," + "shapeChange=" + mShapeChange +
                "," + "hotSpotX=" + mHotSpotX +
                "," + "hotSpotY=" + mHotSpotY +
                "," + "}";
    }

    public long getFrameId() {
        return mFrameId;
    }

    public CursorFrame setFrameId(long frameId) {
        this.mFrameId = frameId;
        return this;
    }

    public int getFormat() {
        return mFormat;
    }

    public CursorFrame setFormat(int format) {
        this.mFormat = format;
        return this;
    }

    public CursorData getData() {
        return mData;
    }

    /**
     * Replaces the buffer reference; null is accepted and getData will then return null.
     */
    public CursorFrame setData(CursorData data) {
        this.mData = data;
        return this;
    }

    public int getLeft() {
        return mLeft;
    }

    public CursorFrame setLeft(int left) {
        this.mLeft = left;
        return this;
    }

    public int getRight() {
        return mRight;
    }

    public CursorFrame setRight(int right) {
        this.mRight = right;
        return this;
    }

    public int getTop() {
        return mTop;
    }

    public CursorFrame setTop(int top) {
        this.mTop = top;
        return this;
    }

    public int getBottom() {
        return mBottom;
    }

    public CursorFrame setBottom(int bottom) {
        this.mBottom = bottom;
        return this;
    }

    public int getMonitorWidth() {
        return mMonitorWidth;
    }

    public CursorFrame setMonitorWidth(int monitorWidth) {
        this.mMonitorWidth = monitorWidth;
        return this;
    }

    public int getMonitorHeight() {
        return mMonitorHeight;
    }

    public CursorFrame setMonitorHeight(int monitorHeight) {
        this.mMonitorHeight = monitorHeight;
        return this;
    }

    public boolean getVisible() {
        return mVisible;
    }

    public CursorFrame setVisible(boolean visible) {
        this.mVisible = visible;
        return this;
    }

    public boolean getShapeChange() {
        return mShapeChange;
    }

    public CursorFrame setShapeChange(boolean shapeChange) {
        this.mShapeChange = shapeChange;
        return this;
    }

    public int getHotSpotX() {
        return mHotSpotX;
    }

    public CursorFrame setHotSpotX(int hotSpotX) {
        this.mHotSpotX = hotSpotX;
        return this;
    }

    public int getHotSpotY() {
        return mHotSpotY;
    }

    public CursorFrame setHotSpotY(int hotSpotY) {
        this.mHotSpotY = hotSpotY;
        return this;
    }
}
