package com.lanvilio.aqua.cti_client;

/**
 * This is a mutable holder with chained setters and no validation or synchronization. It does not
 * override equals or hashCode, so two instances describing the same device compare unequal; match
 * devices by a field instead.
 */
public final class RemoteEndpointInfo {
    /**
     * @~english Device name (Note: Equipment names are not unique, mDNS search is the best name).
     * @~chinese 设备名字（注意：设备名字是不唯一的，mDNS搜索是好的名字）.
     */
    private String mName;

    /**
     * @~english Device MAC.
     * @~chinese 设备 MAC.
     */
    private String mMac;

    /**
     * @~english Device IP.
     * @~chinese 设备 IP.
     */
    private String mIp;

    /**
     * @~english Device SN.
     * @~chinese 设备 SN.
     */
    private String mSn;

    /**
     * @~english IFB instance ID.
     * @~chinese IFB 实例 ID.
     */
    private String mInstanceId;

    /**
     * @~english GRUU.
     * @~chinese GRUU.
     */
    private String mGruu;

    /**
     * @~english Client ID (same as MAC and used for PUSH).
     * @~chinese Client ID（和 MAC 一样的，用于 PUSH 使用）.
     */
    private String mClientId;

    /**
     * @~english Status @see com.lanvilio.aqua.cti_client.RemoteEndpointState.Data.
     * @~chinese 状态 @see com.lanvilio.aqua.cti_client.RemoteEndpointState.Data.
     */
    private int mState;

    /**
     * @~english Number of device lines that need to be selected and authenticated.
     * @~chinese 设备需要选择和认证的线路数量.
     */
    private int mLineKeyNum;

    /**
     * @~english Registered line ID.
     * @~chinese 注册线路ID.
     */
    private int mRegisterLine;

    /**
     * @~english Is it online.
     * @~chinese 是否在线.
     */
    private boolean mIsOnline;

    /**
     * @~english Whether it has been bound.
     * @~chinese 是否已经被绑定.
     */
    private boolean mIsBinded;

    /**
     * @~english Is it in the process of communication.
     * @~chinese 是否是已建立通信的.
     */
    private boolean mIsUsing;

    /**
     * @~english Is it a local device, such as CIS.
     * @~chinese 是否是本地设备，比如CIS.
     */
    private boolean mIsLocal;

    /**
     * @~english Whether to choose as a working device.
     * @~chinese 是否是选择作为工作设备.
     */
    private boolean mIsSelected;

    /**
     * @~english Whether to be connected.
     * @~chinese 是否是被连接着的.
     */
    private boolean mIsConnected;

    /**
     * @~english ROM version @see com.lanvilio.aqua.cti_client.PhoneRomVersion.Data.
     * @~chinese ROM版本 @see com.lanvilio.aqua.cti_client.PhoneRomVersion.Data.
     */
    private int mRomVersion;

    /**
     * @~english 2.0 Device channel. @see com.lanvilio.aqua.cti_client.ProtocolType.Data
     * @~chinese 2.0设备通道 @see com.lanvilio.aqua.cti_client.ProtocolType.Data
     */
    private int mProtocolType;

    /**
     * @~english Instruction protocol type @see com.lanvilio.aqua.cti_client.CtiProtocolType.Data
     * @~chinese 指令协议类型 @see com.lanvilio.aqua.cti_client.CtiProtocolType.Data
     */
    private int mCtiProtocolType;

    /**
     * @~english Is it a UME phone.
     * @~chinese 是否是UME电话.
     */
    private boolean mIsUmePhone;

    /**
     * String fields start empty rather than null, so callers of a default instance can use the
     * getters without null checks.
     */
    public RemoteEndpointInfo(){
        mName = "";
        mMac = "";
        mIp = "";
        mSn = "";
        mInstanceId = "";
        mGruu = "";
        mClientId = "";
        // A state of 0 is RemoteEndpointState.Idle.
        mState = 0;
        mLineKeyNum = 0;
        mRegisterLine = 0;
        mIsOnline = false;
        mIsBinded = false;
        mIsUsing = false;
        mIsLocal = false;
        mIsSelected = false;
        mIsConnected = false;
        // A ROM version of 1 is PhoneRomVersion.V2, not V1, which is 0.
        mRomVersion = 1;
        // A protocol type of 0 is ProtocolType.WebSocket.
        mProtocolType = 0;
        // A CTI protocol type of 1 is CtiProtocolType.CtiComputerSupportedTelephonyApplications,
        // not CtiESpace, which is 0.
        mCtiProtocolType = 1;
        mIsUmePhone = false;
    }

    /**
     * Arguments follow the field declaration order. Several ints and booleans sit next to each
     * other, so swapping two of them still compiles and silently stores the wrong values. Null
     * strings are stored as given.
     */
    public RemoteEndpointInfo(String name, String mac, String ip, String sn, String instanceId, String gruu, String clientId, int state, int lineKeyNum, int registerLine, boolean isOnline, boolean isBinded, boolean isUsing, boolean isLocal, boolean isSelected, boolean isConnected, int romVersion, int protocolType, int ctiProtocolType, boolean isUmePhone) {
        mName = name;
        mMac = mac;
        mIp = ip;
        mSn = sn;
        mInstanceId = instanceId;
        mGruu = gruu;
        mClientId = clientId;
        mState = state;
        mLineKeyNum = lineKeyNum;
        mRegisterLine = registerLine;
        mIsOnline = isOnline;
        mIsBinded = isBinded;
        mIsUsing = isUsing;
        mIsLocal = isLocal;
        mIsSelected = isSelected;
        mIsConnected = isConnected;
        mRomVersion = romVersion;
        mProtocolType = protocolType;
        mCtiProtocolType = ctiProtocolType;
        mIsUmePhone = isUmePhone;
    }

