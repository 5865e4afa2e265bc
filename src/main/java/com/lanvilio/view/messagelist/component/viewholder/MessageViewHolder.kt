/*
 * Base holder for chat message rows built on ChatMsgReadView: each bind stores the entity, resets
 * and redraws the send status, then calls subclass hooks for the head, name, reference, read
 * receipt and flag. The sending spinner is deferred: showState posts a SHOW_SENDING message to a
 * main-looper Handler, and handleMessage shows the rotating icon only if the bound seq and state
 * still match. initView must run first to create the animator, and onDestroy cancels the animator
 * and any pending message.
 */
package com.lanvilio.view.messagelist.component.viewholder

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.im.core.R
import com.lanvilio.module.common.view.AvatarView
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.view.image.bean.RectTag
import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView
import com.lanvilio.view.reference.BaseReferenceView
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

abstract class MessageViewHolder(view: ChatMsgReadView) : TimeViewHolder(view) {
    protected val mContext: Context? = view.context
    /**
     * Found by the id that ChatMsgReadView.initView gives the grafted view; each bind tags it with
     * a RectTag holding the message's seq and type.
     */
    val mAddView: View? = view.findViewById(R.id.msg_add_view)

    val mLayout: RelativeLayout? = view.findViewById(R.id.rl_msg_layout)
    val mContainer: LinearLayout? = view.findViewById(R.id.ll_msg_container)
    val mContent: View? = view.findViewById(R.id.rl_msg_content)


    protected val mHead: AvatarView? = view.findViewById(R.id.av_msg_head)
    protected val mNameContainer: View? = view.findViewById(R.id.msg_name_container)
    protected val mName: TextView? = view.findViewById(R.id.tv_msg_name)
    protected val mRobot: YLIconFontView? = view.findViewById(R.id.robot_icon)//机器人标识

    protected val mStatusRL: View? = view.findViewById(R.id.rl_msg_status)//消息状态（发送中、发送失败）
    protected val mStatusIC: YLIconFontView? = view.findViewById(R.id.ic_msg_status)
    protected val mCheckBox: CheckBox? = view.findViewById(R.id.cb_msg_check)//多选选择标志
    protected val mReadICRl: View? = view.findViewById(R.id.ic_rl_msg_read) //已读图标
    protected val mFlag: YLIconFontView? = view.findViewById(R.id.process_later)
    protected val mLayoutFlag: RelativeLayout? = view.findViewById(R.id.rl_flag) // 待处理标记
    var mMsgType: Int? = null
    var mMsgStateType: Int? = null
    var mMaxBubbleWidth = 0
    var mIsMultiple: Boolean? = false//是否为多选模式
    protected var mAnimator: ObjectAnimator? = null//状态图标旋转动画
    var mSelectTextHelper: SelectTextHelper? = null

    var mOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    protected val mReference: BaseReferenceView? = view.findViewById(R.id.view_msg_reference)
    protected val mReferenceClickListener: View.OnClickListener? = null


