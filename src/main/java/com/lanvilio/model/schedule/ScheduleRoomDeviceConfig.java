/*
 * Holds three room-device flags and a room management password in mutable fields with plain
 * get/set methods. Its toString prints the three flags but not roomManagePassword, so logging an
 * instance does not include the password string.
 */
package com.lanvilio.model.schedule;

public class ScheduleRoomDeviceConfig {
    /**
     * All three flags default to false and the password to null. The password enable flag and the
     * password string are stored independently.
     */
    private boolean enableRoomManagePassword;
    private boolean enableRoomUpgradePrompt;
    private boolean enablePollingCall;
    private String roomManagePassword;

    public String getRoomManagePassword() {
        return roomManagePassword;
    }

    public void setRoomManagePassword(String roomManagePassword) {
        this.roomManagePassword = roomManagePassword;
    }

    public boolean isEnableRoomManagePassword() {
        return enableRoomManagePassword;
    }

    public void setEnableRoomManagePassword(boolean enableRoomManagePassword) {
        this.enableRoomManagePassword = enableRoomManagePassword;
    }

    public boolean isEnableRoomUpgradePrompt() {
        return enableRoomUpgradePrompt;
    }

    public void setEnableRoomUpgradePrompt(boolean enableRoomUpgradePrompt) {
        this.enableRoomUpgradePrompt = enableRoomUpgradePrompt;
    }

    public boolean isEnablePollingCall() {
        return enablePollingCall;
    }

    public void setEnablePollingCall(boolean enablePollingCall) {
        this.enablePollingCall = enablePollingCall;
    }

    /**
     * Builds the text from the three booleans only. The password field is not part of the output.
     */
    @Override
    public String toString() {
        return "ScheduleRoomDeviceConfig{" +
                "enableRoomManagePassword=" + enableRoomManagePassword +
                ", enableRoomUpgradePrompt=" + enableRoomUpgradePrompt +
                ", enablePollingCall=" + enablePollingCall +
                '}';
    }
}