    /**
     * Lists every field in declaration order, with a trailing comma before the closing brace. A
     * default instance prints "RemoteEndpointInfo{name=,mac=,...,isUmePhone=false,}", and null
     * fields print as "null".
     */
    @Override
    public String toString() {
        return "RemoteEndpointInfo{"
                + "name=" + mName
                + ","
                + "mac=" + mMac
                + ","
                + "ip=" + mIp
                + ","
                + "sn=" + mSn
                + ","
                + "instanceId=" + mInstanceId
                + ","
                + "gruu=" + mGruu
                + ","
                + "clientId=" + mClientId
                + ","
                + "state=" + mState
                + ","
                + "lineKeyNum=" + mLineKeyNum
                + ","
                + "registerLine=" + mRegisterLine
                + ","
                + "isOnline=" + mIsOnline
                + ","
                + "isBinded=" + mIsBinded
                + ","
                + "isUsing=" + mIsUsing
                + ","
                + "isLocal=" + mIsLocal
                + ","
                + "isSelected=" + mIsSelected
                + ","
                + "isConnected=" + mIsConnected
                + ","
                + "romVersion=" + mRomVersion
                + ","
                + "protocolType=" + mProtocolType
                + ","
                + "ctiProtocolType=" + mCtiProtocolType
                + ","
                + "isUmePhone=" + mIsUmePhone
                + ","
                + "}";
    }

    public String getName() {
        return mName;
    }

    /**
     * Setters return this so calls can be chained, and they store the value without checks.
     */
    public RemoteEndpointInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getMac() {
        return mMac;
    }

    public RemoteEndpointInfo setMac(String mac) {
        mMac = mac;
        return this;
    }

    public String getIp() {
        return mIp;
    }

    public RemoteEndpointInfo setIp(String ip) {
        mIp = ip;
        return this;
    }

    public String getSn() {
        return mSn;
    }

    public RemoteEndpointInfo setSn(String sn) {
        mSn = sn;
        return this;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public RemoteEndpointInfo setInstanceId(String instanceId) {
        mInstanceId = instanceId;
        return this;
    }

    public String getGruu() {
        return mGruu;
    }

    public RemoteEndpointInfo setGruu(String gruu) {
        mGruu = gruu;
        return this;
    }

    public String getClientId() {
        return mClientId;
    }

    public RemoteEndpointInfo setClientId(String clientId) {
        mClientId = clientId;
        return this;
    }

    public int getState() {
        return mState;
    }

    /**
     * Expected values are RemoteEndpointState 0 to 3, but any int is accepted and kept.
     */
    public RemoteEndpointInfo setState(int state) {
        mState = state;
        return this;
    }

    public int getLineKeyNum() {
        return mLineKeyNum;
    }

    /**
     * The count is stored as given; negative values are not rejected.
     */
    public RemoteEndpointInfo setLineKeyNum(int lineKeyNum) {
        mLineKeyNum = lineKeyNum;
        return this;
    }

    public int getRegisterLine() {
        return mRegisterLine;
    }

    public RemoteEndpointInfo setRegisterLine(int registerLine) {
        mRegisterLine = registerLine;
        return this;
    }

    public boolean getIsOnline() {
        return mIsOnline;
    }

    public RemoteEndpointInfo setIsOnline(boolean isOnline) {
        mIsOnline = isOnline;
        return this;
    }

    public boolean getIsBinded() {
        return mIsBinded;
    }

    public RemoteEndpointInfo setIsBinded(boolean isBinded) {
        mIsBinded = isBinded;
        return this;
    }

    public boolean getIsUsing() {
        return mIsUsing;
    }

    public RemoteEndpointInfo setIsUsing(boolean isUsing) {
        mIsUsing = isUsing;
        return this;
    }

    public boolean getIsLocal() {
        return mIsLocal;
    }

    public RemoteEndpointInfo setIsLocal(boolean isLocal) {
        mIsLocal = isLocal;
        return this;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }

    public RemoteEndpointInfo setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
        return this;
    }

    public boolean getIsConnected() {
        return mIsConnected;
    }

    public RemoteEndpointInfo setIsConnected(boolean isConnected) {
        mIsConnected = isConnected;
        return this;
    }

    public int getRomVersion() {
        return mRomVersion;
    }

    /**
     * Expected values are PhoneRomVersion 0 to 2, but any int is accepted and kept.
     */
    public RemoteEndpointInfo setRomVersion(int romVersion) {
        mRomVersion = romVersion;
        return this;
    }

    public int getProtocolType() {
        return mProtocolType;
    }

    /**
     * Expected values are ProtocolType 0 or 1, but any int is accepted and kept.
     */
    public RemoteEndpointInfo setProtocolType(int protocolType) {
        mProtocolType = protocolType;
        return this;
    }

    public int getCtiProtocolType() {
        return mCtiProtocolType;
    }

    /**
     * Expected values are CtiProtocolType 0 or 1, but any int is accepted and kept.
     */
    public RemoteEndpointInfo setCtiProtocolType(int ctiProtocolType) {
        mCtiProtocolType = ctiProtocolType;
        return this;
    }

    public boolean getIsUmePhone() {
        return mIsUmePhone;
    }

    public RemoteEndpointInfo setIsUmePhone(boolean isUmePhone) {
        mIsUmePhone = isUmePhone;
        return this;
    }
}
