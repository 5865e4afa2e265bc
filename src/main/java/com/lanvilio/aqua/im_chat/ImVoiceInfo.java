/*
 * Pairs a voice clip's ImFileInfo with its ImVoiceAttribute so both travel as one object, as
 * inside ImVoiceInfoChangedNotifyData; setters return this for chaining.
 */
package com.lanvilio.aqua.im_chat;

public final class ImVoiceInfo {

    private ImFileInfo mFile;
    private ImVoiceAttribute mAttribute;


    /**
     * Default construction gives non-null parts whose attribute starts at Initial status, duration
     * -1 and empty content.
     */
    public ImVoiceInfo() {
        this.mFile = new ImFileInfo();
        this.mAttribute = new ImVoiceAttribute();
    }

    public ImVoiceInfo(ImFileInfo file, ImVoiceAttribute attribute) {
        this.mFile = file;
        this.mAttribute = attribute;
    }

    @Override
    public String toString() {
        return "ImVoiceInfo{" +
                        "file=" + mFile +
            "," + "attribute=" + mAttribute +
               "," +
        "}";
    }

    public ImFileInfo getFile() {
        return mFile;
    }
    
    public ImVoiceInfo setFile(final ImFileInfo inFile) {
        this.mFile = inFile;
        return this;
    }


    public ImVoiceAttribute getAttribute() {
        return mAttribute;
    }
    
    public ImVoiceInfo setAttribute(final ImVoiceAttribute inAttribute) {
        this.mAttribute = inAttribute;
        return this;
    }


}
