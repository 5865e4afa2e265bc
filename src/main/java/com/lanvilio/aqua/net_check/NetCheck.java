package com.lanvilio.aqua.net_check;

import com.lanvilio.aqua.Response;

/**
 * 网络检查
 */
public class NetCheck {

    /**
     * 新建对象
     */
    public static native Response<Integer> create();

    /**
     * 开始
     *
     * @param id 编号
     */
    public static native Response<Void> start(int id);

    /**
     * 停止
     *
     * @param id 编号
     */
    public static native Response<Void> stop(int id);

    /**
     * 取出检查结果
     *
     * @param id 编号
     * @return 检查结果
     */
    public static native Response<NetCheckResult> getNetCheckResult(int id);

    /**
     * 销毁对象
     *
     * @param id 编号
     */
    public static native Response<Void> destory(int id);

    /**
     * 注册观察者
     *
     * @param observer 观察者
     */
    public static native void addObserver(NetCheckObserver observer);

    /**
     * 反注册观察者
     *
     * @param observer 观察者
     */
    public static native void removeObserver(NetCheckObserver observer);
}
