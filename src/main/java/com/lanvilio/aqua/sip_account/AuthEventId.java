/*
 * Int constants for authentication event ids, numbered 0 through 7. The annotation is kept in
 * source only, and Data wraps one value as an object so that Response<AuthEventId.Data> can carry
 * it.
 */
package com.lanvilio.aqua.sip_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthEventId {
	final class Data{
		final int mData;
		public Data(int data){
			mData = data;
		}
		public int getData(){
			return mData;
		}
	}
	int Success = 0;
	int Failed = 1;
	int Updated = 2;
	int KeepAliveFailed = 3;
	int Registering = 4;
	int TransportFailed = 5;
	int Disabled = 6;
	int Unknown = 7;
}
