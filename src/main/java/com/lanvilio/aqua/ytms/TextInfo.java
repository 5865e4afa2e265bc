/*
 * Mutable pair of text and link Strings, both defaulting to empty, with chaining setters and a
 * toString like TextInfo{text=a,link=b,}. The link is not parsed or checked here.
 */
package com.lanvilio.aqua.ytms;

public final class TextInfo {

    private String mText;
    private String mLink;

    public TextInfo() {
        super();
        mText = "";
        mLink = "";
    }

    /**
     * Stores both as given, null included.
     */
    public TextInfo(String text, String link) {
        super();
        this.mText = text;
        this.mLink = link;
    }

    @Override
    public String toString() {
        return "TextInfo{" +
        "text=" + mText + "," +
        "link=" + mLink + "," +
        "}";
    }

    public String getText() {
        return mText;
    }
    public TextInfo setText(String text) {
        this.mText = text;
        return this;
    }

    public String getLink() {
        return mLink;
    }
    public TextInfo setLink(String link) {
        this.mLink = link;
        return this;
    }
}
