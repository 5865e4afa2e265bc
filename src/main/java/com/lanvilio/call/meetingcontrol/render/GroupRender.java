/*
 * Draws a group header row from a GroupModel: the arrow direction from the expanded flag, a
 * localized title with the member count, and a more button whose clicks go to this render with the
 * model attached as the view tag.
 */
package com.lanvilio.call.meetingcontrol.render;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.yltalk.R;

public class GroupRender extends BaseItemRender<GroupModel> {
    private AppCompatImageView mArrowIcon;
    private TextView mTitleText;
    private TextView mMoreIcon;

    @Override
    protected int getItemLayoutRes() {
        return R.layout.tk_member_group;
    }

    @Override
    protected void initViews() {
        mArrowIcon = findView(R.id.arrow);
        mTitleText = findView(R.id.title);
        mMoreIcon = findView(R.id.more);
        mMoreIcon.setOnClickListener(this);
    }

    @Override
    public void setData(GroupModel data) {
        if (data.isExpanded()) {
            mArrowIcon.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_tk_ic_arrow_organization_up);
        } else {
            mArrowIcon.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_tk_ic_arrow_organization_right);
        }
        String title = "";
        switch (data.getItemType()) {
            case GroupModel.TYPE_AUDIENCE_GROUP:
                mMoreIcon.setVisibility(View.GONE);
                title = AppWrapper.getString(R.string.tk_member_customer);
                break;
            case GroupModel.TYPE_LOBBY_GROUP:
                // Only the lobby header can show the more button, and only when the model allows
                // it and the local user is the host.
                mMoreIcon.setVisibility(data.isShowBt() && new MeetingMemberAction().getSelfIsHoster() ? View.VISIBLE : View.GONE);
                title = AppWrapper.getString(R.string.tk_waiting_room);
                break;
            case GroupModel.TYPE_PARTICIPANT_GROUP:
                mMoreIcon.setVisibility(View.GONE);
                title = AppWrapper.getString(R.string.schedule_detail_member_guest);
                break;
            case GroupModel.TYPE_UNJOINED_GROUP:
                mMoreIcon.setVisibility(View.GONE);
                title = AppWrapper.getString(R.string.meeting_unjoined);
                break;
            // Unknown types keep an empty title and leave the more button's visibility as an
            // earlier bind set it.
            default:
                break;
        }
        // A count of 5 gives the title followed by ( 5 ); zero and negative counts both print ( 0
        // ).
        if (data.getCount() > 0) {
            mTitleText.setText(title + " ( " + data.getCount() + " )");
        } else {
            mTitleText.setText(title + " ( 0 )");
        }
        // Lets the click handler read which group's button was pressed.
        mMoreIcon.setTag(data);
    }
}
