/*
 * Contract for a layout executor: filter turns a request model into a response synchronously, and
 * getMode reports the mode enum it belongs to.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.base;

/**
 * 布局执行器
 */
public interface ILayoutExecutor<Req extends ILayoutRequester, Resp extends ILayoutResponse> {

    /**
     * 执行布局流程时，将响应的层模型传入，经布局执行器处理后返回
     * 这里是同步调用
     */
    Resp filter(Req reqModel);

    /**
     * 返回布局器模式枚举
     */
    ILayoutModeEnum <Req, Resp> getMode();

    /**
     * 释放资源
     */
    void release();

    void reset();

    void pause();

    void resume();
}
