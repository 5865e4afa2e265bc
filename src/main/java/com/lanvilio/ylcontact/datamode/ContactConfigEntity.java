/*
 * Holds one switch, set and read through its accessors, that records whether video terminal
 * devices are fetched for the phone book; it defaults to false.
 */
package com.lanvilio.ylcontact.datamode;

public class ContactConfigEntity {

    private boolean mPhoneBookRoomDeviceEnable; // 是否获取视频终端

    public boolean isPhoneBookRoomDeviceEnable() {
        return mPhoneBookRoomDeviceEnable;
    }

    public void setPhoneBookRoomDeviceEnable(boolean phoneBookRoomDeviceEnable) {
        mPhoneBookRoomDeviceEnable = phoneBookRoomDeviceEnable;
    }

    @Override
    public String toString() {
        return "ContactConfigEntity{" +
                "mPhoneBookRoomDeviceEnable=" + mPhoneBookRoomDeviceEnable +
                '}';
    }
}
