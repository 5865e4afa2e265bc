package com.lanvilio.call.chat.part.main.messagelist.logic

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvilio.call.chat.MeetingChatViewModel
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

/**
 * Bridge that message view holders use to reach the chat screen, the message list and the view
 * model. Every getter can return null, so holders must cope with a missing activity, list or view
 * model.
 */
interface IMeetingMsgHolderLogic {

    /**
     * 当前activity
     */
    val activity: Activity?

    /**
     * 消息列表
     */
    fun getMsgRecyclerView(): RecyclerView?


    /**
     * vm
     */
    fun getViewModel(): MeetingChatViewModel?

    /**
     * 是否是公共消息
     */
    val isPublic: Boolean?

    /**
     * 是否是看会人
     */
    val isAudience: Boolean?


    /**
     *加载会话列表
     *@param userId 会话id
     */
    fun loadSession(userId: Int)

    /**
     * 移动消息列表
     *@param msgSeq 消息id
     *@param bornTime 服务端发送时间
     */
    fun notifyListLocate(msgSeq: Long?, bornTime: Long?)

    /**
     * 长按回调
     *@param entity 消息
     *@param menuItems 菜单列表
     *@param helper TextView 辅助类
     *@param msgStateView 被长按的视图
     */
    fun onMsgViewLongClick(entity: ChatMessageEntity?, menuItems: List<Int>, helper: SelectTextHelper?, msgStateView: View?)

    /**
     * 发送消息的重发按钮点击回调
     *@param errorCode 错误类型
     *@param entity 消息
     */
    fun onSendStatusViewClick(errorCode: Int, entity: ChatMessageEntity?)

    /**
     * 构建文字选择辅助类
     *@param textView TextView
     *@param litener 回调
     */
    fun createSelectTextHelper(textView: TextView,
                               litener: SelectTextHelper.OnDoubleClickListener?): SelectTextHelper?

    /**
     * TextView 长按回调
     *@param entity 消息
     */
    fun onSelectTextHelperOnLongClick(entity: ChatMessageEntity?)

    /**
     * 重新编辑入口
     *@param entity 消息
     */
    fun onReEditViewClick(entity: ChatMessageEntity?)
}
