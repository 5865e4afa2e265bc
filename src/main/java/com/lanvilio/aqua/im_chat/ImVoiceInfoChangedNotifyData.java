/*
 * Wraps an ImVoiceInfo with a business code and a message string, so a voice update and its status
 * move together in one mutable object whose setters chain.
 */
package com.lanvilio.aqua.im_chat;

public final class ImVoiceInfoChangedNotifyData {

    private int mBizCode;
    private String mMessage;
    private ImVoiceInfo mVoiceInfo;


    public ImVoiceInfoChangedNotifyData() {
        // Defaults to the fixed code 900599 rather than 0, so a default-built instance does not
        // carry a zero code until setBizCode is called; nothing here says what either value means.
        this.mBizCode = 900599;
        this.mMessage = "";
        this.mVoiceInfo = new ImVoiceInfo();
    }

    /**
     * Stores all three arguments as given, null included.
     */
    public ImVoiceInfoChangedNotifyData(int bizCode, String message, ImVoiceInfo voiceInfo) {
        this.mBizCode = bizCode;
        this.mMessage = message;
        this.mVoiceInfo = voiceInfo;
    }

    @Override
    public String toString() {
        return "ImVoiceInfoChangedNotifyData{" +
                        "bizCode=" + mBizCode +
            "," + "message=" + mMessage +
            "," + "voiceInfo=" + mVoiceInfo +
               "," +
        "}";
    }

    public int getBizCode() {
        return mBizCode;
    }
    
    public ImVoiceInfoChangedNotifyData setBizCode(final int inBizCode) {
        this.mBizCode = inBizCode;
        return this;
    }


    public String getMessage() {
        return mMessage;
    }
    
    public ImVoiceInfoChangedNotifyData setMessage(final String inMessage) {
        this.mMessage = inMessage;
        return this;
    }


    public ImVoiceInfo getVoiceInfo() {
        return mVoiceInfo;
    }
    
    public ImVoiceInfoChangedNotifyData setVoiceInfo(final ImVoiceInfo inVoiceInfo) {
        this.mVoiceInfo = inVoiceInfo;
        return this;
    }


}
