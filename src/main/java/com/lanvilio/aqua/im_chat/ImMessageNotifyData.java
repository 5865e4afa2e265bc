/*
 * Carries a sid value together with a list of ImMessage objects as one mutable object whose
 * setters return this for chaining. The no-argument constructor gives sid -1 and an empty list,
 * and the other constructor stores both arguments as passed.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

public final class ImMessageNotifyData {

    private long mSid;
    private ArrayList<ImMessage> mImMessages;


    public ImMessageNotifyData() {
        this.mSid = -1;
        this.mImMessages = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getImMessages.
     */
    public ImMessageNotifyData(long sid, ArrayList<ImMessage> imMessages) {
        this.mSid = sid;
        this.mImMessages = imMessages;
    }

    @Override
    public String toString() {
        return "ImMessageNotifyData{" +
                        "sid=" + mSid +
            "," + "imMessages=" + mImMessages +
               "," +
        "}";
    }

    public long getSid() {
        return mSid;
    }
    
    public ImMessageNotifyData setSid(final long inSid) {
        this.mSid = inSid;
        return this;
    }


    public ArrayList<ImMessage> getImMessages() {
        return mImMessages;
    }
    
    public ImMessageNotifyData setImMessages(final ArrayList<ImMessage> inImMessages) {
        this.mImMessages = inImMessages;
        return this;
    }


}
