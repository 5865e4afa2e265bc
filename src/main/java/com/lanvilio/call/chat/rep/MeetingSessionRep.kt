package com.lanvilio.call.chat.rep

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.callback.ResponseData
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 *  [类型] 会议会话仓库: the active meeting's IM sessions as suspend calls. A failure gives null.
 */
class MeetingSessionRep private constructor() {

    companion object {
        private val instance: MeetingSessionRep by lazy { MeetingSessionRep() }

        @JvmStatic
        fun get(): MeetingSessionRep = instance
    }

    private fun im() = ServiceManager.getActiveCall().meetingIm

    private suspend fun <T, E> await(request: (CallBack<T, E>) -> Unit): T? {
        return suspendCancellableCoroutine { continuation ->
            request(object : CallBack<T, E>() {
                override fun onSuccess(result: T) {
                    if (continuation.isActive) continuation.resume(result)
                }

                override fun onFailure(errorMsg: E) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
        }
    }

    suspend fun getPublicSession(): ResponseData<MeetingSession>? =
        await<ResponseData<MeetingSession>, Void> { im().getPublicSession(it) }

    suspend fun getPrivateSession(userId: Int): ResponseData<MeetingSession>? =
        await<ResponseData<MeetingSession>, Void> { im().getPrivateSession(userId, it) }

    suspend fun getPrivateSessions(): List<MeetingSession>? =
        await<List<MeetingSession>, Void> { im().getPrivateSessions(it) }

    suspend fun getSessionListByIds(sessionIds: List<Long>): ResponseData<List<MeetingSession>>? =
        await<ResponseData<List<MeetingSession>>, Void> { im().getSessionListByIds(ArrayList(sessionIds), it) }

    suspend fun getAvailableUsers(): List<MeetingMemberSimpleInfo>? =
        await<List<MeetingMemberSimpleInfo>, Void> { im().getAvailableUsers(it) }

    suspend fun queryAllSessionUnreadCountExcludeSession(sessionId: Long): Int =
        await<Int, String> { im().queryAllSessionUnreadCountExcludeSession(sessionId, it) } ?: 0

    suspend fun setRead(sessionId: Long, msgSeq: Long): Int? =
        await<Int, BizCodeModel> { im().setRead(sessionId, msgSeq, it) }

    suspend fun getUsersBySubjectIds(subjectIds: List<String>): HashMap<String, List<MeetingMemberInfo>>? =
        await<HashMap<String, List<MeetingMemberInfo>>, Void> { ServiceManager.getActiveCall().meeting.getUsersBySubjectIds(subjectIds, it) }

    fun getLastChatMember(): Int = im().lastChatMember

    fun setLastChatMember(userId: Int) {
        im().lastChatMember = userId
    }
}
