/*
 * Source-retained int codes for the IM account connection lifecycle, from idle through connecting
 * and syncing to failure.
 */
package com.lanvilio.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImAccountStatus {
    int IDLE = 0;//待机
    int CONNECTING = 1;//连接中
    int SYNCING = 2;//同步数据中
    int SYNCFINISH = 3;//同步数据完毕
    int DISCONNECTED = 4;//连接失败
}
