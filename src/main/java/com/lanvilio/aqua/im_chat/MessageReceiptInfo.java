/*
 * Splits the users of a group receipt into two ReceiptUserItem lists, one per read state, as a
 * mutable value with chainable setters.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

/**
 * 群已读回执信息
 */
public final class MessageReceiptInfo {

    /**
     * 已读的 ReceiptUserItem 列表
     */
    private ArrayList<ReceiptUserItem> mReadUsers;
    /**
     * 未读的 ReceiptUserItem 列表
     */
    private ArrayList<ReceiptUserItem> mUnReadUsers;


    /**
     * Both lists start empty rather than null, so callers can add to or iterate them straight
     * away.
     */
    public MessageReceiptInfo() {
        this.mReadUsers = new ArrayList<>();
        this.mUnReadUsers = new ArrayList<>();
    }

    /**
     * Keeps the given lists as they are; nothing checks that a user sits in only one list or that
     * each item's isAccepted flag matches the list holding it.
     */
    public MessageReceiptInfo(ArrayList<ReceiptUserItem> readUsers, ArrayList<ReceiptUserItem> unReadUsers) {
        this.mReadUsers = readUsers;
        this.mUnReadUsers = unReadUsers;
    }

    @Override
    public String toString() {
        return "MessageReceiptInfo{" +
                        "readUsers=" + mReadUsers +
            "," + "unReadUsers=" + mUnReadUsers +
               "," +
        "}";
    }

    public ArrayList<ReceiptUserItem> getReadUsers() {
        return mReadUsers;
    }
    
    public MessageReceiptInfo setReadUsers(final ArrayList<ReceiptUserItem> inReadUsers) {
        this.mReadUsers = inReadUsers;
        return this;
    }


    public ArrayList<ReceiptUserItem> getUnReadUsers() {
        return mUnReadUsers;
    }
    
    public MessageReceiptInfo setUnReadUsers(final ArrayList<ReceiptUserItem> inUnReadUsers) {
        this.mUnReadUsers = inUnReadUsers;
        return this;
    }


}
