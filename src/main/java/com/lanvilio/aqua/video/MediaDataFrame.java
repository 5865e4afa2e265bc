/*
 * Groups a frame's data segments with its attributes. Per the field comment, the list holds one
 * MediaData when the frame sits in one buffer and two when it is split across two.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class MediaDataFrame {
    // 如果当前帧数据在一段缓存中，则当前值为1；
    // 如果当前帧数据在两段几种，则当前值为2
    private ArrayList<MediaData> mDataItems = new ArrayList<>();
    // 当前帧属性
    private MediaFrameAttr mAttr = new MediaFrameAttr();

    public MediaDataFrame() {}

    /**
     * Keeps the caller's list and attribute object by reference, so later changes made through
     * either are seen here. A null is stored as is, and toString then prints "null".
     */
    public MediaDataFrame(ArrayList<MediaData> dataItems, MediaFrameAttr attr) {
        mDataItems = dataItems;
        mAttr = attr;
    }

    @Override
    public String toString() {
        return "MediaDataFrame{" +
        "dataItems=" + mDataItems + "," +
        "attr=" + mAttr + "," +
        "}";
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<MediaData> getDataItems() {
        return mDataItems;
    }

    public MediaDataFrame setDataItems(ArrayList<MediaData> value) {
        mDataItems = value;
        return this;
    }

    public MediaFrameAttr getAttr() {
        return mAttr;
    }

    public MediaDataFrame setAttr(MediaFrameAttr value) {
        mAttr = value;
        return this;
    }
}
