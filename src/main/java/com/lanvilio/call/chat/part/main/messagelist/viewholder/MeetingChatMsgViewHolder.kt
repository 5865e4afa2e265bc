/*
 * Binds one chat message row in a meeting chat. On every refresh it sizes the bubble, name and
 * quoted-message views to the screen width, or to a fixed panel width in landscape, then fills in
 * the sender name and avatar by sender kind. Taps on the avatar, the quote, links and the resend
 * status, plus long presses, are passed to holderLogic. While holderLogic is null these actions do
 * nothing. An avatar tap may first resolve a numeric user id asynchronously before it opens a
 * session. The quote view takes this holder as its span listener, so link taps inside quoted text
 * reach onClickUrl.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.DisplayUtils
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.utils.YLUtils
import com.lanvilio.base.view.textview.YLSpanClickListener
import com.lanvilio.call.chat.part.main.messagelist.logic.IMeetingMsgHolderLogic
import com.lanvilio.call.utils.HeaderHelper
import com.lanvilio.process.data.BuildConfigInfo
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType
import com.lanvilio.utils.ChatUtils
import com.lanvilio.utils.ImageUtil
import com.lanvilio.view.image.ImageRectListener
import com.lanvilio.view.image.bean.RectTag
import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView
import com.lanvilio.view.messagelist.component.viewholder.MessageViewHolder
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R
import com.lanvilio.ylweb.IWorkBenchUIRouter

open class MeetingChatMsgViewHolder(view: ChatMsgReadView) : MessageViewHolder(view), YLSpanClickListener {
    /**
     * Link to screen-level logic. Every forwarded call is a null-safe no-op until this is
     * assigned, and the avatar tap treats a missing value as audience, so the tap is ignored.
     */
    var holderLogic: IMeetingMsgHolderLogic? = null

    /**
     * With made-up sizes of a 1080 px portrait width, a 200 px cut, 100 px for status and a 700 px
     * maximum: maxBubbleWidth = min(780, 700) = 700. Own messages get min(880, 800) = 800, which
     * leaves room for the status column. Others get 700. The quote and name containers always get
     * maxBubbleWidth.
     */
    private fun resetParams() {
        val isLand =
            mContext?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        val totalWidth = if (isLand) {
            AppWrapper.getResources().getDimensionPixelSize(R.dimen.chat_landscape_width)
        } else {
            DisplayUtils.getScreenSize(mContext).x
        }
        val marginOffset =
            AppWrapper.getResources().getDimensionPixelSize(R.dimen.chat_msg_cut_width)
        val statusWidth =
            AppWrapper.getResources().getDimensionPixelSize(R.dimen.chat_msg_status_container_width)
        val maxWidth = AppWrapper.getResources().getDimensionPixelSize(R.dimen.chat_msg_max_width)
        val maxBubbleWidth = (totalWidth - marginOffset - statusWidth).coerceAtMost(maxWidth)
        mMaxBubbleWidth = maxBubbleWidth
        val bubbleWidth = if (mIsMe) {
            (totalWidth - marginOffset).coerceAtMost(maxWidth + statusWidth)
        } else {
            maxBubbleWidth
        }
        // These casts require mContainer and mNameContainer to sit in a RelativeLayout and
        // mReference to sit in a LinearLayout.
        val containerParams = mContainer?.layoutParams as RelativeLayout.LayoutParams
        containerParams.width = bubbleWidth
        mContainer?.layoutParams = containerParams
        val referenceParams = mReference?.layoutParams as LinearLayout.LayoutParams
        referenceParams.width = mMaxBubbleWidth
        mReference?.layoutParams = referenceParams
        val nameParams = mNameContainer?.layoutParams as RelativeLayout.LayoutParams
        nameParams.width = mMaxBubbleWidth
        mNameContainer?.layoutParams = nameParams
    }

    /**
     * Widths are recomputed after the base binding on each refresh, so a rebind after a rotation
     * picks up the landscape or portrait width.
     */
    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)
        YLog.i(TAG, "refreshView")
        resetParams()
    }

    /**
     * True only when there is no string sender id and the numeric id is 0. For null data the first
     * test is true but null == 0 is false, so it returns false.
     */
    override fun isSenderIllegal(data: ChatMessageEntity?): Boolean {
        return data?.senderId == null && data?.senderUserId == 0
    }

    override fun showIsFlag() {

    }

    override fun getMsgSendStatusColor(): Int {
        return com.lanvilio.basic.resource.R.color.com_vc_6
    }

    override fun onSendStatusViewClick(status: Int, entity: ChatMessageEntity?) {
        holderLogic?.onSendStatusViewClick(status, entity)
    }

    override fun showReadReceipt(){

    }

    /**
     * Own messages always show the fixed "me" label. For others a non-empty senderName wins.
     * Otherwise senderId is shown first, senderType 1 replaces it with the numeric user id, and
     * any type other than 0 or 1 keeps senderId.
     */
    override fun showName() {
        if (mIsMe) {
            mName?.text = AppWrapper.getString(R.string.tk_chat_me)
        } else {
            val nickName = mData?.senderName
            if (!TextUtils.isEmpty(nickName)) {
                mName?.text = nickName
            } else {
                mName?.text = mData?.senderId
                when(mData?.senderType){
                    0->{
                        mName?.text = mData?.senderId
                    }
                    1->{
                        mName?.text = mData?.senderUserId.toString()
                    }
                }

            }
        }
    }

    /**
     * UC builds choose by senderType. Type 0 with sender.type 0 uses the message id and
     * senderName. Other type 0 senders go through getCopyMsg with senderName pushed into
     * originalName. Type 1 uses senderId. Any other senderType leaves the avatar unset here.
     */
    override fun showHead() {
        YLog.i(TAG, "showHead---mData?.senderType:${mData?.senderType},mData?.sender:${mData?.sender},mData?.senderName:${mData?.senderName},mData?.senderId:${mData?.senderId}")
        if (BuildConfigInfo.getInstance().isUc) {
            when(mData?.senderType){
                0->{
                    val isHost = mData?.sender?.let { sender->
                        sender.type == 0
                    } ?: false
                    if (isHost) {
                        val userId = mData?.id
                        val name = mData?.senderName
                        mHead?.let { HeaderHelper.setHeader(it, userId, name, MeetingEndpointType.MOBILE) }
                    }else{
                        val sTemp = ChatMessageEntity.getCopyMsg(mData)
                        val sender = sTemp?.sender
                        if (!TextUtils.isEmpty(mData?.senderName)) {
                            sender?.originalName = mData?.senderName
                        }
                        mHead?.setUri(sender)
                    }
                }
                1->{
                    val userId = mData?.senderId
                    val name = mData?.senderName
                    mHead?.let { HeaderHelper.setHeader(it, userId, name, MeetingEndpointType.MOBILE) }
                }
            }
        } else {
            // Non-UC order: a non-empty string id first, then a non-zero numeric id looked up in
            // the active call's member list, else a blank id with the session's endpoint type, or
            // INVALID when no session is available.
            val senderId: String = mData?.senderId ?: ""
            val senderUserId: Int = mData?.senderUserId ?: 0
            if (senderId.isNotEmpty()) {
                HeaderHelper.setHeader(mHead, null, senderId, mData?.senderName ?: "")
            } else if (senderUserId != 0) {
                val memberEntity =
                    ServiceManager.getActiveCall().meeting.findMember(senderUserId)
                HeaderHelper.setHeader(
                    mHead,
                    memberEntity
                )
            } else {
                HeaderHelper.setHeader(
                    mHead,
                    "",
                    mData?.senderName,
                    holderLogic?.getViewModel()?.getSession()?.value?.baseInfo?.endpointType ?: MeetingEndpointType.INVALID
                )
            }
        }
        // Set again on each bind, replacing the previous listener. The body reads mData when
        // tapped, so it acts on the message currently bound.
        mHead?.setOnClickListener {
            val isPublic: Boolean = holderLogic?.isPublic ?: false
            val isAudience = holderLogic?.isAudience ?: true
            // Taps on own messages, in non-public chats or by audience members do nothing.
            if (mIsMe || !isPublic || isAudience) {
                return@setOnClickListener
            }
            mData?.let { data ->
                val userId = data.senderUserId
                if (userId == 0) {
                    // No user id yet: resolve it from the sender's subject id first
                    mData?.senderId?.let { senderId ->
                        holderLogic?.getViewModel()?.getUserIdBySubjectId(senderId) {
                            // The resolved id may be null or 0, and onClickHead turns both into a
                            // toast.
                            onClickHead(it)
                        }
                    }
                } else {
                    onClickHead(userId)
                }
            }
        }
    }

    /**
     * Ids that are null or ≤ 0 only show a toast. Otherwise the view model is asked whether the
     * user is webinar audience, and the session opens only when that answer is not true, so a null
     * answer also opens it.
     */
    fun onClickHead(userId: Int?) {
        if (userId == null || userId <= 0) {
            YLog.i(TAG, "userId is null")
            ToastUtil.toast(mContext, R.string.chat_member_disable_operate)
        } else {
            holderLogic?.getViewModel()?.getIsWebinarAndAudience(userId) {
                if (it != true) {
                    YLog.i(TAG, "head user is $userId")
                    holderLogic?.loadSession(userId)
                }
            }
        }
    }

    /**
     * The quote is shown only when haveParent() is true and parentMsg is present. When hidden, its
     * tag is cleared so that a rebound row keeps no parent tag from an earlier message.
     */
    override fun showReference() {
        if (mData?.haveParent() == true && mData?.parentMsg != null) {
            mData?.parentMsg?.let {
                mReference?.tag = RectTag().apply {
                    tagId = it.msgSeq
                    msgType = it.msgType
                }
            }
            // The quote view records which message is doing the quoting, as well as the quoted one
            // held in the tag.
            mData?.let { mReference?.mBaseMsgSeq = it.msgSeq }
            mReference?.mReferenceClickListener = getReferenceClickListener()
            // The visible image area is computed at callback time from the message list view held
            // by holderLogic.
            mReference?.mImageRectListener = ImageRectListener {
                ImageUtil.getVisibleImageRect(holderLogic?.getMsgRecyclerView())
            }
            mReference?.mSpanClickListener = this
            mReference?.mLongClickListener = getLongClickListener()
            mReference?.visibility = View.VISIBLE
            mReference?.show(mData?.parentMsg)
        } else {
            mReference?.visibility = View.GONE
            mReference?.tag = null
        }
    }

    override fun onClickCustomInfo(vararg info: String?) {

    }

    override fun onClickPhoneNumber(number: String?) {

    }

    override fun onClickAite(aiteId: String?, aiteName: String?) {

    }

    /**
     * Empty or null links are only logged. A launch needs both an activity and a workbench router
     * found by that path, and the trimmed url is passed as the mini-app argument.
     */
    override fun onClickUrl(url: String?) {
        if (TextUtils.isEmpty(url)) {
            YLog.i(TAG, "click url is isEmpty")
            return
        }
        val workBench: IWorkBenchUIRouter? =
            ModuleManager.getService("/yworkbenchui/router")
        holderLogic?.activity?.let {
            workBench?.also { workUIRouter ->
                workUIRouter.startMiniApp(it, "", url.toString().trim())
            }
        }
    }

    private fun getReferenceClickListener(): View.OnClickListener {
        return listener
    }

    /**
     * One instance per holder serves every bind, because mData is read when clicked and not when
     * the listener is assigned.
     */
    private val listener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Clicks that YLUtils.isInvalidClick() reports as invalid are dropped before any other
            // check.
            if (YLUtils.isInvalidClick()) {
                return
            }
            if (holderLogic?.activity == null) {
                YLog.i(TAG, "getReferenceClickListener activity is null")
                return
            }
            val parentMsg = mData?.parentMsg
            if (mData?.haveParent() == true && parentMsg != null) {
                // Parents that ChatUtils says cannot be found show a toast and stop here.
                if (!ChatUtils.canMsgFind(parentMsg)) {
                    ToastUtil.toast(
                        AppWrapper.getApp(),
                        R.string.chat_msg_favorite_can_not_jump
                    )
                    return
                }
                val earliestVisibleMsgId =
                    holderLogic?.getViewModel()?.getSession()?.value?.earliestVisibleMsgId
                val parentMsgId = parentMsg.msgId
                YLog.i(
                    TAG,
                    "earliestVisibleMsgId = $earliestVisibleMsgId，parentMsgId = $parentMsgId"
                )
                // A parent counts as reachable when its msgId is at least the earliest visible id.
                // With earliest 120, parent 125 scrolls the list by seq and birth time, while
                // parent 118, or a null earliest id, shows the permission-limit toast.
                if (earliestVisibleMsgId != null && parentMsgId >= earliestVisibleMsgId) {
                    //可回复的消息
                    holderLogic?.notifyListLocate(mData?.parentMsg?.msgSeq, mData?.parentMsg?.bornTime)
                } else {
                    ToastUtil.toast(
                        AppWrapper.getApp(),
                        R.string.chat_msg_reply_permission_limit
                    )
                }
            }
        }
    }

    fun getLongClickListener(): View.OnLongClickListener {
        return View.OnLongClickListener { onLongClick() }
    }

    /**
     * Returning false without an activity leaves the long press unconsumed. Otherwise the menu
     * items, or an empty list when there are none, are forwarded with the text-selection helper
     * and content view, and the press is consumed.
     */
    fun onLongClick(): Boolean {
        if (holderLogic?.activity == null) {
            YLog.i(TAG, "getLongClickListener getActivity is null")
            return false
        }
        holderLogic?.onMsgViewLongClick(mData,getMenuItems().orEmpty(),mSelectTextHelper,mContent)
        return true
    }

    companion object {
        private const val TAG = "ChatMessageViewHolder"
    }
}
