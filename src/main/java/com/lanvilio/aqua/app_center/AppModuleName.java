/*
 * Pairs an application name with a module name as two mutable strings, both defaulting to empty.
 * Setters chain, and toString prints both with a trailing comma.
 */
package com.lanvilio.aqua.app_center;

public final class AppModuleName {
    private String mAppName = "";
    private String mModuleName = "";

    public AppModuleName() {}

    @Override
    public String toString() {
        return "AppModuleName{"
                + "appName=" + mAppName + ","
                + "moduleName=" + mModuleName + ","
                + "}";
    }

    /**
     * Stores both arguments as given; null is accepted.
     */
    public AppModuleName( final String appName, final String moduleName ) {
        mAppName = appName;
        mModuleName = moduleName;
    }

    public String getAppName() { return mAppName; }
    public AppModuleName setAppName( final String appName ) { mAppName = appName; return this; }

    public String getModuleName() { return mModuleName; }
    public AppModuleName setModuleName( final String moduleName ) { mModuleName = moduleName; return this; }
}
