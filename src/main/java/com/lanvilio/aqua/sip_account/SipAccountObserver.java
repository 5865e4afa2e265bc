/*
 * A base callback class with empty method bodies, so subclasses override only the events they
 * need. Instances are passed to SipAccount.addObserver and removeObserver.
 */
package com.lanvilio.aqua.sip_account;

import java.util.ArrayList;

public class SipAccountObserver {
	public void onAccountStateChanged(int accountId, AuthEvent authEvent) {}
	public void onAccountInfoChanged(SipAccountData account) {}
	public void onAccountCallInfoUpdate(int callId) {}
	public void onCurrentAccountChanged(AccountInfo currentAccount) {}
	public void onCallQueueStateChanged(ArrayList<AccountInfo> callQueue) {}
};
