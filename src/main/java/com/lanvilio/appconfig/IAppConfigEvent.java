/*
 * Callbacks for changes to account info, login state, proxy config, general settings and
 * dispatcher host.
 */
package com.lanvilio.appconfig;

import com.lanvilio.core.data.AccountInfoEntity;
import com.lanvilio.core.data.ProxyConfigEntity;

public interface IAppConfigEvent {

    void onAccountInfoChanged(AccountInfoEntity entity);

    void onLoginStateChanged(String loginstate);

    void onProxyInfoChanged(ProxyConfigEntity entity);

    void onNormalSettingInfoChanged();

    void onDispatcherHostChanged(String server);

    /**
     * Every method is empty, so a listener can extend this class and override only the events it
     * handles.
     */
    class AppConfigEvent implements IAppConfigEvent{
        @Override
        public void onAccountInfoChanged(AccountInfoEntity entity) {

        }

        @Override
        public void onLoginStateChanged(String loginstate) {

        }

        @Override
        public void onProxyInfoChanged(ProxyConfigEntity entity) {

        }

        @Override
        public void onNormalSettingInfoChanged() {

        }

        @Override
        public void onDispatcherHostChanged(String server) {

        }
    }
}
