package com.lanvilio.ylservice.chat.bean;

import com.lanvilio.base.model.SelectableModel;

/**
 * 专辑内的表情：所属专辑、描述、位置、原图与缩略图。选中状态来自 SelectableModel。
 */
public class AlbumStickerEntity extends SelectableModel {
    private long stickerAlbumId;
    private String desc;
    private long position;
    private StickerFileEntity originFile;
    private StickerFileEntity thumbFile;

    public long getStickerAlbumId() {
        return stickerAlbumId;
    }

    public void setStickerAlbumId(long stickerAlbumId) {
        this.stickerAlbumId = stickerAlbumId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public StickerFileEntity getOriginFile() {
        return originFile;
    }

    public void setOriginFile(StickerFileEntity originFile) {
        this.originFile = originFile;
    }

    public StickerFileEntity getThumbFile() {
        return thumbFile;
    }

    public void setThumbFile(StickerFileEntity thumbFile) {
        this.thumbFile = thumbFile;
    }
}
