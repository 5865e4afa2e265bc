/*
 * Holds one snapshot of sharing state: pen type, three pen styles, input and erase modes, a
 * folding flag and the touch mode, as ShareStateStore saves it.
 */
package com.lanvilio.ylmodulemeetinglayout.share

import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.PenStyleEntity
import com.lanvilio.ylannotate.entity.PenTypeEntity
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode

data class ShareStateSet(
    val penType: PenTypeEntity,
    val penStyle: PenStyleEntity,
    val markPenStyle: PenStyleEntity,
    val pencilStyle: PenStyleEntity,
    val inputMode: InputModeEntity,
    val eraseMode: InputModeEntity,
    val folding: Boolean,
    val touchMode: TouchMode
)
