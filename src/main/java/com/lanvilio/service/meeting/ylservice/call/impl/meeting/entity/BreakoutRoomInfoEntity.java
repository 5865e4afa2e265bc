/*
 * Holds one breakout room session: its option settings and its list of rooms. Both fields start as
 * fresh empty objects, so the getters return non-null until a setter is given null. The getters
 * return the live objects, so a caller that adds rooms to the returned list changes this object.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;

public class BreakoutRoomInfoEntity {
    private BreakoutRoomOptionEntity mOption = new BreakoutRoomOptionEntity();
    private ArrayList<BreakoutRoomItemEntity> mRooms = new ArrayList<>();

    public BreakoutRoomOptionEntity getOption() {
        return mOption;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setOption(BreakoutRoomOptionEntity option) {
        mOption = option;
    }

    public ArrayList<BreakoutRoomItemEntity> getRooms() {
        return mRooms;
    }

    public void setRooms(ArrayList<BreakoutRoomItemEntity> rooms) {
        mRooms = rooms;
    }

    @Override
    public String toString() {
        return "BreakoutRoomInfoEntity{" +
                "mOption=" + mOption +
                ", mRooms=" + mRooms +
                '}';
    }
}
