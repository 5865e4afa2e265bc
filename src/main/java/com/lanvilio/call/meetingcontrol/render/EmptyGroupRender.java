package com.lanvilio.call.meetingcontrol.render;

import com.lanvilio.yltalk.R;

/**
 * Group row used when the list shows no group labels: an empty row of no height.
 */
public class EmptyGroupRender extends BaseItemRender<GroupModel> {

    @Override
    protected int getItemLayoutRes() {
        return R.layout.tk_member_group_empty;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setData(GroupModel model) {
    }
}
