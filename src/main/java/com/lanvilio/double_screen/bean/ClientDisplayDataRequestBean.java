/*
 * Carries one immutable multi-display request: process name and flag, action type, class names,
 * display id and placement flags. A caller sets only the needed values on the Builder and calls
 * build, which copies each field into the final bean; fields never set stay null, false or 0. The
 * bean shares five fields with PageData and adds the two extra class names, the display id and
 * three flags.
 */
package com.lanvilio.double_screen.bean;

/**
 * 通话双多屏数据申请实体类
 */
public class ClientDisplayDataRequestBean {

    private final String masterProcessName;
    private final boolean isMainProcess;
    private final int actionType;
    private final String firstCls;
    private final String secCls;
    /**
     * Stays 0 when the builder never sets it, which cannot be told apart from a request for
     * display 0.
     */
    private final int disPlayId;
    private final String clsName;
    private final boolean isMustMainScreen;
    private final boolean isUseDefineDisplay;
    private final boolean isNewTask;

    /**
     * Reads the builder once, so changing or reusing the builder afterwards leaves this bean
     * unchanged; a null builder throws NullPointerException.
     */
    public ClientDisplayDataRequestBean(Builder builder) {
        this.masterProcessName = builder.masterProcessName;
        this.isMainProcess = builder.isMainProcess;
        this.actionType = builder.actionType;
        this.firstCls = builder.firstCls;
        this.secCls = builder.secCls;
        this.disPlayId = builder.disPlayId;
        this.clsName = builder.clsName;
        this.isMustMainScreen = builder.isMustMainScreen;
        this.isUseDefineDisplay = builder.isUseDefineDisplay;
        this.isNewTask = builder.isNewTask;
    }

    public String getMasterProcessName() {
        return masterProcessName;
    }

    public boolean isMainProcess() {
        return isMainProcess;
    }

    public int getActionType() {
        return actionType;
    }

    public String getFirstCls() {
        return firstCls;
    }

    public String getSecCls() {
        return secCls;
    }

    public int getDisPlayId() {
        return disPlayId;
    }

    public String getClsName() {
        return clsName;
    }

    public boolean isMustMainScreen() {
        return isMustMainScreen;
    }

    public boolean isUseDefineDisplay() {
        return isUseDefineDisplay;
    }

    public boolean isNewTask() {
        return isNewTask;
    }

    /**
     * Each setter stores one value and returns the same builder, so calls can be chained in any
     * order; a later call for the same field overwrites the earlier one.
     */
    public static class Builder {
        private String masterProcessName;
        private boolean isMainProcess;
        private int actionType;
        private String firstCls;
        private String secCls;
        private int disPlayId;
        private String clsName;
        private boolean isMustMainScreen;
        private boolean isUseDefineDisplay;
        private boolean isNewTask;

        public Builder masterProcessName(String masterProcessName) {
            this.masterProcessName = masterProcessName;
            return this;
        }

        public Builder isMainProcess(boolean isMainProcess) {
            this.isMainProcess = isMainProcess;
            return this;
        }

        public Builder actionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder firstCls(String firstCls) {
            this.firstCls = firstCls;
            return this;
        }

        public Builder secCls(String secCls) {
            this.secCls = secCls;
            return this;
        }

        public Builder disPlayId(int disPlayId) {
            this.disPlayId = disPlayId;
            return this;
        }

        public Builder clsName(String clsName) {
            this.clsName = clsName;
            return this;
        }

        public Builder isMustMainScreen(boolean isMustMainScreen) {
            this.isMustMainScreen = isMustMainScreen;
            return this;
        }

        public Builder isUseDefineDisplay(boolean isUseDefineDisplay) {
            this.isUseDefineDisplay = isUseDefineDisplay;
            return this;
        }

        public Builder isNewTask(boolean isNewTask) {
            this.isNewTask = isNewTask;
            return this;
        }


        /**
         * Each call makes a new bean from the builder's current values, so one builder can produce
         * several requests.
         */
        public ClientDisplayDataRequestBean build() {
            return new ClientDisplayDataRequestBean(this);
        }
    }
}
