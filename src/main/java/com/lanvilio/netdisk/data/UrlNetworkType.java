/*
 * Integer codes for the network scope of a QR code url, kept only in source, where All is 0.
 */
package com.lanvilio.netdisk.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 二维码网络类型 */
@Retention(RetentionPolicy.SOURCE)
public @interface UrlNetworkType {
    int All = 0;
    int Intranet = 1;
    int Extrane = 2;
}
