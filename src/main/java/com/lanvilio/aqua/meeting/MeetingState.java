/*
 * Numbers the states a meeting can be in, from 0 for Invalid through the invite, password,
 * approval, authorization, waiting and conflict stages to 11 for Connected and 12 for Finished.
 * The annotation is kept only in source, so it tags int values for readers and tools and is gone
 * at run time. Data boxes one code without checking that it lies in 0 to 12.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingState {

    public static final int Invalid = 0;                //会议无效
    public static final int Invited = 1;                //被邀请
    public static final int InputtingPassword = 2;      //输入密码
    public static final int Approving = 3;              //审核中(待审核中)
    public static final int Authorizing = 4;            //身份验证
    public static final int ReadyJoinMeeting = 5;       //准备入会(设备入会)
    public static final int WaitingHost = 6;            //等待主持人 (等待对端)
    public static final int WaitingPrepare = 7;         //等待预加载
    public static final int Conflicting = 8;            //会议冲突(等待处理)
    public static final int ConflictingForHost = 9;     //会议冲突(主持人正在会议，等待处理)
    public static final int Connecting = 10;            //连接中(申请资源等)
    public static final int Connected = 11;             //已连接
    public static final int Finished = 12;              //已结束

    public final static class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
