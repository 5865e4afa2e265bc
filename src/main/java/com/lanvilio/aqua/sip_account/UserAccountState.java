/*
 * Int constants 0 to 3 for registration state. The user account state in SipAccountData defaults
 * to 0, which is RegisterFailed.
 */
package com.lanvilio.aqua.sip_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserAccountState {
	final class Data{
		final int mData;
		public Data(int data){
			mData = data;
		}
		public int getData(){
			return mData;
		}
	}
	int RegisterFailed = 0;
	int Registering = 1;
	int RegisterSuccess = 2;
	int UnRegisterSuccess = 3;
}
