/*
 * Source-retained int codes for share resolution: Invalid 0, then Pixel720 through Pixel4k as 1 to
 * 4. A new ShareOptions starts at Invalid.
 */
package com.lanvilio.aqua.meeting_self;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Resolution {

	final class Data {
		public Data(int data) { this.mData = data; }
		public final int getData() { return mData; }
		final int mData;
	}

	/**
	 * INVALID = 0 无效
	 */
	int Invalid = 0;
	int Pixel720 = 1;
	int Pixel1080 =2;
	int Pixel2k = 3;
	int Pixel4k =4;

}
