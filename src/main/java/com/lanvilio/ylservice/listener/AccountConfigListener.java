/*
 * Empty bodies for both abstract IAccountConfigListener callbacks; onSmConfigChanged keeps the
 * interface's empty default.
 */
package com.lanvilio.ylservice.listener;

public class AccountConfigListener implements IAccountConfigListener {
    @Override
    public void onImConfigChange(boolean isEnable) {

    }

    @Override
    public void onEnterpriseConfigChange() {

    }
}
