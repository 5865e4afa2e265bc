/*
 * Mutable description of one barrage: a BarrageReceiver and a list of DesignatedUser entries for
 * its recipients, int codes for placement, type, content type and roll direction, the text itself,
 * timing and repeat counts, and font and color strings. MeetingControl.getBarrage hands one back
 * inside a Response. The int fields are plain ints, and nothing here restricts them to the
 * constants of Position, BarrageType, ContentType or RollDirection. Every setter returns this for
 * chaining.
 */
package com.lanvilio.aqua.meeting_control;

import java.util.ArrayList;

public final class BarrageInfo {
    private BarrageReceiver mReceiver;
    /**
     * Shared by reference: the getter returns this same list and the setter keeps the caller's
     * list, so adding to either one changes this object.
     */
    private ArrayList<DesignatedUser> mDesignatedUsers;
    private int mPosition;
    private int mType;
    private int mContentType;
    private String mContent;
    private int mRollDirection;
    /**
     * Duration, repeat count and repeat interval are stored as given, with no unit, range or sign
     * check.
     */
    private int mDuration;
    private int mRepeatCount;
    private int mRepeatInterval;
    private int mFontSize;
    /**
     * Both colors are free-form strings; no format is parsed or validated here.
     */
    private String mFontColor;
    private String mBackgroundColor;

    /**
     * The defaults give a non-null receiver with every flag off, an empty list, zero for every int
     * and empty strings, so a fresh object can be read or printed without null checks.
     */
    public BarrageInfo() {
        mReceiver = new BarrageReceiver();
        mDesignatedUsers = new ArrayList<DesignatedUser>();
        mPosition = 0;
        mType = 0;
        mContentType = 0;
        mContent = "";
        mRollDirection = 0;
        mDuration = 0;
        mRepeatCount = 0;
        mRepeatInterval = 0;
        mFontSize = 0;
        mFontColor = "";
        mBackgroundColor = "";
    }

    /**
     * Takes all thirteen fields in declaration order and stores them unchecked; a null reference
     * argument stays null.
     */
    public BarrageInfo(BarrageReceiver receiver, ArrayList<DesignatedUser> designatedUsers, int position, int type, int contentType, String content, int rollDirection, int duration, int repeatCount, int repeatInterval, int fontSize, String fontColor, String backgroundColor) {
        mReceiver = receiver;
        mDesignatedUsers = designatedUsers;
        mPosition = position;
        mType = type;
        mContentType = contentType;
        mContent = content;
        mRollDirection = rollDirection;
        mDuration = duration;
        mRepeatCount = repeatCount;
        mRepeatInterval = repeatInterval;
        mFontSize = fontSize;
        mFontColor = fontColor;
        mBackgroundColor = backgroundColor;
    }

    @Override
    public String toString() {
        // The receiver and each list element print through their own toString, so a default
        // instance shows designatedUsers=[] and
        // receiver=BarrageReceiver{host=false,attendee=false,audience=false,designated=false,}.
        return "BarrageInfo{" + "receiver=" + mReceiver + "," + "designatedUsers=" + mDesignatedUsers + "," + "position=" + mPosition + "," + "type=" + mType + "," + "contentType=" + mContentType + "," + "content=" + mContent + "," + "rollDirection=" + mRollDirection + "," + "duration=" + mDuration + "," + "repeatCount=" + mRepeatCount + "," + "repeatInterval=" + mRepeatInterval + "," + "fontSize=" + mFontSize + "," + "fontColor=" + mFontColor + "," + "backgroundColor=" + mBackgroundColor + "," + "}";
    }

    public BarrageReceiver getReceiver() {
        return mReceiver;
    }

    public BarrageInfo setReceiver(BarrageReceiver receiver) {
        mReceiver = receiver;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<DesignatedUser> getDesignatedUsers() {
        return mDesignatedUsers;
    }

    public BarrageInfo setDesignatedUsers(ArrayList<DesignatedUser> designatedUsers) {
        mDesignatedUsers = designatedUsers;
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    public BarrageInfo setPosition(int position) {
        mPosition = position;
        return this;
    }

    public int getType() {
        return mType;
    }

    public BarrageInfo setType(int type) {
        mType = type;
        return this;
    }

    public int getContentType() {
        return mContentType;
    }

    public BarrageInfo setContentType(int contentType) {
        mContentType = contentType;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public BarrageInfo setContent(String content) {
        mContent = content;
        return this;
    }

    public int getRollDirection() {
        return mRollDirection;
    }

    public BarrageInfo setRollDirection(int rollDirection) {
        mRollDirection = rollDirection;
        return this;
    }

    public int getDuration() {
        return mDuration;
    }

    public BarrageInfo setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public int getRepeatCount() {
        return mRepeatCount;
    }

    public BarrageInfo setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
        return this;
    }

    public int getRepeatInterval() {
        return mRepeatInterval;
    }

    public BarrageInfo setRepeatInterval(int repeatInterval) {
        mRepeatInterval = repeatInterval;
        return this;
    }

    public int getFontSize() {
        return mFontSize;
    }

    public BarrageInfo setFontSize(int fontSize) {
        mFontSize = fontSize;
        return this;
    }

    public String getFontColor() {
        return mFontColor;
    }

    public BarrageInfo setFontColor(String fontColor) {
        mFontColor = fontColor;
        return this;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public BarrageInfo setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }
}
