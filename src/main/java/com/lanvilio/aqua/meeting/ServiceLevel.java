/*
 * Declares int constants for a service level and a Data wrapper that carries one of them. The
 * IntDef has source retention, so only compile-time lint checks the values and any int passes at
 * runtime.
 */
package com.lanvilio.aqua.meeting;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = { ServiceLevel.Free , ServiceLevel.Professional },flag = true)         
@Retention(RetentionPolicy.SOURCE) 
public @interface ServiceLevel { 
	public static final int Invalid  = 0 ; 
	public static final int Free  = 9 ; 
	public static final int Professional  = 10 ; 
	// Members of an annotation type are implicitly static, so this is built without an instance:
	// new ServiceLevel.Data(ServiceLevel.Free) keeps 9.
	public final class Data {
	    final int mData;
	    public Data(@ServiceLevel int data) {
	        mData = data;
	    }
	    public @ServiceLevel
	    int getData() {
	        return mData;
	    }
	}
}
