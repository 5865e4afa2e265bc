package com.lanvilio.aqua.grand_account;

/**_client
 * @brief 可见权限
 */
public final class VisiblePermission {
    /**
     * 可见类型
     */
    private @VisibleType int mVisibleType;

    /**
     * 构造函数
     */
    public VisiblePermission() {
        // A new instance starts as Unknown (0) until a type is set.
        mVisibleType = VisibleType.Unknown;
    }

    /**
     * 构造函数
     * @param mVisibleType 可见类型
     */
    public VisiblePermission(@VisibleType int mVisibleType) {
        // The annotation is checked only by source tools, so any int is accepted and stored here
        // unchanged.
        this.mVisibleType = mVisibleType;
    }

    @Override
    public String toString() {
        return "VisiblePermission{" +
                "visibleType=" + mVisibleType + "," +
                '}';
    }

    /**
     * 获取可见类型
     * @return 可见类型
     */
    public @VisibleType int getVisibleType() {
        return mVisibleType;
    }

    /**
    * 设置可见类型
     * @param mVisibleType 可见类型
     * @return this
    */
    public VisiblePermission setVisibleType(@VisibleType int mVisibleType) {
        this.mVisibleType = mVisibleType;
        return this;
    }
}
