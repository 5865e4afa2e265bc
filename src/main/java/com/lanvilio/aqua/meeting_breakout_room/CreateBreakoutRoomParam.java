/*
 * Mutable parameter object handed to createBreakoutRoom, carrying an assignment type, a room count
 * and per-room assignments; each setter returns this so calls can be chained.
 */
package com.lanvilio.aqua.meeting_breakout_room;

import java.util.ArrayList;

public final class CreateBreakoutRoomParam {
    private int mType = 0;
    /**
     * Stored as given; nothing in this class ties it to the size of the rooms list.
     */
    private int mRoomNumber = 0;
    /**
     * Starts empty. The constructor and setRooms keep the caller's own list without copying it,
     * and getRooms returns that same list, so edits made later through either side are shared.
     */
    private ArrayList<AssignRoom> mRooms = new ArrayList<AssignRoom>();

    public CreateBreakoutRoomParam() { }

    public CreateBreakoutRoomParam(
        int type,
        int roomNumber,
        ArrayList<AssignRoom> rooms
    ) {
        mType = type;
        mRoomNumber = roomNumber;
        mRooms = rooms;
    }

    @Override
    public String toString() {
        return "CreateBreakoutRoomParam{" + "type=" + mType + "," + "roomNumber=" + mRoomNumber + "," + "rooms=" + mRooms + "," + "}";
    }

    public int getType() {
        return this.mType;
    }

    public CreateBreakoutRoomParam setType(int type) {
        this.mType = type;

        return this;
    }

    public int getRoomNumber() {
        return this.mRoomNumber;
    }

    public CreateBreakoutRoomParam setRoomNumber(int roomNumber) {
        this.mRoomNumber = roomNumber;

        return this;
    }

    public ArrayList<AssignRoom> getRooms() {
        return this.mRooms;
    }

    public CreateBreakoutRoomParam setRooms(ArrayList<AssignRoom> rooms) {
        this.mRooms = rooms;

        return this;
    }

};
