/*
 * Int constants 0 to 2 for check states. The annotation itself is kept in source only, but the
 * constants and the Data wrapper stay usable at runtime.
 */
package com.lanvilio.aqua.sip_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CheckState {
	final class Data{
		final int mData;
		public Data(int data){
			mData = data;
		}
		public int getData(){
			return mData;
		}
	}
	int CheckIn = 0;
	int CheckOut = 1;
	int DisableCheckOut = 2;
}
