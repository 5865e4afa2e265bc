/*
 * Source-only int codes for the kinds of directory node a search covers, from None at 0 to
 * ApplicationRobot at 18. Most codes come in group-then-member runs, such as DeviceGroup 4
 * followed by Device 5; MeetingRoomGroup at 8 is followed by three member codes, 9 to 11. Data
 * boxes one code for ContactSearchCondition's node-type list.
 */
package com.lanvilio.aqua.contact_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactSearchNodeType {
    int None = 0;
    int VirtualGroup = 1;   //组
    int StaffGroup = 2;     //员工组 
    int Staff = 3;          //员工
    int DeviceGroup = 4;    //公有设备-组
    int Device = 5;         //公有设备-终端
    int VmrGroup = 6;       //VMR-组
    int Vmr = 7;            //VMR-会议室
    int MeetingRoomGroup = 8;   //会议室-组
    int MeetingRoomNone = 9;    //会议室-无适用于会议室的不带视频会议室和设备的会议室
    int MeetingRoomGeneral = 10; //会议室-不带视频会议室
    int MeetingRoomVideo = 11;   //会议室-视频会议室
    int ThirdPartyDeviceGroup = 12; //三方协议设备-组织
    int ThirdPartyDevice = 13;      //三方协议设备-终端
    int Manager = 14;               //预约代表
    int ServiceAccountRobotGroup = 15; //会务云电话会议账号-组
    int ServiceAccountRobot = 16;      //会务云电话会议账号
    int ApplicationRobotGroup = 17;    //应用机器人组
    int ApplicationRobot = 18;         //应用机器人
    
    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData(){return mData;}
    };
};
