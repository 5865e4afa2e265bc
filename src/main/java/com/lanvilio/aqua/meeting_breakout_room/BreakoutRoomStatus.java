/*
 * Declares the int codes for a breakout session's status, plus a Data wrapper for one code.
 * BreakoutRoomOption stores one of these codes.
 */
package com.lanvilio.aqua.meeting_breakout_room;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = { BreakoutRoomStatus.Started , BreakoutRoomStatus.Finishing , BreakoutRoomStatus.Finished },flag = true)         
@Retention(RetentionPolicy.SOURCE) 
public @interface BreakoutRoomStatus { 
	public static final int Started  = 1 ; 
	public static final int Finishing  = 2 ; 
	// BreakoutRoomOption uses this value as its default status.
	public static final int Finished  = 3 ; 
	// Static by virtue of being nested in an annotation type. It stores its int unchecked at
	// runtime.
	public final class Data {
	    final int mData;
	    public Data(@BreakoutRoomStatus int data) {
	        mData = data;
	    }
	    public @BreakoutRoomStatus
	    int getData() {
	        return mData;
	    }
	}
}
