package com.lanvilio.ysip;

/**
 * R类：声明资源文件
 */
public final class R {

    private R() {
    }

}
