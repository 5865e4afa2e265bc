/*
 * Holds one camera's description as mutable fields: names, identifiers, flags for main, virtual,
 * active speaker and frame layout, a related main device id, dispatch type, ROI flag, mode and
 * position. Each setter returns the same instance, so calls chain, as in new
 * DeviceInfo().setId(id).setIsMain(true). toString prints every field in declaration order.
 */
package com.lanvilio.aqua.camera_device;

public final class DeviceInfo {

    /**
     * Starts strings as empty and numbers and flags as 0 or false, so no getter returns null until
     * a setter or the full constructor stores one.
     */
    public DeviceInfo() {
        mFriendlyName = "";
        mDeviceId = "";
        mId = "";
        mVId = 0;
        mIsMain = false;
        mDeviceName = "";
        mIsVirtualCam = false;
        mIsActiveSpeaker = false;
        mIsFrameLayout = false;
        mRelateMainDeviceId = "";
        mDispatchType = 0;
        mEnableRoi = false;
        mMode = 0;
        mPosition = 0;
    }

    /**
     * Copies the fourteen arguments straight into the fields, in the same order as they are
     * declared; nothing is checked, so null strings and any int codes are kept as given.
     */
    public DeviceInfo(String friendlyName, String deviceId, String id, int vId, boolean isMain, String deviceName, boolean isVirtualCam, boolean isActiveSpeaker, boolean isFrameLayout, String relateMainDeviceId, int dispatchType, boolean enableRoi, int mode, int position) {
        mFriendlyName = friendlyName;
        mDeviceId = deviceId;
        mId = id;
        mVId = vId;
        mIsMain = isMain;
        mDeviceName = deviceName;
        mIsVirtualCam = isVirtualCam;
        mIsActiveSpeaker = isActiveSpeaker;
        mIsFrameLayout = isFrameLayout;
        mRelateMainDeviceId = relateMainDeviceId;
        mDispatchType = dispatchType;
        mEnableRoi = enableRoi;
        mMode = mode;
        mPosition = position;
    }

    @Override
    public String toString() {
        // Null strings print as "null", and the closing ",}" leaves a comma after the last field,
        // ending like ",position=0,}".
        return "DeviceInfo{friendlyName=" + mFriendlyName +
                ",deviceId=" + mDeviceId +
                ",id=" + mId +
                ",vId=" + mVId +
                ",isMain=" + mIsMain +
                ",deviceName=" + mDeviceName +
                ",isVirtualCam=" + mIsVirtualCam +
                ",isActiveSpeaker=" + mIsActiveSpeaker +
                ",isFrameLayout=" + mIsFrameLayout +
                ",relateMainDeviceId=" + mRelateMainDeviceId +
                ",dispatchType=" + mDispatchType +
                ",enableRoi=" + mEnableRoi +
                ",mode=" + mMode +
                ",position=" + mPosition +
                ",}";
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public DeviceInfo setFriendlyName(String friendlyName) {
        mFriendlyName = friendlyName;
        return this;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * deviceId and id are separate fields with separate defaults; neither setter touches the
     * other.
     */
    public DeviceInfo setDeviceId(String deviceId) {
        mDeviceId = deviceId;
        return this;
    }

    public String getId() {
        return mId;
    }

    public DeviceInfo setId(String id) {
        mId = id;
        return this;
    }

    public int getVId() {
        return mVId;
    }

    public DeviceInfo setVId(int vId) {
        mVId = vId;
        return this;
    }

    public boolean getIsMain() {
        return mIsMain;
    }

    public DeviceInfo setIsMain(boolean isMain) {
        mIsMain = isMain;
        return this;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public DeviceInfo setDeviceName(String deviceName) {
        mDeviceName = deviceName;
        return this;
    }

    public boolean getIsVirtualCam() {
        return mIsVirtualCam;
    }

    public DeviceInfo setIsVirtualCam(boolean isVirtualCam) {
        mIsVirtualCam = isVirtualCam;
        return this;
    }

    public boolean getIsActiveSpeaker() {
        return mIsActiveSpeaker;
    }

    public DeviceInfo setIsActiveSpeaker(boolean isActiveSpeaker) {
        mIsActiveSpeaker = isActiveSpeaker;
        return this;
    }

    public boolean getIsFrameLayout() {
        return mIsFrameLayout;
    }

    public DeviceInfo setIsFrameLayout(boolean isFrameLayout) {
        mIsFrameLayout = isFrameLayout;
        return this;
    }

    public String getRelateMainDeviceId() {
        return mRelateMainDeviceId;
    }

    /**
     * Stored as given; the default is an empty string, and nothing checks that it names an
     * existing device.
     */
    public DeviceInfo setRelateMainDeviceId(String relateMainDeviceId) {
        mRelateMainDeviceId = relateMainDeviceId;
        return this;
    }

    public int getDispatchType() {
        return mDispatchType;
    }

    /**
     * Accepts any int; the default 0 equals CameraEncodeDispatchType.Master, yet nothing limits
     * the value to that interface's codes.
     */
    public DeviceInfo setDispatchType(int dispatchType) {
        mDispatchType = dispatchType;
        return this;
    }

    public boolean getEnableRoi() {
        return mEnableRoi;
    }

    public DeviceInfo setEnableRoi(boolean enableRoi) {
        // Only stores the flag on this object; nothing here reaches a camera.
        mEnableRoi = enableRoi;
        return this;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Accepts any int with no range check; the default 0 equals CameraMode.Invalid.
     */
    public DeviceInfo setMode(int mode) {
        mMode = mode;
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Any int, including a negative one, is kept; the default is 0.
     */
    public DeviceInfo setPosition(int position) {
        mPosition = position;
        return this;
    }

    /**
     * @cond
    */

    private String mFriendlyName;
    private String mDeviceId;
    private String mId;
    private int mVId;
    private boolean mIsMain;
    private String mDeviceName;
    private boolean mIsVirtualCam;
    private boolean mIsActiveSpeaker;
    private boolean mIsFrameLayout;
    private String mRelateMainDeviceId;
    private int mDispatchType;
    private boolean mEnableRoi;
    private int mMode;
    private int mPosition;

    /**
     * @endcond
    */
}
