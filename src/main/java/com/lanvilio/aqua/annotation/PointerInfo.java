/*
 * Carries one touch point: position, pressure, tool type, pointer id, contact ellipse axes and
 * timestamp. It starts zeroed or is filled by the eight-argument constructor, then can be adjusted
 * through setters that each return this. No field is range-checked.
 */
package com.lanvilio.aqua.annotation;

// 手势触碰消息
public final class PointerInfo{
    private float mX;// X坐标
    private float mY;// Y坐标
    private float mPressure;// 压力
    /**
     * A plain int. Nothing here restricts it to a particular set of codes.
     */
    private int mToolType;// 设备类型
    /**
     * Kept as given; nothing here checks it for uniqueness across pointers.
     */
    private int mPointerId;// 触碰ID
    private float mTouchMajor;// 长轴
    private float mTouchMinor;// 短轴
    /**
     * A long; its unit is not fixed by this class.
     */
    private long mTimestamp;// 触碰时间戳

    /**
     * Every field starts at zero, so a default instance has tool type 0 and pointer id 0.
     */
    public PointerInfo() {
        this.mX = 0.0f;
        this.mY = 0.0f;
        this.mPressure = 0.0f;
        this.mToolType = 0;
        this.mPointerId = 0;
        this.mTouchMajor = 0.0f;
        this.mTouchMinor = 0.0f;
        this.mTimestamp = 0;
    }

    /**
     * Watch the argument order: the tool type and pointer id ints come between pressure and the
     * two axis floats, and the timestamp comes last.
     */
    public PointerInfo(float x, float y, float pressure, int toolType, int pointerId, float touchMajor, float touchMinor, long timestamp) {
        this.mX = x;
        this.mY = y;
        this.mPressure = pressure;
        this.mToolType = toolType;
        this.mPointerId = pointerId;
        this.mTouchMajor = touchMajor;
        this.mTouchMinor = touchMinor;
        this.mTimestamp = timestamp;
    }

    /**
     * Prints all eight fields in declaration order. Each is followed by a comma, so the text ends
     * with ",}".
     */
    @Override
    public String toString() {
        return "PointerInfo{" +
                "x=" + mX + "," +
                "y=" + mY + "," +
                "pressure=" + mPressure + "," +
                "toolType=" + mToolType + "," +
                "pointerId=" + mPointerId + "," +
                "touchMajor=" + mTouchMajor + "," +
                "touchMinor=" + mTouchMinor + "," +
                "timestamp=" + mTimestamp + "," +
                "}";
    }

    public float getX() {
        return mX;
    }

    public PointerInfo setX(float x) {
        this.mX = x;
        return this;
    }

    public float getY() {
        return mY;
    }

    public PointerInfo setY(float y) {
        this.mY = y;
        return this;
    }

    public float getPressure() {
        return mPressure;
    }

    public PointerInfo setPressure(float pressure) {
        this.mPressure = pressure;
        return this;
    }

    public int getToolType() {
        return mToolType;
    }

    public PointerInfo setToolType(int toolType) {
        this.mToolType = toolType;
        return this;
    }

    public int getPointerId() {
        return mPointerId;
    }

    public PointerInfo setPointerId(int pointerId) {
        this.mPointerId = pointerId;
        return this;
    }

    public float getTouchMajor() {
        return mTouchMajor;
    }

    public PointerInfo setTouchMajor(float touchMajor) {
        this.mTouchMajor = touchMajor;
        return this;
    }

    public float getTouchMinor() {
        return mTouchMinor;
    }

    public PointerInfo setTouchMinor(float touchMinor) {
        this.mTouchMinor = touchMinor;
        return this;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public PointerInfo setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
        return this;
    }
}
