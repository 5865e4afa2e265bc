/*
 * Records the state of one remote-control relation: the controller's and the controlled user's
 * ids, whether the local user is the controller, and whether control is active. It is a mutable
 * holder with chaining setters; the constructor and setters store each value on its own, so
 * nothing here keeps isImController in step with the two user ids.
 */
package com.lanvilio.aqua.remote_control;

/**
 * @class RemoteControlInfo
 * @brief 端控相关信息
 */
public final class RemoteControlInfo {

    /**
     * @brief 端控主控方userId
     */
    private int mControllerUserId;
    /**
     * @brief 被端控方userId
     */
    private int mControlledUserId;
    /**
     * @brief 本人是否为端控主控方
     */
    private boolean mIsImController;
    /**
     * @brief 是否正在端控
     */
    private boolean mIsControlling;

    /**
     * Defaults are both user ids 0 and both flags false.
     */
    public RemoteControlInfo() {
        this.mControllerUserId = 0;
        this.mControlledUserId = 0;
        this.mIsImController = false;
        this.mIsControlling = false;
    }

    /**
     * The four values are taken as given; for example controller 5 and controlled 5 together are
     * stored without any check.
     */
    public RemoteControlInfo(int controllerUserId, int controlledUserId, boolean isImController, boolean isControlling) {
        this.mControllerUserId = controllerUserId;
        this.mControlledUserId = controlledUserId;
        this.mIsImController = isImController;
        this.mIsControlling = isControlling;
    }

    @Override
    public String toString() {
        // Prints, for example,
        // "RemoteControlInfo{controllerUserId=5,controlledUserId=8,isImController=true,isControlling=true,}".
        return "RemoteControlInfo{" +
                "controllerUserId=" + mControllerUserId +"," +
                "controlledUserId=" + mControlledUserId +"," +
                "isImController=" + mIsImController +"," +
                "isControlling=" + mIsControlling +"," +
                "}";
    }

    public int getControllerUserId() {
        return mControllerUserId;
    }

    public RemoteControlInfo setControllerUserId(int controllerUserId) {
        this.mControllerUserId = controllerUserId;
        return this;
    }

    public int getControlledUserId() {
        return mControlledUserId;
    }

    public RemoteControlInfo setControlledUserId(int controlledUserId) {
        this.mControlledUserId = controlledUserId;
        return this;
    }

    public boolean getIsImController() {
        return mIsImController;
    }

    public RemoteControlInfo setIsImController(boolean isImController) {
        this.mIsImController = isImController;
        return this;
    }

    public boolean getIsControlling() {
        return mIsControlling;
    }

    public RemoteControlInfo setIsControlling(boolean isControlling) {
        this.mIsControlling = isControlling;
        return this;
    }
}
