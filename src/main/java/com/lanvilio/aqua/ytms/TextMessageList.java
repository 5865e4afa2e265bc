/*
 * Mutable holder of a message id, a display type, a list of duration Strings and two TextInfo
 * objects, one per field named enUs and zhCn. The default constructor fills every reference with a
 * new empty value, so a fresh instance has no nulls.
 */
package com.lanvilio.aqua.ytms;

import java.util.ArrayList;

public final class TextMessageList {

    private String mMessageId;
    private String mDisplayType;
    /**
     * Kept as Strings; nothing here parses them or checks how many entries the list has.
     */
    private ArrayList<String> mDuration;
    private TextInfo mEnUs;
    private TextInfo mZhCn;

    public TextMessageList() {
        super();
        mMessageId = "";
        mDisplayType = "";
        mDuration = new ArrayList<String>();
        mEnUs = new TextInfo();
        mZhCn = new TextInfo();
    }

    /**
     * Stores the list and both TextInfo objects by reference, so later changes by the caller show
     * up here.
     */
    public TextMessageList(String messageId, String displayType, ArrayList<String> duration, TextInfo enUs, TextInfo zhCn) {
        super();
        this.mMessageId = messageId;
        this.mDisplayType = displayType;
        this.mDuration = duration;
        this.mEnUs = enUs;
        this.mZhCn = zhCn;
    }

    @Override
    public String toString() {
        return "TextMessageList{" +
        "messageId=" + mMessageId + "," +
        "displayType=" + mDisplayType + "," +
        "duration=" + mDuration + "," +
        "enUs=" + mEnUs + "," +
        "zhCn=" + mZhCn + "," +
        "}";
    }

    public String getMessageId() {
        return mMessageId;
    }
    public TextMessageList setMessageId(String messageId) {
        this.mMessageId = messageId;
        return this;
    }

    public String getDisplayType() {
        return mDisplayType;
    }
    public TextMessageList setDisplayType(String displayType) {
        this.mDisplayType = displayType;
        return this;
    }

    /**
     * Returns the stored list itself; adding to it changes this object.
     */
    public ArrayList<String> getDuration() {
        return mDuration;
    }
    public TextMessageList setDuration(ArrayList<String> duration) {
        this.mDuration = duration;
        return this;
    }

    public TextInfo getEnUs() {
        return mEnUs;
    }
    public TextMessageList setEnUs(TextInfo enUs) {
        this.mEnUs = enUs;
        return this;
    }

    public TextInfo getZhCn() {
        return mZhCn;
    }
    public TextMessageList setZhCn(TextInfo zhCn) {
        this.mZhCn = zhCn;
        return this;
    }
}
