/*
 * Describes one home menu tab: its position, tag, name, icon source, visibility and message count,
 * plus an optional IHomeMenuItem default. Supplying a default item, through the constructor or
 * setDefaultMenuItem, derives buttonType from that item's tag. Equality between beans depends only
 * on buttonType, so list lookups such as indexOf or contains find a bean by its type.
 */
package com.lanvilio.service.entranceservice.home;

import com.lanvilio.service.entranceservice.dssskeyService.entity.HomeButtonType;
import com.lanvilio.yllauncher.spi.IHomeMenuItem;

/**
 * 页面功能主页菜单
 */
public class HomeMenuBean {
    private int msgNum = 0; //消息数量，默认0
    private int tabId;
    private int tabIndex;
    private int tabTag;
    private String name;
    private String iconId;
    private String iconPath;
    private HomeButtonType buttonType;
    private boolean isShow = true; //默认显示
    /**
     * Source of buttonType. Whenever it is set, convertButtonType runs so the two stay in step.
     */
    private IHomeMenuItem defaultMenuItem;

    /**
     * Leaves buttonType null until setButtonType or setDefaultMenuItem is called.
     */
    public HomeMenuBean() {
    }

    public HomeMenuBean(IHomeMenuItem defaultMenuItem) {
        this.defaultMenuItem = defaultMenuItem;
        convertButtonType();
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabTag() {
        return tabTag;
    }

    public void setTabTag(int tabTag) {
        this.tabTag = tabTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public HomeButtonType getButtonType() {
        return buttonType;
    }

    /**
     * A value set here is replaced the next time setDefaultMenuItem runs with an item whose tag is
     * one of the known ones.
     */
    public void setButtonType(HomeButtonType buttonType) {
        this.buttonType = buttonType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public IHomeMenuItem getDefaultMenuItem() {
        return defaultMenuItem;
    }

    public void setDefaultMenuItem(IHomeMenuItem defaultMenuItem) {
        this.defaultMenuItem = defaultMenuItem;
        // Passing null keeps the existing buttonType, because convertButtonType returns early when
        // there is no default item.
        convertButtonType();
    }

    @Override
    public String toString() {
        // Stays empty when there is no default item, so the output ends with defaultMenuItem=(  ).
        String defaultStr = "";
        if (defaultMenuItem != null) {
            defaultStr = "defaultName:" + defaultMenuItem.getName() + ",defaultTag:" + defaultMenuItem.getTag()
                     + ",defaultIndex:" + defaultMenuItem.getIndex() + ",isAddToTabList:" + defaultMenuItem.isAddToTabList();
        }
        // msgNum, tabId and tabTag are not included in this text.
        return "HomeMenuBean{" +
                ", name='" + name + '\'' +
                ", tabIndex='" + tabIndex + '\'' +
                ", iconId='" + iconId + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", buttonType=" + buttonType +
                ", isShow=" + isShow +
                ", defaultMenuItem=( " + defaultStr + " )}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Two beans are equal when their button types match, whatever their names, indexes or
        // icons. Two beans whose button types are both null also compare equal.
        return getButtonType() == ((HomeMenuBean) obj).getButtonType();
    }

    /**
     * Maps the default item's tag to a HomeButtonType; for example, TAG_PROJECTION gives Share. A
     * tag that matches no case leaves buttonType at its previous value.
     */
    private void convertButtonType() {
        if (defaultMenuItem == null) {
            return;
        }
        String tag = defaultMenuItem.getTag();
        switch (tag) {
            case "TAG_CREATE_MEETING":
                buttonType = HomeButtonType.MeetingNow;
                break;
            case "TAG_JOIN_MEETING":
                buttonType = HomeButtonType.JoinMeeting;
                break;
             case "TAG_DIAL":
                buttonType = HomeButtonType.SmartDial;
                break;
            case "TAG_CONTACT":
                buttonType = HomeButtonType.Contact;
                break;
            case "TAG_PROJECTION":
                buttonType = HomeButtonType.Share;
                break;
            case "TAG_PHONE":
                buttonType = HomeButtonType.Phone;
                break;
        }
    }
}
