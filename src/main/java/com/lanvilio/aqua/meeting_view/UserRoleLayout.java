/*
 * Holds a role-based layout: an int mode, a basic layout for fixed roles and a custom layout for
 * user-defined roles. Both layout objects are stored side by side, and the mode is a separate int
 * that nothing here ties to either of them. Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

public final class UserRoleLayout {
    private int mMode = 0;
    private BasicLayout mBasicLayout;
    private CustomLayout mCustomLayout;

    public UserRoleLayout(){
        // The no-argument constructor creates both sub-layouts, so their getters return objects
        // rather than null. The three-argument constructor stores its arguments as given, null
        // included.
        this.mBasicLayout = new BasicLayout();
        this.mCustomLayout = new CustomLayout();
    }
    public UserRoleLayout(
            int mode,
            BasicLayout basicLayout,
            CustomLayout customLayout
    ) {
        this.mMode = mode;
        this.mBasicLayout = basicLayout;
        this.mCustomLayout = customLayout;
    }
    @Override
    public String toString() {
        return "UserRoleLayout{" +
            "mode=" + mMode +
            "," + "basicLayout=" + mBasicLayout +
            "," + "customLayout=" + mCustomLayout +
            ",}";
    }

    /**
     * 角色布局模式，见UserRoleLayoutMode
     */
    public int getMode() {
        return mMode;
    }

    /**
     * 角色布局模式，见UserRoleLayoutMode
     */
    public UserRoleLayout setMode(int value) {
        mMode = value;
        return this;
    }

    /**
     * 员工/保安等角色设置
     */
    public BasicLayout getBasicLayout() {
        return mBasicLayout;
    }

    /**
     * 员工/保安等角色设置
     */
    public UserRoleLayout setBasicLayout(BasicLayout value) {
        mBasicLayout = value;
        return this;
    }

    /**
     * 自定义角色设置
     */
    public CustomLayout getCustomLayout() {
        return mCustomLayout;
    }

    /**
     * 自定义角色设置
     */
    public UserRoleLayout setCustomLayout(CustomLayout value) {
        mCustomLayout = value;
        return this;
    }
}
