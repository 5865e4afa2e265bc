/*
 * Int constants for capabilities, numbered 0 to 4. Data boxes one value so that lists such as the
 * capability list in SipAccountData can hold it.
 */
package com.lanvilio.aqua.sip_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Capability {
	final class Data{
		final int mData;
		public Data(int data){
			mData = data;
		}
		public int getData(){
			return mData;
		}
	}
	int Svc = 0;
	int Rtn = 1;
	int Coopshare = 2;
	int IceScheduler = 3;
	int Tunnel = 4;
}
