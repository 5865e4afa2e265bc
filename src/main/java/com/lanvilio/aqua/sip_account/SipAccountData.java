/*
 * A snapshot of one SIP account: an int id, a user account state, the user's connection info and a
 * list of boxed capabilities. SipAccountObserver.onAccountInfoChanged delivers an instance of it.
 * Setters return this for chaining, and objects passed in are kept by reference, not copied.
 */
package com.lanvilio.aqua.sip_account;

import java.util.ArrayList;

public final class SipAccountData {
	private int mAccountId;
	/**
	 * A plain int whose default of 0 equals UserAccountState.RegisterFailed.
	 */
	private int mUserAccountState;
	private UserInfo mUserInfo;
	private ArrayList<Capability.Data> mCapabilityList;
	public SipAccountData() {
		mAccountId = 0;
		mUserAccountState = 0;
		// A default instance gets a fresh UserInfo and an empty capability list, so its getters
		// return non-null objects.
		mUserInfo = new UserInfo();
		mCapabilityList = new ArrayList<Capability.Data>();
	}
	/**
	 * Stores the given UserInfo and list as they are, so later changes to them show through this
	 * object.
	 */
	public SipAccountData(int accountId, int userAccountState, UserInfo userInfo, ArrayList<Capability.Data> capabilityList) {
		mAccountId = accountId;
		mUserAccountState = userAccountState;
		mUserInfo = userInfo;
		mCapabilityList = capabilityList;
	}
	@Override
	public String toString() {
		return "SipAccountData{"
		+ "accountId=" + mAccountId + ","
		+ "userAccountState=" + mUserAccountState + ","
		+ "userInfo=" + mUserInfo + ","
		+ "capabilityList=" + mCapabilityList + ","
		+ "}";
	}
	public int getAccountId(){
		return mAccountId;
	}
	public SipAccountData setAccountId(int value){
		mAccountId = value;
		return this;
	}
	public int getUserAccountState(){
		return mUserAccountState;
	}
	public SipAccountData setUserAccountState(int value){
		mUserAccountState = value;
		return this;
	}
	public UserInfo getUserInfo(){
		return mUserInfo;
	}
	public SipAccountData setUserInfo(UserInfo value){
		mUserInfo = value;
		return this;
	}
	public ArrayList<Capability.Data> getCapabilityList(){
		return mCapabilityList;
	}
	public SipAccountData setCapabilityList(ArrayList<Capability.Data> value){
		mCapabilityList = value;
		return this;
	}
}
