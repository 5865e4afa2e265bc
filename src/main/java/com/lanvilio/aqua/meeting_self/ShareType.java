/*
 * Source-retained int codes for what is being shared: Invalid 0, Application 1, Desktop 2,
 * Whiteboard 3, Projection 4. MeetingSelf.getCurrentShareType reports one wrapped in Data.
 */
package com.lanvilio.aqua.meeting_self;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {

	final class Data {
		public Data(int data) { this.mData = data; }
		public final int getData() { return mData; }
		final int mData;
	}

	/**
	 * INVALID = 0 无效
	 */
	int Invalid = 0;

	int Application = 1;
	int Desktop = 2;
	int Whiteboard = 3;
	int Projection = 4;

}
