/*
 * Mutable holder for one camera's attributes: friendly and device names, id, a numeric vid, flags
 * for main, virtual and locally active camera, and a related main device id. String fields start
 * as empty strings rather than null, so an unset instance reads "" from their getters. Setters
 * store whatever they receive without validation or locking. equals is not overridden, so two
 * instances compare by identity.
 */
package org.lanvilio.camera.data;

public class CameraDeviceInfo {
    /**
     * 摄像头名称（非设备名称）
     */
    private String friendlyName = "";
    /**
     * 设备id
     */
    private String deviceId = "";
    /**
     * Has no initializer and reads 0 until set; no range is checked here.
     */
    private int vid;
    /**
     * 是否为主摄像头
     */
    private boolean isMain;
    /**
     * 摄像头设备名称
     */
    private String deviceName = "";
    /**
     * 是否为虚拟摄像头
     */
    private boolean isVirtualCam;
    /**
     * 是否是本地活跃摄像头
     */
    private boolean isActiveSpeaker;
    /**
     * 副流对应的主流摄像头ID
     */
    private String relateMainDeviceId = "";

    public String getFriendlyName() {
        return friendlyName;
    }

    /**
     * Passing null replaces the empty default, and toString then prints "null" for it.
     */
    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isVirtualCam() {
        return isVirtualCam;
    }

    public void setVirtualCam(boolean virtualCam) {
        isVirtualCam = virtualCam;
    }

    public boolean isActiveSpeaker() {
        return isActiveSpeaker;
    }

    public void setActiveSpeaker(boolean activeSpeaker) {
        isActiveSpeaker = activeSpeaker;
    }

    public String getRelateMainDeviceId() {
        return relateMainDeviceId;
    }

    public void setRelateMainDeviceId(String relateMainDeviceId) {
        this.relateMainDeviceId = relateMainDeviceId;
    }

    /**
     * Values are printed unquoted, so an empty friendlyName shows as "friendlyName=,".
     */
    @Override
    public String toString() {
        return "CameraDeviceInfo{" +
                "friendlyName=" + friendlyName +
                ", deviceId=" + deviceId +
                ", vid=" + vid +
                ", isMain=" + isMain +
                ", deviceName=" + deviceName +
                ", isVirtualCam=" + isVirtualCam +
                ", isActiveSpeaker=" + isActiveSpeaker +
                ", relateMainDeviceId=" + relateMainDeviceId +
                '}';
    }
}
