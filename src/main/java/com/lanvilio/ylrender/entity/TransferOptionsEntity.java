/*
 * Mutable transfer settings for scale policy, rotation, invert and mask. Each one defaults to 0
 * through its own constant. No constructor is declared, so every new instance starts at those
 * defaults until a setter changes it.
 */
package com.lanvilio.ylrender.entity;

public class TransferOptionsEntity {
    public static final int POLICY_FIT = 0;                       /*默认的适应*/
    /**
     * These constants repeat the zero-valued entries of RenderEnumEntity instead of referring to
     * them, so the two sets agree only while both stay 0.
     */
    private int policy = POLICY_FIT;

    public static final int ROTATION_DEGREE_0 = 0;                /*默认角度*/
    private int rotation = ROTATION_DEGREE_0;

    /**
     * 画面镜像反转
     */
    public static final int INVERT_NO_INVERT = 0;          /*默认不反转*/
    private int invert = INVERT_NO_INVERT;

    /**
     * 敏感区域遮罩
     */
    public static final int NO_MASK = 0;                 /*默认不打码*/
    private int mask = NO_MASK;

    public int getPolicy() {
        return policy;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getInvert() {
        return invert;
    }

    public void setInvert(int invert) {
        this.invert = invert;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }
}
