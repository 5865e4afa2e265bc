/*
 * Lists int codes for service package categories, numbered consecutively from 0x0 to 0x10,
 * seventeen values in all. SOURCE retention keeps the annotation out of compiled classes, and Data
 * wraps a single int in a final field without checking it against these codes.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServicePackageCategory {
    // 云注册
    int CloudRegService = 0x0;
    // 硬件会议端口
    int HardwareConfPort = 0x1;
    // 软会议端口
    int SoftwareConfPort = 0x2;
    // 虚拟视频会议端口
    int VirtualConf = 0x3;
    // 网络研讨会
    int Webinar = 0x4;
    // 第三方终端
    int ThirdPartyTerminal = 0x5;
    // pstn
    int Pstn = 0x6;
    // 云盘
    int CloudStorage = 0x7;
    // rtmp
    int Rtmp = 0x8;
    // microsoft teams
    int Teams = 0x9;
    // 微信
    int WeChat = 0xA;
    // 视频终端管理
    int TerminalManage = 0xB;
    // 主持人
    int Host = 0xC;
    // 会议室设备
    int ConfRoomDevice = 0xD;
    // 会议端口
    int ConfPort = 0xE;
    // 硬件主持人
    int HardwareHost = 0xF;
    // 直播端口
    int WebcastPort = 0x10;

    final class Data {
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
        final int mData;
    }
}
