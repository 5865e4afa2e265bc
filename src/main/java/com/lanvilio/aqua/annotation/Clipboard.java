/*
 * Mutable pair of a type code and a string payload, received by
 * AnnotationObserver.onClipboardDataSet. Defaults are type 0 and an empty payload. The constructor
 * takes the type as a plain int, so only setType gets the ClipboardData lint check.
 */
package com.lanvilio.aqua.annotation;

public final class Clipboard {
    // @recordtype#ClipboardData
    private int mType;
    private String mData;

    public Clipboard() {
        mType = 0;
        mData = "";
    }

    public Clipboard(int type, String data) {
        mType = type;
        mData = data;
    }

    @Override
    public String toString() {
        return "Clipboard{"
                + "type=" + mType
                + ",data=" + mData
                + ",}";
    }

    public int getType() {
        return mType;
    }

    // @param type#ClipboardData
    public Clipboard setType(@ClipboardData int value) {
        mType = value;
        return this;
    }

    public String getData() {
        return mData;
    }

    public Clipboard setData(String value) {
        mData = value;
        return this;
    }
}
