/*
 * Defines the four Int reasons a master dispatch can carry, and IntDef lets lint flag an Int
 * annotated with DispatchReason that is not one of them.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import androidx.annotation.IntDef

//主控分发的业务id==updateID
@IntDef(
    DispatchReason.StyleChange,  //共享人发生变化
    DispatchReason.DisplayExchange,  //displayPage
    DispatchReason.LayoutChange, //单个displayPage
    DispatchReason.Refresh,
)
annotation class DispatchReason {
    /**
     * The values are const val, so they are compile-time constants the IntDef arguments can use.
     */
    companion object {
        //用于初始化屏幕
        const val StyleChange = 0
        //只做了交换屏幕的动作
        const val DisplayExchange = 1

        //只改单个屏幕，不会影响displayId的变化
        const val LayoutChange = 2
        //增加业务：刷新。场景：a、设备退出会议；b、设备重进会议
        const val Refresh=3
    }
}
