package com.lanvilio.aqua.net;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// dns类型
@Retention( RetentionPolicy.SOURCE )
public @interface DnsType
{
    // 无
    int None = -1;
    // 本地dns
    int LocalDns = 0;
    // doh
    int DOH = 1;
}
