package com.lanvilio.aqua.pstn_account;

/**
 * Every callback is a no-op by default, so subclasses override only what they need.
 */
public class PstnAccountObserver {
    /**
     * PSTN达到最大连接数回调
     */
    public void onPstnBoxMaxNotify(){}

    /**
     * PSTN账号状态变化回调
     * @param accountId PSTN账号ID
     * @param state PSTN账号状态
     */
    public void onAccountStateChanged(int accountId, @ConnectState int state){}
}
