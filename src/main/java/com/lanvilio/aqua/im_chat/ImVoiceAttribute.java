/*
 * Holds a voice clip's duration together with the state of its text conversion: the
 * ImVoiceConvertStatus code, the resulting content and whether that content is folded. ImVoiceInfo
 * pairs it with the audio file, and ImVoiceInfoChangedNotifyData wraps that pair with a code and
 * message.
 */
package com.lanvilio.aqua.im_chat;

public final class ImVoiceAttribute {

    private int mDuration;
    private @ImVoiceConvertStatus int mConvertStatus;
    /**
     * Empty by default; nothing here clears it when the status moves back to Initial or Failed.
     */
    private String mContent;
    private boolean mIsContentFolded;


    /**
     * Starts at Initial with duration -1, empty content and folded set to true.
     */
    public ImVoiceAttribute() {
        this.mDuration = -1;
        this.mConvertStatus = ImVoiceConvertStatus.Initial;
        this.mContent = "";
        this.mIsContentFolded = true;
    }

    public ImVoiceAttribute(int duration, @ImVoiceConvertStatus int convertStatus, String content, boolean isContentFolded) {
        this.mDuration = duration;
        this.mConvertStatus = convertStatus;
        this.mContent = content;
        this.mIsContentFolded = isContentFolded;
    }

    @Override
    public String toString() {
        return "ImVoiceAttribute{" +
                        "duration=" + mDuration +
            "," + "convertStatus=" + mConvertStatus +
            "," + "content=" + mContent +
            "," + "isContentFolded=" + mIsContentFolded +
               "," +
        "}";
    }

    public int getDuration() {
        return mDuration;
    }
    
    public ImVoiceAttribute setDuration(final int inDuration) {
        this.mDuration = inDuration;
        return this;
    }


    public @ImVoiceConvertStatus int getConvertStatus() {
        return mConvertStatus;
    }
    
    public ImVoiceAttribute setConvertStatus(final @ImVoiceConvertStatus int inConvertStatus) {
        this.mConvertStatus = inConvertStatus;
        return this;
    }


    public String getContent() {
        return mContent;
    }
    
    public ImVoiceAttribute setContent(final String inContent) {
        this.mContent = inContent;
        return this;
    }


    public boolean getIsContentFolded() {
        return mIsContentFolded;
    }
    
    public ImVoiceAttribute setIsContentFolded(final boolean inIsContentFolded) {
        this.mIsContentFolded = inIsContentFolded;
        return this;
    }


}
