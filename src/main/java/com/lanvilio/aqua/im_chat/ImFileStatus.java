/*
 * Source-retained int constants for a file's status, with a Data class that wraps one such int as
 * an object.
 */
package com.lanvilio.aqua.im_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImFileStatus {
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
	// 正常
	int Normal = 0;
	// 文件不存在
	int NoExist = 1;
}
