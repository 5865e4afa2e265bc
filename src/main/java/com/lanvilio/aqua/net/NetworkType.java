package com.lanvilio.aqua.net;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 网络类型
@Retention(RetentionPolicy.SOURCE)
public @interface NetworkType {
    // 空
    int None = -1;
    // 未知
    int Unknown = 0;
    // 有线
    int Wired = 1;
    // Wifi
    int Wifi = 2;
    // 移动网络
    int Mobile = 3;
}
