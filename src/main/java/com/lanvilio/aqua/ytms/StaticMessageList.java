/*
 * Mutable holder of two ArrayLists, one of TextMessageList and one of BannerMessageList, created
 * empty by default or passed in whole.
 */
package com.lanvilio.aqua.ytms;

import java.util.ArrayList;

public final class StaticMessageList {

    private ArrayList<TextMessageList> mTextMessageList;
    private ArrayList<BannerMessageList> mBannerMessageList;

    public StaticMessageList() {
        super();
        // Fresh empty lists, so callers can add to getTextMessageList() at once without a null
        // check.
        mTextMessageList = new ArrayList<TextMessageList>();
        mBannerMessageList = new ArrayList<BannerMessageList>();
    }

    /**
     * Both lists are stored by reference, not copied; the caller and this object share them, and
     * null is kept.
     */
    public StaticMessageList(ArrayList<TextMessageList> textMessageList, ArrayList<BannerMessageList> bannerMessageList) {
        super();
        this.mTextMessageList = textMessageList;
        this.mBannerMessageList = bannerMessageList;
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, e.g. [] when empty.
        return "StaticMessageList{" +
        "textMessageList=" + mTextMessageList + "," +
        "bannerMessageList=" + mBannerMessageList + "," +
        "}";
    }

    public ArrayList<TextMessageList> getTextMessageList() {
        return mTextMessageList;
    }
    public StaticMessageList setTextMessageList(ArrayList<TextMessageList> textMessageList) {
        this.mTextMessageList = textMessageList;
        return this;
    }

    public ArrayList<BannerMessageList> getBannerMessageList() {
        return mBannerMessageList;
    }
    public StaticMessageList setBannerMessageList(ArrayList<BannerMessageList> bannerMessageList) {
        this.mBannerMessageList = bannerMessageList;
        return this;
    }
}
