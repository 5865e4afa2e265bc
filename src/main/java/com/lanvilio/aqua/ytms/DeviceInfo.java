/*
 * Mutable holder for a device's network addresses, hardware and display descriptions, hostname,
 * and lists of driver, speaker, mic, camera and extension entries. The no-argument constructor
 * sets every string to "" and every list to a new empty ArrayList. The full constructor and the
 * setters store whatever they are given, null included, so only the first path guarantees non-null
 * fields. Each setter returns this so calls can be chained, and toString joins all fields, using
 * each element type's own toString for the lists.
 */
package com.lanvilio.aqua.ytms;

import java.util.ArrayList;

public final class DeviceInfo {

    private String mIp;
    private String mIpv6;
    private String mWifiMAC;
    private String mCpu;
    private String mMemory;
    private String mModel;
    private String mResolution;
    private String mHostname;
    /**
     * The lists are held by reference. A getter returns the same ArrayList, so adding to it
     * changes this object, and a list passed to a setter or constructor stays shared with the
     * caller.
     */
    private ArrayList<DriverInfo> mDriver;
    private ArrayList<SpeakerInfo> mSpeaker;
    private ArrayList<MicInfo> mMic;
    private ArrayList<CameraInfo> mCamera;
    private ArrayList<DeviceExtensionInfo> mExtensions;

    /**
     * With these defaults a fresh instance can be printed, or have entries appended to its lists,
     * without null checks.
     */
    public DeviceInfo() {
        mIp = "";
        mIpv6 = "";
        mWifiMAC = "";
        mCpu = "";
        mMemory = "";
        mModel = "";
        mResolution = "";
        mHostname = "";
        mDriver = new ArrayList<>();
        mSpeaker = new ArrayList<>();
        mMic = new ArrayList<>();
        mCamera = new ArrayList<>();
        mExtensions = new ArrayList<>();
    }

    /**
     * Arguments are assigned by position with no validation, copying or defaulting, so passing
     * null for a list leaves that field null.
     */
    public DeviceInfo(String ip, String ipv6, String wifiMAC, String cpu, String memory, String model, String resolution, String hostname, ArrayList<DriverInfo> driver, ArrayList<SpeakerInfo> speaker, ArrayList<MicInfo> mic, ArrayList<CameraInfo> camera, ArrayList<DeviceExtensionInfo> extensions) {
        mIp = ip;
        mIpv6 = ipv6;
        mWifiMAC = wifiMAC;
        mCpu = cpu;
        mMemory = memory;
        mModel = model;
        mResolution = resolution;
        mHostname = hostname;
        mDriver = driver;
        mSpeaker = speaker;
        mMic = mic;
        mCamera = camera;
        mExtensions = extensions;
    }

    @Override
    public String toString() {
        // The output has the form DeviceInfo{ip=...,ipv6=...,...,extensions=[...],} with a comma
        // before the closing brace. A null field prints as the text null, and each list prints
        // through ArrayList.toString, as in [a, b].
        return "DeviceInfo{" + "ip=" + mIp + ",ipv6=" + mIpv6 + ",wifiMAC=" + mWifiMAC + ",cpu=" + mCpu + ",memory=" + mMemory + ",model=" + mModel + ",resolution=" + mResolution + ",hostname=" + mHostname + ",driver=" + mDriver + ",speaker=" + mSpeaker + ",mic=" + mMic + ",camera=" + mCamera + ",extensions=" + mExtensions + ",}";
    }

    public String getIp() {
        return mIp;
    }

    /**
     * Returning this lets setters chain, e.g. new DeviceInfo().setIp(a).setHostname(b).
     */
    public DeviceInfo setIp(String ip) {
        mIp = ip;
        return this;
    }

    public String getIpv6() {
        return mIpv6;
    }

    public DeviceInfo setIpv6(String ipv6) {
        mIpv6 = ipv6;
        return this;
    }

    public String getWifiMAC() {
        return mWifiMAC;
    }

    public DeviceInfo setWifiMAC(String wifiMAC) {
        mWifiMAC = wifiMAC;
        return this;
    }

    public String getCpu() {
        return mCpu;
    }

    public DeviceInfo setCpu(String cpu) {
        mCpu = cpu;
        return this;
    }

    public String getMemory() {
        return mMemory;
    }

    public DeviceInfo setMemory(String memory) {
        mMemory = memory;
        return this;
    }

    public String getModel() {
        return mModel;
    }

    public DeviceInfo setModel(String model) {
        mModel = model;
        return this;
    }

    public String getResolution() {
        return mResolution;
    }

    public DeviceInfo setResolution(String resolution) {
        mResolution = resolution;
        return this;
    }

    public String getHostname() {
        return mHostname;
    }

    public DeviceInfo setHostname(String hostname) {
        mHostname = hostname;
        return this;
    }

    public ArrayList<DriverInfo> getDriver() {
        return mDriver;
    }

    public DeviceInfo setDriver(ArrayList<DriverInfo> driver) {
        mDriver = driver;
        return this;
    }

    public ArrayList<SpeakerInfo> getSpeaker() {
        return mSpeaker;
    }

    public DeviceInfo setSpeaker(ArrayList<SpeakerInfo> speaker) {
        mSpeaker = speaker;
        return this;
    }

    public ArrayList<MicInfo> getMic() {
        return mMic;
    }

    public DeviceInfo setMic(ArrayList<MicInfo> mic) {
        mMic = mic;
        return this;
    }

    public ArrayList<CameraInfo> getCamera() {
        return mCamera;
    }

    public DeviceInfo setCamera(ArrayList<CameraInfo> camera) {
        mCamera = camera;
        return this;
    }

    public ArrayList<DeviceExtensionInfo> getExtensions() {
        return mExtensions;
    }

    public DeviceInfo setExtensions(ArrayList<DeviceExtensionInfo> extensions) {
        mExtensions = extensions;
        return this;
    }
}
