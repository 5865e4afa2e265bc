/*
 * Holds one recording layout as a mutable value object: a layout type and mode, three share flags,
 * a custom layout string, and two lists of RecordingLayoutUser entries for large and small tiles.
 * Each setter returns the same instance so calls can be chained, and getters hand back the stored
 * references directly. The no-argument constructor starts from a no-layout state with empty lists,
 * while the full constructor takes every value as given.
 */
package com.lanvilio.aqua.recording;

import java.util.ArrayList;

/**
 * @class RecordingMediaLayout
 * @brief 录制布局信息
 */
public final class RecordingMediaLayout {

    /**
     * @brief 视频画面布局
     * @seeAlso RecordingMediaLayoutType
     */
    private int mLayoutType;
    /**
     * @brief 共享画面
     */
    private boolean mShare;
    /**
     * @brief 共享发送者
     */
    private boolean mShareSender;
    /**
     * @brief 共享弹出窗口
     */
    private boolean mSharePopup;
    /**
     * @brief 布局模式
     */
    private int mLayoutMode;
    /**
     * @brief 自定义布局值
     */
    private String mCustomLayoutType;
    /**
     * @brief 大画面用户
     */
    private ArrayList<RecordingLayoutUser> mUserBig;
    /**
     * @brief 小画面用户
     */
    private ArrayList<RecordingLayoutUser> mUserSmall;

    /**
     * Defaults are layout type -1, which equals RecordingMediaLayoutType.None, mode 0, all share
     * flags off, an empty custom string and two new empty lists, so callers can add users straight
     * through getUserBig() or getUserSmall() without a null check.
     */
    public RecordingMediaLayout() {
        this.mLayoutType = -1;
        this.mShare = false;
        this.mShareSender = false;
        this.mSharePopup = false;
        this.mLayoutMode = 0;
        this.mCustomLayoutType = "";
        this.mUserBig = new ArrayList<RecordingLayoutUser>();
        this.mUserSmall = new ArrayList<RecordingLayoutUser>();
    }

    /**
     * Stores both lists by reference with no copy or null check, so later changes the caller makes
     * to those lists show up in this layout, and passing null leaves the field null.
     */
    public RecordingMediaLayout(int layoutType, boolean share, boolean shareSender, boolean sharePopup, int layoutMode, String customLayoutType, ArrayList<RecordingLayoutUser> userBig, ArrayList<RecordingLayoutUser> userSmall) {
        this.mLayoutType = layoutType;
        this.mShare = share;
        this.mShareSender = shareSender;
        this.mSharePopup = sharePopup;
        this.mLayoutMode = layoutMode;
        this.mCustomLayoutType = customLayoutType;
        this.mUserBig = userBig;
        this.mUserSmall = userSmall;
    }

    @Override
    public String toString() {
        // Builds a one-line dump with a comma after every field, the last included; a default
        // instance starts "RecordingMediaLayout{layoutType=-1,share=false," and ends
        // "userSmall=[],}", the lists printing through ArrayList.toString and each element's own
        // toString.
        return "RecordingMediaLayout{" +
                "layoutType=" + mLayoutType +"," +
                "share=" + mShare +"," +
                "shareSender=" + mShareSender +"," +
                "sharePopup=" + mSharePopup +"," +
                "layoutMode=" + mLayoutMode +"," +
                "customLayoutType=" + mCustomLayoutType +"," +
                "userBig=" + mUserBig +"," +
                "userSmall=" + mUserSmall +"," +
                "}";
    }

    public int getLayoutType() {
        return mLayoutType;
    }

    public RecordingMediaLayout setLayoutType(int layoutType) {
        this.mLayoutType = layoutType;
        return this;
    }

    public boolean getShare() {
        return mShare;
    }

    public RecordingMediaLayout setShare(boolean share) {
        this.mShare = share;
        return this;
    }

    public boolean getShareSender() {
        return mShareSender;
    }

    public RecordingMediaLayout setShareSender(boolean shareSender) {
        this.mShareSender = shareSender;
        return this;
    }

    public boolean getSharePopup() {
        return mSharePopup;
    }

    public RecordingMediaLayout setSharePopup(boolean sharePopup) {
        this.mSharePopup = sharePopup;
        return this;
    }

    public int getLayoutMode() {
        return mLayoutMode;
    }

    public RecordingMediaLayout setLayoutMode(int layoutMode) {
        this.mLayoutMode = layoutMode;
        return this;
    }

    public String getCustomLayoutType() {
        return mCustomLayoutType;
    }

    public RecordingMediaLayout setCustomLayoutType(String customLayoutType) {
        this.mCustomLayoutType = customLayoutType;
        return this;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this layout.
     */
    public ArrayList<RecordingLayoutUser> getUserBig() {
        return mUserBig;
    }

    public RecordingMediaLayout setUserBig(ArrayList<RecordingLayoutUser> userBig) {
        this.mUserBig = userBig;
        return this;
    }

    public ArrayList<RecordingLayoutUser> getUserSmall() {
        return mUserSmall;
    }

    public RecordingMediaLayout setUserSmall(ArrayList<RecordingLayoutUser> userSmall) {
        this.mUserSmall = userSmall;
        return this;
    }
}
