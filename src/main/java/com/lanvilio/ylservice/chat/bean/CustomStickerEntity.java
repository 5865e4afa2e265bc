package com.lanvilio.ylservice.chat.bean;

import com.lanvilio.base.model.SelectableModel;

/**
 * 自定义（收藏）表情：表情 id 与表情文件。选中状态与 id 来自 SelectableModel。
 */
public class CustomStickerEntity extends SelectableModel {
    private String stickerId;
    private StickerFileEntity stickerFileEntity;

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public StickerFileEntity getStickerFileEntity() {
        return stickerFileEntity;
    }

    public void setStickerFileEntity(StickerFileEntity stickerFileEntity) {
        this.stickerFileEntity = stickerFileEntity;
    }
}
