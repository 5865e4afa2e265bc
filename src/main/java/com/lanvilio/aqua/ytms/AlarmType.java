/*
 * Source-only int typedef of alarm type codes, with an immutable Data box that holds one code.
 */
package com.lanvilio.aqua.ytms;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlarmType {
    /**
     * Unknown is 0 and lies outside the contiguous block 480000 to 480009 used by the other codes.
     * It also matches the default type of Alarm and AlarmInfo.
     */
    int Unknown = 0; // 未知
    int MainProcessCrash = 480000; // 主进程崩
    int GpuCrash = 480001; // GPU进程崩
    int RenderCrash = 480002; // 渲染进程崩
    int MeetingConnectFail = 480003; // 会议接入失败
    int MeetingAbnormalDisconnected = 480004; // 会议异常断开
    int MeetingApiError = 480005; // Meeting接口失败
    int ContactApiError = 480006; // Contact接口失败
    int ScheduleApiError = 480007; // Schedule接口失败
    int Echo = 480008; // Echo
    int GuiStuck = 480009; // GUI卡顿

    public final static class Data {
        final int mData;

        /**
         * The code is stored unchanged; SOURCE retention means the annotation is gone at runtime
         * and checks nothing.
         */
        public Data(@AlarmType int data) {
            this.mData = data;
        }

        public @AlarmType int getData() {
            return mData;
        }
    }
}
