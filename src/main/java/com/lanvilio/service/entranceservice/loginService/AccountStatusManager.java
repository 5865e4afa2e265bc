/*
 * Lazy singleton with no state or behavior; the nested holder class creates the instance when
 * getInstance() first loads it.
 */
package com.lanvilio.service.entranceservice.loginService;

public class AccountStatusManager {

    private AccountStatusManager() {
    }

    public static AccountStatusManager getInstance() {
        return ManagerHolder.INSTANCE;
    }

    private static class ManagerHolder {
        private static final AccountStatusManager INSTANCE = new AccountStatusManager();
    }


}
