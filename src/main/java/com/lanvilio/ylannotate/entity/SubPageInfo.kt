/*
 * Mutable record of one sub-page, with an optional screenshot bitmap.
 */
package com.lanvilio.ylannotate.entity

import android.graphics.Bitmap

class SubPageInfo {
    var screenShot: Bitmap? = null
    var id: Long = 0
    var objectHandle: Int = 0
    /**
     * Starts at -1 until an index is assigned.
     */
    var index:Int = -1
    var isSender:Boolean = false
    override fun toString(): String {
        // The bitmap and isSender are left out of this text.
        return "SubPageInfo(id=$id, objectHandle=$objectHandle, index=$index)"
    }


}
