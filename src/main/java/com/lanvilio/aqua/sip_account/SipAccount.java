/*
 * Exposes SIP account operations as static native methods whose bodies are in native code. Every
 * call except the two observer methods returns a Response wrapper whose type argument is the
 * result or Void. addObserver and removeObserver take SipAccountObserver instances, whose methods
 * define the callback shapes.
 */
package com.lanvilio.aqua.sip_account;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class SipAccount {

	/**
	 * The filter is a list of boxed AccountType values rather than raw ints, so it can be passed
	 * as an object list.
	 */
	public native static Response<ArrayList<AccountInfo>> getSipAccountList(ArrayList<AccountType.Data> accountTypeFilter);

	/**
	 * Check-in and check-out both take a list of String account ids, so several accounts can be
	 * handled in one call.
	 */
	public native static Response<Void> setCheckIn(ArrayList<String> accountIds);

	public native static Response<Void> setCheckOut(ArrayList<String> accountIds);

	public native static Response<Void> setCapability(int type,boolean supported);

	public native static Response<Void> disabledSip();

	public native static Response<Void> setCurrentAccount(String accountId);

	public native static Response<AccountInfo> getCurrentAccount();

	public native static Response<Void> setShareBitRate(int bitrateType, int bitrateValue);

	public native static Response<Void> setCallBitRate(int bitrateType, int bitrateValue);

	public native static Response<ArrayList<AccountCallInfo>> getAccountCallInfo();

	public native static Response<ArrayList<AccountInfo>> getCallQueueInfoList();

	/**
	 * This takes an int account id, while setCurrentAccount and setCheckIn take String ids.
	 */
	public native static Response<AuthEventId.Data> accountState(int accountId);

	public native static Response<AuthEventId.Data> currentAccountState();

	public native static Response<Void> setAudioCodec(ArrayList<PhoneAudioCodec> sortedAudioCodecs);

	public native static Response<Void> setVideoCodec(ArrayList<PhoneVideoCodec> sortedVideoCodecs);

	public native static void addObserver(SipAccountObserver observer);

	public native static void removeObserver(SipAccountObserver observer);

}
