package com.lanvilio.call.chat

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.ResponseData
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.call.base.action.action.MeetingAction
import com.lanvilio.call.base.action.action.MeetingChatAction
import com.lanvilio.call.base.action.action.MeetingMemberAction
import com.lanvilio.call.chat.rep.MeetingSessionRep
import com.lanvilio.call.chat.tool.MeetingChatPermissionTool
import com.lanvilio.data.ChatMsgTask
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.chat.MeetingSessionListener
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSessionInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MeetingChatViewModel(context: Application) : AbsMeetingChatViewModel(context) {

    private val mSession = MutableLiveData<MeetingSession>()
    private val mSessionInfo = MutableLiveData<MeetingSessionInfo>() // 当前私密会话对象
    private val mIsPublic = MutableLiveData<Boolean>() // 当前聊天频道是否是公开聊天频道
    private val mIsHost = MutableLiveData<Boolean>() // 自己是否是主持人
    private val mTargetChatterName = MutableLiveData<String?>() // 聊天的目标人
    internal val mMyMeetingUserId = MutableLiveData<Int?>()   // 自己的userid

    private var mCurUserId: Int? = null

    private var mMyRole = MeetingMemberRole.INVALID
    private val mBottomBarStr = MutableLiveData<String?>() // 底部栏的提示文字，为空时不提示

    //  为该值为0代表上次聊天的人是所有人，为-1代表上次聊天人什么都没有，为-2代表上次聊天的人未找到，其他的正常值则代表正常上次聊天的人
    internal val mTempUserId = MutableLiveData<Int?>() // 临时 userId
    private val mIsOpenSensitiveWords = MutableLiveData<Boolean>() // 是否开启敏感词
    private val mAllowSendMsgTypeList = MutableLiveData<List<Int>>() // 允许发送的消息类型
    private var mLoadSessionJob: Job? = null
    private val mIsFinish = MutableLiveData<Boolean>()
    private val mLoadSessionFail = MutableLiveData<Boolean>()
    private val mMeetingAction = MeetingAction()
    internal val mMemberAction = MeetingMemberAction()
    private val mChatAction = MeetingChatAction()

    private fun fetchIsOpenSensitiveWords() {
        val meetingInfo = ServiceManager.getActiveCall().meeting.chatSetting
        mIsOpenSensitiveWords.value = meetingInfo?.isEnableSensitiveWord
    }

    private fun fetchAllowSendType() {
        val meetingInfo = ServiceManager.getActiveCall().meeting.chatSetting
        mAllowSendMsgTypeList.value = meetingInfo?.allowSendMsgType
    }

    private val mSessionListener = object : MeetingSessionListener() {
        override fun onSessionChanged(sessionList: MutableList<MeetingSession>?) {
            YLog.i("ChatLogData", "onSessionChanged")
            val curSession = sessionList?.find { it ->
                it.sessionId == mSessionId.value
            }
            curSession?.let {
                resetSessionData(it)
            }
            updateBottomBar()
        }

        override fun onAllSessionUnReadCountChanged() {
            YLog.i("ChatLogData", "onAllSessionUnReadCountChanged")
            updateOtherUnreadCount()
        }

        override fun onJoinPublicSessionSuccess(talkId: Int, sessionId: Long) {
            YLog.i("ChatLogData", "onJoinPublicSessionSuccess")
            // This only fills in the all-members value when no target is chosen, so a pending
            // specific user in mTempUserId is not overwritten.
            if (mCurUserId == null && (mTempUserId.value == 0 || mTempUserId.value == null)) {
                mTempUserId.value = 0
            }
        }

        override fun onJoinPublicSessionFailed(talkId: Int, sessionId: Long) {
            // The pending session load is cancelled so that it cannot deliver a success callback
            // after the failure has been reported.
            mLoadSessionJob?.cancel()
            mTempUserId.value = null
            mLoadSessionFail.value = true
        }

        override fun onIMStatusChanged(status: Int) {
            YLog.i("ChatLogData", "onIMStatusChanged,status:$status")
            // Only status 3 triggers a session reload; all other statuses are logged only.
            if (status == 3) {
                loadSessionTask()
            }
        }
    }

    fun loadSessionTask() {
        val task = ChatMsgTask()
        task.type = 11
        messageManager.enqueue(task)
    }

    override fun updateOtherUnreadCount() {
        viewModelScope.launch {
            val sessionId = mSessionId.value ?: return@launch
            val unreadCount =
                MeetingSessionRep.get().queryAllSessionUnreadCountExcludeSession(sessionId)
            mOtherUnreadCount.value = unreadCount
        }
    }

    private val mMeetingListener = object : MeetingLsnAdapter() {
        override fun onChatSettingChanged(
            cid: Int,
            oldSetting: MeetingChatSetting?,
            newSetting: MeetingChatSetting?
        ) {
            updateBottomBar()
        }

        override fun onInteractiveUserUpdated(
            cid: Int,
            oldMembers: List<MeetingMemberInfo>?,
            modifiedMembers: List<MeetingMemberInfo>?
        ) {
            // Events from any cid other than the active call are ignored.
            if (cid != ServiceManager.getActiveCall().cid) return
            if (isPrivateSessionUpdate(modifiedMembers)) {
                updateBottomBar()
            }
        }

        override fun onInteractiveUserAdded(
            cid: Int,
            newMembers: MutableList<MeetingMemberInfo>?
        ) {
            if (cid != ServiceManager.getActiveCall().cid) return
            if (isPrivateSessionUpdate(newMembers, true)) {
                updateBottomBar()
            }
        }

        override fun onInteractiveUserDeleted(
            cid: Int,
            deletedMembers: List<MeetingDeletedMember>
        ) {
            if (cid != ServiceManager.getActiveCall().cid) return
            if (isPrivateSessionDelete(deletedMembers)) {
                updateBottomBar()
            }
        }

        override fun onBroadcastUserUpdated(
            cid: Int,
            oldMembers: List<MeetingMemberInfo>?,
            modifiedMembers: List<MeetingMemberInfo>?
        ) {
            if (cid != ServiceManager.getActiveCall().cid) return
            if (isPrivateSessionUpdate(modifiedMembers)) {
                updateBottomBar()
            }
        }

        override fun onBroadcastUserDeleted(
            cid: Int,
            deletedMembers: List<MeetingDeletedMember>?
        ) {
            if (cid != ServiceManager.getActiveCall().cid) return
            if (isPrivateSessionDelete(deletedMembers)) {
                updateBottomBar()
            }
        }

        override fun onBroadcastUserAdded(
            cid: Int,
            addedMembers: MutableList<MeetingMemberInfo>?
        ) {
            if (cid != ServiceManager.getActiveCall().cid) return
            if (isPrivateSessionUpdate(addedMembers, true)) {
                updateBottomBar()
            }
        }

        override fun onSelfInfoChange(
            cid: Int,
            oldInfo: MeetingMemberInfo?,
            newInfo: MeetingMemberInfo?
        ) {

            // Entering the lobby ends the page without updating the role.
            if (newInfo != null && newInfo.inLobby) { // 被移动到等候室，在会议中聊天页面也需要退出
                mIsFinish.value = true
            } else {
                mIsHost.value = mMemberAction.getIsHoster(newInfo?.role)

                // Host status is recomputed on every change, but mMyRole and the bar are updated
                // only when chat permission or role actually changed.
                if (newInfo?.permChat != oldInfo?.permChat || newInfo?.role != oldInfo?.role) {
                    mMyRole = newInfo?.role ?: MeetingMemberRole.INVALID
                    updateBottomBar()
                }
            }
        }

        override fun onMeetingFinished(
            cid: Int,
            bizCode: Int,
            message: String?,
            meetingFinishEntity: MeetingFinishEntity?
        ) {
            mIsFinish.value = true
        }

        override fun onMeetingFinishedByConflict(
            cid: Int,
            bizCode: Int,
            message: String?,
            meetingId: String?
        ) {
            mIsFinish.value = true
        }

        override fun onMeetingFinishedByBeforeHost(cid: Int, bizCode: Int, message: String?, retryAfter: Int) {
            mIsFinish.value = true
        }
    }


    private fun updateBottomBar() {
        // Cleared first so that each branch only sets text when a hint applies. Null means no
        // hint, and isSessionInteractive depends on that.
        mBottomBarStr.value = null
        val isPrivateSession = mSession.value?.isPublic == false
        val isWebinar = mMeetingAction.isWebinar()
        val sessionData = mSessionInfo.value
        // Hosts get a hint only in private sessions, and they return before the attendee chat
        // permission is read.
        if (mMemberAction.getIsHoster(mMyRole)) { // 主持人只有在私密会话时才需要显示底部栏文字
            if (isPrivateSession) {
                if (sessionData == null || sessionData.isInLobby || sessionData.isAudience) {
                    mBottomBarStr.value = AppWrapper.getString(R.string.tk_cur_member_not_support_chat)
                } else if (sessionData.isLeaveThisRoom) {
                    mBottomBarStr.value = AppWrapper.getString(R.string.tk_cur_member_not_in_target_group)
                } else if (sessionData.isLeave) {
                    mBottomBarStr.value = AppWrapper.getString(R.string.tk_cur_member_is_leave)
                }
            }

            return
        }
        val permType = mChatAction.getAttenderChatPermissionType()

        val myChatPerm = ServiceManager.getActiveCall().meeting.selfGetInfo().permChat
        if (MeetingMemberRole.ATTENDEE == mMyRole) {
            // permType 4 is checked before the personal permission, so the all-forbid text takes
            // priority over the no-permission text.
            if (permType == 4) {
                mBottomBarStr.value = AppWrapper.getString(R.string.tk_all_forbid_chat)
                return
            }
            if (!myChatPerm) {
                mBottomBarStr.value =
                    AppWrapper.getString(R.string.tk_cur_member_no_personal_chat_permission)
                return
            }
            when (permType) {
                1 -> {
                    if (isPrivateSession && (sessionData == null || sessionData.isInLobby || sessionData.isAudience)) {
                        mBottomBarStr.value = AppWrapper.getString(R.string.tk_cur_member_not_support_chat)
                    } else if (sessionData != null && sessionData.isLeaveThisRoom) {
                        mBottomBarStr.value = AppWrapper.getString(R.string.tk_cur_member_not_in_target_group)
                    } else if (sessionData != null && sessionData.isLeave) {
                        mBottomBarStr.value = AppWrapper.getString(R.string.tk_cur_member_is_leave)
                    }
                }
                2 -> {
                    if (isPrivateSession) {
                        mBottomBarStr.value = AppWrapper.getString(
                            if (isWebinar) R.string.tk_panelist_can_only_group
                            else R.string.tk_participant_can_only_group
                        )
                    }
                }
                // Under permType 3, a private session passes only when the target has the host
                // role, and even then the target's lobby or leave state can still add a hint. Any
                // other case shows the "only to host" text.
                3 -> {
                    if (isPrivateSession) {
                        if (sessionData == null) {
                            mBottomBarStr.value =
                                AppWrapper.getString(
                                    if (isWebinar) R.string.tk_panelist_can_only_to_hoster
                                    else R.string.tk_participant_can_only_to_hoster
                                )
                        } else {
                            if (mMemberAction.getIsHoster(sessionData.role)) {
                                if (sessionData.isInLobby || sessionData.isAudience) {
                                    mBottomBarStr.value =
                                        AppWrapper.getString(R.string.tk_cur_member_not_support_chat)
                                } else if (sessionData.isLeaveThisRoom) {
                                    mBottomBarStr.value =
                                        AppWrapper.getString(R.string.tk_cur_member_not_in_target_group)
                                } else if (sessionData.isLeave) {
                                    mBottomBarStr.value = AppWrapper.getString(R.string.tk_cur_member_is_leave)
                                }
                            } else {
                                mBottomBarStr.value =
                                    AppWrapper.getString(
                                        if (isWebinar) R.string.tk_panelist_can_only_to_hoster
                                        else R.string.tk_participant_can_only_to_hoster
                                    )
                            }
                        }
                    } else {
                        mBottomBarStr.value =
                            AppWrapper.getString(
                                if (isWebinar) R.string.tk_panelist_can_only_to_hoster
                                else R.string.tk_participant_can_only_to_hoster
                            )
                    }
                }
            }
        } else if (MeetingMemberRole.AUDIENCE == mMyRole) {
            val audiencePerm = mChatAction.getAudienceGroupChatAvailable()
            // Audience members see the group-not-allowed text before their personal permission is
            // checked.
            if (!audiencePerm) { // 观众不允许进行群聊
                mBottomBarStr.value = AppWrapper.getString(R.string.tk_audience_not_allow_group)
            } else {
                if (!myChatPerm) {
                    mBottomBarStr.value =
                        AppWrapper.getString(R.string.tk_cur_member_no_personal_chat_permission)
                    return
                }
                if (isPrivateSession) { // 观众不允许进行私聊
                    mBottomBarStr.value = AppWrapper.getString(R.string.tk_audience_not_allow_private)
                }
            }
        } else {
            // Any other role always gets a hint, so the session is never interactive for it.
            if (!myChatPerm) {
                mBottomBarStr.value =
                    AppWrapper.getString(R.string.tk_cur_member_no_personal_chat_permission)
                return
            }
            mBottomBarStr.value =
                AppWrapper.getString(R.string.tk_not_allow_chat)
        }

    }

    fun getSession(): LiveData<MeetingSession> {
        return mSession
    }

    fun getBottomBarStr(): LiveData<String?> {
        return mBottomBarStr
    }

    fun getMyUserMeetingId(): Int? {
        return mMyMeetingUserId.value
    }

    fun getTargetChatterName(): LiveData<String?> = mTargetChatterName
    fun getCurUserId(): Int? {
        return mCurUserId
    }

    fun getTempUserId(): LiveData<Int?> {
        return mTempUserId
    }

    fun getAllowSendMsgTypeList(): LiveData<List<Int>> = mAllowSendMsgTypeList


    fun clearTempUserId() {
        mTempUserId.value = null
    }

    /**
     * A userId of -1 means "use the last chatter". The candidate is then checked in order against
     * available users, private sessions, current members and finally lastSession. For example, if
     * the last chatter 25 is found nowhere and lastSession has id 7, the user of session 7 is
     * used; if that lookup fails, the result is -2. Zero or your own id always resolves to 0.
     */
    fun initTempUserId(userId: Int) {
        viewModelScope.launch {
            var tempUserId = userId
            if (tempUserId == -1) {
                // 未指定时取上次聊天人
                tempUserId = getLastChatterId()
            }
            val myUserId = getMyUserMeetingId()
            if (tempUserId == 0 || (myUserId != null && tempUserId == myUserId)) {
                // 与所有人聊天
                mTempUserId.value = 0
                return@launch
            }

            val availableUserList = MeetingSessionRep.get().getAvailableUsers().orEmpty()
            availableUserList.forEach {
                if (tempUserId == it.userId) {
                    mTempUserId.value = tempUserId
                    return@launch
                }
            }

            MeetingSessionRep.get().getPrivateSessions().orEmpty().forEach {
                if (it.baseInfo?.userId == tempUserId) {
                    // 可能上次聊天人未被移出，存在于私密聊天列表
                    mTempUserId.value = tempUserId
                    return@launch
                }
            }

            if (mMemberAction.findMember(tempUserId) != null) {
                // 该成员仍在会议中
                mTempUserId.value = tempUserId
                return@launch
            }

            YLog.i("ChatLogData", "userId:${tempUserId},tempUserId:${mTempUserId.value}")

            // 上次聊天人未找到，则使用上一次聊天的会话来拿上次聊天人数据
            val lastSession = this@MeetingChatViewModel.lastSession
            // A lastSession with id 0 or without baseInfo counts as absent, and the result falls
            // back to the all-members session (0).
            if (lastSession != null && lastSession.baseInfo != null && lastSession.sessionId != 0L) {
                YLog.i(
                    "ChatLogData",
                    "not found userId, using lastSession: sessionId:${lastSession.sessionId} ,userId:${lastSession.baseInfo?.userId}"
                )
                val lastSessionIdList = arrayListOf(lastSession.sessionId)
                val sessionData =
                    MeetingSessionRep.get().getSessionListByIds(lastSessionIdList)
                val session = sessionData?.data?.get(0)
                if (sessionData != null && sessionData.code == 900200 && session != null && session.baseInfo != null) {
                    // lastSessionId找到了对应私聊
                    mTempUserId.value = session.baseInfo?.userId
                    return@launch
                }
                // 通过lastSessionId还是找不到对应的私聊,则temID为-2
                YLog.i("ChatLogData", "still not found lastSessionInfo by lastSessionId")
                mTempUserId.value = -2

            } else {
                // 没找到上次聊天人，则显示所有人的会话
                mTempUserId.value = 0
            }
        }
    }

    /**
     * This matches the first member whose userId equals mCurUserId and returns true. The info
     * object is changed in place and then set again so that observers are notified. When isAdd is
     * true, the leave, lobby and left-room flags are cleared because the member is present again.
     * In a public session this always returns false.
     */
    fun isPrivateSessionUpdate(list: List<MeetingMemberInfo>?, isAdd: Boolean = false): Boolean {
        if (mIsPublic.value == true) {
            return false
        }
        list?.forEach {
            if (it?.userId == mCurUserId) {
                val info = mSessionInfo.value
                info?.let { info ->
                    info.displayName = it?.displayName
                    info.role = it?.role
                    if (isAdd) {
                        info.isLeave = false
                        info.isInLobby = false
                        info.isLeaveThisRoom = false
                    }
                }
                mSessionInfo.value = info
                val session = mSession.value
                session?.baseInfo = info
                mSession.value = session
                mTargetChatterName.value = it?.displayName
                return true
            }
        }
        return false
    }

    /**
     * The deletion's bizCode decides which flag is set. 901352 makes the target AUDIENCE, 901350
     * marks the lobby, 900200 marks left, and 901853 or 901854 mark left this room. Any other code
     * changes nothing but still returns true, so the bottom bar is recomputed.
     */
    fun isPrivateSessionDelete(list: List<MeetingDeletedMember>?): Boolean {
        if (mIsPublic.value == true) {
            return false
        }
        list?.forEach {
            if (it?.userId == mCurUserId) {
                val info = mSessionInfo.value
                info?.let { info ->
                    if (it?.bizCode == 901352) {
                        info.role = MeetingMemberRole.AUDIENCE
                    } else if (it?.bizCode == 901350) {
                        info.isInLobby = true
                    } else if (it?.bizCode == 900200) {
                        info.isLeave = true
                    } else if (it?.bizCode == 901854 || it?.bizCode == 901853) {
                        info.isLeaveThisRoom = true
                    }
                }
                mSessionInfo.value = info
                val session = mSession.value
                session?.baseInfo = info
                mSession.value = session
                return true
            }
        }
        return false
    }

    override fun addLastVirtualMsg(list: MutableList<ChatMessageEntity>?) {
        // A leave message is appended when the target has left the meeting or this room.
        if (mSessionInfo.value?.isLeave == true || mSessionInfo.value?.isLeaveThisRoom == true) {
            list?.add(getLeaveMsg())
        }
    }

    fun initSession(sessionEntity: MeetingSession?, callBack: () -> Unit) {
        // A null session returns without invoking callBack.
        if (sessionEntity == null) return
        initData(sessionEntity)
        YLog.i(
            "ChatLogData",
            "initSession：sessionId：${mSessionId.value}，myUserId：${mMyUserId.value}，mInitLastReadMsgId：${mInitLastReadMsgId.value}" +
                    "，initUnreadCount：${mSession.value?.unreadCount}" +
                    "earliestVisibleMsgId：${mSession.value?.earliestVisibleMsgId}"
        )
        callBack()
    }


    private fun initData(session: MeetingSession?) {
        session?.let {
            // resetSessionData runs first, so mSessionId is set before updateOtherUnreadCount
            // reads it inside its coroutine.
            resetSessionData(session)
            mInitLastReadMsgId.value = session.lastReadMessageId
            mInitUnreadCount = session.unreadCount
        }
        mNewMsgSeqList.value = ArrayList()
        mNewMsgCount.value = 0 // 刷新新消息数量
        mMyUserId.value = ModuleManager.getService<IAccountServiceRouter>("/account/service")?.curUserId
        mMyMeetingUserId.value = ServiceManager.getActiveCall().meeting.selfGetUserId()
        // The role must be loaded before updateBottomBar, because the bar text depends on mMyRole.
        mMyRole = ServiceManager.getActiveCall().meeting.selfGetRole()
        mIsHost.value = mMemberAction.getIsHoster(mMyRole)
        updateOtherUnreadCount()
        updateBottomBar()
        fetchIsOpenSensitiveWords()
        fetchAllowSendType()
    }

    /**
     * True when the active meeting has a non-empty breakout bid.
     */
    fun isBoMeeting(): Boolean {
        return !TextUtils.isEmpty(ServiceManager.getMeetingService().activeMeeting.meeting.boMeetingInfo.bid)
    }

    /**
     * A public session sets mCurUserId to 0 and clears mSessionInfo. A private session whose
     * baseInfo is null keeps the previous target id and name.
     */
    private fun resetSessionData(session: MeetingSession) {
        mSession.value = session
        mSessionId.value = session.sessionId
        mLastReadMsgId.value = session.lastReadMessageId
        mIsPublic.value = session.isPublic
        if (session.isPublic) {
            mTargetChatterName.value = AppWrapper.getString(R.string.all)
            mCurUserId = 0
            mSessionInfo.value = null
        } else {
            mSessionInfo.value = session.baseInfo
            session.baseInfo?.let {
                mCurUserId = it.userId
                mTargetChatterName.value = it.displayName
            }
        }

    }

    fun getPublicSession(
        successCallBack: ((ResponseData<MeetingSession>) -> Unit)?,
        failCallBack: ((Int) -> Unit)?
    ) {
        // The public and private loads share this job, so starting either one cancels the other,
        // and only the latest request reaches its callbacks.
        mLoadSessionJob?.cancel()
        mLoadSessionJob = viewModelScope.launch {
            val sessionData = MeetingSessionRep.get().getPublicSession()
            if (sessionData != null) {
                if (sessionData.code == 900200 && sessionData.data != null) {
                    successCallBack?.invoke(sessionData)
                } else {
                    failCallBack?.invoke(sessionData.code)
                }
            } else {
                // failCallBack receives -1 when the repository returns nothing, and the response
                // code otherwise.
                failCallBack?.invoke(-1)
            }
        }
    }

    override fun updateSession() {
        viewModelScope.launch {
            val sessionId = mSessionId.value ?: return@launch
            val sessionList = mutableListOf(sessionId)
            YLog.i("ChatLogData", "updateSession sessionId:$sessionId")
            // Any response other than 900200 with data leaves the session, the bar and the
            // messages unchanged.
            MeetingSessionRep.get()
                .getSessionListByIds(sessionList)?.let { sessionResp ->
                    if (sessionResp.code == 900200 && sessionResp.data != null) {
                        sessionResp.data!!.let { list ->
                            list[0]?.let { session ->
                                resetSessionData(session)
                            }
                        }
                        updateBottomBar()
                        loadInitMsgs()
                    }
                }
        }
    }

    fun getPrivateSession(
        userId: Int,
        successCallBack: ((ResponseData<MeetingSession>) -> Unit)?,
        failCallBack: (() -> Unit)?
    ) {
        mLoadSessionJob?.cancel()
        mLoadSessionJob = viewModelScope.launch {
            val sessionData = MeetingSessionRep.get().getPrivateSession(userId)
            if (sessionData != null && sessionData.code == 900200) {
                if (sessionData.data != null && sessionData.data?.baseInfo != null) {
                    // userId 为 0 时需要有 subjectId 才能操作
                    if (sessionData.data?.baseInfo?.userId == 0 && TextUtils.isEmpty(sessionData.data?.baseInfo?.subjectId)) {
                        ToastUtil.toast(
                            AppWrapper.getApp(),
                            R.string.chat_member_disable_operate)
                        return@launch
                    }
                    successCallBack?.invoke(sessionData)
                } else {
                    ToastUtil.toast(
                        AppWrapper.getApp(),
                        R.string.chat_member_disable_operate)

                }
            } else {
                failCallBack?.invoke()
            }
        }
    }

    fun getIsHost(): LiveData<Boolean> {
        return mIsHost
    }

    fun getIsPublic(): LiveData<Boolean> {
        return mIsPublic
    }

    fun getIsNeedFinish(): LiveData<Boolean> {
        return mIsFinish
    }

    fun getIsLoadPublicSessionFail(): LiveData<Boolean> {
        return mLoadSessionFail
    }

    override fun getReadMode(): Int {
        return 1
    }

    fun getLastChatterId(): Int {
        return MeetingSessionRep.get().getLastChatMember()
    }

    fun setLastChattedId(userId: Int) {
        MeetingSessionRep.get().setLastChatMember(userId)
    }


    override fun isSessionInteractive(): Boolean {
        val session = mSessionInfo.value
        // Elvis binds tighter than ||, so this reads as (public, or a private target that is
        // present and has not left, is not in the lobby and has not left this room) and no
        // bottom-bar hint. Any hint text therefore disables interaction.
        return (mIsPublic.value ?: false || (session != null && !session.isLeave && !session.isInLobby && !session.isLeaveThisRoom)) && mBottomBarStr.value == null

    }

    /**
     * A message counts as mine if either the account id string or the meeting user id matches.
     */
    override fun isMyMsg(data: ChatMessageEntity?): Boolean = (data != null
            && (TextUtils.equals(mMyUserId.value, data.senderId) || mMyMeetingUserId.value == data.senderUserId))

    override fun sendImageTansferToFile(filePath: String) {
        // When file messages are allowed, the image is sent as a file after the size toast.
        // Otherwise only the not-allowed toast is shown and nothing is sent.
        if (MeetingChatPermissionTool.isAllowFileSend(mAllowSendMsgTypeList.value)) {
            YLog.i("ChatLogData", "sendImgMsg image is too large")
            ToastUtil.toast(
                AppWrapper.getApp(),
                R.string.image_send_too_large
            )
            sendFileMsg(filePath, "") { }
        } else {
            ToastUtil.toast(
                AppWrapper.getApp(),
                R.string.tk_chat_not_allow_send_file
            )
        }
    }


    /**
     * The session and message ids are not used; the limit comes from the meeting chat setting and
     * is 0 when there is no setting.
     */
    override suspend fun getWithdrawTimeLimitByMsgId(sessionId: Long, msgId: Long) = ServiceManager.getActiveCall().meeting.chatSetting?.withdrawnSelfLimitSec ?: 0L


    override fun filterList(list: MutableList<ChatMessageEntity>?): MutableList<ChatMessageEntity>? {
        if (list != null) {
            val newList = mutableListOf<ChatMessageEntity>()
            // This returns a new list without subType 1 entries and leaves the input list
            // untouched. A null input gives null.
            list.filter {
                it.subType != 1
            }.run {
                newList.addAll(this)
            }
            YLog.i("ChatLogData", "filterList size:" + newList.size)
            return newList
        }
        return null
    }

    /**
     * This is read and written through the active call's meetingIm, not held in this ViewModel.
     */
    var lastSession: MeetingSession?
        get() {
            return ServiceManager.getActiveCall().meetingIm.lastSession
        }
        set(value) {
            ServiceManager.getActiveCall().meetingIm.lastSession = value
        }


    /**
     * In a webinar, an INVALID role is treated the same as AUDIENCE.
     */
    fun isAudience(): Boolean = mMeetingAction.isWebinar()
            && (mMyRole == MeetingMemberRole.INVALID || mMyRole == MeetingMemberRole.AUDIENCE)


    fun getIsOpenSensitiveWords(): LiveData<Boolean> = mIsOpenSensitiveWords

    fun getIsWebinarAndAudience(userId: Int, callBack: ((flag: Boolean) -> Unit)?) {
        viewModelScope.launch {
            if (!mMeetingAction.isWebinar()) {
                callBack?.invoke(false)
                return@launch
            }
            // A member that cannot be found gives a null role and reports false, while a found
            // member with the INVALID role reports true.
            when (mMemberAction.findMember(userId)?.role) {
                MeetingMemberRole.AUDIENCE,
                MeetingMemberRole.INVALID -> {
                    callBack?.invoke(true)
                }
                else -> {
                    callBack?.invoke(false)
                }
            }
        }
    }

    /**
     * Only the first user mapped to the subjectId is used, and callBack gets null when there is
     * none. The Job is returned so that the caller can cancel the lookup.
     */
    fun getUserIdBySubjectId(subjectId: String, callBack: ((Int?) -> Unit)?): Job {
        return viewModelScope.launch {
            val users = arrayListOf(subjectId)
            val map = MeetingSessionRep.get().getUsersBySubjectIds(users)
            val list = map?.get(subjectId)
            if (list.isNullOrEmpty()) {
                callBack?.invoke(null)
                return@launch
            }
            callBack?.invoke(list[0]?.userId)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // These same listener instances must be removed in onDestroy.
        ServiceManager.getMeetingService().addMeetingSessionListener(mSessionListener)
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getMeetingService().removeMeetingSessionListener(mSessionListener)
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener)
    }

}
