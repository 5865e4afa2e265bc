/*
 * Describes one camera entry by device id, name and a main flag, as a mutable holder with
 * chainable setters and a toString that prints all three fields.
 */
package com.lanvilio.aqua.meeting;

public final class CamerasUser {
    private String mDeviceId;
    private String mName;
    private boolean mIsMain;

    public CamerasUser() {
        mDeviceId = "";
        mName = "";
        // A default entry is not main and has empty strings; the full constructor stores its
        // arguments as given, with no null checks.
        mIsMain = false;
    }

    public CamerasUser(String deviceId, String name, boolean isMain) {
        mDeviceId = deviceId;
        mName = name;
        mIsMain = isMain;
    }



    public String toString() {
        StringBuilder str = new StringBuilder("CamerasUser{");
        str.append("deviceId=").append(mDeviceId).append(",");
        str.append("name=").append(mName).append(",");
        str.append("isMain=").append(mIsMain).append(",");
        str.append("}");
        return str.toString();
    }

    public String getDeviceId() { return mDeviceId; }

    public CamerasUser setDeviceId(String deviceId) {
    this.mDeviceId = deviceId;
        return this;
    }
    public String getName() { return mName; }

    public CamerasUser setName(String name) {
    this.mName = name;
        return this;
    }
    /**
     * Keeps the is-prefix of the field, so the accessor is getIsMain rather than isMain.
     */
    public boolean getIsMain() { return mIsMain; }

    public CamerasUser setIsMain(boolean isMain) {
    this.mIsMain = isMain;
        return this;
    }
}
