package com.lanvilio.ylservice.listener;

/**
 * A single abstract method, so this can be implemented with a lambda.
 */
public interface IPairListener {
    /**
     * 配对状态发生变化
     * @param status 配对成功或配对失败的状态
     * @param result 配对成功或配对失败的返回码或者IndexState（PairStatusModel）
     * @param proId ProId(PairStatusModel)
     */
    void onPairingStatusChanged(int status, int result, String proId);
}
