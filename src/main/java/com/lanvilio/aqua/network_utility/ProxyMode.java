/*
 * Int codes for how the proxy applies, Invalid 0, Global 1 and Smart 2, kept as source-only
 * annotation constants, with Data wrapping one code in an immutable object.
 */
package com.lanvilio.aqua.network_utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProxyMode {
    /**
     * Type: int
     * Description: 无效代理配置。
     */
    public static final int Invalid = 0;

    /**
     * Type: int
     * Description: 全局代理方式。
     */
    public static final int Global = 1;

    /**
     * Type: int
     * Description: 智慧SM代理方式。
     */
    public static final int Smart = 2;

    public final static class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
