package com.lanvilio.aqua.grand_account;

/**
 * 分辨率
 */
public final class UhdResolution {

    /**
     * @brief 高度
     */
    private int mHeight;

    /**
     * @brief 宽度
     */
    private int mWidth;

    /**
     * @brief 帧率
     */
    private int mFps;

    /**
     * @brief 构造函数
     */
    public UhdResolution() {
        // All three start at 0, so a default resolution is 0 x 0 at 0 fps.
        mHeight = 0;
        mWidth = 0;
        mFps = 0;
    }

    /**
     * @brief 构造函数
     *
     * @param height 高度
     * @param width 宽度
     * @param fps 帧率
     */
    public UhdResolution(int height, int width, int fps) {
        // Height comes before width: UhdResolution(1080, 1920, 30) is 1920 wide, 1080 high, at 30
        // fps.
        mHeight = height;
        mWidth = width;
        mFps = fps;
    }

    /**
     * @brief 打印所有参数信息
     */
    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Printed in the same height, width, fps order as the constructor takes them.
        return "UhdResolution{" + "height=" + mHeight + "," + "width=" + mWidth + "," + "fps=" + mFps + "," + "}";
    }

    /**
     * @brief 高度
     */
    public int getHeight() {
        return mHeight;
    }

    /**
     * @brief 高度
     */
    public UhdResolution setHeight(int height) {
        mHeight = height;
        return this;
    }

    /**
     * @brief 宽度
     */
    public int getWidth() {
        return mWidth;
    }

    /**
     * @brief 宽度
     */
    public UhdResolution setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * @brief 帧率
     */
    public int getFps() {
        return mFps;
    }

    /**
     * @brief 帧率
     */
    public UhdResolution setFps(int fps) {
        mFps = fps;
        return this;
    }
}
