/*
 * URL span that colors a user name without an underline and, on click, reports the user id and
 * name to an AiteSpanListener instead of opening a link. Unlike YLAiteSpan, it draws the
 * underlying characters as they are.
 */
package com.lanvilio.base.view.textview;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

public class YLAtSpan extends URLSpan implements YLClickableSpanInterface {
    private String mUserId;
    private String mUserName;
    private int mColor;
    private int mLength;
    private YLAiteSpan.AiteSpanListener mSpanClickListener;

    public YLAtSpan(String userId, String userName, int color, int length, YLAiteSpan.AiteSpanListener spanClickListener) {
        // The name is used as the URLSpan's URL, and getURL also returns it.
        super(userName);
        mUserId = userId;
        mUserName = userName;
        mColor = color;
        mLength = length;
        mSpanClickListener = spanClickListener;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getLength() {
        // This is the same subtraction as in YLAiteSpan, but no space is ever appended to the name
        // here.
        int length = mLength;
        if (!TextUtils.isEmpty(mUserName)) {
            length = mLength - mUserName.length();
        }
        return length;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // A color of 0 keeps the paint color; the underline is removed in both branches.
        if (mColor != 0) {
            tp.setColor(mColor);
            tp.setUnderlineText(false);
        } else {
            tp.setUnderlineText(false);
        }
    }

    @Override
    public String getURL() {
        return mUserName;
    }

    @Override
    public void onClick(View widget) {
        if (mSpanClickListener != null) {
            mSpanClickListener.onClickAite(mUserId, mUserName);
        }
    }
}
