/*
 * Holds a breakout room's index, subject and bid without a user list. Setters return this for
 * chaining.
 */
package com.lanvilio.aqua.meeting_breakout_room;

public final class BreakoutRoomSimpleItem {
    /**
     * Index 0 and empty strings, so the getters return non-null values by default.
     */
    public BreakoutRoomSimpleItem() {
        index = 0;
        subject ="";
        bid ="";
    }

    public BreakoutRoomSimpleItem(int index , String subject , String bid ) {
        this.index = index;
        this.subject = subject;
        this.bid = bid;
    }
    
    @Override
    public String toString() {
        // With index 1, subject "A" and bid "b1" this yields
        // "BreakoutRoomSimpleItem{index=1,subject=A,bid=b1,}".
        return "BreakoutRoomSimpleItem{" +
               "index=" + index +
                "," + "subject=" + subject +
                "," + "bid=" + bid +
                "," +
                "}";
    }

    private int index;

    public int getIndex() {
        return index;
    }
    public BreakoutRoomSimpleItem setIndex(int index) {
        this.index = index;
        return this;
    }

    private String subject;

    public String getSubject() {
        return subject;
    }
    public BreakoutRoomSimpleItem setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    private String bid;

    public String getBid() {
        return bid;
    }
    public BreakoutRoomSimpleItem setBid(String bid) {
        this.bid = bid;
        return this;
    }

}
