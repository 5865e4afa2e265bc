package com.lanvilio.ylservice.chat.bean;

import com.lanvilio.base.model.SelectableModel;

/**
 * 表情专辑封面：专辑 id、名称、图标、版本与本地路径。选中状态与 id（专辑 id 的字符串）来自 SelectableModel。
 */
public class StickerAlbumCoverEntity extends SelectableModel {
    private long stickerAlbumId;
    private String name;
    private String iconId;
    private long version;
    private String absoluteLocalPath;

    public long getStickerAlbumId() {
        return stickerAlbumId;
    }

    public void setStickerAlbumId(long stickerAlbumId) {
        this.stickerAlbumId = stickerAlbumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getAbsoluteLocalPath() {
        return absoluteLocalPath;
    }

    public void setAbsoluteLocalPath(String absoluteLocalPath) {
        this.absoluteLocalPath = absoluteLocalPath;
    }
}
