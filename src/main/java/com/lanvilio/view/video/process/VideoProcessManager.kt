/*
 * Compresses the original video of outgoing chat video messages when their compressed file is
 * missing, then tells the chat service to send or fail each message. start() registers a listener
 * for send events. A message whose compressed file exists is sent at once, and one with a readable
 * original is queued. process() handles one queued message at a time, guarded by isProcessing.
 * Each success or failure path clears the flag and calls process() again, so the queue drains in
 * arrival order. The queue and flag are shared state with no locking in this class.
 */
package com.lanvilio.view.video.process

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Size
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter
import com.lanvilio.ylservice.conversation.ChatMessageService
import com.lanvilio.ylservice.conversation.IChatMessageListener
import java.io.File
import java.util.LinkedList
import java.util.Queue
import kotlin.math.max
import kotlin.math.min

/**
 * Private constructor: the only instance is the one the companion creates and hands out through
 * instance.
 */
class VideoProcessManager private constructor() {
    companion object {
        private val Holder = VideoProcessManager()
        val instance: VideoProcessManager
            get() = Holder

        const val TAG = "VideoProcessManager"
        /**
         * Frame rate cap. Unknown source rates fall back to it, and higher rates are clamped down
         * to it.
         */
        const val Frame_Rate = 30
        /**
         * Target boxes given as short side by long side, one for original quality and one for
         * compressed.
         */
        const val Original_Width = 720
        const val Original_Height = 1280
        const val Compress_Width = 630
        const val Compress_Height = 1120

        /**
         * Multipliers from pixel count to output bitrate, for example 630*1120*1.5 = 1,058,400 and
         * 720*1280*2 = 1,843,200.
         */
        const val COMPRESS_RATIO = 1.5f
        const val ORIGINAL_RATIO = 2
    }

    /**
     * True from poll until onProcessSuccess or onProcessFailed resets it; if neither runs, the
     * queue stalls.
     */
    private var isProcessing = false
    private val processQueue: Queue<ChatMessageEntity> = LinkedList()
    private val onSendImVideoMessageListener: IChatMessageListener =
        object : ChatMessageListenerAdapter() {
            override fun onSendImVideoMessage(msg: ChatMessageEntity?) {
                val videoInfoEntity = msg?.videoInfoEntity
                // Only type 9 messages carrying video info go on; anything else is logged and
                // dropped without any send call.
                if (msg == null || msg.msgType != 9 || videoInfoEntity == null) {
                    YLog.i(TAG, "onSendImVideoMessage illegal msg")
                    return
                }
                // An existing compressed file is treated as already done and sent as a success
                // without compressing again.
                if (File(videoInfoEntity.filePath).exists()) {
                    YLog.i(TAG, "msgSeq:" + msg.msgSeq + " isCompressed")
                    ChatMessageService.getInstance().sendVideoMessage(msg.sessionId, msg.msgSeq, true, null)
                } else {
                    val originalPath = videoInfoEntity.absoluteOriginalVideoPath ?: ""
                    if (File(originalPath).exists()) {
                        // If a job is running, process() returns at once and this message waits
                        // until the current one finishes.
                        processQueue.add(msg)
                        process()
                    } else {
                        YLog.i(TAG, "msgSeq:" + msg.msgSeq + " originalFile not exists")
                        // With neither the compressed file nor the original on disk, the message
                        // is reported as failed.
                        ChatMessageService.getInstance().sendVideoMessage(msg.sessionId, msg.msgSeq, false, null)
                    }
                }
            }
        }

    fun start() {
        ChatMessageService.getInstance().addChatListener(onSendImVideoMessageListener)
    }

    fun stop() {
        ChatMessageService.getInstance().removeChatListener(onSendImVideoMessageListener)
    }

    private fun resetProcessStatus() {
        isProcessing = false
    }

    fun process() {
        if (processQueue.isEmpty() || isProcessing) return
        val videoMsg = processQueue.poll()
        if (videoMsg == null) {
            isProcessing = false
            return
        }
        isProcessing = true
        compressVideo(videoMsg)
    }

