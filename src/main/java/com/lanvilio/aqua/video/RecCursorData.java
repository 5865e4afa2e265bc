/*
 * Bundles one cursor update: a ccid parameter, visibility, a type code, the cursor rectangle as a
 * RecPosition, the monitor size, and the image as a RecDataBuffer. The nested objects are created
 * eagerly, so a default instance returns a non-null position and frame.
 */
package com.lanvilio.aqua.video;

/**
 * The type defaults to 30 rather than 0; any int is accepted, because no annotation restricts the
 * field.
 */
public final class RecCursorData {
    // @param ccid  服务端自定义参数，用于根据cursor的属性来获取相应数据.
    private int mCcid = 0;
    // @param visible      光标是否可见.
    private boolean mVisible = false;
    // @param type         光标类型，光标类型包括 RecCursorTypeRgba、RecCursorTypeRgb24、RecCursorTypeUnknown 三种。
    private int mType = 30;
    // @param position     光标在屏幕坐标系中的位置及尺寸.
    private RecPosition mPosition = new RecPosition();
    // @param monitorWidth 监视器宽度.
    private short mMonitorWidth = 0;
    // @param monitorHeight监视器高度.
    private short mMonitorHeight = 0;
    // @param frame        光标数据帧.
    private RecDataBuffer mFrame = new RecDataBuffer();

    public RecCursorData() {}

    /**
     * Keeps position and frame by reference, so editing those objects later also changes this
     * cursor. A null for either is stored and printed as "null".
     */
    public RecCursorData(int ccid, boolean visible, int type, RecPosition position, short monitorWidth, short monitorHeight, RecDataBuffer frame) {
        mCcid = ccid;
        mVisible = visible;
        mType = type;
        mPosition = position;
        mMonitorWidth = monitorWidth;
        mMonitorHeight = monitorHeight;
        mFrame = frame;
    }

    @Override
    public String toString() {
        return "RecCursorData{" +
        "ccid=" + mCcid + "," +
        "visible=" + mVisible + "," +
        "type=" + mType + "," +
        "position=" + mPosition + "," +
        "monitorWidth=" + mMonitorWidth + "," +
        "monitorHeight=" + mMonitorHeight + "," +
        "frame=" + mFrame + "," +
        "}";
    }

    public int getCcid() {
        return mCcid;
    }

    public RecCursorData setCcid(int value) {
        mCcid = value;
        return this;
    }

    public boolean getVisible() {
        return mVisible;
    }

    public RecCursorData setVisible(boolean value) {
        mVisible = value;
        return this;
    }

    public int getType() {
        return mType;
    }

    public RecCursorData setType(int value) {
        mType = value;
        return this;
    }

    public RecPosition getPosition() {
        return mPosition;
    }

    public RecCursorData setPosition(RecPosition value) {
        mPosition = value;
        return this;
    }

    /**
     * Monitor size is a short, limited to -32768..32767; casting a larger int such as 40000 wraps
     * to -25536.
     */
    public short getMonitorWidth() {
        return mMonitorWidth;
    }

    public RecCursorData setMonitorWidth(short value) {
        mMonitorWidth = value;
        return this;
    }

    public short getMonitorHeight() {
        return mMonitorHeight;
    }

    public RecCursorData setMonitorHeight(short value) {
        mMonitorHeight = value;
        return this;
    }

    /**
     * Returns the held buffer itself, not a copy; its address and length describe the cursor
     * image.
     */
    public RecDataBuffer getFrame() {
        return mFrame;
    }

    public RecCursorData setFrame(RecDataBuffer value) {
        mFrame = value;
        return this;
    }
}
