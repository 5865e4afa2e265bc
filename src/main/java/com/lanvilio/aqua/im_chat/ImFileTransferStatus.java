/*
 * Source-retained int constants 0 to 5 for a file transfer's state, three of which are Failed,
 * Canceled and Success; Data wraps one value as an object.
 */
package com.lanvilio.aqua.im_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImFileTransferStatus {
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
	// 初始状态
	int Initial = 0;
	// 等待传输
	int Waiting = 1;
	// 正在传输中
	int Transfering = 2;
	// 传输失败
	int Failed = 3;
	// 传输被取消
	int Canceled = 4;
	// 传输成功
	int Success = 5;
}
