/*
 * Shows one meeting chat's message list and connects it to an owner that supplies the activity,
 * the view model, the top view and the main chat view. `init` must run first: it stores the owner,
 * builds the adapter, watches size changes and starts observing the activity view model's
 * `msgListAction`. Scrolling, locating and loading are passed to the owner's view model, and the
 * owner's views run the tips and loading animations. `onDestroy` removes the observer that `init`
 * registered, and `onReset` and `onClearCurSession` reset the list between sessions.
 */
package com.lanvilio.call.chat.part.main

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.call.chat.MeetingChatViewModel
import com.lanvilio.call.chat.action.IMeetingMsgListView
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.part.main.messagelist.MeetingChatMsgAdapter
import com.lanvilio.call.chat.part.main.messagelist.component.menu.MeetingChatMenuWindow
import com.lanvilio.utils.ChatUtils
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.utils.selecttext.SelectTextManager
import com.lanvilio.view.messagelist.BaseChatMessageListView
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

class MeetingChatMsgListView(
    context: Context, attrs: AttributeSet? = null
) :
        BaseChatMessageListView<MeetingChatViewModel, MeetingChatMsgAdapter>(context, attrs),
        IMeetingMsgListView {
    /**
     * Stays null until `init` runs, so every delegating call below does nothing before then.
     */
    var mOwner: IMeetingMsgOwner? = null
    /**
     * Created on first use by `getMenuPopWindow` and reused after that.
     */
    private var mMenuPopWindow: MeetingChatMenuWindow? = null

    fun init(owner: IMeetingMsgOwner) {
        mOwner = owner
        // The adapter is assigned before `initView` runs.
        mAdapter = MeetingChatMsgAdapter(context, this, mOwner!!)
        initView()
        setOnSizeChangeListener { w, h, oldw, oldh ->
            YLog.i(
                "BaseChatMessageListView",
                "messageList size change\uff1aoldw = $oldw\uff0cw = $w\uff0coldh = $oldh\uff0ch = $h"
            )
            // Only shrinking scrolls. For example, a height going from 1800 to 1100 jumps to the
            // bottom, while growing leaves the position as it is.
            if (h < oldh) {
                goBottom()
            }
        }
        observerUI()
    }

    /**
     * `observeForever` is not bound to a lifecycle, so `onDestroy` must remove this observer. If
     * the owner has no activity, nothing is registered.
     */
    private fun observerUI() {
        mOwner?.let {
            it.activity?.let { act ->
                act.mViewModel.msgListAction.observeForever(mMsgListObserver)
            }
        }
    }

    /**
     * Returns null while there is no owner; otherwise it builds the window once and caches it.
     */
    override fun getMenuPopWindow(): MeetingChatMenuWindow? {
        if (mMenuPopWindow == null) {
            mOwner?.let {
                mMenuPopWindow = MeetingChatMenuWindow(context, it)
            }
        }
        return mMenuPopWindow
    }

    override fun getSelectTextManager(): SelectTextManager? {
        return mSelectTextManager
    }

    override fun getMsgRecyclerView(): RecyclerView? {
        // The list view is itself the RecyclerView.
        return this
    }

    override fun showMenuPopWindow(
            context: Context,
            itemList: List<Int>?,
            data: ChatMessageEntity?,
            selectTextHelper: SelectTextHelper?,
            isSelectText: Boolean,
            view: View?
    ) {
        // If there is no window yet, because there is no owner, no menu is shown.
        val window = getMenuPopWindow()
        if (window != null) {
            val sessionId = window.owner?.viewModel?.getSessionId()?.value
            window.setData(sessionId, data?.msgSeq)
            window.setMenuItems(itemList, data, selectTextHelper, false);
            window.show(view)
        }
    }

    override fun getChatAdapter(): MeetingChatMsgAdapter? {
        return mAdapter
    }

    fun loadInitMsgList() {
        mEmptyView?.onLoadingState()
        // Retry repeats the same initial load.
        mEmptyView?.setRetryClick { mOwner?.viewModel?.loadInitMsgs() }
        mOwner?.viewModel?.loadInitMsgs()
    }

    fun resultLocate(data: Intent?) {
        // A missing extra or null intent gives 0, and `locateMsgBySeqAndBornTime` loads nothing
        // for a 0 value.
        val locateMsgId = data?.getLongExtra("LOCATE_MSG_SEQ", 0) ?: 0L
        val locateMsgBornTime =
            data?.getLongExtra("LOCATE_MSG_BORN_TIME", 0) ?: 0L
        YLog.i("BaseChatMessageListView", "locateMsgId :$locateMsgId\uff0clocateMsgBornTime :$locateMsgBornTime")
        locateMsgBySeqAndBornTime(locateMsgId, locateMsgBornTime)

    }

    override fun getViewModel(): MeetingChatViewModel? {
        return mOwner?.viewModel
    }

    override fun locateMsgBySeqAndBornTime(msgSeq: Long?, bornTime: Long?) {
        // The view model looks the sequence up and passes the found list to this callback. If the
        // list passes `canMsgFindByListFirst`, the messages around it are loaded. Otherwise a
        // toast says the message does not exist and the initial list is reloaded.
        mOwner?.viewModel?.getMsgByMsgSeq(msgSeq) { msgList ->
            if (ChatUtils.canMsgFindByListFirst(msgList)) {
                val locateMsgId = msgSeq ?: 0L
                val locateMsgBornTime = bornTime ?: 0L
                YLog.i("BaseChatMessageListView", "locateMsgId :$locateMsgId\uff0clocateMsgBornTime :$locateMsgBornTime")
                // Both values must be nonzero. For example, seq 42 with born time 0 loads nothing
                // and shows no toast.
                if (locateMsgId != 0L && locateMsgBornTime != 0L) {
                    mOwner?.viewModel?.loadAroundByMsgSeqAndBornTime(
                        locateMsgId,
                        locateMsgBornTime,
                        false,
                        true
                    ) {
                        // On completion the top loading and bottom loading animations are stopped.
                        mOwner?.topView?.stopLoadAnim()
                        mOwner?.chatMainView?.stopBottomAnim()
                    }
                }
            } else {
                ToastUtil.toast(
                    AppWrapper.getApp(), R.string.message_not_exist
                )
                loadInitMsgList()
            }
        }

    }

    override fun blink(index: Int, isFlag: Boolean) {
        // Runs 100 ms later and first stops any running blink. If no view is laid out at the
        // position yet, it returns without a highlight.
        postDelayed({
            stopBlinkAnim()
            val pos = getPos(index)
            val view = mManager?.findViewByPosition(pos) ?: return@postDelayed
            mBlinkPosition = pos
            val rl_msg_layout = view.findViewById<RelativeLayout>(R.id.rl_msg_layout)
            if (rl_msg_layout != null) {

                mOwner?.activity?.let {
                    rl_msg_layout.setBackgroundColor(
                        ContextCompat.getColor(
                            it, com.lanvilio.basic.resource.R.color.com_vc_3
                        )
                    )
                }
            }
            // The animator is shared, so the previous blink's listeners, which point to an older
            // row layout, are removed before new ones are added.
            mBlinkAnimator?.removeAllUpdateListeners()
            mBlinkAnimator?.removeAllListeners()
            // Highlight fades in up to the midpoint and back out after it
            mBlinkAnimator?.addUpdateListener { animation ->
                val animatedValue = (animation.animatedValue ?: 0L) as Float
                // For example, a value of 200 gives alpha 55 and a value of 100 gives alpha 100.
                if (animatedValue > 127f) {
                    rl_msg_layout?.background?.alpha = (255 - animatedValue).toInt()
                } else {
                    rl_msg_layout?.background?.alpha = animatedValue.toInt()
                }
            }
            mBlinkAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Ending and cancelling both set alpha to 0, so the highlight never stays on.
                    rl_msg_layout?.background?.alpha = 0
                }

                override fun onAnimationCancel(animation: Animator) {
                    rl_msg_layout?.background?.alpha = 0
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            mBlinkAnimator?.start()
        }, 100)
    }

    override fun goBottom() {

        val isNewestMsg = mOwner?.viewModel?.haveNewestMsg() ?: false

        // If the view model already holds the newest messages, it jumps directly. Otherwise it
        // shows the bottom animation and loads the bottom messages first.
        if (isNewestMsg) {
            YLog.i("BaseChatMessageListView", "goBottom no load")
            setInBottom()
            // The index passed equals the list size. For example, with 30 messages it is 30.
            mOwner?.viewModel?.getMessageList()?.value?.size?.let { dataSize ->
                this@MeetingChatMsgListView.jumpToIndex(dataSize, true)
            }
        } else {
            YLog.i("BaseChatMessageListView", "goBottom with load")
            mOwner?.chatMainView?.startBottomAnim()
            // The first lambda marks the list as being at the bottom, and the second stops the
            // bottom animation.
            mOwner?.viewModel?.loadBottomMessages({
                setInBottom()
            }) {
                mOwner?.chatMainView?.stopBottomAnim()
            }
        }
    }

    override fun showBottomTip() {
        mOwner?.chatMainView?.showBottomTip()
    }

    override fun showTopTip() {
        mOwner?.topView?.showTopTip()
    }

    override fun resetSelectTextManager() {
        mSelectTextManager?.reset()
    }

    override fun clearMenuWindowMsgSeq() {
        clearLongClickMsgSeq()
    }

    override fun isTopTipShow(): Boolean {
        return mOwner?.topView?.isTopTipShow() ?: false
    }

    override fun setTopTipShow(isShow: Boolean) {
        mOwner?.topView?.setTopTipShow(isShow)
    }


    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The text pop window is refreshed after a configuration change such as rotation.
        refreshTextPopWindow()
    }

    fun onNewIntent() {
        goBottom()
    }

    fun onReset() {
        // Restores the initial list state: at the bottom, no top tip, no blink position, and no
        // pending message action.
        mMsgAction = null
        mIsTopTipShow = false
        mNeedShowBottomScroll = null
        mIsBottom = true
        mCloseGoBottom = false
        mBlinkPosition = RecyclerView.NO_POSITION
        resetSelectTextPopWindow()
    }

    fun onClearCurSession() {
        // Stops animations and destroys the header, footer and empty views.
        stopBlinkAnim()
        cancelListAnim()
        mHeaderView?.onDestroy()
        mFooterView?.onDestroy()
        mEmptyView?.onDestroy()
    }

    fun onDestroy() {
        mOwner?.activity?.let {
            // Removes the observer added in `observerUI`. The view model's stop-loading callback
            // is also cleared.
            it.mViewModel?.msgListAction?.removeObserver(mMsgListObserver)
        }
        mChatImageManager?.onDestroy()
        mOwner?.viewModel?.setStopLoadingCallBack(null)
    }
}
