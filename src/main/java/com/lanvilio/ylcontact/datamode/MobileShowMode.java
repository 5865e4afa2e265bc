/*
 * Source-only int codes 0 to 3 for how a mobile number is displayed, with 0 for unknown.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MobileShowMode {
    int Unknown = 0;
    int PlaintextMode = 1;  // 明文模式
    int CiphertextSupportViewMode = 2;  // 密文且支持查看模式
    int CiphertextNoSupportViewMode = 3;  // 密文且不支持查看模式
}
