/*
 * Holds one voice notification as a numeric business code, a message text and the voice entity it
 * refers to. The constructor sets all three, each has a getter and setter, and toString prints
 * them for logging.
 */
package com.lanvilio.ylservice.conversation.bean;

import com.lanvilio.ylservice.chat.bean.ImVoiceEntity;

public class ImVoiceNotifyEntity {
    int bizCode;
    String message;
    ImVoiceEntity voice;
    public ImVoiceNotifyEntity(int bizCode, String message, ImVoiceEntity voice) {
        this.bizCode = bizCode;
        this.message = message;
        this.voice = voice;
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ImVoiceEntity getVoice() {
        return voice;
    }

    public void setVoice(ImVoiceEntity voice) {
        this.voice = voice;
    }

    @Override
    public String toString() {
        return "ImVoiceNotifyEntity{" +
                "bizCode=" + bizCode +
                ", message='" + message + '\'' +
                ", voice=" + voice +
                '}';
    }
}
