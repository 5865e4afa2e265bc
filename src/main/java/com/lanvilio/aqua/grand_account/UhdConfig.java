/*
 * Ultra-high-definition encoding settings: an on/off switch, a maximum encode resolution and a
 * strategy code from UhdEncodeStrategy. The no-argument constructor turns the feature off, sets a
 * zero resolution and selects the Invalid strategy. Setters return this for chaining and do not
 * validate their arguments.
 */
package com.lanvilio.aqua.grand_account;

public final class UhdConfig {

    /**
     * @brief 是否开启超高清能力；默认关闭
     */
    private boolean mEnableUhdAbility;

    /**
     * @brief 最大编码分辨率
     */
    private UhdResolution mMaxEncodeResolution;

    /**
     * @brief 超高清编码策略
     * @see UhdEncodeStrategy
     */
    private int mUhdEncodeStrategy;

    /**
     * @brief 构造函数
     */
    public UhdConfig() {
        // Off by default, so ultra-high-definition is used only after setEnableUhdAbility(true).
        mEnableUhdAbility = false;
        // A fresh UhdResolution with height, width and fps all at 0, so the NonNull getter holds.
        mMaxEncodeResolution = new UhdResolution();
        // 0 is UhdEncodeStrategy.Invalid, meaning no strategy has been chosen yet.
        mUhdEncodeStrategy = 0;
    }

    /**
     * @brief 构造函数
     *
     * @param enableUhdAbility 是否开启超高清能力；默认关闭
     * @param maxEncodeResolution 最大编码分辨率
     * @param uhdEncodeStrategy 超高清编码策略
     */
    public UhdConfig(boolean enableUhdAbility, UhdResolution maxEncodeResolution, int uhdEncodeStrategy) {
        mEnableUhdAbility = enableUhdAbility;
        mMaxEncodeResolution = maxEncodeResolution;
        // The strategy int is stored as given, and only lint checks it against the IntDef values.
        mUhdEncodeStrategy = uhdEncodeStrategy;
    }

    /**
     * @brief 打印所有参数信息
     */
    @androidx.annotation.NonNull
    @Override
    public String toString() {
        return "UhdConfig{" + "enableUhdAbility=" + mEnableUhdAbility + "," + "maxEncodeResolution=" + mMaxEncodeResolution + "," + "uhdEncodeStrategy=" + mUhdEncodeStrategy + "," + "}";
    }

    /**
     * @brief 是否开启超高清能力；默认关闭
     */
    public boolean getEnableUhdAbility() {
        return mEnableUhdAbility;
    }

    /**
     * @brief 是否开启超高清能力；默认关闭
     */
    public UhdConfig setEnableUhdAbility(boolean enableUhdAbility) {
        mEnableUhdAbility = enableUhdAbility;
        return this;
    }

    /**
     * @brief 最大编码分辨率
     */
    @androidx.annotation.NonNull
    public UhdResolution getMaxEncodeResolution() {
        // Returns the live UhdResolution, so calling setWidth or setHeight on it changes this
        // config's maximum.
        return mMaxEncodeResolution;
    }

    /**
     * @brief 最大编码分辨率
     */
    public UhdConfig setMaxEncodeResolution(UhdResolution maxEncodeResolution) {
        // Stores the reference as given; a null argument would break the NonNull getter contract.
        mMaxEncodeResolution = maxEncodeResolution;
        return this;
    }

    /**
     * @brief 超高清编码策略
     */
    @UhdEncodeStrategy
    public int getUhdEncodeStrategy() {
        return mUhdEncodeStrategy;
    }

    /**
     * @brief 超高清编码策略
     */
    public UhdConfig setUhdEncodeStrategy(@UhdEncodeStrategy int uhdEncodeStrategy) {
        mUhdEncodeStrategy = uhdEncodeStrategy;
        return this;
    }
}
