/*
 * Mutable record for one page placed on a display, stored as a value in DisplayData's page map; it
 * names the page class, its process, the action type and the main-screen rule.
 */
package com.lanvilio.double_screen.bean;

/**
 * 页面数据
 */
public class PageData {

    /**
     * All fields start as null, false or 0 until set; no setter checks its input.
     */
    private String clsName;
    private boolean isMainProcess;
    private String masterProcessName;//主进程名Activity所在主进程的名字
    private int actionType;//操作类型
    private boolean isMustMainScreen;//是否必须是主屏




    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public boolean isMainProcess() {
        return isMainProcess;
    }

    public void setIsMainProcess(boolean mainProcess) {
        isMainProcess = mainProcess;
    }

    public String getMasterProcessName() {
        return masterProcessName;
    }

    public void setMasterProcessName(String masterProcessName) {
        this.masterProcessName = masterProcessName;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public boolean isMustMainScreen() {
        return isMustMainScreen;
    }

    public void setMustMainScreen(boolean mustMainScreen) {
        isMustMainScreen = mustMainScreen;
    }

    /**
     * Prints every field for logs, with null values written as the text null.
     */
    @Override
    public String toString() {
        return "PageData{" +
                "" +
                ", clsName=" + clsName +
                ", isMainProcess=" + isMainProcess +
                ", masterProcessName=" + masterProcessName +
                ", actionType=" + actionType +
                ", isMustMainScreen=" + isMustMainScreen +
                '}';
    }
}
