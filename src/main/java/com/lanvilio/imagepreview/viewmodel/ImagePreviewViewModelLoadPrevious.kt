/*
 * Mirrors loadNextTask toward the start of mImageInfoList. It anchors on the first item, fetches
 * up to 20 entries, merges and sorts them, keeps the first 1000, and publishes the list with an
 * ImageListAction. finishAndDoNext(msgTask) ends each path, including the early null exits.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.base.debug.YLog
import com.lanvilio.imagepreview.rep.ImageRep

suspend fun ImagePreviewViewModel.loadPreviousTask(msgTask: ImageTask) {
    YLog.i("ImagePreviewViewModel", "loadPrevious")
    val imageInfoEntity = msgTask.imageInfoEntity
    val firstMsg = getFirstMsg(mImageInfoList.value)
    if (imageInfoEntity == null || null == firstMsg) {
        YLog.i("ImagePreviewViewModel", "loadPrevious imageInfoEntity == null or firstMsg == null")
        finishAndDoNext(msgTask)
        return
    }
    val sessionId = firstMsg.sessionId
    val logicMaxId = firstMsg.msgSeq
    // Fetch direction is swapped relative to loadNextTask: the start of an ascending list is the
    // before side.
    val addRes = if (!isSortByDesc) {
        ImageRep.get().fetchBeforeImgList(sessionId, logicMaxId, 20)
    } else {
        ImageRep.get().fetchAfterImgList(sessionId, logicMaxId, 20)
    }
    if (addRes == null) {
        YLog.i("ImagePreviewViewModel", "loadPrevious addRes == null")
        finishAndDoNext(msgTask)
        return
    }
    var list = mImageInfoList.value
    val addList = addRes?.data
    val isSuccess = 900200 == addRes.code
    YLog.i(
        "ImagePreviewViewModel",
        "loadPrevious：isSuccess：$isSuccess，code：${addRes?.code}，listSize：${list?.size}，addListSize：${addList?.size}"
    );
    addList?.forEach {
        addMsg(list, it)
    }
    sortList(list)
    // This is evaluated on the untrimmed list; trimming only ever sets mHaveNextPage.
    val havePreviousPage = havePreviousPage(list)
    // Keep only the first 1000 entries; the dropped ones become a next page
    if (null != list && list!!.size > 1000) {
        // Example: 1015 entries give subList(0, 1000), which drops indices 1000 to 1014.
        list = list!!.subList(0, 1000)
        mHaveNextPage.value = true
    }
    mHavePreviousPage.value = havePreviousPage
    val filterList = filterList(list)
    mImageInfoList.value = filterList;
    val imageListAction =
        ImageListAction().apply {
            this.type = msgTask.type
            this.list = filterList
            this.havePrevious = mHavePreviousPage.value
            this.haveNext = mHaveNextPage.value
            // curPosition is the index in the filtered list of the entry whose msgSeq matches the
            // task's entity.
            this.curPosition = findImgIndexByMsgSeq(filterList, imageInfoEntity.msgSeq)
            this.isSuccess = isSuccess
            this.needRefresh = true
        }
    YLog.i(
        "ImagePreviewViewModel",
        "loadPrevious：havePreviousPage：${imageListAction.havePrevious}，haveNextPage：${imageListAction.haveNext}，" +
                "curPosition：${imageListAction.curPosition}"
    )
    // The action is published before finishAndDoNext starts the next task.
    mImageListAction.value = imageListAction
    finishAndDoNext(msgTask)
}
