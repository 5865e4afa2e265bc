/*
 * Describes one picture slot in a custom layout: its index, a subscribe type, a prior subscribe
 * type, a list of PicturePriorSubscribeType.Data values and a list of PictureSubscribeTarget
 * entries. Fields are read with getters and replaced with setters that return this, and both lists
 * are held by reference.
 */
package com.lanvilio.aqua.meeting_view;

import java.util.ArrayList;

public final class CustomLayoutPicture {

    /**
     * Starts with the index and both subscribe types at 0 and both lists empty.
     */
    public CustomLayoutPicture() {
        this.mIndex = 0;
        this.mSubscribeType = 0;
        this.mPriorSubscribeType = 0;
        this.mPriorSubscribeTypeList = new ArrayList<>();
        this.mSubscribeToUsers = new ArrayList<>();
    }

    public CustomLayoutPicture(int index, int subscribeType, int priorSubscribeType, ArrayList<PicturePriorSubscribeType.Data> priorSubscribeTypeList, ArrayList<PictureSubscribeTarget> subscribeToUsers) {
        this.mIndex = index;
        this.mSubscribeType = subscribeType;
        this.mPriorSubscribeType = priorSubscribeType;
        this.mPriorSubscribeTypeList = priorSubscribeTypeList;
        this.mSubscribeToUsers = subscribeToUsers;
    }

    @Override
    public String toString() {
        return "CustomLayoutPicture{" +
                "index=" + mIndex + "," +
                "subscribeType=" + mSubscribeType + "," +
                "priorSubscribeType=" + mPriorSubscribeType + "," +
                "priorSubscribeTypeList=" + mPriorSubscribeTypeList + "," +
                "subscribeToUsers=" + mSubscribeToUsers + "," +
                "}";
    }

    private int mIndex;

    public int getIndex() {
        return mIndex;
    }

    public CustomLayoutPicture setIndex(int index) {
        this.mIndex = index;
        return this;
    }

    private int mSubscribeType;

    public int getSubscribeType() {
        return mSubscribeType;
    }

    public CustomLayoutPicture setSubscribeType(int subscribeType) {
        this.mSubscribeType = subscribeType;
        return this;
    }

    /**
     * A single prior subscribe type and a list of prior subscribe types are both kept. Setting one
     * leaves the other as it was.
     */
    private int mPriorSubscribeType;

    public int getPriorSubscribeType() {
        return mPriorSubscribeType;
    }

    public CustomLayoutPicture setPriorSubscribeType(int priorSubscribeType) {
        this.mPriorSubscribeType = priorSubscribeType;
        return this;
    }

    /**
     * Elements are of type PicturePriorSubscribeType.Data, while priorSubscribeType above is a
     * plain int.
     */
    private ArrayList<PicturePriorSubscribeType.Data> mPriorSubscribeTypeList;

    public ArrayList<PicturePriorSubscribeType.Data> getPriorSubscribeTypeList() {
        return mPriorSubscribeTypeList;
    }

    public CustomLayoutPicture setPriorSubscribeTypeList(ArrayList<PicturePriorSubscribeType.Data> priorSubscribeTypeList) {
        this.mPriorSubscribeTypeList = priorSubscribeTypeList;
        return this;
    }

    /**
     * Each element is a PictureSubscribeTarget. getSubscribeToUsers returns the stored list
     * itself, so edits made through it change this picture.
     */
    private ArrayList<PictureSubscribeTarget> mSubscribeToUsers;

    public ArrayList<PictureSubscribeTarget> getSubscribeToUsers() {
        return mSubscribeToUsers;
    }

    public CustomLayoutPicture setSubscribeToUsers(ArrayList<PictureSubscribeTarget> subscribeToUsers) {
        this.mSubscribeToUsers = subscribeToUsers;
        return this;
    }
}
