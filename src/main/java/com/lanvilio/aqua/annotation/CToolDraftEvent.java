/*
 * Mutable record of one pointer sample: a pointer id, float coordinates, an int size and two int
 * codes for event type and touch action. Setters return this for chaining. The default leaves
 * every field zero, which for the two codes means CEventType.None and CTouchAction.ActionNone.
 * AnnotationObserver.onToolDraftEvent delivers one instance per call.
 */
package com.lanvilio.aqua.annotation;

public final class CToolDraftEvent {
    // 触点点标志
    private int mPointerId;
    // 点的x
    private float mX;
    // 点的y
    private float mY;
    // 笔迹宽度
    private int mSize;
    // 事件类型
    private int mEventType;
    // 当前触点的状态
    private int mTouchAction;

    public CToolDraftEvent() {
        mPointerId = 0;
        mX = 0;
        mY = 0;
        mSize = 0;
        mEventType = 0;
        mTouchAction = 0;
    }

    /**
     * Takes eventType and touchAction as plain ints, so unlike their setters no lint check
     * applies, and an out-of-range code such as 7 is stored unchanged.
     */
    public CToolDraftEvent(int pointerId, float x, float y, int size, int eventType, int touchAction) {
        mPointerId = pointerId;
        mX = x;
        mY = y;
        mSize = size;
        mEventType = eventType;
        mTouchAction = touchAction;
    }

    @Override
    public String toString() {
        // Fields are printed raw, so the two codes appear as numbers, for example eventType=1 for
        // AntLine and touchAction=2 for ActionMove.
        return "CToolDraftEvent{"
                + "pointerId=" + mPointerId
                + ",x=" + mX
                + ",y=" + mY
                + ",size=" + mSize
                + ",eventType=" + mEventType
                + ",touchAction=" + mTouchAction
                + ",}";
    }

    public int getPointerId() {
        return mPointerId;
    }

    public CToolDraftEvent setPointerId(int value) {
        mPointerId = value;
        return this;
    }

    public float getX() {
        return mX;
    }

    public CToolDraftEvent setX(float value) {
        mX = value;
        return this;
    }

    public float getY() {
        return mY;
    }

    public CToolDraftEvent setY(float value) {
        mY = value;
        return this;
    }

    public int getSize() {
        return mSize;
    }

    public CToolDraftEvent setSize(int value) {
        mSize = value;
        return this;
    }

    public int getEventType() {
        return mEventType;
    }

    // @param eventType#CEventType
    public CToolDraftEvent setEventType(@CEventType int value) {
        mEventType = value;
        return this;
    }

    public int getTouchAction() {
        return mTouchAction;
    }

    // @param touchAction#CTouchAction
    public CToolDraftEvent setTouchAction(@CTouchAction int value) {
        mTouchAction = value;
        return this;
    }
}
