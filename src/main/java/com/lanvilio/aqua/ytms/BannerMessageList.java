/*
 * Mutable banner message: an id, a string display type, a list of duration strings and two lists
 * of BannerInfo named EnUs and ZhCn. Setters return this, and toString prints nested BannerInfo
 * entries through their own toString.
 */
package com.lanvilio.aqua.ytms;

import java.util.ArrayList;

public final class BannerMessageList {
    private String mMessageId;
    /**
     * Held as a String here, unlike the int display type in WaterMarkConfig.
     */
    private String mDisplayType;
    /**
     * Durations are kept as unparsed strings.
     */
    private ArrayList<String> mDuration;
    /**
     * This list and mZhCn are independent; nothing requires them to have equal length or matching
     * order.
     */
    private ArrayList<BannerInfo> mEnUs;
    private ArrayList<BannerInfo> mZhCn;

    /**
     * All three lists start empty and non-null.
     */
    public BannerMessageList() {
        mMessageId = "";
        mDisplayType = "";
        mDuration = new ArrayList<>();
        mEnUs = new ArrayList<>();
        mZhCn = new ArrayList<>();
    }

    /**
     * The lists are stored by reference without copying.
     */
    public BannerMessageList(final String messageId,
                             final String displayType,
                             final ArrayList<String> duration,
                             final ArrayList<BannerInfo> enUs,
                             final ArrayList<BannerInfo> zhCn) {
        this.mMessageId = messageId;
        this.mDisplayType = displayType;
        this.mDuration = duration;
        this.mEnUs = enUs;
        this.mZhCn = zhCn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BannerMessageList{");
        sb.append("messageId=");
        sb.append(this.mMessageId);
        sb.append(",");
        sb.append("displayType=");
        sb.append(this.mDisplayType);
        sb.append(",");
        sb.append("duration=");
        sb.append(this.mDuration);
        sb.append(",");
        // ArrayList formatting calls each BannerInfo's toString, so one default entry prints as
        // enUs=[BannerInfo{detailId=,...,}].
        sb.append("enUs=");
        sb.append(this.mEnUs);
        sb.append(",");
        sb.append("zhCn=");
        sb.append(this.mZhCn);
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }

    public String getMessageId() {
        return mMessageId;
    }
    public BannerMessageList setMessageId(String messageId) {
        this.mMessageId = messageId;
        return this;
    }

    public String getDisplayType() {
        return mDisplayType;
    }
    public BannerMessageList setDisplayType(String displayType) {
        this.mDisplayType = displayType;
        return this;
    }

    /**
     * Returns the stored list; changes made to it apply to this message.
     */
    public ArrayList<String> getDuration() {
        return mDuration;
    }
    public BannerMessageList setDuration(ArrayList<String> duration) {
        this.mDuration = duration;
        return this;
    }

    public ArrayList<BannerInfo> getEnUs() {
        return mEnUs;
    }
    public BannerMessageList setEnUs(ArrayList<BannerInfo> enUs) {
        this.mEnUs = enUs;
        return this;
    }

    public ArrayList<BannerInfo> getZhCn() {
        return mZhCn;
    }
    public BannerMessageList setZhCn(ArrayList<BannerInfo> zhCn) {
        this.mZhCn = zhCn;
        return this;
    }
}
