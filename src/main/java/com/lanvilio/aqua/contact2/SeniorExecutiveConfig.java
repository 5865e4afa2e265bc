/*
 * Holds the settings for hiding leaders' contact numbers: three on/off switches plus four id
 * lists, two naming contacts or groups to hide and two whitelists exempt from hiding. Every setter
 * returns this, so settings can be chained in one expression. The list getters and constructors
 * pass the list objects themselves rather than copies, so the caller and this config share them.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

public final class SeniorExecutiveConfig {
    private boolean mEnable;                      //使能/关闭隐藏功能
    private boolean mEnableHideMobile;            //是否隐藏个人（包括领导）手机号码, 如果该字段值为true，则我的手机号码收藏也无法显示。
    private boolean mEnableHidePhoneExtension;    //是否隐藏个人（包括领导）分机号码
    private ArrayList<String> mSeniorExecutives;  //需要隐藏的领导的联系方式id（Aqua_Contact_ContactInfo 的 VirtualBizId）
    private ArrayList<String> mSeniorExecutiveGroups; //需要隐藏的领导的组id（Aqua_Contact_OrganizationInfo 的 GroupId）
    private ArrayList<String> mWhiteList;         //白名单联系方式id（Aqua_Contact_ContactInfo 的 VirtualBizId），不隐藏的领导或者其他个人联系人
    private ArrayList<String> mWhiteGroupList;    //白名单组id（Aqua_Contact_OrganizationInfo 的 GroupId），不隐藏的领导或者其他个人联系人

    /**
     * The no-argument form turns all three switches on and starts every list empty rather than
     * null, so callers can add ids straight away through the getters.
     */
    public SeniorExecutiveConfig() {
        mEnable = true;
        mEnableHideMobile = true;
        mEnableHidePhoneExtension = true;
        mSeniorExecutives = new ArrayList<>();
        mSeniorExecutiveGroups = new ArrayList<>();
        mWhiteList = new ArrayList<>();
        mWhiteGroupList = new ArrayList<>();
    }

    /**
     * Each list argument is stored as given, without copying; later changes the caller makes to
     * that list show up in this config, and a null argument leaves that field null.
     */
    public SeniorExecutiveConfig(boolean enable,
                                 boolean enableHideMobile,
                                 boolean enableHidePhoneExtension,
                                 ArrayList<String> seniorExecutives,
                                 ArrayList<String> seniorExecutiveGroups,
                                 ArrayList<String> whiteList,
                                 ArrayList<String> whiteGroupList) {
        mEnable = enable;
        mEnableHideMobile = enableHideMobile;
        mEnableHidePhoneExtension = enableHidePhoneExtension;
        mSeniorExecutives = seniorExecutives;
        mSeniorExecutiveGroups = seniorExecutiveGroups;
        mWhiteList = whiteList;
        mWhiteGroupList = whiteGroupList;
    }

    /**
     * Each list prints through ArrayList.toString, so ids appear in brackets separated by commas.
     */
    public String toString() {
        return "SeniorExecutiveConfig{" +
                "enable=" + mEnable + "," +
                "enableHideMobile=" + mEnableHideMobile + "," +
                "enableHidePhoneExtension=" + mEnableHidePhoneExtension + "," +
                "seniorExecutives=" + mSeniorExecutives + "," +
                "seniorExecutiveGroups=" + mSeniorExecutiveGroups + "," +
                "whiteList=" + mWhiteList + "," +
                "whiteGroupList=" + mWhiteGroupList + "," +
                "}";
    }

    public boolean getEnable() { return this.mEnable; }

    /**
     * Setters return this so a config can be built in one chain, e.g. new
     * SeniorExecutiveConfig().setEnable(false).setWhiteList(ids) leaves hiding off with that
     * whitelist set.
     */
    public SeniorExecutiveConfig setEnable(boolean enable) { this.mEnable = enable; return this; }

    public boolean getEnableHideMobile() { return this.mEnableHideMobile; }

    public SeniorExecutiveConfig setEnableHideMobile(boolean enableHideMobile) { this.mEnableHideMobile = enableHideMobile; return this; }

    public boolean getEnableHidePhoneExtension() { return this.mEnableHidePhoneExtension; }

    public SeniorExecutiveConfig setEnableHidePhoneExtension(boolean enableHidePhoneExtension) { this.mEnableHidePhoneExtension = enableHidePhoneExtension; return this; }

    /**
     * Returns the live list, not a copy, so adding an id through it changes this config.
     */
    public ArrayList<String> getSeniorExecutives() { return this.mSeniorExecutives; }

    public SeniorExecutiveConfig setSeniorExecutives(ArrayList<String> seniorExecutives) { this.mSeniorExecutives = seniorExecutives; return this; }

    public ArrayList<String> getSeniorExecutiveGroups() { return this.mSeniorExecutiveGroups; }

    public SeniorExecutiveConfig setSeniorExecutiveGroups(ArrayList<String> seniorExecutiveGroups) { this.mSeniorExecutiveGroups = seniorExecutiveGroups; return this; }

    /**
     * Like the other list getters, this hands out the stored list itself; removing an id here
     * removes it from the config.
     */
    public ArrayList<String> getWhiteList() { return this.mWhiteList; }

    public SeniorExecutiveConfig setWhiteList(ArrayList<String> whiteList) { this.mWhiteList = whiteList; return this; }

    public ArrayList<String> getWhiteGroupList() { return this.mWhiteGroupList; }

    public SeniorExecutiveConfig setWhiteGroupList(ArrayList<String> whiteGroupList) { this.mWhiteGroupList = whiteGroupList; return this; }

}
