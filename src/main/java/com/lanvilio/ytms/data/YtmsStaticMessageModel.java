/*
 * Groups the text messages and banner messages of a static message set in two lists. ModelUtil
 * creates it empty and fills both lists through the setters.
 */
package com.lanvilio.ytms.data;

import java.util.ArrayList;

public class YtmsStaticMessageModel {
    /**
     * Both lists start empty, so the no-arg instance returned for a null source has empty lists
     * rather than null ones.
     */
    private ArrayList<YtmsTextMessageModel> textMessageList = new ArrayList<>();

    private ArrayList<YtmsBannerMessageModel> bannerMessageList = new ArrayList<>();

    public YtmsStaticMessageModel() {
    }

    public YtmsStaticMessageModel(ArrayList<YtmsTextMessageModel> textMessageList, ArrayList<YtmsBannerMessageModel> bannerMessageList) {
        this.textMessageList = textMessageList;
        this.bannerMessageList = bannerMessageList;
    }

    public ArrayList<YtmsTextMessageModel> getTextMessageList() {
        return textMessageList;
    }

    public ArrayList<YtmsBannerMessageModel> getBannerMessageList() {
        return bannerMessageList;
    }


    /**
     * Replaces the list reference instead of copying the elements; the caller's list becomes the
     * model's list.
     */
    public void setTextMessageList(ArrayList<YtmsTextMessageModel> textMessageList) {
        this.textMessageList = textMessageList;
    }

    public void setBannerMessageList(ArrayList<YtmsBannerMessageModel> bannerMessageList) {
        this.bannerMessageList = bannerMessageList;
    }

    @Override
    public String toString() {
        // Prints each list through its elements' own toString, so nested messages and banner
        // entries all appear in the output.
        return "YtmsStaticMessageList{" +
                "textMessageList=" + textMessageList +
                ",bannerMessageList=" + bannerMessageList +
                "}";
    }
}
