/*
 * Source-retained int constants for an image's size kind: -1 Undefined, 0 Thumbnail, 1 Original;
 * Data wraps one value as an object.
 */
package com.lanvilio.aqua.im_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImImageSpecifications {
	final class Data
	{
		public Data(int data)
		{
			mData = data;
		}

		public int getData()
		{
			return mData;
		}
		final int mData;
	}
	// 未定义
	int Undefined = -1;
	// 缩略图
	int Thumbnail = 0;
	// 原图
	int Original = 1;
}
