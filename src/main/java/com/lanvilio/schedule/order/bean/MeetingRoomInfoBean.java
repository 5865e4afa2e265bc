package com.lanvilio.schedule.order.bean;

import java.util.ArrayList;

/**
 * One meeting room row of a meeting's room list (from ylservice RoomInfoEntity).
 */
public class MeetingRoomInfoBean {
    private final String roomId;
    private final String name;
    private final ArrayList<String> locations;
    private final int type;

    public MeetingRoomInfoBean(String roomId, String name, ArrayList<String> locations, int type) {
        this.roomId = roomId;
        this.name = name;
        this.locations = locations;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getLocations() {
        return locations;
    }

    public int getType() {
        return type;
    }
}
