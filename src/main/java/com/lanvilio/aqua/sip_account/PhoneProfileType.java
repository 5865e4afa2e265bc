/*
 * Int constants 0 to 4 for video profile types. The default profile value of 1 in PhoneVideoCodec
 * equals Baseline here.
 */
package com.lanvilio.aqua.sip_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhoneProfileType {
	final class Data{
		final int mData;
		public Data(int data){
			mData = data;
		}
		public int getData(){
			return mData;
		}
	}
	int ConstrainedBaseline = 0;
	int Baseline = 1;
	int Main = 2;
	int ConstrainedHigh = 3;
	int High = 4;
}
