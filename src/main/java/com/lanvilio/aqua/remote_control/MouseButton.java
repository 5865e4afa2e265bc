package com.lanvilio.aqua.remote_control;

/**
 * @class MouseButton
 * @brief 鼠标按键
 */
public class MouseButton {
    /**
     * 左键
     */
    public static final int MouseButtonLeft = 0x01;
    /**
     * 中键
     */
    public static final int MouseButtonMiddle = 0x02;
    /**
     * 右键
     */
    public static final int MouseButtonRight = 0x04;
}
