/*
 * Holds shared layout constants: window-count limits of five and seven, a switch for layout flow
 * logging, and an activity class path.
 */
package com.lanvilio.ylmodulemeetinglayout

class Constants {
    companion object {
        /**
         * 窗口数量最大支持5个
         */
        const val SCREEN_WIDTH_MAX_COUNT = 5

        /**
         * 支持7个窗口
         */
        const val SCREEN_WIDTH_MAX_COUNT_7 = 7

        /**
         * 是否打印布局管理的驱动流程日志
         */
        const val DEBUG_TOUCH_FLOW = false

        const val ASSIST_ACTIVITY_PATH = "com.lanvilio.yltvtalk.abs.MeetingCallAssistDisplayActivity"
    }
}
