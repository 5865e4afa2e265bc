/*
 * Holds the string codes that name layout types, plus a check that counts any code starting with
 * "C" as big-meeting mode.
 */
package com.lanvilio.ylmodulemeetinglayout.subscribe

class LayoutTypeModel {
    companion object {
        const val TYPE_C_2_PLUS_0 = "C-2+0"
        const val TYPE_3_PLUS_12 = "3+12"
        const val TYPE_C_4_MULTI_4 = "C-4*4"
        const val TYPE_C_1_PLUS_2 = "C-1+2"
        const val TYPE_C_1_PLUS_0 = "C-1+0"
        const val TYPE_C_1_PLUS_10 = "C-1+10"
        const val TYPE_C_1_PLUS_1 = "C-1+1"
        /**
         * The prefix test is case-sensitive, and an empty string gives false.
         */
        fun isBigMeetingMode(mode: String): Boolean {
            return mode.startsWith("C")
        }
    }
}
