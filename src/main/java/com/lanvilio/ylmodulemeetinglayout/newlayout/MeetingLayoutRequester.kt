/*
 * Carries one layout update request: an intent code saying why the layout should change, the page
 * styles it asks for, the executor that will run it, and remembered page styles keyed by a
 * Boolean. The companion holds the intent codes and a check for which of them may change the
 * layout itself. createResponse turns the request into a MeetingLayoutResponse bound to the same
 * executor.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutExecutor
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutRequester
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle

/**
 * 会议里布局逻辑更新请求
 */
class MeetingLayoutRequester(
        var layoutIntent: Int,
        var intentPage: Map<Int, IPageStyle>,
        var executor: ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse>,
        var layoutMemory: Map<Boolean, Map<Int, IPageStyle>>
) : ILayoutRequester {
    companion object {

        //一些常量
        const val INTENT_REFRESH = 0

        //有新的共享：如新的自己共享或者新的别人共享，等等
        const val INTENT_NEW_SHARE = 1
        /**
         * Intent codes are plain ints from 0 to 15 compared by value, so each one must stay
         * unique.
         */
        const val INTENT_LAYOUT_CHANGED = 2

        //重置会议布局和相关页面
        const val INTENT_RESTORE_LAYOUT_AND_PAGE_STYLE = 3
        const val INTENT_SPEAKER_TURN_PAGE = 4
        const val INTENT_CUSTOM_POLL = 5
        const val INTENT_CHOOSE_MEMBER = 6
        const val INTENT_CANCEL_CHOOSE_MEMBER = 7
        const val INTENT_NEW_FOCUS = 8
        //自弹窗点名布局修改
        const val INTENT_ROLL_CALL_LAYOUT_START = 9
        const val INTENT_ROLL_CALL_LAYOUT_STOP = 10
        const val INTENT_AUDIO_INCENTIVE = 11
        //网格内候选人数量修改
        const val INTENT_GALLERY_CHANGE = 12
        //画中画设置修改
        const val INTENT_FACE_PIP_CHANGE = 13
        //画中画主流摄像头修改
        const val INTENT_MAIN_CAMERA_CHANGE = 14
        //会议连接
        const val INTENT_MEETING_CONNECTED = 15

        /**
         * 以下Intent集合，需要重置 [layoutMemory]，防止以前不兼容page样式替换当前
         * 非清空 旨在还原 [layoutIntent] 布局样式
         */
        fun theIntentMayChangeLayout(intent: Int): Boolean {
            // Only layout changed (2), restore (3) and roll-call start and stop (9, 10) return
            // true. For example, INTENT_NEW_SHARE (1) gives false.
            return intent == INTENT_LAYOUT_CHANGED ||
                    intent == INTENT_RESTORE_LAYOUT_AND_PAGE_STYLE ||
                    intent == INTENT_ROLL_CALL_LAYOUT_START ||
                    intent == INTENT_ROLL_CALL_LAYOUT_STOP
        }
    }
    /**
     * Copies the intent into filterIntent and the requested pages into tempCurPageStyle;
     * layoutMemory is not passed on.
     */
    fun createResponse(): MeetingLayoutResponse {
        val response = MeetingLayoutResponse(executor)
        response.filterIntent = layoutIntent
        response.tempCurPageStyle = intentPage
        return response
    }

    override fun toString(): String {
        return "MeetingLayoutRequester(layoutIntent=$layoutIntent, intentPage=$intentPage, executor=$executor, layoutMemory=$layoutMemory)"
    }
}
