/*
 * Fills a breakout room group row from a BreakoutRoomItemEntity: an arrow for expanded or
 * collapsed, the subject, the user count in parentheses, and one action button whose text, colour,
 * background and click handling follow groupStatus. Button clicks reach the item listener through
 * BaseRender.onClick with the bound entity.
 */
package com.lanvilio.call.breakoutroom.render

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomItemEntity
import com.lanvilio.yltalk.R

class BreakoutRoomGroupRender : BaseRender<BreakoutRoomItemEntity>() {
    override val itemLayoutRes: Int = R.layout.tk_breakout_room_group
    private var mArrow: YLIconFontView? = null
    private var mTvTitle: TextView? = null
    private var mTvJoin: TextView? = null
    private var mTvNum: TextView? = null

    override fun initViews() {
        mArrow = findView(R.id.arrow)
        mTvTitle = findView(R.id.tv_title)
        mTvJoin = findView(R.id.tv_btn)
        mTvNum = findView(R.id.tv_num)
    }

    override fun setData(model: BreakoutRoomItemEntity) {
        // Registered before the status switch, so a groupStatus outside 0 to 3 still leaves the
        // button clickable; status 0 clears it again.
        mTvJoin?.setOnClickListener(this)
        if (model.isExpanded) {
            mArrow?.setText(com.lanvilio.basic.resource.R.string.arrow_fill_down)
        } else {
            mArrow?.setText(com.lanvilio.basic.resource.R.string.arrow_fill_right)
        }
        mTvTitle?.setText(model.subject)
        mTvNum?.setText("(" + model.users.size + ")")
        // Each status sets visibility explicitly so a reused row does not keep the previous room's
        // button; any other value leaves the button as the last bind set it.
        when (model.groupStatus) {
            // The view model sets 0 for every room when the breakout option status is 2: no button
            // and no click.
            0 -> {
                mTvJoin?.setVisibility(View.GONE)
                mTvJoin?.setOnClickListener(null)
            }
            1 -> {
                mTvJoin?.setText(AppWrapper.getString(R.string.com_join))
                mTvJoin?.setTextColor(ContextCompat.getColor(AppWrapper.getApp(), com.lanvilio.basic.resource.R.color.colorPrimary))
                mTvJoin?.setBackground(ContextCompat.getDrawable(AppWrapper.getApp(), R.drawable.tk_breakout_room_group_join_background))
                mTvJoin?.setVisibility(View.VISIBLE)
                mTvJoin?.setOnClickListener(this)
            }
            // Set for the main room the user already belongs to; it stays clickable despite the
            // disabled look.
            2 -> {
                mTvJoin?.setText(AppWrapper.getString(R.string.tk_com_joined))
                mTvJoin?.setTextColor(ContextCompat.getColor(AppWrapper.getApp(), com.lanvilio.basic.resource.R.color.com_main_6_35))
                mTvJoin?.setBackground(ContextCompat.getDrawable(AppWrapper.getApp(), R.drawable.tk_breakout_room_group_join_background_disable))
                mTvJoin?.setVisibility(View.VISIBLE)
                mTvJoin?.setOnClickListener(this)
            }
            // Set for a breakout room other than the main room that the user belongs to.
            3 -> {
                mTvJoin?.setText(AppWrapper.getString(R.string.tk_tk_breakout_room_accept))
                mTvJoin?.setTextColor(ContextCompat.getColor(AppWrapper.getApp(), com.lanvilio.basic.resource.R.color.white))
                mTvJoin?.setBackground(ContextCompat.getDrawable(AppWrapper.getApp(), R.drawable.item_bg_header))
                mTvJoin?.setVisibility(View.VISIBLE)
                mTvJoin?.setOnClickListener(this)
            }
        }
    }
}
