/*
 * Binds one meeting-room entry into a row of the schedule_meeting_room_item layout. initView finds
 * the child views once, and updateView fills them on each bind. The isDetail flag is fixed when
 * the holder is built and picks one of two looks. The read-only look hides the close icon. The
 * editable look shows the close icon and registers it for clicks. The bottom view appears only on
 * the adapter's last row.
 */
package com.lanvilio.schedule.order.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.schedule.order.bean.MeetingRoomInfoBean;
import com.lanvilio.schedule.utils.MeetingUtil;
import com.lanvilio.yltalk.R;

public class MeetingRoomHolder extends BaseViewHolder<MeetingRoomInfoBean> {

    private YLIconFontView iconFontView;
    private YLIconFontView iconClose;
    private TextView tvTitle;
    private TextView tvContent;
    private View bottom;
    private LinearLayout mLlItem;
    private boolean isDetail;

    public MeetingRoomHolder(ViewGroup parent,boolean isDetail) {
        super(parent, R.layout.schedule_meeting_room_item);
        this.isDetail = isDetail;
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        iconFontView = itemView.findViewById(R.id.icon_font);
        iconClose = itemView.findViewById(R.id.icon_font_close);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        bottom = itemView.findViewById(R.id.bottom);
        mLlItem = itemView.findViewById(R.id.ll_item);
    }

    @Override
    public void updateView(MeetingRoomInfoBean roomInfo, int position) {
        super.updateView(roomInfo,position);
        if (roomInfo == null) {
            return;
        }
        // Type 1 gets the video icon. Every other type value, including unknown ones, falls back
        // to the room icon.
        if(roomInfo.getType()==1){
            iconFontView.setText(mContext.getString(com.lanvilio.basic.resource.R.string.ic_line_video));
        }else{
            iconFontView.setText(mContext.getString(com.lanvilio.basic.resource.R.string.ic_line_room));
        }

        tvTitle.setText(roomInfo.getName());

        tvContent.setText(MeetingUtil.getMeetingLocation(roomInfo.getLocations()));
        // This needs getAdapter() to be attached. With three rows, only position 2 shows the
        // bottom view. Both branches set visibility, so a recycled row never keeps a stale state.
        bottom.setVisibility(position == getAdapter().getData().size() - 1 ? View.VISIBLE : View.GONE);

        if(isDetail){
            mLlItem.setBackgroundResource(R.drawable.bg_schedule_meeting_room);
            iconClose.setVisibility(View.GONE);
            iconFontView.setTextColor(ContextCompat.getColor(mContext, com.lanvilio.basic.resource.R.color.light_gray_12));
        }else{
            mLlItem.setBackgroundResource(com.lanvilio.basic.resource.R.drawable.cloud_bg_r4_vc5_10);
            iconClose.setVisibility(View.VISIBLE);
            // The close icon's id is registered through BaseViewHolder.addOnClickListener, so taps
            // on it can be handled outside the holder. In detail mode no registration happens.
            addOnClickListener(R.id.icon_font_close);
            iconFontView.setTextColor(ContextCompat.getColor(mContext, com.lanvilio.basic.resource.R.color.com_vc_6));
        }

    }
}
