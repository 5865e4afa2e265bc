/*
 * Carries one mouse event: a buttons int, a Point position and the window width and height, as a
 * mutable holder with chaining setters. The MouseButton constants are separate bits (0x01, 0x02,
 * 0x04), so several can be OR-ed into the buttons value, for example left plus right gives 0x05.
 */
package com.lanvilio.aqua.remote_control;

/**
 * @class MouseEvent
 * @brief 鼠标事件
 * @seeAlso MouseButton
 */
public final class MouseEvent {
    /**
     * 鼠标按键
     */
    private int mButtons;
    /**
     * 鼠标坐标
     */
    private Point mPt;
    /**
     * 窗口宽度
     */
    private int mWindowWidth;
    /**
     * 窗口高度
     */
    private int mWindowHeight;

    /**
     * A default event has no buttons (0), a new Point at 0,0 and a 0 by 0 window, so getPt() is
     * not null on a default instance.
     */
    public MouseEvent() {
        this.mButtons = 0;
        this.mPt = new Point();
        this.mWindowWidth = 0;
        this.mWindowHeight = 0;
    }

    /**
     * The Point is kept by reference, so changing it afterwards changes this event.
     */
    public MouseEvent(int buttons, Point pt, int windowWidth, int windowHeight) {
        this.mButtons = buttons;
        this.mPt = pt;
        this.mWindowWidth = windowWidth;
        this.mWindowHeight = windowHeight;
    }

    @Override
    public String toString() {
        return "MouseEvent{" +
                "buttons=" + mButtons +"," +
                "pt=" + mPt +"," +
                "windowWidth=" + mWindowWidth +"," +
                "windowHeight=" + mWindowHeight +"," +
                "}";
    }

    public int getButtons() {
        return mButtons;
    }

    public MouseEvent setButtons(int buttons) {
        this.mButtons = buttons;
        return this;
    }

    public Point getPt() {
        return mPt;
    }

    public MouseEvent setPt(Point pt) {
        this.mPt = pt;
        return this;
    }

    public int getWindowWidth() {
        return mWindowWidth;
    }

    public MouseEvent setWindowWidth(int windowWidth) {
        this.mWindowWidth = windowWidth;
        return this;
    }

    public int getWindowHeight() {
        return mWindowHeight;
    }

    public MouseEvent setWindowHeight(int windowHeight) {
        this.mWindowHeight = windowHeight;
        return this;
    }
}
