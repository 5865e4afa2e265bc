/*
 * Holds one banner message: its id, display type, duration strings, and lists of banner entries
 * for en-US and zh-CN. ModelUtil creates it through the five-argument constructor, and the getters
 * return the stored lists themselves.
 */
package com.lanvilio.ytms.data;

import java.util.ArrayList;

public class YtmsBannerMessageModel {
    private String messageId;

    private String displayType;

    /**
     * The list fields start empty, so an instance made with the no-arg constructor, as ModelUtil
     * returns for null input, gives empty lists and never null.
     */
    private ArrayList<String> duration = new ArrayList<>();

    private ArrayList<YtmsBannerInfoModel> enUs = new ArrayList<>();

    private ArrayList<YtmsBannerInfoModel> zhCn = new ArrayList<>();

    public YtmsBannerMessageModel() {
    }

    /**
     * Stores the given list references as they are, so a null argument replaces the empty default
     * with null, and later changes by the caller show up in the model.
     */
    public YtmsBannerMessageModel(String messageId, String displayType, ArrayList<String> duration, ArrayList<YtmsBannerInfoModel> enUs, ArrayList<YtmsBannerInfoModel> zhCn) {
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

    public ArrayList<String> getDuration() {
        return duration;
    }

    /**
     * Returns the internal list, so changes made through it alter this model.
     */
    public ArrayList<YtmsBannerInfoModel> getEnUs() {
        return enUs;
    }

    public ArrayList<YtmsBannerInfoModel> getZhCn() {
        return zhCn;
    }

    @Override
    public String toString() {
        return "YtmsBannerMessageList{" +
                "messageId=" + messageId +
                ",displayType=" + displayType +
                ",duration=" + duration +
                ",enUs=" + enUs +
                ",zhCn=" + zhCn +
                "}";
    }
}
