package com.lanvilio.aqua.im_sticker;

/**
 * Every method has an empty body, so a subclass overrides only the events it needs.
 */
public class ImStickerObserver {
    /**
     * called when a sticker download finishes
     */
    public void onStickerDownLoaded(DownLoadResultInfo downLoadResultInfo) {}

    public void onEmojiListChanged() {}

    public void onStickerListChanged() {}
}
