/*
 * Holds one account's presence: its online state, an expiry time, a custom state text and a device
 * type. It has plain getters and setters that do not check values. Nothing here reads expireTime,
 * so its unit and meaning come from the code that sets it.
 */
package com.lanvilio.ylcontact.datamode;

import com.lanvilio.base.model.IModel;

public class PresenceEntity implements IModel {

    private String accountId;
    /**
     * Starts at OnlineState.Offline (0) until it is set; the setter accepts any int.
     */
    private int onlineStatus = OnlineState.Offline;
    private long expireTime;
    private String customState;

    private int deviceType = 1;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getCustomState() {
        return customState;
    }

    public void setCustomState(String customState) {
        this.customState = customState;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "PresenceEntity{" +
                "accountId='" + accountId + '\'' +
                ", onlineStatus=" + onlineStatus +
                ", expireTime='" + expireTime + '\'' +
                ", customState='" + customState + '\'' +
                ", deviceType=" + deviceType +
                '}';
    }
}
