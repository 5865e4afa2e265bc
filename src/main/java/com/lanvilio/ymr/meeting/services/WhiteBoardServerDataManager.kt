/*
 * Main-process singleton that reports whether the user is logged in. It looks up the account
 * service at route "/account/service" through ModuleManager and returns false when no service is
 * found. WhiteBoardServerManager registers this class with YLIPC, and other processes reach it
 * through IWhiteBoardServerDataManager.
 */
package com.lanvilio.ymr.meeting.services

import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager

class WhiteBoardServerDataManager private constructor() : IWhiteBoardServerDataManager {

    override fun isLogined(): Boolean {
        val accountService: IAccountServiceRouter? =
            ModuleManager.getService<IAccountServiceRouter>("/account/service")
        return accountService?.isLogined() ?: false
    }

    companion object {
        private const val TAG = "WhiteBoardServerDataManager"

        @Volatile
        private var mInstance: WhiteBoardServerDataManager? = null

        @JvmStatic
        fun getInstance(): WhiteBoardServerDataManager {
            if (mInstance == null) {
                synchronized(WhiteBoardServerDataManager::class.java) {
                    if (mInstance == null) {
                        mInstance = WhiteBoardServerDataManager()
                    }
                }
            }
            return mInstance!!
        }
    }
}
