/*
 * Holds mutable choose-and-share state for a layout pass: a flag, the small-window video type and
 * the big-picture PipRule; reset returns all three to their initial values.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor.model

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipRule

class ChooseAndShareModel {

    //是否有选看和共享
    var hasShareAndChoose = false

    //小窗占位类型
    var smallVideoType = BaseVideoSession.VideoType.INVALID

    //当前大图的rule
    var currentBigPicRule: PipRule = PipRule.DEFAULT

    fun reset() {
        hasShareAndChoose = false
        smallVideoType = BaseVideoSession.VideoType.INVALID
        currentBigPicRule = PipRule.DEFAULT
    }
}
