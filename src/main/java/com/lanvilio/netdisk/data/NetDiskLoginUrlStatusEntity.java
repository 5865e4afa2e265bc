/*
 * String status codes for a login QR code: closed, fetching the code, waiting for a scan, and
 * confirmed.
 */
package com.lanvilio.netdisk.data;

public class NetDiskLoginUrlStatusEntity {
    /**0(关闭)*/
    public static String CLOSE = "0";
    /**1(获取二维码中)*/
    public static String GETTING = "1";
    /**2(等待扫码)*/
    public static String WAITINGSAN = "2";
    /**3(已确定) */
    public static String CONFIRMED  = "3";
}
