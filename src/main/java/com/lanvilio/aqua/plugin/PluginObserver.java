/*
 * Base observer with empty callbacks, so a subclass overrides only the plugin events it needs.
 */
package com.lanvilio.aqua.plugin;

public class PluginObserver {
    public void onNewVersion(PackageInfo pkgInfo) {
    }
    public void onSetupFinished(PackageInfo pkgInfo, int result, String errorMessage) {
    }

}
