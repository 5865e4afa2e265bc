/*
 * Gives integer codes for annotation toolbar buttons, together with a marker annotation for the
 * parameters, fields, functions and locals that hold one. The annotation has SOURCE retention, so
 * it is dropped at compile time and checks nothing at run time; any Int is accepted. The codes run
 * from -1 up to 20, and no constant takes the value 10.
 */
package com.lanvilio.ylmodulemeetinglayout.bar.cloud

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

class LayoutBarEnumEntity {

    @MustBeDocumented
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.LOCAL_VARIABLE
    )
    /**
     * With SOURCE retention the marker exists only in source and is not visible through
     * reflection.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AnnotateBt

    companion object {
        /**
         * It is -1, below every real button code.
         */
        const val ANNOTATE_BT_INVALID = -1
        const val ANNOTATE_BT_NORMAL_PEN = 0
        const val ANNOTATE_BT_MARK = 1
        const val ANNOTATE_BT_ERASE = 2
        const val ANNOTATE_BT_LASSO = 3
        const val ANNOTATE_BT_BENCH = 4
        const val ANNOTATE_BT_UNDO = 5
        const val ANNOTATE_BT_REDO = 6
        const val ANNOTATE_BT_SAVE_FILE = 7
        const val ANNOTATE_BT_LOAD_FILE = 8
        const val ANNOTATE_BT_SHARE_FILE = 9
        // show buttons
        const val ANNOTATE_BT_SHOW_BTS = 11
        // hide buttons
        const val ANNOTATE_BT_HIDE_BTS = 12
        /**
         * Codes resume at 13 after the show and hide codes 11 and 12.
         */
        const val ANNOTATE_BT_CHINESE_PEN = 13
        const val ANNOTATE_BT_RAINBOW = 14
        const val ANNOTATE_BT_PENCIL = 15
        const val ANNOTATE_BT_LASER = 16
        const val ANNOTATE_BT_REVERSE = 17
        const val ANNOTATE_BT_STOP_PROJECTION = 18
        const val ANNOTATE_BT_SETTING = 19
        /**
         * At 20, this is the highest code.
         */
        const val ANNOTATE_BT_CLEAR_ALL = 20
    }
}
