package com.lanvilio.aqua.net_check;

/**
 * 网络检查观察者
 */
public class NetCheckObserver {
    /**
     * 网络检查结果更新事件
     *
     * @param id     编号
     * @param result 检查结果
     */
    public void onNetCheckResultUpdate(int id, NetCheckResult result) {
    }
}
