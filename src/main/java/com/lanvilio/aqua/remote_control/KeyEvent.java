/*
 * Carries one keyboard event, a key symbol, a key code and whether the key is down, as a mutable
 * holder with chaining setters. RemoteControl.virtualKeyToKeySym is the shown way to get a key
 * symbol from a virtual key code.
 */
package com.lanvilio.aqua.remote_control;

/**
 * @class KeyEvent
 * @brief 键盘事件
 */
public final class KeyEvent {
    /**
     * 按键
     */
    private int mKeySym;
    /**
     * 按键码
     */
    private int mKeyCode;
    /**
     * 是否按下
     */
    private boolean mPressed;

    /**
     * A default event has key symbol 0, key code 0 and is released.
     */
    public KeyEvent() {
        this.mKeySym = 0;
        this.mKeyCode = 0;
        this.mPressed = false;
    }

    /**
     * The two key fields are stored independently; nothing here derives one from the other.
     */
    public KeyEvent(int keySym, int keyCode, boolean pressed) {
        this.mKeySym = keySym;
        this.mKeyCode = keyCode;
        this.mPressed = pressed;
    }

    @Override
    public String toString() {
        return "KeyEvent{" +
                "keySym=" + mKeySym +"," +
                "keyCode=" + mKeyCode +"," +
                "pressed=" + mPressed +"," +
                "}";
    }

    public int getKeySym() {
        return mKeySym;
    }

    public KeyEvent setKeySym(int keySym) {
        this.mKeySym = keySym;
        return this;
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    public KeyEvent setKeyCode(int keyCode) {
        this.mKeyCode = keyCode;
        return this;
    }

    public boolean getPressed() {
        return mPressed;
    }

    public KeyEvent setPressed(boolean pressed) {
        this.mPressed = pressed;
        return this;
    }
}
