/*
 * Int codes for the kind of node in a contact tree, pairing group codes with their members: staff,
 * devices, meetings, meeting rooms, third-party devices and robots. @IntDef with source retention
 * lets lint reject other ints.
 */
package com.lanvilio.ylservice.search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ContactNodeType.None, ContactNodeType.VirtualGroup, ContactNodeType.StaffGroup, ContactNodeType.Staff, ContactNodeType.DeviceGroup, ContactNodeType.Device, ContactNodeType.VmrGroup, ContactNodeType.Vmr, ContactNodeType.MeetingRoomGroup, ContactNodeType.MeetingRoomNone, ContactNodeType.MeetingRoomGeneral, ContactNodeType.MeetingRoomVideo, ContactNodeType.ThirdPartyDevice, ContactNodeType.ThirdPartyDeviceGroup, ContactNodeType.Manager, ContactNodeType.ServiceAccountRobotGroup, ContactNodeType.ServiceAccountRobot, ContactNodeType.ApplicationRobotGroup, ContactNodeType.ApplicationRobot})
@Retention(RetentionPolicy.SOURCE)
public @interface ContactNodeType {
    // 0 is also Java's default int, so a node type never set reads as None.
    int None = 0; // 未知
    int VirtualGroup = 1; // 虚拟分组
    int StaffGroup = 2; // 企业组织
    int Staff = 3; // 个人
    int DeviceGroup = 4; // 设备组
    int Device = 5; // 设备
    int VmrGroup = 6; // 会议组
    int Vmr = 7; // 会议
    int MeetingRoomGroup = 8; // 会议室分组
    int MeetingRoomNone = 9; // LANVILIO_MEETING_HAS_DEVICE 未知
    int MeetingRoomGeneral = 10; //LANVILIO_MEETING_NO_DEVICE 普通会议室
    int MeetingRoomVideo = 11; //LANVILIO_MEETING_HAS_DEVICE 视频会议室
    int ThirdPartyDeviceGroup = 12; //三方设备分组
    int ThirdPartyDevice = 13; //三方设备
    int Manager = 14;
    int ServiceAccountRobotGroup = 15; //服务号机器人分组
    int ServiceAccountRobot = 16; //服务号机器人
    int ApplicationRobotGroup = 17; //应用机器人分组
    int ApplicationRobot = 18; //应用机器人
}
