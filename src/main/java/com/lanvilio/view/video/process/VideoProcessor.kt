package com.lanvilio.view.video.process

import android.content.Context
import com.lanvilio.aqua.video_tool.TranscodeParams
import com.lanvilio.aqua.video_tool.VideoTool
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.Job
import com.lanvilio.base.thread.ThreadPool

/**
 * Transcodes a video file to the asked size, frame rate and bit rates through the engine's video
 * tool. The work runs on the file thread; the listener hears the start at once and the result on
 * the UI thread.
 */
class VideoProcessor private constructor() {
    private var input = ""
    private var output = ""
    private var outWidth = 0
    private var outHeight = 0
    private var frameRate = 0
    private var bitrate = 0
    private var audioBitrate = 0
    private var listener: VideoProcessManager.ProcessListener? = null

    fun input(path: String) = apply { input = path }

    fun output(path: String) = apply { output = path }

    fun outWidth(width: Int) = apply { outWidth = width }

    fun outHeight(height: Int) = apply { outHeight = height }

    fun frameRate(rate: Int) = apply { frameRate = rate }

    fun bitrate(rate: Int) = apply { bitrate = rate }

    fun audioBitrate(rate: Int) = apply { audioBitrate = rate }

    fun processListener(processListener: VideoProcessManager.ProcessListener) = apply { listener = processListener }

    fun process() {
        val params = TranscodeParams()
            .setSrcVideoPath(input)
            .setDstVideoPath(output)
            .setDstVideoWidth(outWidth)
            .setDstVideoHeight(outHeight)
            .setDstVideoFrameRate(frameRate)
            .setDstVideoBitRate(bitrate)
            .setDstAudioBitRate(audioBitrate)
        listener?.onProcessStart()
        ThreadPool.postFileJob(object : Job<Boolean>("videoTranscode") {
            override fun run(): Boolean {
                val response = VideoTool.videoTranscode(params)
                YLog.i(TAG, "videoTranscode code:${response.bizCode} msg:${response.message}")
                return response.bizCode == 900200
            }

            override fun finish(success: Boolean) {
                if (success) listener?.onProcessSuccess() else listener?.onProcessFailed()
            }
        })
    }

    companion object {
        private const val TAG = "VideoProcessor"

        @JvmStatic
        fun processor(context: Context) = VideoProcessor()
    }
}
