/*
 * Int codes for the login address state, from Closed at 0 through Getting and WaitingScan to
 * Confirmed at 3, with Data boxing one code for a Response.
 */
package com.lanvilio.aqua.net_disk_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from class files; the constants stay usable as plain ints.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NetDiskLoginUrlStatus {
    /**
     * Description: 关闭状态。
     */
    public static final int Closed = 0;

    /**
     * Description: 获取中。
     */
    public static final int Getting = 1;

    /**
     * Description: 等待用户扫码确认。
     */
    public static final int WaitingScan = 2;

    /**
     * Description: 扫码确认，绑定完成。
     */
    public static final int Confirmed = 3;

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
