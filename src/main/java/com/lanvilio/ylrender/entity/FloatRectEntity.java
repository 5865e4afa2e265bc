package com.lanvilio.ylrender.entity;

/**
 * 归一化（0~1）的矩形区域：左、上、右、下。
 */
public class FloatRectEntity {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public FloatRectEntity(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
