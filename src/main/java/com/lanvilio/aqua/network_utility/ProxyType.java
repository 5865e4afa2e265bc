package com.lanvilio.aqua.network_utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention, so only the int values survive. 0 (Invalid) equals the type that a default
 * ProxyConfig starts with.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ProxyType {
    /**
     * Type: int
     * Description: 不指定代理类型。
     */
    public static final int Invalid = 0;

    /**
     * Type: int
     * Description: Http代理服务器。
     */
    public static final int Http = 1;

    /**
     * Type: int
     * Description: Socks5代理服务器。
     */
    public static final int Socks5 = 2;

    /**
     * Type: int
     * Description: SIP服务器作为代理。
     */
    public static final int Sip = 3;

    /**
     * Wraps one type int without checking it against the constants.
     */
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
