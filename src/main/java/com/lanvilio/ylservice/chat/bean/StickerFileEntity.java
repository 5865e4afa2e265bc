/*
 * Describes a sticker image with an id, a local path, pixel width and height, and a suffix.
 * Through IChatImage, chat image code sees the id as the file key and the local path as the file
 * path. Selection state comes from SelectableModel, and isExist reports whether the sticker's file
 * is present on disk.
 */
package com.lanvilio.ylservice.chat.bean;

import android.text.TextUtils;

import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.ylservice.chat.data.IChatImage;

public class StickerFileEntity extends SelectableModel implements IChatImage {
    private String stickerFileId;

    private String absoluteLocalPath;

    private int width;

    private int height;

    private String suffix;

    public String getStickerFileId() {
        return stickerFileId;
    }

    public void setStickerFileId(String stickerFileId) {
        this.stickerFileId = stickerFileId;
    }

    public String getAbsoluteLocalPath() {
        return absoluteLocalPath;
    }

    public void setAbsoluteLocalPath(String absoluteLocalPath) {
        this.absoluteLocalPath = absoluteLocalPath;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String getFileKey() {
        // The sticker id doubles as the image's file key, so two stickers with the same id share a
        // key.
        return stickerFileId;
    }

    @Override
    public String getFilePath() {
        return absoluteLocalPath;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * The empty check runs first and short-circuits, so a null or empty path returns false without
     * calling FileUtils.
     */
    public boolean isExist() {
        return !TextUtils.isEmpty(absoluteLocalPath) && FileUtils.fileIsExists(absoluteLocalPath);
    }
}
