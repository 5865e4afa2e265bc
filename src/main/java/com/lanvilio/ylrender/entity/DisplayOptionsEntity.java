/*
 * Mutable holder of six display settings, each a plain int. ModelConvert copies them one by one
 * into the native DisplayOptions. No range check is done here, so any int is kept and passed on,
 * even one that is not among the RenderEnumEntity constants.
 */
package com.lanvilio.ylrender.entity;

public class DisplayOptionsEntity {

    /**
     * 画面显示缩放策略
     */
    private int policy;

    /**
     * 画面锁定角度
     */
    private int rotation;

    /**
     * 画面镜像反转
     */
    private int invert;

    /**
     * 画质选择
     */
    private int quality;

    /**
     * 敏感区域遮罩
     */
    private int mask;

    /**
     * 图片裁剪
     */
    private int crop;

    /**
     * The argument order is policy, rotation, invert, quality, mask, crop. All six are int, so
     * swapping two still compiles; for example, passing a rotation value first stores it as the
     * policy.
     */
    public DisplayOptionsEntity(int policy, int rotation, int invert, int quality, int mask, int crop) {
        this.policy = policy;
        this.rotation = rotation;
        this.invert = invert;
        this.quality = quality;
        this.mask = mask;
        this.crop = crop;
    }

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

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public int getCrop() {
        return crop;
    }

    public void setCrop(int crop) {
        this.crop = crop;
    }
}
