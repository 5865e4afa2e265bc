/*
 * Holds start-up settings as plain mutable fields: an optional background image path for blur, a
 * mirror flag, three integer skin-effect degrees, and on/off switches for blur, beautify and
 * backlight. It implements IModel and Serializable, so its field values travel with Java
 * serialization, and toString renders them as one JSON-like line.
 */
package org.lanvilio.video;

import com.lanvilio.base.model.IModel;

import java.io.Serializable;

/**
 * Package-private, so only code in org.lanvilio.video can create it. A new instance starts with a
 * null path, every flag false and every degree zero.
 */
class StartConfig implements IModel, Serializable {
    /**
     * 背景虚化资源路径
     */
    private String mBlurBackgroundImgPath = null;
    /**
     * 是否需要镜像
     */
    private boolean mMirror = false;
    /**
     * 美肌：美白程度
     */
    private int mWhiteningDegree = 0;
    /**
     * 美肌：润肤程度
     */
    private int mRetouchingDegree = 0;
    /**
     * 美肌：去斑程度
     */
    private int mRemoveFreckleDegree = 0;
    /**
     * 是否开启虚化
     */
    private boolean mBlurEnable = false;
    /**
     * 是否开启美肌
     */
    private boolean mBeautifyEnable = false;
    /**
     * 是否开启补光
     */
    private boolean mBacklightEnable = false;

    public boolean getMirror() {
        return mMirror;
    }

    public void setMirror(boolean mirror) {
        this.mMirror = mirror;
    }

    public String getBlurBackgroundImgPath() {
        return mBlurBackgroundImgPath;
    }

    public void setBlurBackgroundImgPath(String path) {
        this.mBlurBackgroundImgPath = path;
    }

    public int getWhiteningDegree() {
        return mWhiteningDegree;
    }

    /**
     * Stores any int as given, with no range check, so negative or very large degrees pass through
     * unchanged; the other degree setters behave the same way.
     */
    public void setWhiteningDegree(int degree) {
        mWhiteningDegree = degree;
    }

    public int getRetouchingDegree() {
        return mRetouchingDegree;
    }

    public void setRetouchingDegree(int degree) {
        mRetouchingDegree = degree;
    }


    public int getRemoveFreckleDegree() {
        return mRemoveFreckleDegree;
    }

    public void setRemoveFreckleDegree(int degree) {
        mRemoveFreckleDegree = degree;
    }

    public boolean isBlurEnable() {
        return mBlurEnable;
    }

    public void setBlurEnable(boolean enable) {
        mBlurEnable = enable;
    }

    public boolean isBeautifyEnable() {
        return mBeautifyEnable;
    }

    public void setBeautifyEnable(boolean enable) {
        mBeautifyEnable = enable;
    }

    public boolean isBacklightEnable() {
        return mBacklightEnable;
    }

    public void setBacklightEnable(boolean enable) {
        mBacklightEnable = enable;
    }

    @Override
    public String toString() {
        // Values are inserted as is. The path goes between quotes, so a null path prints as "null"
        // in quotes, while flags and degrees print bare: for example, mirror true and whitening 5
        // give "mirror" : true and "whitening_degree" : 5.
        return "{" +
                "\"blur_background_img_path\" : \"" + mBlurBackgroundImgPath + "\"" +
                ", \"mirror\" : " + mMirror +
                ", \"whitening_degree\" : " + mWhiteningDegree +
                ", \"retouching_degree\" : " + mRetouchingDegree +
                ", \"remove_freckle_degree\" : " + mRemoveFreckleDegree +
                ", \"blur_enable\" : " + mBlurEnable +
                ", \"beautify_enable\" : " + mBeautifyEnable +
                ", \"backlight_enable\" : " + mBacklightEnable +
                "}";
    }
}
