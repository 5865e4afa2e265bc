/*
 * Lazily created singleton that routes a bind request by process role. The main process binds as
 * the server through WhiteBoardServerManager, and any other process binds as the client through
 * WhiteBoardClientManager. The instance getter uses double-checked locking on a volatile field, so
 * concurrent first calls build only one object.
 */
package com.lanvilio.ymr.meeting.services

import android.content.Context

class WhiteBoardAIDLManager private constructor() {
    companion object {
        @Volatile
        private var mInstance: WhiteBoardAIDLManager? = null

        @JvmStatic
        val instance: WhiteBoardAIDLManager
            get() {
                if (mInstance == null) {
                    synchronized(WhiteBoardAIDLManager::class.java) {
                        if (mInstance == null) {
                            mInstance = WhiteBoardAIDLManager()
                        }
                    }
                }
                return mInstance!!
            }
    }

    fun bindService(
        context: Context,
        isMainProcess: Boolean,
        processName: String?
    ) {
        // The processName is passed through unchanged; only isMainProcess decides which side
        // binds.
        if (isMainProcess) {
            WhiteBoardServerManager.getInstance().bindService(context, processName)
        } else {
            WhiteBoardClientManager.getInstance().bindService(context, processName)
        }
    }
}
