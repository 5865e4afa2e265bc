/*
 * Downloads a message's image through ImageRep at a specification the caller chooses, while
 * downloadFileTask fixes it at 1.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.imagepreview.rep.ImageRep

suspend fun ImagePreviewViewModel.downloadImgTask(
    sessionId: Long,
    msgId: Long,
    fileId: String,
    specification: Int
) {
    ImageRep.get().downloadImg(sessionId, msgId, fileId, specification)
}
