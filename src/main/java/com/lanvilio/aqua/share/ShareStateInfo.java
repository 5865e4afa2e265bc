/*
 * Pairs a ShareState code with a PreShareState code for one received share, as Share.getShareState
 * returns it. Both default to 0, which is Invalid in each set.
 */
package com.lanvilio.aqua.share;

/**
 * 当前接收共享的状态信息
 **/
public final class ShareStateInfo {

    /**
     * 接收共享状态
     * @see ShareState 共享状态
     **/
    private int mShareState = 0;

    /**
     * 前序状态
     * @see PreShareState 前序状态
     **/
    private int mPreShareState = 0;

    public ShareStateInfo() {
    }

    /**
     * The first argument is the main state and the second the pre-state; for example, (2, 1) means
     * pre-connecting while a password is needed.
     */
    public ShareStateInfo(int aShareState, int aPreShareState) {
        mShareState = aShareState;
        mPreShareState = aPreShareState;
    }

    @Override
    public String toString() {
        return "ShareStateInfo{" +
            "shareState=" + mShareState + "," +
            "preShareState=" + mPreShareState + "," +
        "}";
    }

    public int getShareState() {
        return mShareState;
    }
    public ShareStateInfo setShareState(int aShareState) {
        mShareState = aShareState;
        return this;
    }

    public int getPreShareState() {
        return mPreShareState;
    }
    public ShareStateInfo setPreShareState(int aPreShareState) {
        mPreShareState = aPreShareState;
        return this;
    }
}
