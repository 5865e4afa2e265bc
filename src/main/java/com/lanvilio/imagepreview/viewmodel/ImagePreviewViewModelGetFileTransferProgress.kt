/*
 * Fetches a transfer's progress from FileRep by sequence number and passes the result, which may
 * be null, straight to the callback.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.rep.FileRep
import com.lanvilio.ylservice.chat.bean.ProgressEntity

suspend fun ImagePreviewViewModel.getFileTransferProgressTask(
    fileSeq: Long,
    callback: (ProgressEntity?) -> Unit
) {
    val progress = FileRep.get().getFileTransferProgress(fileSeq)
    callback(progress)
}
