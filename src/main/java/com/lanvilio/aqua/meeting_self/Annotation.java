/*
 * Source-retained int constants for annotation permission, with Invalid as 0 to mark an unset
 * value; Data wraps one value immutably.
 */
package com.lanvilio.aqua.meeting_self;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Annotation {

	final class Data {
		public Data(int data) { this.mData = data; }
		public final int getData() { return mData; }
		final int mData;
	}

	// 无效，用于判断 annotation 是否有效
	int Invalid = 0;
	// 允许标注
	int Allow = 1;
	// 不允许标注
	int Disallow = 2;
}
