/*
 * Holds one page of ImMessage objects plus a flag telling whether more pages follow, as a mutable
 * value with chainable setters.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

public final class ImMessagePageInfo {

    private ArrayList<ImMessage> mImMessages;
    private boolean mHasMore;


    public ImMessagePageInfo() {
        this.mImMessages = new ArrayList<>();
        // An empty default page still reports hasMore as true; only setHasMore(false) or the
        // two-argument constructor clears it.
        this.mHasMore = true;
    }

    public ImMessagePageInfo(ArrayList<ImMessage> imMessages, boolean hasMore) {
        this.mImMessages = imMessages;
        this.mHasMore = hasMore;
    }

    @Override
    public String toString() {
        return "ImMessagePageInfo{" +
                        "imMessages=" + mImMessages +
            "," + "hasMore=" + mHasMore +
               "," +
        "}";
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this page.
     */
    public ArrayList<ImMessage> getImMessages() {
        return mImMessages;
    }
    
    public ImMessagePageInfo setImMessages(final ArrayList<ImMessage> inImMessages) {
        this.mImMessages = inImMessages;
        return this;
    }


    public boolean getHasMore() {
        return mHasMore;
    }
    
    public ImMessagePageInfo setHasMore(final boolean inHasMore) {
        this.mHasMore = inHasMore;
        return this;
    }


}