    private fun compressVideo(msg: ChatMessageEntity) {
        val videoInfoEntity = msg.videoInfoEntity
        val originalPath = videoInfoEntity.absoluteOriginalVideoPath
        val filePath = videoInfoEntity.filePath
        // Both paths are required: the original is the input and filePath receives the final
        // output.
        if (originalPath == null || filePath == null ||
            TextUtils.isEmpty(originalPath) || TextUtils.isEmpty(filePath)
        ) {
            YLog.i(TAG, "compressVideo invalid path")
            onProcessFailed(msg, "")
            return
        }
        // Temp output sits beside filePath; an empty result means no usable extension was found.
        val tempPath = getTempVideoPath(filePath)
        if (TextUtils.isEmpty(tempPath)) {
            YLog.i(TAG, "compressVideo invalid tempPath")
            onProcessFailed(msg, tempPath)
            return
        }
        try {
            val mmr = MediaMetadataRetriever().apply { setDataSource(originalPath) }
            // Missing metadata becomes 0, while a non-numeric value throws and reaches the outer
            // catch.
            val originWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            val originHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            val bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0
            var frames = 0
            try {
                // Guarded separately so an unsupported capture rate leaves frames at 0 instead of
                // aborting the job.
                frames = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toInt() ?: 0
            } catch (e: Exception) {
                YLog.i(TAG, "not support to getFrameRate")
            }
            mmr.release()
            // For example, 0 becomes 30, 60 is clamped to 30, and 24 stays 24.
            var frameRate = if (frames > 0) frames else Frame_Rate
            frameRate = if (frameRate > Frame_Rate) Frame_Rate else frameRate
            val isOriginal = videoInfoEntity.isOriginal
            val sizeInfo = getTargetSize(originWidth, originHeight, isOriginal)
            val targetWidth = sizeInfo.width
            val targetHeight = sizeInfo.height
            // Number holds either an Int (original branch) or a Float (compressed branch); both
            // are truncated with toInt() where used.
            val outBitrate: Number = when {
                isOriginal -> targetWidth * targetHeight * ORIGINAL_RATIO
                else -> (targetWidth * targetHeight * COMPRESS_RATIO)
            }
            YLog.i("VideoProcessManager,compressVideo", "originWidth=$originWidth originHeight==$originHeight bitrate==$bitrate," +
                    "outW:$targetWidth,outH:$targetHeight,frameRate:$frameRate, bitrate:${outBitrate.toInt()}")
            // If the source is already within the bitrate and both dimensions, it is copied
            // unchanged to filePath. onProcessSuccess then deletes the original, and the temp file
            // it checks was never created.
            if (bitrate <= outBitrate.toInt() && originWidth <= targetWidth && originHeight <= targetHeight) {
                YLog.i(TAG, "no need to compress,copyFile")
                FileUtils.copyFile(originalPath, filePath)
                onProcessSuccess(tempPath, originalPath, msg)
                return
            }

            // Output goes to tempPath first and reaches filePath only through the success
            // callback.
            VideoProcessor.processor(AppWrapper.getApp())
                .input(originalPath)
                .outHeight(targetHeight)
                .outWidth(targetWidth)
                .frameRate(frameRate)
                .bitrate(outBitrate.toInt())
                .audioBitrate(64000)
                .output(tempPath)
                .processListener(object : ProcessListener {
                    override fun onProcessStart() {
                        YLog.i(TAG, "onProcessStart")
                    }

                    override fun onProcessSuccess() {
                        YLog.i(TAG, "onProcessSuccess")
                        // Copies before calling onProcessSuccess, because that method deletes the
                        // temp file and the original.
                        FileUtils.copyFile(tempPath, filePath)
                        this@VideoProcessManager.onProcessSuccess(tempPath, originalPath, msg)
                    }

                    override fun onProcessFailed() {
                        YLog.i(TAG, "onProcessFailed")
                        this@VideoProcessManager.onProcessFailed(msg, tempPath)
                    }
                }).process()
        } catch (e: Exception) {
            e.printStackTrace()
            YLog.i(TAG, "compress video error:" + e.message)
            onProcessFailed(msg, tempPath)
        }
    }

    /**
     * Resets the flag, reports failure, removes any partial temp output, then starts the next
     * queued message.
     */
    private fun onProcessFailed(msg: ChatMessageEntity, tempPath: String) {
        resetProcessStatus()
        ChatMessageService.getInstance().sendVideoMessage(msg.sessionId, msg.msgSeq, false, null)
        if (File(tempPath).exists()) {
            File(tempPath).delete()
        }
        process()
    }

    /**
     * Deletes both the temp file and the original so only filePath remains, then reports success
     * and continues the queue.
     */
    private fun onProcessSuccess(tempPath: String, originalPath: String, msg: ChatMessageEntity) {
        resetProcessStatus()
        if (File(tempPath).exists()) {
            File(tempPath).delete()
        }
        if (File(originalPath).exists()) {
            File(originalPath).delete()
        }
        ChatMessageService.getInstance().sendVideoMessage(msg.sessionId, msg.msgSeq, true, null)
        process()
    }

    private fun getTempVideoPath(videoPath: String): String {
        // For example, "/a/v.mp4" gives "/a/v_temp.mp4". A dot at index 0 or 1, or no dot at all,
        // yields "".
        val index = videoPath.lastIndexOf(".")
        if (index > 1) {
            val videoSuf = videoPath.substring(index + 1)
            val videoName = videoPath.substring(0, index)
            val temPath = "${videoName}_temp.${videoSuf}"
            YLog.i(TAG, "temPath:$temPath")
            return temPath
        }
        return ""
    }

    // Fits the short/long sides into the target box keeping the aspect ratio, then restores orientation
    private fun getTargetSize(originWidth: Int, originHeight: Int, isOriginal: Boolean): Size {
        // The side with the smaller ratio is set to its target and the other is scaled, so the
        // other side can exceed the box. For a compressed 1080x2400 video, 1.714 < 2.143 gives
        // 630x1400. For 1920x1080, the ratios are equal, so the result is 630x1120 swapped to
        // 1120x630.
        var w = min(originWidth, originHeight)
        var h = max(originWidth, originHeight)
        var targetW = if (isOriginal) Original_Width else Compress_Width
        var targetH = if (isOriginal) Original_Height else Compress_Height

        val widthRatio = w.toFloat() / targetW
        val heightRatio = h.toFloat() / targetH
        if (widthRatio < heightRatio) {
            targetH = (h * targetW / w.toFloat()).toInt()
        } else {
            targetW = (w * targetH / h.toFloat()).toInt()
        }
        // Landscape sources get the two sides swapped back so the output keeps the source
        // orientation.
        if (originWidth > originHeight) {
            val temp = targetW
            targetW = targetH
            targetH = temp
        }
        YLog.i(
            TAG, "isOriginal:$isOriginal,w:$originWidth,h:$originHeight,finalW:$targetW,finalH:$targetH"
        )
        return Size(targetW, targetH)
    }

    /**
     * Callbacks given to VideoProcessor: here start only logs, success copies the temp file into
     * place, and failure routes to onProcessFailed.
     */
    interface ProcessListener {
        fun onProcessStart()
        fun onProcessSuccess()
        fun onProcessFailed()
    }
}
