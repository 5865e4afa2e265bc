/*
 * Declares the int codes that record how a help request ended, plus a Data wrapper for one code.
 * BoHelpInfo stores one of these codes.
 */
package com.lanvilio.aqua.meeting_breakout_room;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Numbering starts at 1, so 0 is not one of these codes. BoHelpInfo therefore defaults to None (1)
 * instead of 0.
 */
@IntDef(value = { BoHelpEndReason.None , BoHelpEndReason.Cancel , BoHelpEndReason.Accept , BoHelpEndReason.Refuse , BoHelpEndReason.Failed },flag = true)         
@Retention(RetentionPolicy.SOURCE) 
public @interface BoHelpEndReason { 
	/** A reasonless reason code **/
	public static final int None  = 1 ; 
	/** Requester cancels help **/
	public static final int Cancel  = 2 ; 
	/** Responder accepted the request **/
	public static final int Accept  = 3 ; 
	/** Responder refuses to respond **/
	public static final int Refuse  = 4 ; 
	/** Request failed **/
	public static final int Failed  = 5 ; 
	// Keeps whatever int it is given, because the annotation is checked only by lint at compile
	// time.
	public final class Data {
	    final int mData;
	    public Data(@BoHelpEndReason int data) {
	        mData = data;
	    }
	    public @BoHelpEndReason
	    int getData() {
	        return mData;
	    }
	}
}
