/*
 * Server side of the whiteboard IPC link. bindService opens YLIPC with no callback and registers
 * CacheCenter and WhiteBoardServerDataManager so they can be reached across processes. isLogined
 * fetches an IWhiteBoardServerDataManager through YLIPC the first time it is needed, keeps it, and
 * asks it for the login state.
 */
package com.lanvilio.ymr.meeting.services

import android.content.Context

import com.lanvilio.base.debug.YLog
import com.lanvilio.ipc.CacheCenter
import com.lanvilio.ipc.YLIPC

class WhiteBoardServerManager private constructor() : IWhiteBoardServerManager {
    private var mProcessName: String? = null
    override fun bindService(context: Context, processName: String?) {
        YLog.d(TAG, "bindService processName: $processName")
        mProcessName = processName
        YLIPC.getInstance().open(context, null)
        YLIPC.getInstance().register(CacheCenter::class.java)
        YLIPC.getInstance().register(WhiteBoardServerDataManager::class.java)
    }

    override fun unBindService(context: Context) {
    }

    override fun getProcessName(): String? {
        YLog.d(TAG, "getProcessName: $mProcessName")
        return mProcessName
    }

    private fun isServiceBind(): Boolean {
        // The lookup runs only while the cached field is null, so a failed lookup is retried on
        // the next call and a successful one is reused.
        if (mServerDataManager == null) {
            mServerDataManager =
                YLIPC.getInstance().getInstance(IWhiteBoardServerDataManager::class.java, null)
        }
        val isBind: Boolean = (mServerDataManager != null)
        YLog.d(TAG, "mServerDataManager isServiceBind isBind: $isBind")
        return isBind
    }

    private var mServerDataManager: IWhiteBoardServerDataManager? = null

    override fun isLogined(): Boolean {
        // Returns false without asking for the login state when no instance could be obtained.
        return isServiceBind() &&
                mServerDataManager?.isLogined() ?: false
    }


    companion object {
        private const val TAG = "WhiteBoardServerManager"

        @Volatile
        private var mInstance: WhiteBoardServerManager? = null

        @JvmStatic
        fun getInstance(): WhiteBoardServerManager {
            if (mInstance == null) {
                synchronized(WhiteBoardServerManager::class.java) {
                    if (mInstance == null) {
                        mInstance = WhiteBoardServerManager()
                    }
                }
            }
            return mInstance!!
        }
    }
}
