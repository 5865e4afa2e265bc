/*
 * Combines one BreakoutRoomOption with a list of BreakoutRoomItem entries. Both are stored by
 * reference, and each setter returns this for chaining.
 */
package com.lanvilio.aqua.meeting_breakout_room;

import java.util.ArrayList;

public final class BreakoutRoomInfo {
    /**
     * Starts with a default BreakoutRoomOption (status Finished) and an empty, mutable list.
     */
    public BreakoutRoomInfo() {
        option = new BreakoutRoomOption();
        items = new ArrayList<>();
    }

    public BreakoutRoomInfo(BreakoutRoomOption option , ArrayList<BreakoutRoomItem> items ) {
        this.option = option;
        this.items = items;
    }
    
    @Override
    public String toString() {
        return "BreakoutRoomInfo{" +
               "option=" + option +
                "," + "items=" + items +
                "," +
                "}";
    }

    private BreakoutRoomOption option;

    public BreakoutRoomOption getOption() {
        return option;
    }
    public BreakoutRoomInfo setOption(BreakoutRoomOption option) {
        this.option = option;
        return this;
    }

    private ArrayList<BreakoutRoomItem> items;

    public ArrayList<BreakoutRoomItem> getItems() {
        return items;
    }
    /**
     * Keeps the given list itself, so later additions by the caller appear in getItems().
     */
    public BreakoutRoomInfo setItems(ArrayList<BreakoutRoomItem> items) {
        this.items = items;
        return this;
    }

}
