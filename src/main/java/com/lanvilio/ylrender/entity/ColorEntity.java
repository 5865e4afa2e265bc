package com.lanvilio.ylrender.entity;

/**
 * 渲染用的 RGBA 颜色，各通道 0~255；默认为不透明黑色。
 */
public class ColorEntity {
    public static final ColorEntity BLACK = new ColorEntity();

    private int red = 0;
    private int green = 0;
    private int blue = 0;
    private int alpha = 255;

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    @Override
    public String toString() {
        return "ColorEntity{" + red + ", " + green + ", " + blue + ", " + alpha + '}';
    }
}
