/*
 * Delegates to FileRep to stop the transfer identified by fileSeq.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.rep.FileRep

suspend fun stopFileTransferTask(fileSeq: Long) {
    FileRep.get().stopFileTransfer(fileSeq)
}
