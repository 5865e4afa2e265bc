/*
 * Holds a home menu entry as an icon value plus a message count, and inherits its selection state
 * from SelectableModel.
 */
package com.lanvilio.service.entranceservice.home;

import com.lanvilio.base.model.SelectableModel;

/**
 * 主页菜单
 */
public class HomeMenu extends SelectableModel {

    private int icon;

    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int msgNum = 0;

    public HomeMenu(int icon) {
        this.icon = icon;
    }

    public HomeMenu(int icon, int msgNum) {
        this.icon = icon;
        this.msgNum = msgNum;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
