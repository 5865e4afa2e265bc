package com.lanvilio.service.phone.handler;

/**
 * Lifecycle and cid contract shared by all handlers.
 */
public interface IHandler {
    /**
     * 初始化
     */
    void initialize();

    /**
     * 是否初始化
     * */
    boolean isInit();

    /**
     * 反初始化
     * */
    void unInitialize();

    /**
     * 更新
     * @param cid 唯一标识
     * */
    void updateCid(int cid);

    /**
     * 设置
     * @param cid 唯一标识
     * */
    void setCid(int cid);

    /**
     * get唯一标识
     * */
    int getCid();
}
