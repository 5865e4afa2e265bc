/*
 * Renders a waiting-room member row: the avatar, the name with a "me" suffix for the current user
 * and search highlighting, a removed label, and allow and refuse buttons. All four load-state
 * callbacks delegate to updateComView, so the row looks the same in every load state. The allow
 * and refuse buttons and the avatar send their clicks to this render as the listener.
 */
package com.lanvilio.call.meetingcontrol.render;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.StringHighLightUtil;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

//会议等候室成员界面
public class LobbyRender extends BaseLoadableItemRender {
    private AvatarView mCivPortrait;
    private TextView mTvName;
    private TextView mTvInLobbyRemoved;
    private TextView mTvLobbyAllow;
    private TextView mTvLobbyRefuse;

    @Override
    protected int getItemLayoutRes() {
        return R.layout.tk_member_item_lobby;
    }

    @Override
    protected void initViews() {
        mCivPortrait = (AvatarView) findView(R.id.civ_portrait);
        mTvName = (TextView) findView(R.id.tv_name);
        mTvInLobbyRemoved = (TextView) findView(R.id.tv_in_lobby_removed);

        mTvLobbyAllow = (TextView) findView(R.id.tv_lobbyAllow);
        mTvLobbyRefuse = (TextView) findView(R.id.tv_lobbyRefuse);
        mTvLobbyAllow.setOnClickListener(this);
        mTvLobbyRefuse.setOnClickListener(this);
    }

    @Override
    protected void showLoadPreView(ItemMemberModel model) {
        updateComView(model);
    }

    @Override
    protected void showLoadingView(ItemMemberModel model) {
        updateComView(model);
    }

    @Override
    protected void showLoadSucView(ItemMemberModel model) {
        updateComView(model);
    }

    @Override
    protected void showLoadFailView(ItemMemberModel model) {
        updateComView(model);
    }

    private void updateComView(ItemMemberModel model) {
        // Creates a MeetingMemberAction on every bind only to ask whether the current user is a
        // host. The allow and refuse buttons are visible only in that case.
        MeetingMemberAction meetingMemberAction = new MeetingMemberAction();
        if (meetingMemberAction.getSelfIsHoster()) {
            mTvLobbyAllow.setVisibility(View.VISIBLE);
            mTvLobbyRefuse.setVisibility(View.VISIBLE);
        } else {
            mTvLobbyAllow.setVisibility(View.GONE);
            mTvLobbyRefuse.setVisibility(View.GONE);
        }
        // For example, a current user named Ann, with the yl_me string "Me", gets "Ann ( Me ) ",
        // spaces included, and the highlight runs over that whole text.
        String inviteeName = model.getDisplayName() + (model.getIsSelf() ? " ( " + AppWrapper.getString(R.string.yl_me) + " ) " : "");
        if (TextUtils.isEmpty(mSearchKey)) {
            mTvName.setText(inviteeName);
        } else {
            List<String> keys = new ArrayList<>();
            keys.add(mSearchKey);
            SpannableString matchedName = StringHighLightUtil.highLightText(inviteeName, keys, ResourcesCompat.getColor(mTvName.getResources(),
                    com.lanvilio.basic.resource.R.color.com_blue_5, null), 0, 0, false, false, true);
            mTvName.setText(matchedName);
        }
        // Shows the removed label only while the member is on the join blacklist.
        mTvInLobbyRemoved.setVisibility(model.getIsInJoinBlackList() ? View.VISIBLE : View.GONE);
        mCivPortrait.setOnClickListener(this);
        HeaderHelper.setHeader(mCivPortrait, model);
    }
}
