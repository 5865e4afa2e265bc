package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LocalContactNodeType {
    int NONE = 0; //默认
    int VirtualGroup = 1;//虚拟组
    int STAFF_GROUP = 2;//普通通讯录分组
    int STAFF = 3;//普通通讯录人员
    int DEVICE_GROUP = 4;//终端分组
    int DEVICE = 5;//终端人员
    int VMR_GROUP = 6; //固定虚拟会议室分组
    int VMR = 7; //固定虚拟会议室人员
    int MEETING_ROOM_GROUP = 8; //会议室分组
    int MEETING_ROOM = 9; //会议室
    int THIRD_PARTY_GROUP = 10; //第三方通讯录分组
    int THIRD_PARTY = 11;//第三方通讯录人员
    int MEETING_ROOM_GENERAL = 12;//普通会议室
    int MEETING_ROOM_VIDEO = 13; //视频会议室
    int MANAGER = 14; //管理员
    int SERVICE_ACCOUNT_ROBOT_GROUP = 15; //服务号机器人分组
    int SERVICE_ACCOUNT_ROBOT = 16; //服务号机器人
    int APPLICATION_ROBOT_GROUP = 17; //应用机器人分组
    int APPLICATION_ROBOT = 18; //应用机器人
    int PERSONAL_CONTACT_GROUP = 19; //个人通讯录群组
    int PERSONAL_CONTACT = 20; //个人通讯录联系人
    int LOCAL_CONTACT = 21; //本地通讯录联系人
    int WEBHOOK_ROBOT = 22; //WEBHOOK机器人
}
