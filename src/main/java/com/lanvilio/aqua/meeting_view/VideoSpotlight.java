/*
 * Wraps a list of spotlighted user ids.
 */
package com.lanvilio.aqua.meeting_view;

import java.util.ArrayList;

public final class VideoSpotlight {
    /**
     * Starts empty rather than null. The getter returns this same list, so adding ids through it
     * changes the object. The setter and constructor instead replace it with the caller's list
     * reference.
     */
    private ArrayList<Integer> mSpotlightUsers = new ArrayList<Integer>();

    public VideoSpotlight(){
    }
    public VideoSpotlight(
            ArrayList<Integer> spotlightUsers
    ) {
        this.mSpotlightUsers = spotlightUsers;
    }
    @Override
    public String toString() {
        return "VideoSpotlight{" +
            "spotlightUsers=" + mSpotlightUsers +
            ",}";
    }

    /**
     * 用户列表
     */
    public ArrayList<Integer> getSpotlightUsers() {
        return mSpotlightUsers;
    }

    /**
     * 用户列表
     */
    public VideoSpotlight setSpotlightUsers(ArrayList<Integer> value) {
        mSpotlightUsers = value;
        return this;
    }
}
