/*
 * Contract for one display's receiver of layout dispatches. It reports the display id it is filed
 * under, receives the simple map covering all displays, and then gets either a style change or its
 * own page together with the dispatch reason.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier

import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DispatchReason
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.SimpleDisplayLayoutEntity

/**
 * @description : 多屏分发接收器接口类
 */
interface IDisplayLayoutReceiver {

    // 获取接收器对应的displayId
    fun getDisplayId(): Int

    // 获取描述信息
    fun description(): String

    /**
     * 接收多屏的返回数据
     * @param data: 主屏排序的，可以是辅屏的页面
     */
    fun onReceive(data: BaseLayoutPageInfo,@DispatchReason reason: Int)

    // 接收简单布局数据，包括N屏的布局逻辑
    fun onReceiveSimple(simpleData: Map<Int, SimpleDisplayLayoutEntity>)

    // 布局风格变化
    fun onPageStyleChange(displayId: Int, pageStyle: PageStyleWrapper)

    /**
     * Adapter with empty callbacks and a fixed description, so a subclass only has to supply the
     * display id and override the callbacks it needs.
     */
    abstract class Default : IDisplayLayoutReceiver {

        abstract override fun getDisplayId(): Int

        override fun description(): String = "Default"

        override fun onReceive(data: BaseLayoutPageInfo, @DispatchReason reason: Int) {
            // default adapter
        }

        override fun onReceiveSimple(simpleData: Map<Int, SimpleDisplayLayoutEntity>) {
            // default adapter
        }

        override fun onPageStyleChange(displayId: Int, pageStyle: PageStyleWrapper) {
            // default adapter
        }
    }
}
