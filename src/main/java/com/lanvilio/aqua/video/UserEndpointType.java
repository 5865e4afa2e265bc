/*
 * Declares int codes 0 to 18 for a user's endpoint type, with 0 as unknown. The codes cover
 * desktop, mobile, web, SIP, H323, PSTN and several device and robot kinds. Data wraps one int and
 * cannot be changed.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserEndpointType {
    /**
     *  未知
     */
    int Invalid = 0;
    /**
     *  电脑
     */
    int Desktop = 1;
    /**
     *  手机
     */
    int Mobile = 2;
    /**
     *  云端设备
     */
    int Vcs = 3;
    /**
     *  云室内屏
     */
    int BigScreen = 4;
    /**
     *  云中触
     */
    int MeetingTouch = 5;
    /**
     *  网页客户端
     */
    int WebApp = 6;
    /**
     *  web代理
     */
    int WebCtrl = 7;
    /**
     *  微信小程序
     */
    int WeChatMp = 8;
    /**
     *  SIP标准端
     */
    int Sip = 9;
    /**
     *  H323端
     */
    int H323 = 10;
    /**
     *  PSTN拨入端
     */
    int Pstn = 11;
    /**
     *  teams
     */
    int Teams = 12;
    /**
     *  腾讯
     */
    int Tencent = 13;
    /**
     *  录制机器人
     */
    int Record = 14;
    /**
     *  直播机器人
     */
    int LiveStream = 15;
    /**
     *  旁听员
     */
    int Supervision = 16;
    /**
     *  RTSP推流
     */
    int Rtsp = 17;
    /**
     *  会议室一体机
     */
    int MeetingRooms = 18;

    /**
     * Data accepts any int, so a value above 18 or below 0 is stored without error. The annotation
     * is not kept after compiling, so it gives no check at runtime.
     */
    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
