/*
 * Holds one process-wide render, channel and file handler and sets up the annotation and
 * whiteboard libraries. init returns early while bInit is set, until unInit clears it. The
 * handlers are created with the object and reused across init and unInit cycles.
 */
package com.lanvilio.ylannotate.service

import android.content.Context
import com.lanvilio.aqua.Callback
import com.lanvilio.aqua.annotation.Annotation
import com.lanvilio.aqua.whiteboard.Whiteboard
import com.lanvilio.base.debug.YLog

object AnnotateService {
    private val mTag = "AnnotateService"

    private var bInit = false

    private val mRender = RenderHandler()
    private val mChannel = ChannelHandler()
    private val mFile = FileHandler()

    fun setCid(context: Context, cid: Int) {
        mChannel.setCid(cid)
    }

    fun init(context: Context) {
        if (bInit) {
            return
        }
        bInit = true

        YLog.i(mTag, "init")
        Annotation.setAnnotationEnable(true)
        Annotation.setUseLibCoopshare(true)
        // The font result is only logged through the callback; init does not check it before
        // initializing the handlers.
        Annotation.setGlobalDefaultFont("/system/fonts/NotoSansCJK-Regular.ttc",
            object : Callback<Boolean>() {
                override fun onSuccess(ret: Boolean?) {
                    YLog.i(mTag, "setGlobalDefaultFont: $ret")
                }

                override fun onFailure(code: Int, message: String) {
                    YLog.e(mTag, "setGlobalDefaultFont: $code, $message")
                }
            })
        Whiteboard.setCloseOnLeaveMeeting(true)

        mRender.initialize(context)
        mChannel.initialize(context)
        mFile.initialize(context)
    }

    fun getRender(): RenderHandler {
        return mRender
    }

    fun getChannel(): ChannelHandler {
        return mChannel
    }

    fun getFile(): FileHandler {
        return mFile
    }

    val render: RenderHandler
        @JvmName("render") get() = mRender

    val channel: ChannelHandler
        @JvmName("channel") get() = mChannel

    val file: FileHandler
        @JvmName("file") get() = mFile

    fun clearAnnotateInfoPool() {
        mChannel.clearAnnotateInfoPool()
    }

    /**
     * Does not check bInit, so handler teardown runs even if init never did.
     */
    fun unInit() {
        mChannel.unInitialize()
        mRender.unInitialize()
        mFile.unInitialize()

        bInit = false
    }
}
