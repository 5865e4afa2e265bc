package com.lanvilio.call.chat.selectchatter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.AppWrapper
import com.lanvilio.call.chat.dialog.ChatItemWrapper
import com.lanvilio.call.chat.rep.MeetingSessionRep
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.yltalk.R
import kotlinx.coroutines.launch

/**
 * The people one can chat with in the meeting: everyone (the public chat) first, then the private
 * chats already held, then the other members who may be chatted with; searched by name.
 */
class SelectChatterViewModel(context: Application) : YLViewModel(context) {
    private val mChatterList = MutableLiveData<List<ChatItemWrapper>>()
    private val mSearchList = MutableLiveData<List<ChatItemWrapper>>()
    private val mIsFinish = MutableLiveData<Boolean>()
    val chatterList: LiveData<List<ChatItemWrapper>> get() = mChatterList
    val searchList: LiveData<List<ChatItemWrapper>> get() = mSearchList
    val isFinish: LiveData<Boolean> get() = mIsFinish
    var searchKey: String? = null

    private val mMeetingListener = object : MeetingLsnAdapter() {
        override fun onMeetingFinished(cid: Int, bizCode: Int, message: String?, meetingFinishEntity: MeetingFinishEntity?) {
            mIsFinish.value = true
        }
    }

    fun fetchChatItemWrappers() {
        viewModelScope.launch {
            val selfId = ServiceManager.getActiveCall().meeting.selfGetUserId()
            val list = mutableListOf<ChatItemWrapper>()
            list.add(ChatItemWrapper().apply {
                setIsGroupChatPage(true)
                name = AppWrapper.getString(R.string.all)
                unReadNum = MeetingSessionRep.get().getPublicSession()?.data?.unreadCount?.toLong() ?: 0
            })
            val userIds = mutableSetOf(selfId)
            MeetingSessionRep.get().getPrivateSessions().orEmpty().forEach { session ->
                val userId = session.baseInfo?.userId ?: return@forEach
                if (userIds.add(userId)) {
                    list.add(ChatItemWrapper().apply {
                        setChatSession(session)
                        setInHistory(true)
                    })
                }
            }
            MeetingSessionRep.get().getAvailableUsers().orEmpty().forEach { user ->
                if (userIds.add(user.userId)) {
                    list.add(ChatItemWrapper().apply {
                        userId = user.userId
                        name = user.displayName
                    })
                }
            }
            mChatterList.value = list
        }
    }

    /** Lists the chatters whose name holds the key, ignoring case. */
    fun searchAvailableChatMembers(key: String) {
        mSearchList.value = mChatterList.value.orEmpty().filter {
            !it.isGroupChatPage && it.name?.contains(key, true) == true
        }
    }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener)
    }
}
