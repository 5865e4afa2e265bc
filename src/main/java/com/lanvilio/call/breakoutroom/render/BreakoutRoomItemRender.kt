/*
 * Fills a breakout room user row: avatar, display name with a suffix for the local user, a
 * not-joined marker, and a presenter label.
 */
package com.lanvilio.call.breakoutroom.render

import android.view.View
import android.widget.TextView
import com.lanvilio.base.AppWrapper
import com.lanvilio.call.utils.HeaderHelper
import com.lanvilio.module.common.view.AvatarView
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomUserEntity
import com.lanvilio.yltalk.R

class BreakoutRoomItemRender : BaseRender<BreakoutRoomUserEntity>() {
    override val itemLayoutRes: Int = R.layout.tk_breakout_room_item
    private var mCivPortrait: AvatarView? = null
    private var mTvName: TextView? = null
    private var mTvUnJoin: TextView? = null
    private var mTvRole: TextView? = null
    override fun initViews() {
        mCivPortrait = findView(R.id.civ_portrait)
        mTvName = findView(R.id.tv_name)
        mTvUnJoin = findView(R.id.tv_un_join)
        mTvRole = findView(R.id.tv_role)
    }

    override fun setData(model: BreakoutRoomUserEntity) {
        // Reads the active meeting's own user ID on every bind and compares it with this row's
        // user.
        val isMe = ServiceManager.getMeetingService().activeMeeting.meeting.selfGetUserId() == model.userId
        HeaderHelper.setHeader(mCivPortrait, null, model.subjectId, model.displayName)
        // For the local user the name becomes displayName followed by the me string in
        // parentheses.
        mTvName?.setText(model.displayName + if (isMe) "(" + AppWrapper.getString(R.string.yl_me) + ")" else "")
        // The not-joined marker shows only while the user has not joined a breakout room.
        mTvUnJoin?.setVisibility(if (model.isJoinBreakoutRoom) View.GONE else View.VISIBLE)
        // The text is always the presenter string; only roles 1 and 2 make the label visible.
        mTvRole?.setText(AppWrapper.getString(R.string.tk_presenter))
        when (model.role) {
            1, 2 -> mTvRole?.setVisibility(
                View.VISIBLE)

            else -> mTvRole?.setVisibility(
                View.GONE)
        }
    }
}
