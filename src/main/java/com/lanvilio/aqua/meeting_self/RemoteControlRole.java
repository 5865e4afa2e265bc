/*
 * Source-retained int codes for a user's part in remote control: Invalid 0, Controller 1,
 * Controlled 2. Data wraps one value immutably.
 */
package com.lanvilio.aqua.meeting_self;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RemoteControlRole {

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
	 * CONTROLLER = 1 控制者
	 */
	int Controller = 1;

	/**
	 * CONTROLLED = 2 被控制者
	 */
	int Controlled = 2;

}
