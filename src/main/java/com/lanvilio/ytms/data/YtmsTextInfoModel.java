package com.lanvilio.ytms.data;

/**
 * Text and link of a notice message in one language.
 */
public class YtmsTextInfoModel {
    private String text;
    private String link;

    public YtmsTextInfoModel() {
    }

    public YtmsTextInfoModel(String text, String link) {
        this.text = text;
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
