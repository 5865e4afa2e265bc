/*
 * Three int constants, Recv 0, Send 1 and Stop 2, plus a Data wrapper that holds one value as an
 * object.
 */
package com.lanvilio.aqua.sip_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareControlType {
	final class Data{
		final int mData;
		public Data(int data){
			mData = data;
		}
		public int getData(){
			return mData;
		}
	}
	int Recv = 0;
	int Send = 1;
	int Stop = 2;
}
