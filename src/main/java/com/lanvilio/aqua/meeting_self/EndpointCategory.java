/*
 * Source-retained int constants for the endpoint kind, Screen as 0 and Camera as 1; Data wraps one
 * value immutably.
 */
package com.lanvilio.aqua.meeting_self;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EndpointCategory {

	final class Data {
		public Data(int data) { this.mData = data; }
		public final int getData() { return mData; }
		final int mData;
	}

    // 屏幕
    int Screen = 0;
    // 相机
    int Camera = 1;
}
