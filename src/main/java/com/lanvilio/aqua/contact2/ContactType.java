/*
 * Assigns int codes to contact kinds. Most codes pair a group with the next code for its member
 * kind, such as StaffGroup 1 and Staff 2. The codes are not contiguous: none is defined for 12 to
 * 16 or 21 to 26, and None is -1.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactType {
    int None = -1;
    int VirtualGroup = 0;
    int StaffGroup = 1;
    int Staff = 2;
    int DeviceGroup = 3;
    int Device = 4;
    int VmrGroup = 5;
    int Vmr = 6;
    int MeetingRoomGroup = 7;
    int MeetingRoom = 8;
    int ThirdPartyDeviceGroup = 9;
    int ThirdPartyDevice = 10;
    int Manager = 11;
    int ServiceAccountRobotGroup = 17;
    int ServiceAccountRobot = 18;
    int ApplicationRobotGroup = 19;
    int ApplicationRobot = 20;
    int WebHookRobot = 27;
    /**
     * Data accepts any int, not only the codes above.
     */
    final class Data {
        final int mData;
        public Data(final int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
