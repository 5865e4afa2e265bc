/*
 * Describes one breakout room by its index, subject, bid and the list of BreakoutRoomUser entries
 * in it. Setters return this for chaining, and the list is held by reference.
 */
package com.lanvilio.aqua.meeting_breakout_room;

import java.util.ArrayList;

public final class BreakoutRoomItem {
    /**
     * Index 0, empty subject and bid, and a new empty user list. No getter returns null until a
     * null is set.
     */
    public BreakoutRoomItem() {
        index = 0;
        subject ="";
        bid ="";
        users = new ArrayList<>();
    }

    public BreakoutRoomItem(int index , String subject , String bid , ArrayList<BreakoutRoomUser> users ) {
        this.index = index;
        this.subject = subject;
        this.bid = bid;
        this.users = users;
    }
    
    @Override
    public String toString() {
        // The users list prints through ArrayList.toString, which calls each user's own toString,
        // for example "users=[BreakoutRoomUser{userId=7,...,}]". An empty list prints "users=[]".
        return "BreakoutRoomItem{" +
               "index=" + index +
                "," + "subject=" + subject +
                "," + "bid=" + bid +
                "," + "users=" + users +
                "," +
                "}";
    }

    private int index;

    public int getIndex() {
        return index;
    }
    public BreakoutRoomItem setIndex(int index) {
        this.index = index;
        return this;
    }

    private String subject;

    public String getSubject() {
        return subject;
    }
    public BreakoutRoomItem setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    private String bid;

    public String getBid() {
        return bid;
    }
    public BreakoutRoomItem setBid(String bid) {
        this.bid = bid;
        return this;
    }

    private ArrayList<BreakoutRoomUser> users;

    public ArrayList<BreakoutRoomUser> getUsers() {
        return users;
    }
    /**
     * Keeps the caller's list object, not a copy.
     */
    public BreakoutRoomItem setUsers(ArrayList<BreakoutRoomUser> users) {
        this.users = users;
        return this;
    }

}
