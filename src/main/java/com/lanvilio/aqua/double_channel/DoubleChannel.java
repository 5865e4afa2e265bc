/*
 * Static native entry points for dual-channel links. Each link is keyed by its socket file
 * descriptor: createChannel returns NetworkState entries, which getSignalsLevel accepts back, and
 * destroyChannel takes that same descriptor.
 */
package com.lanvilio.aqua.double_channel;

import androidx.annotation.NonNull;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * Enum-typed results come wrapped in the annotation's Data class because Response takes an object
 * type. setNewNetworkType still takes a plain int.
 */
public class DoubleChannel {

    /**
     * 设置双频观察者.
     */
    public native static void addObserver(@NonNull DoubleChannelObserver observer);

    /**
     * 移除双频观察者.
     */
    public native static void removeObserver(@NonNull DoubleChannelObserver observer);

    /**
     * 创建链路.
     */
    public native static Response<ArrayList<NetworkState>> createChannel(int socketFd);

    /**
     * 销毁一条链路.
     */
    public native static Response<Void> destroyChannel(int socketFd);

    /**
     * 当前是否是双频通道.
     */
    public native static Response<Boolean> isDoubleChannelActive();

    /**
     * 获取当前信号等级.
     */
    public native static Response<SignalLevel.Data> getSignalsLevel(@NonNull NetworkState state);

    /**
     * 获取当前的网络类型.
     */
    public native static Response<NetworkType.Data> getNewNetworkType();

    /**
     * 设置当前通话的NetworkType.
     */
    public native static Response<Void> setNewNetworkType(int network);

    /**
     * 获取当前双频开关状态,  true代表开启，false代表关闭.
     */
    public native static Response<Boolean> getDoubleChannelEnable();

    /**
     * 设置双频开关，true代表开，false代表关.
     */
    public native static Response<Void> setDoubleChannelEnable(boolean isEnable);
}
