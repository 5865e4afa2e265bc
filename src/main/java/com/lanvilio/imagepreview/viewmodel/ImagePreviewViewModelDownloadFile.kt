/*
 * Starts a download of a message's file, taking the video or the image path of ImageRep.
 */
package com.lanvilio.imagepreview.viewmodel

import com.lanvilio.imagepreview.rep.ImageRep

suspend fun ImagePreviewViewModel.downloadFileTask(
    isVideo: Boolean,
    sessionId: Long,
    msgId: Long,
    fileId: String
) {
    if (isVideo) {
        ImageRep.get().downloadVideo(sessionId, msgId, fileId)
    } else {
        // Non-video files always request specification 1.
        ImageRep.get().downloadImg(sessionId, msgId, fileId, 1)
    }
}
