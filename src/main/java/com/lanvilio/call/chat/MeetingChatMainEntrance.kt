/*
 * Opens the meeting chat main activity for a result, passing the entry type and an optional user
 * id as extras. Before each launch it reports a join-chat analytics event, but only while the
 * MeetingUiController join flag is false, so repeated opens report once.
 */
package com.lanvilio.call.chat

import android.app.Activity
import android.content.Intent
import com.lanvilio.call.chat.activity.MeetingChatMainActivity
import com.lanvilio.service.meeting.step.MeetingUiController
import com.lanvilio.upload.analytic.AnalyticsManager
import java.io.Serializable

class MeetingChatMainEntrance {
    companion object {
        /**
         * Entry type values sent under ENTER_TYPE to tell the activity how chat was opened.
         */
        const val DEFAULT_ENTER = 0 //默认
        const val BARRAGE_ENTER = 1 //弹幕
        const val BUBBLE_ENTER = 2  //气泡

        const val TAG: String = "ChatMainEntrance"
        const val ENTER_TYPE: String = "ENTER_TYPE"
        const val USER_ID: String = "USER_ID"
        const val LOCATE_MSG_SEQ: String = "LOCATE_MSG_SEQ"
        const val LOCATE_MSG_BORN_TIME: String = "LOCATE_MSG_BORN_TIME"

        fun start(context: Activity, enterType: Int, req: Int) {
            // Same as startByContactId with no user id.
            startByContactId(context, enterType, null, req)
        }

        fun startByContactId(
                context: Activity,
                enterType: Int, userId: Int?, req: Int) {

            //进入会中聊天的事件只上报一次
            reportJoinMeetingChat()

            val intent = Intent(context, MeetingChatMainActivity::class.java)
            // Reuses an existing activity instance by moving it to the front instead of stacking a
            // new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // The Serializable cast picks a putExtra overload that accepts a null Int.
            intent.putExtra(USER_ID, userId as Serializable?)

            intent.putExtra(ENTER_TYPE, enterType)
            context.startActivityForResult(intent, req)
        }

        private fun reportJoinMeetingChat() {
            // The flag is set before the upload, so later calls skip reporting while it stays
            // true.
            if (!MeetingUiController.getInstance().getJoinMeetingChat()) {
                MeetingUiController.getInstance().setJoinMeetingChat(true)
                AnalyticsManager.uploadBuriedPointEvent(
                        "JoinMeetingChat",
                        "meetingim", HashMap())
            }
        }
    }
}
