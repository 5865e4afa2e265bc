package com.lanvilio.aqua.dial_plan;

/**
 * Empty by default. true means polling is enabled, matching getEnablePolling.
 */
public class DialPlanObserver {
    /**
     * Called when polling call status changes.<br/>
     * 聚合呼叫状态变更回调.
     *
     * @param data 是否开启聚合呼叫 Whether polling is enabled.
     */
    public void onPollingCallChanged(boolean data) {
    }
}
