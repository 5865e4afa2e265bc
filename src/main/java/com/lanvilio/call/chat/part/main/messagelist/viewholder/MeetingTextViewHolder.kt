/*
 * Binds text messages in the meeting chat list and wires up text selection. initView builds a
 * SelectTextHelper on the message text view, with a double-click that opens the full-screen
 * preview. refreshView then rebinds the bubble, the long-press listener and the span handling for
 * each message. The selection popup is filled from getSelectMenuItems, and reset clears any active
 * selection through the inherited mSelectTextHelper.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import android.os.Build
import android.view.View
import android.graphics.drawable.GradientDrawable
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.textview.YLEmojiTextView
import com.lanvilio.call.chat.MeetingChatFullScreenPreviewActivity
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView
import com.lanvilio.view.messagelist.menu.IChatMenuWindow
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

open class MeetingTextViewHolder(view: ChatMsgReadView) : MeetingChatMsgViewHolder(view) {
    private val mText: YLEmojiTextView? = view.findViewById(R.id.msg_text)

    /**
     * 双击全屏预览消息
     */
    private val onDoubleClickListener = object : SelectTextHelper.OnDoubleClickListener {
        // Reads mData at click time, so the preview shows whichever message the holder is
        // currently bound to. Nothing happens if there is no activity.
        override fun onDoubleClick() {
            holderLogic?.activity?.let {
                MeetingChatFullScreenPreviewActivity.start(it, mData)
            }
        }
    }

    override fun initView() {
        super.initView()
        // If holderLogic or its activity is null when this runs, optionalText returns early and no
        // selection helper is created.
        optionalText()
    }

    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)

        // Android 9.0以下版本手动设置mContent圆角
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            (mContent?.background as? GradientDrawable)?.cornerRadius =
                mContent?.resources?.getDimension(com.lanvilio.basic.resource.R.dimen.uc_dimen_8) ?: 0f
        }

        // The long-press listener is set on the bubble container on every bind, replacing any
        // earlier one.
        mContent?.setOnLongClickListener(getLongClickListener())

        // 文本
        mText?.apply {
            // Mentions are made clickable and phone numbers are not turned into spans. Span clicks
            // are routed to this holder, which acts as the span listener.
            setAiteClickable(true);
            setNeedPhoneSpan(false)
            setSpanClickListener(this@MeetingTextViewHolder)
            // Null data or null content shows empty text.
            text = data?.content
        }
    }

    private fun optionalText() {
        // Only the presence of an activity is checked here; its value is not used.
        holderLogic?.activity ?: return
        val textView = mText ?: return
        // 创建文本划选工具
        mSelectTextHelper = (
            holderLogic?.createSelectTextHelper(
                textView,
                onDoubleClickListener
            )
        )
        // Most of these callbacks are empty; only the popup, long-click and select-all cases do
        // anything.
        mSelectTextHelper?.setSelectListener(object : SelectTextHelper.OnSelectListener {
            override fun onDismissCustomPop() {
            }

            override fun onShowCustomPop(window: IChatMenuWindow?) {
                YLog.i("selectText", "onShowCustomPop")
                // 自定义弹窗回调
                window?.let {
                    // The popup receives the session id and this message's sequence number before
                    // its menu items. It then receives the selection menu and the helper itself.
                    it.setData(holderLogic?.getViewModel()?.getSessionId()?.value, mData?.msgSeq)
                    it.setMenuItems(
                        getSelectMenuItems(),
                        null,
                        mSelectTextHelper,
                        true
                    )
                }
            }

            override fun onReset() {
            }

            override fun onScrolling() {
            }

            override fun onDismiss() {
            }

            override fun onTextSelected(content: String?) {

            }

            override fun onClickUrl(url: String?) {
            }

            override fun onClick(v: View, originalContent: String?) {
            }

            override fun onLongClick(v: View?) {
                // Passes the bound message to holderLogic, then logs its sequence number.
                holderLogic?.onSelectTextHelperOnLongClick(mData)
                YLog.i("ChatMessageViewHolder", "selectText mLongClickSelectMsgSeq = ${mData?.msgSeq}")
            }

            override fun onSelectAllShowCustomPop() {
                // Select-all falls back to the holder's own onLongClick instead of the selection
                // popup.
                this@MeetingTextViewHolder.onLongClick()
            }

        })
    }

    override fun reset() {
        // Does nothing when no selection helper was created.
        mSelectTextHelper?.reset()
    }

    /**
     * Returns the fixed items 1 and 4, regardless of message state or session, unlike the
     * long-press menus.
     */
    fun getSelectMenuItems(): List<Int> {
        val selectMenuItems = mutableListOf<Int>()

        selectMenuItems.add(1)
        selectMenuItems.add(4)

        return selectMenuItems
    }
}
