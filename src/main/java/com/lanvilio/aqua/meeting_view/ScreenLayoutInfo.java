/*
 * Carries the layout of one output screen: its index, the layout type string, the user ids to
 * subscribe to and whether the screen switches to a thumbnail layout. Fields are plain state read
 * through getters and replaced through setters that return this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

import java.util.ArrayList;

public final class ScreenLayoutInfo {
    private int mScreenIndex = 0;
    /**
     * Starts as an empty string rather than null. The thumbnail-switch note says the type is left
     * empty when the thumbnail layout is on.
     */
    private String mType = "";
    /**
     * getUsers hands out this same list, so callers that add or remove ids through it change this
     * object's subscription list directly. Per the setter's note, an empty list means nothing is
     * subscribed.
     */
    private ArrayList<Integer> mUsers = new ArrayList<Integer>();
    private boolean mThumbnailSwitch = false;

    public ScreenLayoutInfo(){
    }
    public ScreenLayoutInfo(
            int screenIndex,
            String type,
            ArrayList<Integer> users,
            boolean thumbnailSwitch
    ) {
        this.mScreenIndex = screenIndex;
        this.mType = type;
        // Keeps the caller's list reference, so later edits to that list show up here.
        this.mUsers = users;
        this.mThumbnailSwitch = thumbnailSwitch;
    }
    @Override
    public String toString() {
        return "ScreenLayoutInfo{" +
            "screenIndex=" + mScreenIndex +
            "," + "type=" + mType +
            "," + "users=" + mUsers +
            "," + "thumbnailSwitch=" + mThumbnailSwitch +
            ",}";
    }

    /**
     * 输出屏幕index,0....n
     */
    public int getScreenIndex() {
        return mScreenIndex;
    }

    /**
     * 输出屏幕index,0....n
     */
    public ScreenLayoutInfo setScreenIndex(int value) {
        mScreenIndex = value;
        return this;
    }

    /**
     * 原始布局类型，如"8_1"、"1_2_3"
     */
    public String getType() {
        return mType;
    }

    /**
     * 原始布局类型，如"8_1"、"1_2_3"
     */
    public ScreenLayoutInfo setType(String value) {
        mType = value;
        return this;
    }

    /**
     * 大屏布局的订阅列表，包括高清和低清的用户，如果为空的话就不再订阅
     */
    public ArrayList<Integer> getUsers() {
        return mUsers;
    }

    /**
     * 大屏布局的订阅列表，包括高清和低清的用户，如果为空的话就不再订阅
     */
    public ScreenLayoutInfo setUsers(ArrayList<Integer> value) {
        mUsers = value;
        return this;
    }

    /**
     * 是否切换为缩略图布局，如果为true，则表示切换为缩略图布局，把原来布局整体置顶，并展示缩略图，另外布局类型则为空
     */
    public boolean getThumbnailSwitch() {
        return mThumbnailSwitch;
    }

    /**
     * 是否切换为缩略图布局，如果为true，则表示切换为缩略图布局，把原来布局整体置顶，并展示缩略图，另外布局类型则为空
     */
    public ScreenLayoutInfo setThumbnailSwitch(boolean value) {
        mThumbnailSwitch = value;
        return this;
    }
}
