/*
 * Bundles a list of SfuTimestampInfo records with a list of Integer ids, both held as mutable
 * ArrayList references.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class SfuTimestampInfoResult 
{
    public SfuTimestampInfoResult()
    {
        // A fresh default instance holds two empty lists rather than null.
        mStamps = new ArrayList<>();
        mUserIds = new ArrayList<>();
    }
    /**
     * The lists are stored by reference, not copied, so later changes by the caller show up here.
     * Null is accepted and prints as "null".
     */
    public SfuTimestampInfoResult(ArrayList<SfuTimestampInfo> Stamps, ArrayList<Integer> UserIds)
    {
        mStamps = Stamps;
        mUserIds = UserIds;
    }

    public String toString()
    {
        String jstr = String.format("SfuTimestampInfoResult{stamps=%s",mStamps);
        jstr += String.format(",userIds=%s",mUserIds);
        jstr += ",}";
        return jstr;
    }
    /**
     * Getters hand out the stored list itself, so adding to it changes this object.
     */
    public ArrayList<SfuTimestampInfo> getStamps() {return mStamps;}
    public SfuTimestampInfoResult setStamps(ArrayList<SfuTimestampInfo> Stamps) {mStamps = Stamps; return this;}
    private ArrayList<SfuTimestampInfo> mStamps;
    public ArrayList<Integer> getUserIds() {return mUserIds;}
    public SfuTimestampInfoResult setUserIds(ArrayList<Integer> UserIds) {mUserIds = UserIds; return this;}
    private ArrayList<Integer> mUserIds;
}
