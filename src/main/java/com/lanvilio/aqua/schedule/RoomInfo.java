/*
 * Describes one room as a mutable bean: id, name and number strings, a type int, a list of
 * location strings, and two further int codes for room type and check-in status. The no-argument
 * constructor gives empty strings, zero codes and a new empty list; the full constructor stores
 * its arguments unchecked. Setters return this for chaining, and getLocations returns the stored
 * list itself.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

public final class RoomInfo {
    /**
     * mType starts at 0, the value RoomType names Invalid, so a fresh instance is neither of the
     * two documented kinds until setType is called.
     */
    public RoomInfo(){
        mRoomId="";
        mName="";
        mNumber="";
        mType=0;
        mLocations=new ArrayList<>();
        mConferenceRoomType=0;
        mConferenceCheckinStatus=0;
    }

    /**
     * Arguments are kept as given with no range check on the int codes and no copy of the
     * locations list.
     */
    public RoomInfo(String roomId, String name, String number, int type, ArrayList<String> locations, int conferenceRoomType, int conferenceCheckinStatus) {
        mRoomId=roomId;
        mName=name;
        mNumber=number;
        mType=type;
        mLocations=locations;
        mConferenceRoomType=conferenceRoomType;
        mConferenceCheckinStatus=conferenceCheckinStatus;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RoomInfo{");
        sb.append("roomId=").append(mRoomId);
        sb.append(",name=").append(mName);
        sb.append(",number=").append(mNumber);
        // The type and both status codes print as raw ints, not as constant names.
        sb.append(",type=").append(mType);
        sb.append(",locations=").append(mLocations);
        sb.append(",conferenceRoomType=").append(mConferenceRoomType);
        sb.append(",conferenceCheckinStatus=").append(mConferenceCheckinStatus);
        sb.append(",}");
        return sb.toString();
    }

    /**
     * 会议室ID
     */
    public String getRoomId() {
        return this.mRoomId;
    }

    public RoomInfo setRoomId(String val) {
        this.mRoomId = val;
        return this;
    }

    /**
     * 会议室名称
     */
    public String getName() {
        return this.mName;
    }

    public RoomInfo setName(String val) {
        this.mName = val;
        return this;
    }

    /**
     * 会议室号
     */
    public String getNumber() {
        return this.mNumber;
    }

    public RoomInfo setNumber(String val) {
        this.mNumber = val;
        return this;
    }

    /**
     * 是否为VMR(1=VMR,2=物理会议室）
     */
    public int getType() {
        return this.mType;
    }

    /**
     * Accepts any int; nothing compares it with RoomType's constants (Vmr is 1, Physical is 2).
     */
    public RoomInfo setType(int val) {
        this.mType = val;
        return this;
    }

    /**
     * 会议室位置
     */
    public ArrayList<String> getLocations() {
        // Returns the live list, so changes through it alter this room.
        return this.mLocations;
    }

    public RoomInfo setLocations(ArrayList<String> val) {
        this.mLocations = val;
        return this;
    }

    /**
     * 会议室类型
     */
    public int getConferenceRoomType() {
        return this.mConferenceRoomType;
    }

    public RoomInfo setConferenceRoomType(int val) {
        this.mConferenceRoomType = val;
        return this;
    }

    /**
     * 会议check-in状态
     */
    public int getConferenceCheckinStatus() {
        return this.mConferenceCheckinStatus;
    }

    public RoomInfo setConferenceCheckinStatus(int val) {
        this.mConferenceCheckinStatus = val;
        return this;
    }

    /**
     * 会议室ID
     */
    private String mRoomId;
    /**
     * 会议室名称
     */
    private String mName;
    /**
     * 会议室号
     */
    private String mNumber;
    /**
     * 是否为VMR(1=VMR,2=物理会议室）
     */
    private int mType;
    /**
     * 会议室位置
     */
    private ArrayList<String> mLocations;
    /**
     * 会议室类型
     */
    private int mConferenceRoomType;
    /**
     * 会议check-in状态
     */
    private int mConferenceCheckinStatus;
}
