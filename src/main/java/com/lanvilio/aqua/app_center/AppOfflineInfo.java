/*
 * Groups an application's offline settings: an app identifier, a global enable flag, and its list
 * of AppModule entries, each of which carries its own rules. toString cascades through the modules
 * and their rules, so one call prints the whole tree.
 */
package com.lanvilio.aqua.app_center;

import java.util.ArrayList;

public final class AppOfflineInfo {
    private String mApp = "";
    /**
     * Kept separate from each AppModule's own enable flag; nothing here combines the two.
     */
    private boolean mGlobalEnable = false;
    private ArrayList<AppModule> mModules = new ArrayList<>();

    public AppOfflineInfo() {}

    @Override
    public String toString() {
        return "AppOfflineInfo{"
                + "app=" + mApp + ","
                + "globalEnable=" + mGlobalEnable + ","
                + "modules=" + mModules + ","
                + "}";
    }

    public AppOfflineInfo( final String app, final boolean globalEnable, final ArrayList<AppModule> modules ) {
        mApp = app;
        mGlobalEnable = globalEnable;
        mModules = modules;
    }

    public String getApp() { return mApp; }
    public AppOfflineInfo setApp( final String app ) { mApp = app; return this; }

    public boolean getGlobalEnable() { return mGlobalEnable; }
    public AppOfflineInfo setGlobalEnable( final boolean globalEnable ) { mGlobalEnable = globalEnable; return this; }

    public ArrayList<AppModule> getModules() { return mModules; }
    public AppOfflineInfo setModules( final ArrayList<AppModule> modules ) { mModules = modules; return this; }
}
