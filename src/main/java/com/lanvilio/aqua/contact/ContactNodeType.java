/*
 * Source-retained int codes for contact node kinds, running from 0 to 12 and then 17 to 20, with
 * no constants for 13 to 16. Data boxes one code so that lists of codes, such as Contact's
 * type_list parameters, can be passed as an ArrayList.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactNodeType {
    int None = 0;
    int VirtualGroup = 1;
    int StaffGroup = 2;
    int Staff = 3;
    int DeviceGroup = 4;
    int Device = 5;
    int VmrGroup = 6;
    int Vmr = 7;
    int MeetingRoomGroup = 8;
    int MeetingRoom = 9;
    int ThirdPartyDeviceGroup = 10;
    int ThirdPartyDevice = 11;
    int Manager = 12;
    int ServiceAccountRobotGroup = 17;
    int ServiceAccountRobot = 18;
    int ApplicationRobotGroup = 19;
    int ApplicationRobot = 20;

    public static final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
