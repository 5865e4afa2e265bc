/*
 * Describes one share session: its talk id, its ShareType code and the users taking part.
 * Share.getShareInfo returns it, and ShareStateObserver.onFinished receives it. A new instance has
 * talk id -1, type 0 (ShareType.Invalid) and an empty user list.
 */
package com.lanvilio.aqua.share;

import java.util.ArrayList;

/**
 * 分享信息
 **/
public final class ShareInfo {

    /**
     * talkId
     **/
    private int mTalkId = -1;

    /**
     * 当前分享类型
     * @see ShareType 分享类型
     **/
    private int mShareType = 0;

    /**
     * 分享用户信息
     **/
    private ArrayList<ShareUserInfo> mShareUserInfos = new ArrayList<>();

    public ShareInfo() {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list, or to the
     * one getShareUserInfos returns, show up in this object.
     */
    public ShareInfo(int aTalkId, int aShareType, ArrayList<ShareUserInfo> aShareUserInfos) {
        mTalkId = aTalkId;
        mShareType = aShareType;
        mShareUserInfos = aShareUserInfos;
    }

    @Override
    public String toString() {
        return "ShareInfo{" +
            "talkId=" + mTalkId + "," +
            "shareType=" + mShareType + "," +
            "shareUserInfos=" + mShareUserInfos + "," +
        "}";
    }

    public int getTalkId() {
        return mTalkId;
    }
    public ShareInfo setTalkId(int aTalkId) {
        mTalkId = aTalkId;
        return this;
    }

    public int getShareType() {
        return mShareType;
    }
    public ShareInfo setShareType(int aShareType) {
        mShareType = aShareType;
        return this;
    }

    public ArrayList<ShareUserInfo> getShareUserInfos() {
        return mShareUserInfos;
    }
    public ShareInfo setShareUserInfos(ArrayList<ShareUserInfo> aShareUserInfos) {
        mShareUserInfos = aShareUserInfos;
        return this;
    }
}
