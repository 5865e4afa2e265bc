/*
 * Renders one chat-target row: an unread badge, a presenter tag, the name with a leave suffix, and
 * either the conference avatar for the group entry or the member's portrait.
 */
package com.lanvilio.call.chat.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.view.textview.MsgView;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.yltalk.R;

public class SelectChatPersonHolder extends BaseViewHolder<ChatItemWrapper> {
    private AvatarView mCivPortrait, mCivGroup;
    private MsgView mVUnreadCount;
    private TextView mTvName, mTvRole;

    public SelectChatPersonHolder(ViewGroup parent) {
        super(parent, R.layout.item_select_chat_person);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mCivPortrait = itemView.findViewById(R.id.civ_portrait);
        mCivGroup = itemView.findViewById(R.id.civ_group);
        mVUnreadCount = itemView.findViewById(R.id.mvg_view);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvRole = itemView.findViewById(R.id.tv_role);
    }

    @Override
    public void updateView(ChatItemWrapper data, int pos) {
        super.updateView(data, pos);
        // A null item hides the badge, group avatar, role and name and clears the portrait, so a
        // recycled row shows no stale data; the portrait's own visibility is left unchanged.
        if (data == null) {
            mVUnreadCount.setVisibility(View.GONE);
            mCivGroup.setVisibility(View.GONE);
            mTvRole.setVisibility(View.GONE);
            mTvName.setVisibility(View.GONE);
            mCivPortrait.setBackground(null);
            HeaderHelper.setHeader(mCivPortrait, "");
            return;
        }
        // Only a non-zero count shows the badge, and the long count is cast to int for display.
        if (data.getUnReadNum() == 0L) {
            mVUnreadCount.setVisibility(View.GONE);
        } else {
            mVUnreadCount.setVisibility(View.VISIBLE);
            mVUnreadCount.show((int) data.getUnReadNum());
        }
        if (data.getIsHoster()) {
            mTvRole.setVisibility(View.VISIBLE);
            mTvRole.setText(R.string.tk_presenter);
        } else {
            mTvRole.setVisibility(View.GONE);
        }
        String name = data.getName();
        boolean hasLeave = data.getHasLeave();
        // Waiting in the lobby counts as having left, for the purpose of the name suffix.
        if (data.getInLobby()) {
            hasLeave = true;
        }
        // Leaving the breakout room takes precedence over leaving the meeting. For example, a
        // member "A" in the lobby gets the has-left-meeting suffix, but if the leave-this-room
        // flag is also set, the breakout suffix replaces it.
        if (data.isLeaveThisRoom()) {
            name += "(" + AppWrapper.getString(R.string.tk_breakout_room_leave) +")";
        } else if (hasLeave) {
            name += "(" + AppWrapper.getString(R.string.tk_has_leave_meeting) +")";
        }
        mTvName.setText(name);
        // The group and portrait views swap visibility so that exactly one avatar shows; the
        // portrait background is cleared before HeaderHelper draws the member's avatar.
        if (data.isGroupChatPage()) {
            mCivPortrait.setVisibility(View.GONE);
            mCivGroup.setVisibility(View.VISIBLE);
            mCivGroup.setUri(R.drawable.head_conference);
        } else {
            mCivGroup.setVisibility(View.GONE);
            mCivPortrait.setVisibility(View.VISIBLE);
            mCivPortrait.setBackground(null);
            HeaderHelper.setHeader(mCivPortrait, data);
        }
    }
}
