package com.lanvilio.ylservice.chat.bean;

/**
 * 添加收藏表情的参数：本地图片路径与宽高。
 */
public class StickerAddEntity {
    private String absoluteLocalPath;
    private int width;
    private int height;

    public String getAbsoluteLocalPath() {
        return absoluteLocalPath;
    }

    public void setAbsoluteLocalPath(String absoluteLocalPath) {
        this.absoluteLocalPath = absoluteLocalPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
