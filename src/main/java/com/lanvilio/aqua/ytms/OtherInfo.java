/*
 * Groups a DeviceInfo, a list of YtmsUserInfo, an EnterpriseInfo and a list of remark strings. The
 * no-argument constructor builds a default DeviceInfo, a default EnterpriseInfo and empty lists,
 * so nested getters can be used at once; for example, new OtherInfo().getDevice().setIp(x) updates
 * the held device in place. toString nests each child's own toString output, so printing this
 * prints the whole tree.
 */
package com.lanvilio.aqua.ytms;

import java.util.ArrayList;

public final class OtherInfo {

    private DeviceInfo mDevice;
    private ArrayList<YtmsUserInfo> mUser;
    private EnterpriseInfo mEnterprise;
    private ArrayList<String> mClientRemarks;

    public OtherInfo() {
        mDevice = new DeviceInfo();
        mUser = new ArrayList<>();
        mEnterprise = new EnterpriseInfo();
        mClientRemarks = new ArrayList<>();
    }

    /**
     * References are stored as given. A null stays null, and the passed DeviceInfo, EnterpriseInfo
     * and lists stay shared with the caller, so later changes on either side show up in both.
     */
    public OtherInfo(DeviceInfo device, ArrayList<YtmsUserInfo> user, EnterpriseInfo enterprise, ArrayList<String> clientRemarks) {
        mDevice = device;
        mUser = user;
        mEnterprise = enterprise;
        mClientRemarks = clientRemarks;
    }

    @Override
    public String toString() {
        return "OtherInfo{" + "device=" + mDevice + ",user=" + mUser + ",enterprise=" + mEnterprise + ",clientRemarks=" + mClientRemarks + ",}";
    }

    public DeviceInfo getDevice() {
        return mDevice;
    }

    public OtherInfo setDevice(DeviceInfo device) {
        mDevice = device;
        return this;
    }

    public ArrayList<YtmsUserInfo> getUser() {
        return mUser;
    }

    public OtherInfo setUser(ArrayList<YtmsUserInfo> user) {
        mUser = user;
        return this;
    }

    public EnterpriseInfo getEnterprise() {
        return mEnterprise;
    }

    public OtherInfo setEnterprise(EnterpriseInfo enterprise) {
        mEnterprise = enterprise;
        return this;
    }

    public ArrayList<String> getClientRemarks() {
        return mClientRemarks;
    }

    public OtherInfo setClientRemarks(ArrayList<String> clientRemarks) {
        mClientRemarks = clientRemarks;
        return this;
    }
}
