/*
 * Client side of the whiteboard IPC link. bindService opens YLIPC and binds YlPushService with a
 * ClientHandler. The three outgoing calls pack their values into a Bundle and push it with a
 * message code. Messages arriving on ClientHandler are unpacked by the same keys and codes and
 * handed to WhiteBoardClientDataManager, which notifies its listener. Because the companion
 * constants are used both to write and to read, changing one changes both directions.
 */
package com.lanvilio.ymr.meeting.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message

import com.lanvilio.base.debug.YLog
import com.lanvilio.ipc.YLIPC
import com.lanvilio.ipc.YlPushService
import com.lanvilio.yltvcommon.abs.call.model.MeetingState

class WhiteBoardClientManager private constructor() : IWhiteBoardClientManager {
    private var mProcessName: String? = null
    /**
     * Filled with the WhiteBoardClientDataManager singleton by ClientHandler on its first message.
     */
    private var mWhiteBoardClientDataManager: IWhiteBoardClientDataManager? = null
    override fun bindService(context: Context, processName: String?) {
        YLog.d(TAG, "bindService processName: $processName")
        mProcessName = processName
        // The callback given to open only logs through getService.
        YLIPC.getInstance().open(context) {
            getService()
        }
        val IntentMessenger: Intent = Intent(context, YlPushService::class.java)
        // The push service is bound with the MESSENGER action, and incoming pushes are delivered
        // to the new ClientHandler passed here.
        IntentMessenger.action = "android.intent.action.MESSENGER"
        YLIPC.getInstance().bindPushService(IntentMessenger, context, ClientHandler())
    }

    override fun unBindService(context: Context) {
        YLog.d(TAG, "unBindService")
        YLIPC.getInstance().unBindService(context)
    }

    override fun getProcessName(): String? {
        YLog.d(TAG, "getProcessName: $mProcessName")
        return mProcessName
    }

    override fun setMainProcessLogined(isLogined: Boolean) {
        YLog.d(TAG, "setMainProcessLogined isLogined: $isLogined")
        val dataB: Bundle = Bundle()
        dataB.putBoolean(KEY_IS_LOGINED, isLogined)
        // Sent with code 1, and ClientHandler reads the flag back under KEY_IS_LOGINED.
        YLIPC.getInstance().pushData(dataB, MSG_WHAT_CHANGE_LOGINED_STATE)
    }

    override fun cancelMeetingUpgrade() {
        YLog.d(TAG, "cancelMeetingUpgrade")
        val dataB: Bundle = Bundle()
        // The Bundle stays empty because code 3 alone carries the meaning.
        YLIPC.getInstance().pushData(dataB, MSG_WHAT_CANCEL_MEETING_UPGRADE)
    }

    override fun onMeetingStateChange(state: MeetingState) {
        YLog.d(TAG, "onMeetingStateChange state:$state")
        val dataB: Bundle = Bundle()
        // MeetingState travels as a Serializable and is cast back to MeetingState on receipt.
        dataB.putSerializable(KEY_CHANGE_MEETING_STATE, state)
        YLIPC.getInstance().pushData(dataB, MSG_WHAT_CHANGE_MEETING_STATE)
    }

    private fun getService() {
        YLog.d(TAG, "getService")
    }

    /**
     * A Handler built with no argument uses the Looper of the thread that constructs it, here the
     * thread calling bindService.
     */
    inner class ClientHandler() : Handler() {
        override fun handleMessage(msg: Message) {
            val data: Bundle = msg.data
            YLog.i(TAG, "ClientHandler handleMessage: msg.what:" + msg.what)
            if (mWhiteBoardClientDataManager == null) {
                mWhiteBoardClientDataManager = WhiteBoardClientDataManager.instance
            }
            // Codes other than 1, 2 and 3 are only logged.
            when (msg.what) {
                //白板主进程传递过来的是否登录状态信息
                MSG_WHAT_CHANGE_LOGINED_STATE -> {
                    val isLogined: Boolean = data.getBoolean(KEY_IS_LOGINED)
                    mWhiteBoardClientDataManager?.setMainProcessLogined(isLogined)
                }

                MSG_WHAT_CHANGE_MEETING_STATE -> {
                    // If the value under the key is missing or is not a MeetingState, this cast
                    // throws.
                    val state: MeetingState =
                        data.getSerializable(KEY_CHANGE_MEETING_STATE) as MeetingState
                    mWhiteBoardClientDataManager?.onMeetingStateChange(state)
                }

                MSG_WHAT_CANCEL_MEETING_UPGRADE -> mWhiteBoardClientDataManager?.cancelMeetingUpgrade()
            }
        }
    }

    companion object {
        private const val TAG = "WhiteBoardClientManager"
        private const val KEY_IS_LOGINED = "key_isLogined"
        private const val KEY_CHANGE_MEETING_STATE = "key_change_meeting_state"
        /**
         * Message codes shared by the push calls above and by ClientHandler; the three must stay
         * distinct.
         */
        private const val MSG_WHAT_CHANGE_LOGINED_STATE = 1
        private const val MSG_WHAT_CHANGE_MEETING_STATE = 2
        private const val MSG_WHAT_CANCEL_MEETING_UPGRADE = 3

        @Volatile
        private var mInstance: WhiteBoardClientManager? = null

        @JvmStatic
        fun getInstance(): WhiteBoardClientManager {
            if (mInstance == null) {
                synchronized(WhiteBoardClientManager::class.java) {
                    if (mInstance == null) {
                        mInstance = WhiteBoardClientManager()
                    }
                }
            }
            return mInstance!!
        }
    }
}
