/*
 * Selects which option PstnAccount.getOption and setOption read or write: 0 for country code, 1
 * for flash time. The annotation is checked at compile time only.
 */
package com.lanvilio.aqua.pstn_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//设置获取类型
@Retention(RetentionPolicy.SOURCE)
public @interface OptionType {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int CountryCode = 0;
    int FlashTime = 1;
}
