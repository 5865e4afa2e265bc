/*
 * Declares int constants for how a share is joined, plus a Data wrapper that holds one of them.
 * The IntDef has source retention, so the values are checked by lint only and never at runtime.
 */
package com.lanvilio.aqua.meeting;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = { ShareJoinType.MeetingNumber , ShareJoinType.ShareKey },flag = true)         
@Retention(RetentionPolicy.SOURCE) 
public @interface ShareJoinType { 
	public static final int Invalid  = 0 ; 
	public static final int MeetingNumber  = 1 ; 
	public static final int ShareKey  = 2 ; 
	// The constructor does not check its range: new ShareJoinType.Data(5) simply stores 5.
	public final class Data {
	    final int mData;
	    public Data(@ShareJoinType int data) {
	        mData = data;
	    }
	    public @ShareJoinType
	    int getData() {
	        return mData;
	    }
	}
}
