package com.lanvilio.sdk.base.account;

/**
 * Registration state of the logged-in account, as AuthService.getLoginStatus reports it.
 */
public enum LoginStatus {
    REGED,
    REGING,
    REG_FAILED,
    UNKNOWN
}
