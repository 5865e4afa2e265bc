/*
 * Carries options for joining a meeting: whether to skip the loading step, whether the join came
 * from a controller, and a MAC address. Both flags default to false, and the address stays null
 * unless the three-argument constructor or its setter supplies it. Nothing here checks the address
 * format.
 */
package com.lanvilio.ylservice.model;

public class JoinMeetingMeta {

    /**
     * Plain mutable fields without synchronization; any setter can overwrite a value at any time.
     */
    private boolean isSkipLoadingWhenJoin = false;
    private boolean isJoinFromController = false;
    private String macAddress;

    public JoinMeetingMeta() {
    }

    public JoinMeetingMeta(boolean isSkipLoadingWhenJoin, boolean isJoinFromController) {
        this.isSkipLoadingWhenJoin = isSkipLoadingWhenJoin;
        this.isJoinFromController = isJoinFromController;
    }

    public JoinMeetingMeta(boolean isSkipLoadingWhenJoin, boolean isJoinFromController, String macAddress) {
        this.isSkipLoadingWhenJoin = isSkipLoadingWhenJoin;
        this.isJoinFromController = isJoinFromController;
        this.macAddress = macAddress;
    }

    public boolean isSkipLoadingWhenJoin() {
        return isSkipLoadingWhenJoin;
    }

    public void setSkipLoadingWhenJoin(boolean skipLoadingWhenJoin) {
        isSkipLoadingWhenJoin = skipLoadingWhenJoin;
    }

    public boolean isJoinFromController() {
        return isJoinFromController;
    }

    public void setJoinFromController(boolean joinFromController) {
        isJoinFromController = joinFromController;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Prints the address as null when none was given.
     */
    @Override
    public String toString() {
        return "JoinMeetingMeta{" +
                "isSkipLoadingWhenJoin=" + isSkipLoadingWhenJoin +
                ", isJoinFromController=" + isJoinFromController +
                ", macAddress=" + macAddress +
                '}';
    }
}
