package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier

import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DispatchReason
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayLayoutEntity

/**
 * @description : 多屏分发接口类
 *
 */
interface IDisplayDispatcher {

    /**
     * @param reason 执行分发的原因，例如：本地操作导致的分发，远端的操作导致的分发
     * 执行分发消息
     */
    fun dispatch(data: DisplayLayoutEntity, @DispatchReason reason: Int)

    // 执行分风格切换分发
    fun dispatchStyleChange(targetDisplayId: Int, data: DisplayLayoutEntity)

    /**
     * 注册分发接收对象
     */
    fun registerReceiver(receiver: IDisplayLayoutReceiver)

    /**
     * 解绑分发对象
     */
    fun unRegisterReceiver(receiver: IDisplayLayoutReceiver)
}
