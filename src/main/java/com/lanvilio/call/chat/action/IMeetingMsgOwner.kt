package com.lanvilio.call.chat.action

import androidx.lifecycle.LifecycleOwner

import com.lanvilio.call.chat.MeetingChatViewModel
import com.lanvilio.call.chat.activity.MeetingChatMainActivity

/**
 * Gives chat actions one handle to every screen part, the activity and the view model, and a
 * lifecycle for observing.
 */
interface IMeetingMsgOwner : LifecycleOwner {
    // Read as properties by the chat parts; the parts are null until the screen has built them.
    val chatMainView: IMeetingMainView?
    val topView: IMeetingMsgTopView?
    val chatListView: IMeetingMsgListView?
    val chatBottomBar: IMeetingBottomBar?
    val activity: MeetingChatMainActivity
    val viewModel: MeetingChatViewModel
}
