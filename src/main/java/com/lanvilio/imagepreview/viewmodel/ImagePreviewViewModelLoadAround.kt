/*
 * Requests 20 images around the task's message, then sorts and filters them. It publishes the
 * list, the paging flags and the current position to the view model's observable fields and to an
 * ImageListAction. Every early exit ends through finishAndDoNext. Success runs the task's
 * finishCallBack and then doNextTask, so the task queue moves on either way.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.base.debug.YLog
import com.lanvilio.imagepreview.rep.ImageRep

/**
 * 加载当前消息的附近图片列表
 */
internal suspend fun ImagePreviewViewModel.loadAroundTask(msgTask: ImageTask) {
    YLog.i("ImagePreviewViewModel", "loadAround")
    val fileEntity = msgTask.imageInfoEntity
    if (fileEntity == null) {
        YLog.i("ImagePreviewViewModel", "loadAround fileEntity == null")
        finishAndDoNext(msgTask)
        return
    }
    val res = ImageRep.get().fetchAroundImgList(fileEntity.sessionId, fileEntity.msgSeq, 20)
    if (res == null) {
        YLog.i("ImagePreviewViewModel", "loadAround res == null")
        finishAndDoNext(msgTask)
        return
    }
    val list = res.data
    // Only code 900200 counts as success; any other code ends the task without touching the list
    // or the flags.
    val isSuccess = res.code == 900200
    YLog.i("ImagePreviewViewModel", "loadAround：isSuccess：$isSuccess，code：${res.code}，listSize：${list?.size}")
    if (!isSuccess) {
        finishAndDoNext(msgTask)
        return
    }
    // The paging flags come from the whole fetched list, before filterList drops any entries.
    sortList(list)
    val previousPage = havePreviousPage(list)
    val nextPage = haveNextPage(list)
    mHavePreviousPage.value = previousPage
    mHaveNextPage.value = nextPage
    val filterList = filterList(list)
    mImageInfoList.value = filterList
    val action = ImageListAction().apply {
        this.type = msgTask.type
        this.list = filterList
        this.havePrevious = mHavePreviousPage.value
        this.haveNext = mHaveNextPage.value
        // The position is looked up by msgSeq in the filtered list, so it indexes the same list
        // the action carries.
        this.curPosition = findImgIndexByMsgSeq(filterList, fileEntity.msgSeq)
        this.needRefresh = true
    }
    YLog.i(
        "ImagePreviewViewModel",
        "loadAround：havePreviousPage：${action.havePrevious}，haveNextPage：${action.haveNext}"
    )
    mImageListAction.value = action
    msgTask.finishCallBack?.invoke()
    doNextTask()
}
