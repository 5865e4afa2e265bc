/*
 * Stops a file transfer, identified by its sequence number, through FileRep.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.rep.FileRep

suspend fun ImagePreviewViewModel.cancelDownloadTask(fileSeq: Long) {
    FileRep.get().stopFileTransfer(fileSeq)
}
