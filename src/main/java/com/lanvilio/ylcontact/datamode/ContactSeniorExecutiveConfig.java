/*
 * Holds the privacy settings for senior executives. There is a master switch, separate switches
 * for hiding extension and telephone numbers, and four id lists: executive members, executive
 * departments, white-listed members and white-listed departments. The constructor creates all four
 * lists empty, so getters return non-null until a setter stores null. Getters return the live
 * lists, so changes made through them alter this config.
 */
package com.lanvilio.ylcontact.datamode;

import java.util.ArrayList;

public class ContactSeniorExecutiveConfig {
    /**
     * All three switches start true, so a config built without data has privacy and both hide
     * options on.
     */
    private boolean enable = true;                               //是否开启隐私模式
    private boolean enableHideExtension = true;                  //是否开启隐藏分机号
    private boolean enableHideTelephone = true;                  //是否开启隐藏手机号
    private ArrayList<String> seniorExecutivesIdList;            //高管成员ID列表
    private ArrayList<String> seniorExecutivesGroupIdList;       //高管部门ID列表
    private ArrayList<String> whiteIdList;                       //白名单人员ID列表
    private ArrayList<String> whiteGroupIdList;                  //白名单部门ID列表

    /**
     * Empty lists let callers iterate without null checks until a setter replaces them.
     */
    public ContactSeniorExecutiveConfig() {
        seniorExecutivesIdList = new ArrayList<>();
        seniorExecutivesGroupIdList = new ArrayList<>();
        whiteIdList = new ArrayList<>();
        whiteGroupIdList = new ArrayList<>();
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnableHideExtension() {
        return enableHideExtension;
    }

    public void setEnableHideExtension(boolean enableHideExtension) {
        this.enableHideExtension = enableHideExtension;
    }

    public boolean isEnableHideTelephone() {
        return enableHideTelephone;
    }

    public void setEnableHideTelephone(boolean enableHideTelephone) {
        this.enableHideTelephone = enableHideTelephone;
    }

    public ArrayList<String> getSeniorExecutivesIdList() {
        return seniorExecutivesIdList;
    }

    /**
     * Each list setter stores the given reference as is, including null, which replaces the empty
     * default.
     */
    public void setSeniorExecutivesIdList(ArrayList<String> seniorExecutivesIdList) {
        this.seniorExecutivesIdList = seniorExecutivesIdList;
    }

    public ArrayList<String> getWhiteIdList() {
        return whiteIdList;
    }

    public void setWhiteIdList(ArrayList<String> whiteIdList) {
        this.whiteIdList = whiteIdList;
    }

    public ArrayList<String> getSeniorExecutivesGroupIdList() {
        return seniorExecutivesGroupIdList;
    }

    public void setSeniorExecutivesGroupIdList(ArrayList<String> seniorExecutivesGroupIdList) {
        this.seniorExecutivesGroupIdList = seniorExecutivesGroupIdList;
    }

    public ArrayList<String> getWhiteGroupIdList() {
        return whiteGroupIdList;
    }

    public void setWhiteGroupIdList(ArrayList<String> whiteGroupIdList) {
        this.whiteGroupIdList = whiteGroupIdList;
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, with elements in stored order.
        return "ContactSeniorExecutiveConfig" + "{" + "enable=" + enable + "," + "enableHideExtension=" + enableHideExtension + "," + "enableHideTelephone=" + enableHideTelephone + "," + "seniorExecutivesIdList=" + seniorExecutivesIdList + "," + "seniorExecutivesGroupIdList=" + seniorExecutivesGroupIdList + "," + "whiteIdList=" + whiteIdList + "," + "whiteGroupIdList=" + whiteGroupIdList + "," + "}";
    }
}
