/*
 * Source-retained int codes for the reason behind an operation, from Common (0) through CoopError
 * (6), each documented inline; Data wraps one code immutably.
 */
package com.lanvilio.aqua.meeting_self;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OperatedReason {

	final class Data {
		public Data(int data) { this.mData = data; }
		public final int getData() { return mData; }
		final int mData;
	}

	/**
	 * 默认
	 */
	int Common = 0;
	/**
	 * 被点名动作
	 */
	int Rollcall = 1;

	/**
	 * 主持人设置共享权限动作
	 */
	int HostSetPermission = 2;
	/**
	 * 其他人抢占动作
	 */
	int OtherGrab = 3;

	/**
	 * 主持人停止动作
	 */
	int HostStop = 4;
	/**
	 * 取消权限
	 */
	int CancelPermission = 5;
	/**
	 * 协同出错
	 */
	int CoopError = 6;

}
