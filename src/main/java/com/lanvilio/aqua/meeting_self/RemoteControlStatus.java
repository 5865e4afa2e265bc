/*
 * Source-retained int codes for a remote-control state: Invalid 0, Controlling 1, Waiting 2. Data
 * wraps one value immutably.
 */
package com.lanvilio.aqua.meeting_self;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RemoteControlStatus {

	final class Data {
		public Data(int data) { this.mData = data; }
		public final int getData() { return mData; }
		final int mData;
	}

	/**
	 * INVALID = 0 无效
	 */
	int Invalid = 0;

	/**
	 * CONTROLLING = 1 控制中
	 */
	int Controlling = 1;

	/**
	 * WAITING = 2 等待中
	 */
	int Waiting = 2;

}