    /**
     * Runs on the main thread; the delayed message carries the msgSeq taken when it was posted,
     * and the spinner shows only if the holder still holds that message and its state is still 1,
     * so a reused holder or a message that left the sending state in the meantime shows nothing.
     */
    var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (mContext == null || msg.obj == null) {
                return
            }
            when (msg.what) {
                SHOW_SENDING -> {
                    val seq = msg.obj as Long
                    if (mData?.msgSeq != seq) {
                        return
                    }
                    // 仅在发送中状态(1)显示加载图标
                    if (mMsgStateType == null || mMsgStateType != 1) {
                        return
                    }
                    mStatusRL?.visibility = View.VISIBLE
                    mStatusIC?.apply {
                        this.setText(R.string.ic_line_loading)
                        mContext?.apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    getMsgSendStatusColor()
                                )
                            )
                        }
                        // Starts the spin only when an animator exists and is idle; before
                        // initView runs, mAnimator is null and the icon stays still.
                        if (mAnimator?.isRunning == false) {
                            mAnimator?.start()
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the status spinner: one full turn every 1000 ms at a steady speed, repeating until
     * showState or onDestroy cancels it.
     */
    override fun initView() {
        mStatusIC?.rotation = 0f
        mAnimator = ObjectAnimator.ofFloat(
            mStatusIC,
            "rotation",
            0f,
            360f
        ).apply {
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Order matters: the super chain stores mData and shows the time, pending SHOW_SENDING
     * messages are dropped before showState may post a new one, and mIsMultiple is set before the
     * show hooks so subclasses can read it. When isSenderIllegal returns true, the method returns
     * after the time is shown and updates none of the status, head or name views.
     */
    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)

        if (isSenderIllegal(data)) {
            YLog.e(TAG, "refreshView sendId is null data=$data")
            return
        }
        mData = data
        data?.apply {
            val tag = RectTag()
            tag.tagId = msgSeq
            tag.msgType = msgType
            mAddView?.tag = tag
        }
        mHandler.removeMessages(SHOW_SENDING)
        mMsgType = data?.msgType
        mMsgStateType = data?.msgStateType
        mIsMultiple = isMultiple()
        //状态
        showState()
        //header 头像
        showHead()
        //用户名
        showName()
        //回复
        showReference()
        //已读回执
        showReadReceipt()
        // 标记处理
        showIsFlag()
    }

    override fun onBindView(data: ChatMessageEntity?, position: Int) {
        refreshView(data, position)
        updateSelect()

    }

    /**
     * 取消状态动画并移除待显示的发送中消息
     */
    fun onDestroy() {
        mAnimator?.cancel()
        mHandler.removeMessages(SHOW_SENDING)
    }


    /**
     * 显示消息发送状态
     */
    protected fun showState() {
        //发送状态
        mAnimator?.cancel()
        // Holders are reused, so each bind first stops the spinner, hides the status area
        // (INVISIBLE keeps its space) and drops any old click listener.
        mStatusIC?.rotation = 0f
        mStatusRL?.visibility = View.INVISIBLE
        mStatusRL?.setOnClickListener(null)

        // Status is shown only for the user's own messages; any state other than 1 or 2 leaves the
        // area hidden.
        if (!mIsMe) {
            return
        }
        // 1: 发送中, 2: 发送失败
        when (mMsgStateType) {
            // Deferred rather than shown now: a rebind within 100 ms removes the pending message
            // in refreshView, and otherwise handleMessage checks the seq and state again first.
            1 -> sendSendingMsgHandler(mData?.msgSeq)
            2 -> {
                mStatusRL?.visibility = View.VISIBLE
                mStatusIC?.apply {
                    setText(R.string.ic_fill_fail)
                    setTextColor(ContextCompat.getColor(context, R.color.com_red_5))
                }
                mStatusRL?.setOnClickListener {
                    onSendStatusViewClick(
                        2, mData
                    )
                }
            }
        }
    }

    /**
     * 是否为多选模式
     */
    open fun isMultiple(): Boolean {
        return false
    }


    /**
     * A null msgSeq is still posted, but handleMessage drops any message whose obj is null.
     */
    fun sendSendingMsgHandler(msgSeq: Long?) {
        val message = Message.obtain()
        message.what = SHOW_SENDING
        message.obj = msgSeq
        mHandler.sendMessageDelayed(message, DELAY_SHOW_SENDING)
    }

    /***
     * 需要子类显示的菜单项
     */

    open fun getMenuItems(): List<Int>? {
        // The default is an empty list; subclasses override this to supply their item ids.
        return ArrayList()
    }

    /**
     * 显示头像
     */
    abstract fun showHead()

    /**
     * 显示用户名
     */
    abstract fun showName()

    abstract fun showReference()

    abstract fun showReadReceipt()

    abstract fun showIsFlag()

    abstract fun onSendStatusViewClick(status: Int, entity: ChatMessageEntity?)

    abstract fun getMsgSendStatusColor(): Int

    abstract fun isSenderIllegal(data: ChatMessageEntity?): Boolean

    open fun reset() {
    }

    open fun updateSelect() {
    }


    companion object {
        const val TAG = "ChatMessageViewHolder"

        /**
         * Time in milliseconds before the sending spinner appears.
         */
        const val DELAY_SHOW_SENDING: Long = 100 //延时显示

        const val FULL_ALPHA = 255

        const val MAX_SELECT_NUM = 100

        /**
         * Message.what code for the deferred spinner; removeMessages uses it to cancel pending
         * posts.
         */
        const val SHOW_SENDING = 7000
    }


}
