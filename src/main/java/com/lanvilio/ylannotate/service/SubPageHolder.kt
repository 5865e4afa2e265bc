/*
 * Tracks the current sub-page index and total page count for the annotation in currentAnnotateId.
 * Updates carrying a different id are logged as errors and dropped. currentAnnotateId starts at -1
 * and no method here sets it, so it must be assigned before any update is accepted.
 */
package com.lanvilio.ylannotate.service

import com.lanvilio.ylannotate.log.YLogHelper

/**
 * 保存子页的变化
 */
class SubPageHolder {
    var tag = "ChannelHandler_SubPageHolder"

    /**
     * Both counters are 0 until an accepted update or updateAllInfo runs.
     */
    var currentIndex = 0 //current page index
    var totalCount = 0

    /**
     * 当前批注实例ID
     */
    var currentAnnotateId = -1

    /**
     * 更新当前子页索引
     */
    fun updateCurrentIndex(annotateId: Int, subPageIndex: Int) {
        if (annotateId != currentAnnotateId) {
            YLogHelper.logE(
                tag, "updateCurrentIndex",
                "not the same annotateId, currentAnnotateId:" + currentAnnotateId + ", annotateId:" + annotateId
            )
        } else {
            currentIndex = subPageIndex
        }
    }

    /**
     * 更新总页数
     */
    fun updatePageCount(annotateId: Int, pageCount: Int) {
        if (annotateId != currentAnnotateId) {
            YLogHelper.logE(
                tag, "updatePageCount",
                "not the same annotateId, currentAnnotateId:" + currentAnnotateId + ", annotateId:" + annotateId
            )
        } else {
            totalCount = pageCount
        }
    }

    /**
     * 更新当前子页信息
     */
    fun updateAllInfo(annotateId: Int) {
        // Reads from the render for currentAnnotateId, not the argument, before the id check. With
        // currentAnnotateId 3 and annotateId 5, the values of annotation 3 are still loaded and
        // the mismatch is only logged.
        totalCount = AnnotateService.getRender().getTotalSubPageCount(currentAnnotateId)
        currentIndex = AnnotateService.getRender().getCurrentSubPageIndex(currentAnnotateId)
        if (annotateId != currentAnnotateId) {
            YLogHelper.logE(
                tag, "updateAllInfo",
                "not the same annotateId, currentAnnotateId:" + currentAnnotateId + ", annotateId:" + annotateId
            )
        }
    }
}
