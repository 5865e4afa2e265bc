/*
 * Carries two integer lists, one to subscribe and one to unsubscribe, as a single value. Both
 * constructors leave both lists non-null, and getters and setters share the list objects directly
 * instead of copying them.
 */
package com.lanvilio.aqua.audio;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * AUDIO NS订阅/取消订阅
 */
public final class AudioSubscribeCollection {

    private ArrayList<Integer> mSubList; // 订阅列表
    private ArrayList<Integer> mUnSubList; // 取消订阅列表

    public AudioSubscribeCollection() {
        mSubList = new ArrayList<>();
        mUnSubList = new ArrayList<>();
    }

    /**
     * The caller's lists are stored by reference, so adding to them afterwards changes this
     * collection's contents.
     */
    public AudioSubscribeCollection(@NonNull ArrayList<Integer> subList, @NonNull ArrayList<Integer> unSubList) {
        this.mSubList = subList;
        this.mUnSubList = unSubList;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("AudioSubscribeCollection{");
        result.append("subList=").append(mSubList).append(",");
        result.append("unSubList=").append(mUnSubList).append(",");
        // Output looks like AudioSubscribeCollection{subList=[1, 2],unSubList=[],}, using
        // ArrayList's own bracketed form, with a comma after the last field too.
        result.append("}");
        return result.toString();
    }

    /**
     * @return 订阅列表
     */
    @NonNull
    public ArrayList<Integer> getSubList() {
        // Returns the live list, so adding ids to the result changes what this object holds.
        return mSubList;
    }

    /**
     * 订阅列表
     * @param subList 订阅列表
     * @return {@link AudioSubscribeCollection}
     */
    public AudioSubscribeCollection setSubList(@NonNull ArrayList<Integer> subList) {
        this.mSubList = subList;
        return this;
    }

    /**
     * @return 取消订阅列表
     */
    @NonNull
    public ArrayList<Integer> getUnSubList() {
        return mUnSubList;
    }

    /**
     * 取消订阅列表
     * @param unSubList 取消订阅列表
     * @return {@link AudioSubscribeCollection}
     */
    public AudioSubscribeCollection setUnSubList(@NonNull ArrayList<Integer> unSubList) {
        // Replaces the list reference. The old list is not cleared and is simply no longer
        // referenced here.
        this.mUnSubList = unSubList;
        return this;
    }

}
