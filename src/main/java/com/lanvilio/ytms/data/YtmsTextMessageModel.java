/*
 * Holds one text message: its id, display type, duration strings, and one YtmsTextInfoModel for
 * each of en-US and zh-CN. ModelUtil builds it with the full constructor, and the getters return
 * the stored objects themselves.
 */
package com.lanvilio.ytms.data;

import java.util.ArrayList;

public class YtmsTextMessageModel {

    private String messageId;

    private String displayType;

    private ArrayList<String> duration = new ArrayList<>();

    /**
     * Both language fields start as empty text models, so the no-arg instance never returns null
     * from getEnUs or getZhCn.
     */
    private YtmsTextInfoModel enUs = new YtmsTextInfoModel();

    private YtmsTextInfoModel zhCn = new YtmsTextInfoModel();

    public YtmsTextMessageModel() {
    }

    /**
     * Assigns the arguments directly; ModelUtil always passes non-null language models, but
     * another caller passing null would replace the defaults.
     */
    public YtmsTextMessageModel(String messageId, String displayType, ArrayList<String> duration, YtmsTextInfoModel enUs, YtmsTextInfoModel zhCn) {
        this.messageId = messageId;
        this.displayType = displayType;
        this.duration = duration;
        this.enUs = enUs;
        this.zhCn = zhCn;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getDisplayType() {
        return displayType;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public ArrayList<String> getDuration() {
        return duration;
    }

    public YtmsTextInfoModel getEnUs() {
        return enUs;
    }

    public YtmsTextInfoModel getZhCn() {
        return zhCn;
    }


    @Override
    public String toString() {
        return "YtmsTextMessageList{" +
                "messageId=" + messageId +
                ",displayType=" + displayType +
                ",duration=" + duration +
                ",enUs=" + enUs +
                ",zhCn=" + zhCn +
                "}";
    }
}
