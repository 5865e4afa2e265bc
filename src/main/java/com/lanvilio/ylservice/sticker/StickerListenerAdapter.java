/*
 * Empty implementation of every IStickerListener callback, so a listener can extend it and
 * override only the events it cares about.
 */
package com.lanvilio.ylservice.sticker;

public class StickerListenerAdapter implements IStickerListener {

    /**
     * 自定义表情列表改变
     */
    @Override
    public void onStickerListChanged() {

    }

    /**
     * 表情列表改变
     */
    @Override
    public void onEmojiListChanged() {

    }

    /**
     * 下载表情回调
     */
    @Override
    public void onStickerFileDownloaded(String stickerId, String useFilePath) {

    }
}
