/*
 * Holds one authentication event, made of an int event id that is meant to take an AuthEventId
 * value and a list of SIP reason entries. Each setter returns this, so calls can be chained.
 */
package com.lanvilio.aqua.sip_account;

import java.util.ArrayList;

public final class AuthEvent {
	private int mEventId;
	private ArrayList<SipReasonInfo> mReasons;
	public AuthEvent() {
		// A default event is Disabled and has an empty, non-null reason list.
		mEventId = AuthEventId.Disabled;
		mReasons = new ArrayList<SipReasonInfo>();
	}
	public AuthEvent(int eventId, ArrayList<SipReasonInfo> reasons) {
		mEventId = eventId;
		mReasons = reasons;
	}
	@Override
	public String toString() {
		return "AuthEvent{"
		+ "eventId=" + mEventId + ","
		+ "reasons=" + mReasons + ","
		+ "}";
	}
	public int getEventId(){
		return mEventId;
	}
	public AuthEvent setEventId(int value){
		mEventId = value;
		return this;
	}
	public ArrayList<SipReasonInfo> getReasons(){
		return mReasons;
	}
	public AuthEvent setReasons(ArrayList<SipReasonInfo> value){
		mReasons = value;
		return this;
	}
}
