package com.lanvilio.call.chat.action

import androidx.lifecycle.LifecycleOwner

import com.lanvilio.call.chat.MeetingChatViewModel
import com.lanvilio.call.chat.activity.MeetingChatMainActivity

/**
 * Gives chat actions one handle to every screen part, the activity and the view model, and a
 * lifecycle for observing.
 */
internal interface IMeetingMsgOwner : LifecycleOwner {
    fun getChatMainView(): IMeetingMainView
    fun getTopView(): IMeetingMsgTopView
    fun getChatListView(): IMeetingMsgListView
    fun getChatBottomBar(): IMeetingBottomBar
    fun getActivity(): MeetingChatMainActivity
    fun getViewModel(): MeetingChatViewModel
}
