/*
 * Int constants for button types; the annotation is kept only in source.
 */
package com.lanvilio.aqua.dss_key;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomizeButtonType {
	/**
	 * Boxes one int so it can pass through a Callback, which needs an object type.
	 */
	final class Data {
		final int mData;
		public Data(int data) { mData = data; }
		public int getData() { return mData; }
	}
	
	/**加入会议*/
	int JoinMeeting = 0;
	
	/**普通类型，跳转到预约/即时会议 创建界面*/ 
	int MeetingNow = 1;
	/**分享会议界面，直接进入会议界面展示内容*/ 
	int Share = 2;
	/** 电话*/
	int Phone = 3;
	/** 智能拨打界面*/
	int SmartDial = 4;
}
