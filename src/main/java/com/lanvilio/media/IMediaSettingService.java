package com.lanvilio.media;

/**
 * Settings for video effects (beautify, backlight compensation, background blur or replacement)
 * and for showing an avatar while video is off. The subscribe methods have defaults, so
 * implementers may leave them out.
 */
public interface IMediaSettingService {

    /**
     * 是否显示头像
     */
    boolean isShowAvatar();

    /**
     * 自定义关闭视频时是否显示头像接口
     */
    void setShowAvatar(boolean isShowAvatar);

    /**
     * 配置关闭视频时显示头像接口
     */
    default void setSubscribeEnable(int key, boolean value) {
    }


    /**
     * 获取配置关闭视频时显示头像接口
     */
    default boolean isSubscribeEnable(int key){
            // Used when not overridden: every key reports enabled, and setSubscribeEnable ignores
            // the write.
            return true;
        };

    /**
     * 修改当前美颜效果。
     *
     * @param beautifyDegree 修改美颜效果的程度.
     */
    void updateBeautifyFilters(int beautifyDegree);

    /**
     * 启用高级逆光补光。
     *
     * @param enable 是否启动逆光补光
     */
    void enableBacklightCompensation(boolean enable);

    /**
     * 获取高级逆光补光状态。
     *
     * @return 是否启动逆光补光
     */
    boolean isBacklightCompensationStart();

    /**
     * 启动美颜特效。
     *
     * @param beautifyDegree 启动美颜特效时的程度.
     */
    void startBeautifyFilters(int beautifyDegree);

    /**
     * 停止当前美颜特效。
     */
    void stopBeautifyFilters();

    /**
     * 获取美颜特效是否开始。
     *
     * @return {@code true} 美颜开启; {@code false} 美颜未开启.
     */
    boolean isBeautifyFiltersStart();

    /**
     * 保存美颜效果程度。
     */
    void setBeautifyFilter(int beautifyDegree);

    /**
     * 获取美顔效果程度。
     */
    int getBeautifyFilter();

    /**
     * 是否开启背景虚化/替换。
     */
    void enableCaptureBlur(boolean enable);

    /**
     * 更新背景虚化/替换图片。
     *
     * @param path  图片路径.
     * @param replace {@code true} 替换背景图片; {@code false} 背景图片虚化.
     */
    void updateCaptureBlurCoverImage(String path, boolean replace);

    /**
     * 初始化视频增强模块。
     */
    void initMediaEfxHelper();

    /**
     * 获取视频增强模块初始化状态。
     */
    boolean getMeidaEfxStatus();

    /**
     * 判断是否支持高级美颜和高级人像模式
     */
    boolean isSupportAvatarEffect(String ylsDomain, String effectType);

    /**
     * 设置新人像是否开启
     */
    void enableNewHighlight(boolean newHighlight);

    /**
     * 是否开启新人像
     */
    boolean isEnableNewHighlight();

    /**
     * 设置新美颜是否开启
     */
    void enableNewBeauty(boolean newBeauty);

    /**
     * 是否开启新美颜
     */
    boolean isEnableNewBeauty();
}
