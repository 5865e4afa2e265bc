/*
 * Holds one SIP reason entry: a numeric code, a scheme string and a text string. AuthEvent carries
 * a list of these.
 */
package com.lanvilio.aqua.sip_account;

public final class SipReasonInfo {
	private int mCode;
	private String mScheme;
	private String mText;
	/**
	 * Defaults to code 0 and empty strings rather than nulls.
	 */
	public SipReasonInfo() {
		mCode = 0;
		mScheme = "";
		mText = "";
	}
	public SipReasonInfo(int code, String scheme, String text) {
		mCode = code;
		mScheme = scheme;
		mText = text;
	}
	@Override
	public String toString() {
		return "SipReasonInfo{"
		+ "code=" + mCode + ","
		+ "scheme=" + mScheme + ","
		+ "text=" + mText + ","
		+ "}";
	}
	public int getCode(){
		return mCode;
	}
	/**
	 * Setters return this, so code, scheme and text can be set in one chained expression.
	 */
	public SipReasonInfo setCode(int value){
		mCode = value;
		return this;
	}
	public String getScheme(){
		return mScheme;
	}
	public SipReasonInfo setScheme(String value){
		mScheme = value;
		return this;
	}
	public String getText(){
		return mText;
	}
	public SipReasonInfo setText(String value){
		mText = value;
		return this;
	}
}
