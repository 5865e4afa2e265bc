/*
 * Gives empty bodies for the ISettingsListener callbacks, so a subclass overrides only the changes
 * it handles.
 */
package com.lanvilio.core;

public class SettingsLsnAdapter implements ISettingsListener {
    public SettingsLsnAdapter() {
    }

    public void onIntSettingChange(String item, int var) {
    }

    public void onStringSettingChange(String item, String var) {
    }

    public void onBoolSettingChange(String item, boolean var) {
    }

    public void onChatShowModeChange(int chatShowModel) {
    }
}
