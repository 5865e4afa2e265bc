/*
 * Settings bundle for rendering: default background color, whether video import runs
 * asynchronously, and a frame cache time. The full constructor stores its arguments as given; the
 * no-argument one supplies defaults.
 */
package com.lanvilio.ylrender.entity;

/**
 * FrameEntity setting
 */
public class RenderConfig {

    /**
     * 默认背景色
     */
    private ColorEntity defaultBgColor;

    /**
     * 是否使用异步创建视频
     */
    private boolean videoImportAsync;

    /**
     * 视频帧缓存时间
     */
    private int frameCachedTime;

    public RenderConfig(ColorEntity defaultBgColor, boolean videoImportAsync, int frameCachedTime) {
        this.defaultBgColor = defaultBgColor;
        this.videoImportAsync = videoImportAsync;
        this.frameCachedTime = frameCachedTime;
    }

    /**
     * Defaults are a new ColorEntity, synchronous import and a frame cache time of 7, a value
     * whose unit this class does not fix.
     */
    public RenderConfig() {
        this.defaultBgColor = new ColorEntity();
        this.videoImportAsync = false;
        this.frameCachedTime = 7;
    }

    public ColorEntity getDefaultBgColor() {
        return defaultBgColor;
    }

    public void setDefaultBgColor(ColorEntity defaultBgColor) {
        this.defaultBgColor = defaultBgColor;
    }

    public boolean isVideoImportAsync() {
        return videoImportAsync;
    }

    public void setVideoImportAsync(boolean videoImportAsync) {
        this.videoImportAsync = videoImportAsync;
    }

    public int getFrameCachedTime() {
        return frameCachedTime;
    }

    public void setFrameCachedTime(int frameCachedTime) {
        this.frameCachedTime = frameCachedTime;
    }

    @Override
    public String toString() {
        // frameCachedTime is left out, so two configs that differ only in cache time print the
        // same text.
        return "RenderConfig(" + "defaultBgColor=" + defaultBgColor + ", " + "videoImportAsync=" + videoImportAsync + ")";
    }
}
