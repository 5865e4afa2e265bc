/*
 * Bundles a sticker's ImFileInfo with its ImStickerAttribute size, so code handling a sticker
 * passes one object around; setters return this for chaining.
 */
package com.lanvilio.aqua.im_chat;

public final class ImStickerInfo {

    private ImFileInfo mFile;
    private ImStickerAttribute mAttribute;


    /**
     * Builds fresh nested objects so both getters return non-null after default construction; the
     * two-argument form stores whatever it is given, null included.
     */
    public ImStickerInfo() {
        this.mFile = new ImFileInfo();
        this.mAttribute = new ImStickerAttribute();
    }

    public ImStickerInfo(ImFileInfo file, ImStickerAttribute attribute) {
        this.mFile = file;
        this.mAttribute = attribute;
    }

    @Override
    public String toString() {
        return "ImStickerInfo{" +
                        "file=" + mFile +
            "," + "attribute=" + mAttribute +
               "," +
        "}";
    }

    public ImFileInfo getFile() {
        return mFile;
    }
    
    public ImStickerInfo setFile(final ImFileInfo inFile) {
        this.mFile = inFile;
        return this;
    }


    public ImStickerAttribute getAttribute() {
        return mAttribute;
    }
    
    public ImStickerInfo setAttribute(final ImStickerAttribute inAttribute) {
        this.mAttribute = inAttribute;
        return this;
    }


}
