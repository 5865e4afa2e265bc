/*
 * Sends stickers to StickerRep and passes the List<Int> it returns to callBack.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.base.debug.YLog
import com.lanvilio.rep.StickerRep
import com.lanvilio.ylservice.chat.bean.StickerAddEntity

suspend fun ImagePreviewViewModel.addStickersTask(
    list: List<StickerAddEntity>?,
    failCallBack: (() -> Unit)?,
    callBack: ((List<Int>?) -> Unit)?
) {
    // A null list only fires failCallBack, so the repository is never reached and callBack never
    // runs.
    if (list == null) {
        YLog.d("ImagePreviewViewModel", "addStickers list is null")
        failCallBack?.invoke()
        return
    }
    val result = StickerRep.get().addStickers(list.toMutableList())
    callBack?.invoke(result)
}
