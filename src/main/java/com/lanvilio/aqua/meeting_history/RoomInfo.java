/*
 * Holds a room's id, name, int type code and list of location strings as a mutable object. It is
 * filled through the constructor or chained setters, and nothing is validated.
 */
package com.lanvilio.aqua.meeting_history;

import java.util.ArrayList;

public final class RoomInfo {
    private        String         mRoomId               = "";
    private        String         mName                 = "";
    /**
     * -1 is the value before a type code is set.
     */
    private        int            mConferenceRoomType   = -1;
    /**
     * The list is stored by reference: the constructor and setLocations keep the caller's list
     * rather than a copy, and getLocations returns that same list. Edits made on either side show
     * up in this object. Passing null replaces the empty default, and toString then prints
     * locations=null.
     */
    private        ArrayList<String> mLocations            = new ArrayList<>();

    public RoomInfo() {
    }
    
    public RoomInfo(String RoomId,String Name,int ConferenceRoomType,ArrayList<String> Locations) {
        mRoomId = RoomId;
        mName = Name;
        mConferenceRoomType = ConferenceRoomType;
        mLocations = Locations;
    }

    @Override
    public String toString() {
        return "RoomInfo{" + "roomId=" +mRoomId+ ",name=" +mName+ ",conferenceRoomType=" +mConferenceRoomType+ ",locations=" +mLocations + ",}";
    }

    public String getRoomId() {
        return mRoomId;
    }

    public RoomInfo setRoomId(String RoomId) {
        mRoomId = RoomId;
        return this;
    }

    public String getName() {
        return mName;
    }

    public RoomInfo setName(String Name) {
        mName = Name;
        return this;
    }

    public int getConferenceRoomType() {
        return mConferenceRoomType;
    }

    public RoomInfo setConferenceRoomType(int ConferenceRoomType) {
        mConferenceRoomType = ConferenceRoomType;
        return this;
    }

    public ArrayList<String> getLocations() {
        return mLocations;
    }

    public RoomInfo setLocations(ArrayList<String> Locations) {
        mLocations = Locations;
        return this;
    }

}
