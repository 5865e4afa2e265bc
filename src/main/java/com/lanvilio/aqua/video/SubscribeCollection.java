/*
 * Holds two lists of SubscribeUserItem entries, one for adds and one for removes. Each list can be
 * replaced through a setter that returns this, so calls can be chained.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class SubscribeCollection {
    private ArrayList<SubscribeUserItem> mAdds;
    private ArrayList<SubscribeUserItem> mRemoves;

    public SubscribeCollection() {
        mAdds = new ArrayList<>();
        mRemoves = new ArrayList<>();
    }

    /**
     * Stores the given lists by reference, so later changes the caller makes to them show up here.
     * Null is accepted and only appears as "null" in toString.
     */
    public SubscribeCollection(ArrayList<SubscribeUserItem> adds,
                        ArrayList<SubscribeUserItem> removes) {
        mAdds = adds;
        mRemoves = removes;
    }

    public String toString() {
        return "SubscribeCollection{" +
               "adds=" + mAdds + ',' +
               "removes=" + mRemoves + ',' +
               '}';
    }

    /**
     * Returns the live list, not a copy, so editing it edits this collection.
     */
    public ArrayList<SubscribeUserItem> getAdds() {
        return mAdds;
    }

    public SubscribeCollection setAdds(ArrayList<SubscribeUserItem> adds) {
        mAdds = adds;
        return this;
    }

    public ArrayList<SubscribeUserItem> getRemoves() {
        return mRemoves;
    }

    public SubscribeCollection setRemoves(ArrayList<SubscribeUserItem> removes) {
        mRemoves = removes;
        return this;
    }
}
