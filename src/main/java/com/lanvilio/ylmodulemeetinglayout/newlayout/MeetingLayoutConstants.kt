/*
 * Holds constants for the new layout: a touch-flow debug switch, two per-screen-width counts and
 * an activity class name.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

class MeetingLayoutConstants {

    companion object{
        const val DEBUG_TOUCH_FLOW = false
        const val SCREEN_WIDTH_MAX_COUNT = 4
        const val SCREEN_WIDTH_MAX_COUNT_7 = 7
        const val ASSIST_ACTIVITY_PATH =
            "com.lanvilio.yltvtalk.abs.MeetingCallAssistDisplayActivity"
    }
}
