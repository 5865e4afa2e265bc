/*
 * Two int constants, Sip 0 and Http 1, with a Data class that wraps one such value as an object.
 */
package com.lanvilio.aqua.sip_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingControlType {
	final class Data{
		final int mData;
		public Data(int data){
			mData = data;
		}
		public int getData(){
			return mData;
		}
	}
	int Sip = 0;
	int Http = 1;
}
