/*
 * Int constants for platform kinds: Invalid is 0 and the concrete platforms are numbered 1 to 6.
 * Data boxes one value.
 */
package com.lanvilio.aqua.sip_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlatformType {
	final class Data{
		final int mData;
		public Data(int data){
			mData = data;
		}
		public int getData(){
			return mData;
		}
	}
	int Invalid = 0;
	int Windows = 1;
	int Macos = 2;
	int Android = 3;
	int Ios = 4;
	int Linux = 5;
	int Phone = 6;
}
