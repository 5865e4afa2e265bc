/*
 * A plain value object carrying two directory switches; both default to true, and each setter
 * returns this for chaining.
 */
package com.lanvilio.aqua.contact_config;

public final class ContactConfigInfo {
    private boolean mPhoneBookRoomDeviceEnable; //电话会议室/设备目录是否屏蔽
    private boolean mPhoneBookUmeEnable;        //Ume目录是否屏蔽

    public ContactConfigInfo() {
        mPhoneBookRoomDeviceEnable = true;
        mPhoneBookUmeEnable = true;
    }

    /**
     * Arguments are taken in field order: the room/device directory switch first, then the Ume
     * directory switch.
     */
    public ContactConfigInfo(boolean phoneBookRoomDeviceEnable,
                             boolean phoneBookUmeEnable) {
        mPhoneBookRoomDeviceEnable = phoneBookRoomDeviceEnable;
        mPhoneBookUmeEnable = phoneBookUmeEnable;
    }

    public String toString() {
        return "ContactConfigInfo{" +
                "phoneBookRoomDeviceEnable=" + mPhoneBookRoomDeviceEnable + "," +
                "phoneBookUmeEnable=" + mPhoneBookUmeEnable + "," +
                "}";
    }

    public boolean getPhoneBookRoomDeviceEnable() { return this.mPhoneBookRoomDeviceEnable; }

    /**
     * Returning this lets both switches be set in one chain, e.g. new
     * ContactConfigInfo().setPhoneBookRoomDeviceEnable(false).setPhoneBookUmeEnable(false) leaves
     * both false.
     */
    public ContactConfigInfo setPhoneBookRoomDeviceEnable(boolean phoneBookRoomDeviceEnable) { this.mPhoneBookRoomDeviceEnable = phoneBookRoomDeviceEnable; return this; }

    public boolean getPhoneBookUmeEnable() { return this.mPhoneBookUmeEnable; }

    public ContactConfigInfo setPhoneBookUmeEnable(boolean phoneBookUmeEnable) { this.mPhoneBookUmeEnable = phoneBookUmeEnable; return this; }

}
