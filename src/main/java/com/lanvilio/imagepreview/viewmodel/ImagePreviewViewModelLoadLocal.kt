/*
 * Shows the image list the task already carries, with no fetch, and publishes it with both paging
 * flags set to false. It needs both the list and the current entity. If either is missing, the
 * task ends through finishAndDoNext; otherwise finishCallBack runs and then doNextTask.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.base.debug.YLog

/**
 * 加载任务中已有的图片列表
 */
internal fun ImagePreviewViewModel.loadLocalTask(msgTask: ImageTask) {
    YLog.i("ImagePreviewViewModel", "loadLocal")
    val entityList = msgTask.imageInfoEntityList
    if (entityList == null) {
        YLog.i("ImagePreviewViewModel", "loadLocal entityList == null")
        finishAndDoNext(msgTask)
        return
    }
    val entity = msgTask.imageInfoEntity
    if (entity == null) {
        YLog.i("ImagePreviewViewModel", "loadLocal entity == null")
        finishAndDoNext(msgTask)
        return
    }
    sortList(entityList)
    mHavePreviousPage.value = false
    mHaveNextPage.value = false
    val filterList = filterList(entityList)
    mImageInfoList.value = filterList
    val action = ImageListAction().apply {
        this.type = msgTask.type
        this.list = filterList
        this.havePrevious = false
        this.haveNext = false
        // Unlike loadAroundTask, this looks up the current position by msgId rather than msgSeq,
        // in the filtered list.
        this.curPosition = findImgIndexByMsgId(filterList, entity.msgId)
        this.needRefresh = true
    }
    YLog.i(
        "ImagePreviewViewModel",
        "loadLocal：havePreviousPage：${action.havePrevious}，haveNextPage：${action.haveNext}"
    )
    mImageListAction.value = action
    msgTask.finishCallBack?.invoke()
    doNextTask()
}
