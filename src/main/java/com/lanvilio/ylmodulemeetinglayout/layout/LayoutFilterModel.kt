/*
 * Holds the state of one layout request as it passes through the layout executor: what kind of
 * request it is, when it started, the page style used while data is refreshed, and the page styles
 * still waiting to be applied. The same object serves as both request and response, so the
 * executor receives it and hands it back. Call onBeforeFilter at the start of each request so that
 * the intent and the time are set before any filtering reads them.
 */
package com.lanvilio.ylmodulemeetinglayout.layout

import android.os.SystemClock
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutExecutor
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutRequester
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutResponse
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylservice.utils.PUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The executor's input and output types are both this class, and its mode is only read here, for
 * logging and toString.
 */
class LayoutFilterModel(
        /**
         * 当前布局模式
         */
        val layoutExecutor: ILayoutExecutor<LayoutFilterModel, LayoutFilterModel>) : ILayoutRequester, ILayoutResponse {

    companion object {
        /**
         * 1. 更新rv数据，不改变curPageStyle
         * do:
         * 1. 记录intent，layoutMode，pageStyle(并不返回)
         */
        const val INTENT_REFRESH_DATA = 0

        /**
         * 1. 更新rv数据，不改变curPageStyle
         * do:
         * 1. 记录intent，layoutMode，pageStyle(并不返回)
         */
        const val INTENT_REFRESH_DATA_BY_SHARE = 1

        /**
         * 1. 布局模式改变了(上报cp，刷新p)
         * do:
         * 1. 记录intent，layoutMode
         */
        const val INTENT_LAYOUT_CHANGED = 2

        /**
         * pageForce 改变了(将原始数据recater刷新到pf.mode需要展示的mode中，并改变curPageStyle)
         * do:
         * 1. 记录intent，layoutMode，pageStyleWrapper
         */
        const val INTENT_PAGE_FORCE_CHANGED = 3

        /**
         * 发言人界面翻页
         * do:
         * 1. 记录intent，layoutMode，pageStyleWrapper
         */
        const val INTENT_SPEAKER_TURN_PAGE = 4

        /**
         * 自定义轮询的回调
         */
        const val INTENT_CUSTOM_POLL = 5

        //选人动效
        const val INTENT_CHOOSE_MEMBER = 6    //选人开始
        /**
         * These codes run from 0 to 7 and are stored in filterIntent; of them, onBeforeFilter
         * treats only 2 and 3 differently.
         */
        const val INTENT_CANCEL_CHOOSE_MEMBER = 7   //取消选人
    }

    //  layout请求动作类型
    var filterIntent: Int = 0
    var isRollCallLayout = false
    //请求时间
    var time: Long = 0

    var msg: String = ""
    //    当前的pageStyle(全局)，可能是已经明确的pageStyle(已收到layoutChange)，也可能是requestPageStyle,只用于数据更新阶段，用于获取List
    var tempCurPageStyle: IPageStyle = PageStyle.INVALID
    //    不一定是一个确定的结果，可能是pagingStyle,pageForce,layoutChange,等等（当前layoutMode的处理已经完成后）
    var pendingPageStyle: PageStyleWrapper = PageStyleWrapper()
    /**
     * The copy-on-write list lets toString iterate over a snapshot while another thread appends.
     */
    var pendingPageStyles: CopyOnWriteArrayList<PageStyleWrapper> = CopyOnWriteArrayList()
    //    是否取消清除
    var isCanceled = false

    /**
     * This overwrites filterIntent and time on every call, but keeps the other fields, such as the
     * pending styles and isCanceled.
     */
    fun onBeforeFilter(intent: Int, pageStyle: IPageStyle) {
        this.filterIntent = intent
        //布局模式改变和pageForce改变，不需要更新鑫最初pageStyle
        if (intent != INTENT_LAYOUT_CHANGED && intent != INTENT_PAGE_FORCE_CHANGED) {
            this.tempCurPageStyle = pageStyle
        }
        // uptimeMillis is monotonic, so it orders requests, but it is not wall-clock time.
        this.time = SystemClock.uptimeMillis()
        PUtils.iLog(
                "LayoutModeManager", "onBeforeFilter",
                "time:${this.time}, LayoutMode:${layoutExecutor.mode}, tempCurPageStyle:$tempCurPageStyle, " +
                        "layoutIntent:$filterIntent,isRollCallLayout:$isRollCallLayout"
        )
    }

    override fun toString(): String {
        return "LayoutFilterModel(" +
                "layoutMode=${layoutExecutor.mode}, " +
                "time=$time, " +
                "filterIntent=$filterIntent, " +
                "tempCurPageStyle=$tempCurPageStyle, " +
                "pendingPageStyle=$pendingPageStyle, " +
                "pendingPageStyles=$pendingPageStyles, " +
                "isCanceled=$isCanceled, " +
                "msg='$msg'" +
                ",isRollCallLayout:$isRollCallLayout" +
                ")"
    }

}
