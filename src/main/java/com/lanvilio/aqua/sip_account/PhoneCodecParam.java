/*
 * Wraps a String-to-String map of codec parameters that PhoneAudioCodec and PhoneVideoCodec share.
 * The default map starts empty.
 */
package com.lanvilio.aqua.sip_account;

import java.util.HashMap;

public final class PhoneCodecParam {
	private HashMap<String, String> mParams;
	public PhoneCodecParam() {
		mParams = new HashMap<String, String>();
	}
	/**
	 * Keeps the caller's map itself, not a copy.
	 */
	public PhoneCodecParam(HashMap<String, String> params) {
		mParams = params;
	}
	@Override
	public String toString() {
		return "PhoneCodecParam{"
		+ "params=" + mParams + ","
		+ "}";
	}
	public HashMap<String, String> getParams(){
		return mParams;
	}
	public PhoneCodecParam setParams(HashMap<String, String> value){
		mParams = value;
		return this;
	}
}
