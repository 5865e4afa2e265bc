/*
 * Renders one row of the invited-members list: the avatar, the name with the search key
 * highlighted, an invite-state label and two action buttons. initViews binds the views once and
 * sends reinvite and extra button clicks to this render as the listener. setData fills the views
 * for each model and also registers the avatar click. It reads the current user's meeting info
 * from the active call on every bind, so the buttons appear only for a host, a co-host, or the
 * user whose subject id matches the invite's inviter.
 */
package com.lanvilio.call.meetingcontrol.render;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lanvilio.base.utils.StringHighLightUtil;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class InvitedRender extends BaseItemRender<InvitedModel> {
    private AvatarView mAvatarView;
    private TextView mNameView;
    private TextView mStateView;
    private YLIconFontView mReinviteButton;
    private YLIconFontView mExtraButton;

    @Override
    protected int getItemLayoutRes() {
        return R.layout.tk_member_item_invited;
    }

    @Override
    protected void initViews() {
        mItemView.setClickable(true);
        mAvatarView = (AvatarView) findView(R.id.civ_portrait);
        mNameView = (TextView) findView(R.id.name_view);
        mStateView = (TextView) findView(R.id.state_view);
        mReinviteButton = (YLIconFontView) findView(R.id.reinvite_button);
        mExtraButton = (YLIconFontView) findView(R.id.extra_button);

        mReinviteButton.setOnClickListener(this);
        mExtraButton.setOnClickListener(this);
    }

    @Override
    protected void setData(InvitedModel model) {
        Context context = mItemView.getContext();
        ContactEntity contactEntity = model.info.contactEntity;
        mAvatarView.setOnClickListener(this);
        // Stores the contact on the avatar, keyed by the avatar's own id, so it can be read back
        // from the view without the model.
        mAvatarView.setTag(mAvatarView.getId(), contactEntity);

        HeaderHelper.setHeader(mAvatarView, model, contactEntity);
        MeetingInvitedMemberInfo data = model.info;
        // With no search key the name is set as plain text; otherwise every match of the key is
        // coloured com_blue_5 through StringHighLightUtil.
        if (TextUtils.isEmpty(mSearchKey)) {
            mNameView.setText(data.getDisplayName());
        } else {
            List<String> keys = new ArrayList<>();
            keys.add(mSearchKey);
            SpannableString matchedName = StringHighLightUtil.highLightText(data.getDisplayName(), keys, ResourcesCompat.getColor(mNameView.getResources(),
                    com.lanvilio.basic.resource.R.color.com_blue_5, null), 0, 0, false, false, true);
            mNameView.setText(matchedName);
        }

        // The label depends on inviteState. A state of 2 shows the dialing text in com_main_6. A
        // state of 3 chooses the text by resultInfo.bizCode: offline in gray, refused in red, and
        // any other code not-replied in red. A state of 5 shows the not-in-meeting text. Any other
        // state hides the label. Every branch sets the visibility, so a label from an earlier bind
        // never stays on the row.
        if (data.inviteState == 2) {
            mStateView.setVisibility(View.VISIBLE);
            mStateView.setText(R.string.tk_meeting_state_dialing);
            mStateView.setTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.com_main_6));
        } else if (data.inviteState == 3) {
            switch (data.resultInfo.bizCode) {
                case 901205:
                    mStateView.setVisibility(View.VISIBLE);
                    mStateView.setText(R.string.tk_meeting_state_offline);
                    mStateView.setTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.com_gray_8));
                    break;
                case 901301:
                    mStateView.setVisibility(View.VISIBLE);
                    mStateView.setText(R.string.tk_meeting_state_refused);
                    mStateView.setTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.com_red_5));
                    break;
                default:
                    mStateView.setVisibility(View.VISIBLE);
                    mStateView.setText(R.string.tk_meeting_state_not_replied);
                    mStateView.setTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.com_red_5));
                    break;
            }
        } else if (data.inviteState == 5) {
            mStateView.setVisibility(View.VISIBLE);
            mStateView.setText(R.string.tk_not_in_meeting);
            mStateView.setTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.com_gray_8));
        } else {
            mStateView.setVisibility(View.GONE);
        }

        MeetingMemberInfo selfInfo = ServiceManager.getActiveCall().getMeeting().selfGetInfo();

        Boolean selfIsHost = (selfInfo.getRole() == MeetingMemberRole.HOST
                || selfInfo.getRole() == MeetingMemberRole.CO_HOST);

        // The non-empty check stops two empty ids from counting as a match, because
        // TextUtils.equals treats two empty strings as equal.
        Boolean selfInviteHim = (!TextUtils.isEmpty(selfInfo.getSubjectId()))
                && (TextUtils.equals(data.inviterSubjectId, selfInfo.getSubjectId()));

        // If the user is neither a host, a co-host nor the inviter, both buttons are hidden.
        if (selfIsHost || selfInviteHim) {
            // While inviteState is 2, reinvite is hidden and the extra button shows the end-call
            // icon in red on a red_1 tint. In every other state, reinvite is shown and the extra
            // button shows a close icon in gray.
            if (data.inviteState == 2) {
                mReinviteButton.setVisibility(View.GONE);
                mExtraButton.setVisibility(View.VISIBLE);
                mExtraButton.setText(com.lanvilio.basic.resource.R.string.ic_fill_end_call);
                mExtraButton.setTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.com_red_5));
                mExtraButton.setBackgroundTintList(ContextCompat.getColorStateList(context, com.lanvilio.basic.resource.R.color.com_red_1));
            } else {
                mReinviteButton.setVisibility(View.VISIBLE);
                mExtraButton.setVisibility(View.VISIBLE);
                mExtraButton.setText(com.lanvilio.basic.resource.R.string.ic_line_close);
                mExtraButton.setTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.com_gray_9));
                mExtraButton.setBackgroundTintList(ContextCompat.getColorStateList(context, com.lanvilio.basic.resource.R.color.com_gray_3));
            }
        } else {
            mReinviteButton.setVisibility(View.GONE);
            mExtraButton.setVisibility(View.GONE);
        }
    }
}
