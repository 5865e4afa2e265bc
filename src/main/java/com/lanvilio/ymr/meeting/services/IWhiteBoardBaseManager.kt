package com.lanvilio.ymr.meeting.services

import android.content.Context

/**
 * Implemented by both the main-process and the client-process whiteboard managers.
 */
interface IWhiteBoardBaseManager {
    /**
     * 绑定服务
     * @param context   上下文
     * @param processName   进程名
     */
    fun bindService(context: Context, processName: String?)

    fun unBindService(context: Context)

    fun getProcessName(): String?
}
