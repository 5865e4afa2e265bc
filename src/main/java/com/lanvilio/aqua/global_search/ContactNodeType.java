/*
 * Source-retained annotation naming 19 contact node types numbered 0 to 18 without gaps, with 0
 * meaning no type. Several kinds appear as a group constant followed by its member constants, such
 * as StaffGroup 2 and Staff 3, or DeviceGroup 4 and Device 5.
 */
package com.lanvilio.aqua.global_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * @ingroup GlobalSearch
 * @brief 搜索结果 - 联系人类型
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface ContactNodeType {
    /// 联系人节点无类型
    public static final int None = 0;
    /**
     * VirtualGroup has no matching member constant, unlike every group value after it.
     */
    public static final int VirtualGroup = 1;
    public static final int StaffGroup = 2;
    public static final int Staff = 3;
    public static final int DeviceGroup = 4;
    public static final int Device = 5;
    public static final int VmrGroup = 6;
    public static final int Vmr = 7;
    /**
     * MeetingRoomGroup 8 is followed by three meeting room kinds, 9 to 11, rather than one.
     */
    public static final int MeetingRoomGroup = 8;
    /// fake meeting room.
    public static final int MeetingRoomNone = 9;
    public static final int MeetingRoomGeneral = 10;
    public static final int MeetingRoomVideo = 11;
    public static final int ThirdPartyDeviceGroup = 12;
    public static final int ThirdPartyDevice = 13;
    /**
     * Manager 14 stands alone between the third-party pair and the two robot pairs.
     */
    public static final int Manager = 14;
    public static final int ServiceAccountRobotGroup = 15;
    public static final int ServiceAccountRobot = 16;
    public static final int ApplicationRobotGroup = 17;
    public static final int ApplicationRobot = 18;

    /**
     * Data wraps one node type int, and nothing checks that it lies in 0 to 18.
     */
    public static final class Data {
        public Data(int value) {
            mData = value;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
