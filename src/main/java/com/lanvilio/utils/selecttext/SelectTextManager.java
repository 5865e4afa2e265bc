package com.lanvilio.utils.selecttext;

/**
 * Keeps the one text selection of a message list, so that a new selection clears the old one and
 * the list can hide and show its menu while it scrolls.
 */
public class SelectTextManager {

    private SelectTextHelper mCurHelper;

    void setCurHelper(SelectTextHelper helper) {
        if (mCurHelper != null && mCurHelper != helper) {
            mCurHelper.reset();
        }
        mCurHelper = helper;
    }

    public void recaculateY(int dy) {
        if (mCurHelper != null && dy != 0) {
            mCurHelper.dismissPop();
        }
    }

    public void hideHandle() {
        if (mCurHelper != null) {
            mCurHelper.dismissPop();
        }
    }

    public void showHandle() {
    }

    public void showOperateWindow() {
        if (mCurHelper != null) {
            mCurHelper.showOperateWindow();
        }
    }

    public void reset() {
        if (mCurHelper != null) {
            mCurHelper.reset();
            mCurHelper = null;
        }
    }
}
