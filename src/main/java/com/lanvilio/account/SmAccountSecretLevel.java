/*
 * Source-retained int codes for an account's secrecy level: -1 marks invalid, and 0 to 2 run from
 * core to general.
 */
package com.lanvilio.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 保密等级
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SmAccountSecretLevel {
    int Invalid = -1;
    //    核心级
    int CoreLevel = 0;
    //    重要级
    int ImportantLevel = 1;
    //    一般级
    int GeneralLevel = 2;
}
