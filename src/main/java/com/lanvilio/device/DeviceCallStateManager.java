/*
 * Caches one process-wide call state and mirrors it to the partner manager. Reads prefer the
 * partner's value and refresh the cache; if the partner call throws, the last cached value is
 * returned. Writes push to the partner first, then update the cache and log the caller tag.
 */
package com.lanvilio.device;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.sdk.partner.YLPartnerManager;

public class DeviceCallStateManager {
    private static final String TAG = "DeviceCallStateManager";
    /**
     * Static, so every caller shares it; starts at IDLE until a write or a successful read
     * replaces it.
     */
    private static int mCallState = DeviceCallState.IDLE;
    private static DeviceCallStateManager mInstance;
    private DeviceCallStateManager() {
    }
    public static synchronized DeviceCallStateManager getInstance() {
        if(mInstance == null){
            mInstance = new DeviceCallStateManager();
        }
        return mInstance;
    }
    public Integer getCallState() {
        try{
            if(mCallState == YLPartnerManager.getInstance().getCallState()){
                return mCallState;
            } else{
                mCallState = YLPartnerManager.getInstance().getCallState();
            }
        } catch (Throwable ignored) {
        }
        return mCallState;
    }
    public void setCallState(@DeviceCallState int callState, String from) {
        try{
            YLPartnerManager.getInstance().setCallState(callState);
        } catch (Throwable ignored) {
        }
        // Set even when the partner push threw, so later reads that also fail still report this
        // value.
        mCallState = callState;

        YLog.i(TAG, from + "  callState:" + callState);
    }
    public void setUnreadState(int count, Boolean isUnread) {
        try{
            YLPartnerManager.getInstance().setUnreadState(count, isUnread);
        } catch (Throwable ignored) {
        }
        YLog.i(TAG, " callState:" + count);
    }
}
