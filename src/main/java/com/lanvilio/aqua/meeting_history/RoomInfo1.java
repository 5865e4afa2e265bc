/*
 * Has the same shape as RoomInfo, plus a second int, type, held alongside conferenceRoomType. Both
 * int codes default to -1 and are set and read independently through chained setters and getters.
 */
package com.lanvilio.aqua.meeting_history;

import java.util.ArrayList;

public final class RoomInfo1 {
    private        String         mRoomId               = ""; /* 会议室id */
    private        String         mName                 = "";  /* 会议室名 */
    private        int            mConferenceRoomType   = -1;  /* 会议室类型 */
    /**
     * This field shares its existing description with conferenceRoomType but is separate storage.
     * Setting one leaves the other at its own value.
     */
    private        int            mType                 = -1;  /* 会议室类型 */
    /**
     * Kept by reference as in RoomInfo: the passed list is stored without copying, and
     * getLocations hands back that same list. A null argument replaces the empty default.
     */
    private        ArrayList<String> mLocations            = new ArrayList<>();  /* 位置 */

    public RoomInfo1() {
    }
    
    /**
     * Assigns all five arguments unchecked; the two adjacent int parameters can be swapped without
     * a compile error.
     */
    public RoomInfo1(String RoomId,String Name,int ConferenceRoomType,int Type,ArrayList<String> Locations) {
        mRoomId = RoomId;
        mName = Name;
        mConferenceRoomType = ConferenceRoomType;
        mType = Type;
        mLocations = Locations;
    }

    @Override
    public String toString() {
        // For example, a default instance prints
        // RoomInfo1{roomId=,name=,conferenceRoomType=-1,type=-1,locations=[],}, since an empty
        // ArrayList prints as [].
        return "RoomInfo1{" + "roomId=" +mRoomId+ ",name=" +mName+ ",conferenceRoomType=" +mConferenceRoomType+ ",type=" +mType+ ",locations=" +mLocations + ",}";
    }

    public String getRoomId() {
        return mRoomId;
    }

    public RoomInfo1 setRoomId(String RoomId) {
        mRoomId = RoomId;
        return this;
    }

    public String getName() {
        return mName;
    }

    public RoomInfo1 setName(String Name) {
        mName = Name;
        return this;
    }

    public int getConferenceRoomType() {
        return mConferenceRoomType;
    }

    public RoomInfo1 setConferenceRoomType(int ConferenceRoomType) {
        mConferenceRoomType = ConferenceRoomType;
        return this;
    }

    public int getType() {
        return mType;
    }

    public RoomInfo1 setType(int Type) {
        mType = Type;
        return this;
    }

    public ArrayList<String> getLocations() {
        return mLocations;
    }

    public RoomInfo1 setLocations(ArrayList<String> Locations) {
        mLocations = Locations;
        return this;
    }

}
