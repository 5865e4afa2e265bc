/*
 * Adds cloud-login state to Profile: a public state code taken from the constants declared here,
 * the user number and an error message, with isLoged and a toString over these three fields.
 */
package com.lanvilio.service.meeting.ylservice.model;

public class CloudProfile extends Profile {
    /**
     * 未知状态
     */
    public static final int CloudLogUnknow = 0x000;
    /**
     * 正在登录
     */

    public static final int CloudLoging = 0x001;
    /**
     * 登录成功
     */

    public static final int CloudLoged = 0x002;
    /**
     * 云通信功能禁用
     */
    public static final int CloudDisable = 0x003;
    /**
     * 不在线
     */
    public static final int CloudOffLine = 0x004;
    public String errorMsg;
    public String userNumber;
    /**
     * Starts at 0, which equals CloudLogUnknow, so a new profile counts as not logged in.
     */
    public int state;


    /**
     * True only for CloudLoged (2); every other state gives false.
     */
    public boolean isLoged() {
        return state == CloudLoged;
    }


    @Override
    public String toString() {
        return "CloudProfile{'userNumber='" + userNumber + '\'' + ", errorMsg='" + errorMsg + '\'' + ", state=" + state + '}';
    }
}
