package com.lanvilio.aqua.net;

import java.util.ArrayList;

public class NetworkManager
{
    /**
     * The native methods below are bound from the abase library. Loading it here, when the class
     * is initialised, puts it in place before any of them is called. If the library is missing,
     * initialisation fails with UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("abase");
    }

    /**
     * 设置mac地址
     * @param mac           mac地址
     */
    public static native void setMacAddress(String mac);
    /**
     * 设置网络是否变更
     * @param changed       网络是否变更
     */
    public static native void setNetworkChange(boolean changed);

    /**
     * 设置网络正在抖动
     */
    public static native void setNetworkJitter();

    /**
     * 设置网络类型
     * @param type          网络类型
     */
    public static native void setNetworkType(@NetworkType int type);

    /**
     * 设置是否支持国密
     * @param support       是否支持国密
     */
    public static native void setSupportGm(boolean support);

    /**
     * 获取是否支持国密
     * @return              是否支持国密
     */
    public static native boolean getSupportGm();

    /**
     * 设置Dns类型
     * @param type          dns类型
     */
    public static native void setDnsType(@DnsType int type);

    /**
     * 获取Dns类型
     * @return              dns类型
     */
    @DnsType
    public static native int getDnsType();

    /**
     * 设置解析器
     * @param resolvers     解析器列表
     */
    public static native void setResolvers(ArrayList<String> resolvers);
}
