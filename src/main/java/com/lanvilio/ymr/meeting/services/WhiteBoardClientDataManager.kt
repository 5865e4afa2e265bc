/*
 * Singleton that turns forwarded whiteboard events into calls on a single upgrade-meeting
 * listener. WhiteBoardClientManager's ClientHandler calls it for login state, upgrade cancellation
 * and meeting-state changes. It relays each event to the listener that is currently set, and when
 * no listener is set it only logs.
 */
package com.lanvilio.ymr.meeting.services

import com.lanvilio.base.debug.YLog
import com.lanvilio.yltvcommon.abs.call.model.MeetingState

/**
 * 白板副进程 保存数据的管理类
 */
class WhiteBoardClientDataManager private constructor() : IWhiteBoardClientDataManager {
    /**
     * Holds only one listener, so setting a new one replaces the old and setting null detaches it.
     */
    private var mListener: OnWhiteBoardUpgradeMeetingListener? = null
    override fun setMainProcessLogined(isLogined: Boolean) {
        YLog.i(TAG, "isMainProcessLogined isLogined:$isLogined")
        mListener?.isLogined(isLogined)
    }

    override fun cancelMeetingUpgrade() {
        YLog.i(TAG, "cancelMeetingUpgrade")
        mListener?.cancelMeetingUpgrade()
    }

    override fun onMeetingStateChange(state: MeetingState) {
        YLog.i(TAG, "onMeetingStateChange state:$state")
        if (mListener != null) {
            // PRE_MEETING and TRY_JOIN_MEETING report creating, IN_MEETING reports success, and
            // IDLE and INVALID report failure; any other state is ignored.
            when (state) {
                MeetingState.PRE_MEETING, MeetingState.TRY_JOIN_MEETING -> mListener?.meetingCreating()
                MeetingState.IN_MEETING -> mListener?.meetingCreateSuccess()
                MeetingState.IDLE, MeetingState.INVALID -> mListener?.meetingCreateFailure()
                else -> {}
            }
        }
    }

    fun setOnWhiteBoardUpgradeMeetingListener(listener: OnWhiteBoardUpgradeMeetingListener?) {
        mListener = listener
    }

    interface OnWhiteBoardUpgradeMeetingListener {
        fun isLogined(isLogined: Boolean)
        fun cancelMeetingUpgrade()
        fun meetingCreating()
        fun meetingCreateSuccess()
        fun meetingCreateFailure()
    }

    companion object {
        private const val TAG = "WhiteBoardClientDataManager"

        /**
         * Volatile, so the double-checked getter below never returns a partly published instance.
         */
        @Volatile
        private var mInstance: WhiteBoardClientDataManager? = null

        @JvmStatic
        val instance: WhiteBoardClientDataManager
            get() {
                if (mInstance == null) {
                    synchronized(WhiteBoardClientDataManager::class.java) {
                        if (mInstance == null) {
                            mInstance = WhiteBoardClientDataManager()
                        }
                    }
                }
                return mInstance!!
            }
    }
}
