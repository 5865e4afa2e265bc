/*
 * Source-retained int codes for the cooperation kind during sharing: Invalid 0, then MixAnnotate,
 * SeparateAnnotate, InteractShare and InteractWhiteBoard as 1 to 4. Data wraps one immutably.
 */
package com.lanvilio.aqua.meeting_self;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareCoopType {

	final class Data {
		public Data(int data) { this.mData = data; }
		public final int getData() { return mData; }
		final int mData;
	}

	/**
	 * INVALID = 0 无效
	 */
	int Invalid = 0;

	int MixAnnotate = 1;

	int SeparateAnnotate = 2;

	int InteractShare = 3;

	int InteractWhiteBoard = 4;

}
