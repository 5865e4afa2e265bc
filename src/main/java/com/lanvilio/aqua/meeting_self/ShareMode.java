/*
 * Source-retained int codes for share mode: Invalid 0, HighDefinition 1, Smooth 2. A new
 * ShareOptions starts at 1.
 */
package com.lanvilio.aqua.meeting_self;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareMode {

	final class Data {
		public Data(int data) { this.mData = data; }
		public final int getData() { return mData; }
		final int mData;
	}

	/**
	 * INVALID = 0 无效
	 */
	int Invalid = 0;
	int HighDefinition = 1;
	int Smooth = 2;

}
