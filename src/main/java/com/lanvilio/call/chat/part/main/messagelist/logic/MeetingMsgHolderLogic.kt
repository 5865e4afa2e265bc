/*
 * Every member of this bridge between message holders and the chat screen reads from, or forwards
 * to, the IMeetingMsgOwner passed to the constructor, reaching its viewModel, activity,
 * chatListView and chatBottomBar. The getters are computed on each access rather than cached, so
 * they always reflect the owner's current state. Long clicks take two paths: onMsgViewLongClick
 * shows the chat list's menu and then records the message's seq and type, while
 * onSelectTextHelperOnLongClick only records them. A resend happens only after the user confirms
 * in a dialog.
 */
package com.lanvilio.call.chat.part.main.messagelist.logic

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.dialog.DialogType
import com.lanvilio.base.dialog.OnDialogClickListener
import com.lanvilio.base.dialog.YlAlertDialog
import com.lanvilio.call.chat.MeetingChatViewModel
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.view.messagelist.menu.IChatMenuWindow
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

/**
 * Description: 消息holder 之间的通讯层
 */
class MeetingMsgHolderLogic : IMeetingMsgHolderLogic {
    /**
     * The only instance state; everything this class returns or changes lives on the owner.
     */
    val owner: IMeetingMsgOwner

    constructor(owner: IMeetingMsgOwner) {
        this.owner = owner
    }

    override fun getViewModel(): MeetingChatViewModel? {
        return owner.viewModel
    }

    override val activity: Activity?
        get() = owner.activity

    override fun getMsgRecyclerView(): RecyclerView? {
        return owner.chatListView?.getMsgRecyclerView()
    }

    /**
     * Reads the view model's current value on every access, so a holder sees changes made after it
     * was bound.
     */
    override val isPublic: Boolean?
        get() = owner.viewModel.getIsPublic().value

    override val isAudience: Boolean?
        get() = owner.viewModel.isAudience()

    /**
     * Nothing is resent when the dialog is shown; resendMsg runs only from the right button, and
     * the left button just closes the dialog.
     */
    override fun onSendStatusViewClick(errorCode: Int, entity: ChatMessageEntity?) {
        YlAlertDialog.Builder(owner.activity)
                .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setContent(AppWrapper.getString(R.string.chat_resend_content))
                .setLeftText(AppWrapper.getString(R.string.chat_resend_cancel))
                .setRightText(AppWrapper.getString(R.string.chat_resend_confirm))
                .setListener(object : OnDialogClickListener.DefaultLisener() {
                    override fun onRightBtnClick(s: String) {
                        // The callback gets the resent message's id. Only a non-null id scrolls
                        // the list to the bottom, and a null id leaves the scroll position
                        // unchanged.
                        owner.viewModel.resendMsg(entity) {
                            id -> if (id != null) {
                                owner.chatListView?.goBottom()
                            }
                        }
                    }
                })
                .create().show()
    }

    override fun loadSession(userId: Int) {
        owner.activity.loadSession(userId)
    }

    override fun notifyListLocate(msgSeq: Long?, bornTime: Long?) {
        owner.chatListView?.locateMsgBySeqAndBornTime(msgSeq, bornTime)
    }

    override fun onMsgViewLongClick(entity: ChatMessageEntity?, menuItems: List<Int>,
                                    helper: SelectTextHelper?, msgStateView: View?) {
        // With no menu items there is no popup and no recorded seq, so the long press has no
        // visible effect.
        if (menuItems.isEmpty()) {
            return
        }
        owner.chatListView?.showMenuPopWindow(owner.activity, menuItems, entity,
                helper, false, msgStateView)
        // This runs after the popup is shown, so the recorded seq and type belong to the message
        // whose menu is open; a null entity records nulls.
        owner.chatListView?.setLongClickMsgSeq(entity?.msgSeq, entity?.msgType)
        YLog.i(TAG, "onLongClick mLongClickSelectMsgSeq = " + entity?.msgSeq)
    }

    /**
     * The helper is wired to the chat list's shared menu pop window and select-text manager, so
     * text selection in every holder goes through the same list-level objects; a null chatListView
     * leaves both unset.
     */
    override fun createSelectTextHelper(textView: TextView,
                                        litener: SelectTextHelper.OnDoubleClickListener?): SelectTextHelper? {
        return SelectTextHelper
                .Builder(textView)
                .setCursorHandleColor(ContextCompat.getColor(owner.activity,
                        com.lanvilio.basic.resource.R.color.com_main_6))
                .setCursorHandleSizeInDp(22F)
                .setSelectedColor(ContextCompat.getColor(owner.activity,
                        com.lanvilio.basic.resource.R.color.colorPrimaryDisable))
                .setSelectAll(true)
                .setScrollShow(false)
                .setSelectedAllNoPop(true)
                .setMagnifierShow(true)
                .setSelectTextLength(2)
                .setPopDelay(100)
                .setOperateWindow(owner.chatListView?.getMenuPopWindow() as IChatMenuWindow?)
                .setSelectTextManager(owner.chatListView?.getSelectTextManager())
                .setOnDoubleClickListener(litener)
                .build()
    }

    /**
     * Unlike onMsgViewLongClick, this shows no menu; it only records which message was
     * long-pressed.
     */
    override fun onSelectTextHelperOnLongClick(entity: ChatMessageEntity?) {
        owner.chatListView?.setLongClickMsgSeq(entity?.msgSeq, entity?.msgType)
    }

    override fun onReEditViewClick(entity: ChatMessageEntity?) {
        // When the owner has no bottom bar, the click does nothing.
        owner.chatBottomBar?.withdrawReEdit(entity)
    }

    companion object {
        private const val TAG = "MessageHolderLogic"
    }
}
