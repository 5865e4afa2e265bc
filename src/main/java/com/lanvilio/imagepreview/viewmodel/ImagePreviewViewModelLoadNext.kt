/*
 * Extends ImagePreviewViewModel with a paging step that fetches up to 20 entries past the last
 * item of mImageInfoList, merges them in, re-sorts, trims to 1000 and publishes both the list and
 * an ImageListAction. Every exit path calls finishAndDoNext(msgTask), so the task chain moves on
 * even when nothing is loaded.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.base.debug.YLog
import com.lanvilio.imagepreview.rep.ImageRep

suspend fun ImagePreviewViewModel.loadNextTask(msgTask: ImageTask) {
    YLog.i("ImagePreviewViewModel", "loadNext")
    val imageInfoEntity = msgTask.imageInfoEntity
    val lastMsg = getLastMsg(mImageInfoList.value)
    // Early exits still call finishAndDoNext so the next queued task is not blocked.
    if (imageInfoEntity == null || null == lastMsg) {
        YLog.i("ImagePreviewViewModel", "loadNext sessionId == null or lastMsg == null")
        finishAndDoNext(msgTask)
        return
    }
    val sessionId = lastMsg.sessionId
    val logicMaxId = lastMsg.msgSeq
    // Ascending order fetches after the anchor and descending order fetches before it;
    // loadPreviousTask uses the opposite pairing.
    val addRes = if (!isSortByDesc) {
        ImageRep.get().fetchAfterImgList(sessionId, logicMaxId, 20)
    } else {
        ImageRep.get().fetchBeforeImgList(sessionId, logicMaxId, 20)
    }
    if (addRes == null) {
        YLog.i("ImagePreviewViewModel", "loadNext addRes == null")
        finishAndDoNext(msgTask)
        return
    }
    var list = mImageInfoList.value
    val addList = addRes?.data
    // Only a code of exactly 900200 counts as success, but data from any non-null result is still
    // merged.
    val isSuccess = 900200 == addRes.code
    YLog.i(
        "ImagePreviewViewModel",
        "loadNext：isSuccess：$isSuccess，code：${addRes?.code}，listSize：${list?.size}，addListSize：${addList?.size}"
    );
    addList?.forEach {
        addMsg(list, it)
    }
    sortList(list)
    // This is computed before trimming, so it reflects the full merged list.
    val havePreviousPage = haveNextPage(list)
    // Keep only the newest 1000 entries; the dropped ones become a previous page
    if (null != list && list!!.size > 1000) {
        // Example: 1015 entries give subList(15, 1015), which keeps indices 15 to 1014.
        list = list!!.subList(list!!.size - 1000, list!!.size)
        mHavePreviousPage.value = true
    }
    mHaveNextPage.value = havePreviousPage
    val filterList = filterList(list)
    mImageInfoList.value = filterList;
    val imageListAction =
        ImageListAction().apply {
            this.type = msgTask.type
            this.list = filterList
            this.havePrevious = mHavePreviousPage.value
            this.haveNext = mHaveNextPage.value
            this.curPosition = findImgIndexByMsgSeq(filterList, imageInfoEntity.msgSeq)
            this.isSuccess = isSuccess
            this.needRefresh = true
        }
    YLog.i(
        "ImagePreviewViewModel",
        "loadNext：havePreviousPage：${imageListAction.havePrevious}，haveNextPage：${imageListAction.haveNext}，" +
                " curPosition：${imageListAction.curPosition}"
    )
    mImageListAction.value = imageListAction
    finishAndDoNext(msgTask)
}
