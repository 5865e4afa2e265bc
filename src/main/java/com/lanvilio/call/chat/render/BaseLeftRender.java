/*
 * Base view holder for messages received from other members: it inflates a shared left-side frame
 * with avatar, nickname and time, lets a subclass fill a view stub with its own content, and on
 * each bind shows the time header, the sender's name and then the subclass content. When the
 * message does not yet carry the sender's member details, it looks them up on the thread pool and
 * writes the name back only if the nickname view is still bound to that sender. create in the base
 * class must run first, because inflation here uses the context it stores.
 */
package com.lanvilio.call.chat.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.chat.ChatAdapter;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 接收消息Base Render
 */
public abstract class BaseLeftRender extends BaseRecordRender  {
    private static final String TAG = "BaseLeftRender";
    private CircleImageView mHeadIcon;
    private View mHeadWrapperView;
    public TextView mName;
    public TextView mTime;

    public View itemView;

    @Override
    public View onViewCreate(Context context, ViewGroup viewGroup) {
        //初始化整体Record View
        itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_base_left, viewGroup, false);
        mHeadIcon = itemView.findViewById(R.id.head_icon);
        mHeadWrapperView = itemView.findViewById(R.id.left_wrapper);
        //name时间初始化
        mName = itemView.findViewById(R.id.record_nick_name);
        mTime = itemView.findViewById(R.id.record_time);
        //设置viewstub，用以子View引入
        ViewStub viewStub = itemView.findViewById(R.id.view_stub);
        // The subclass inflates its content into the stub here, so its content views exist before
        // any setData call.
        initViewStub(viewStub);

        // Tagging the item view with this render lets code that holds only the view get back the
        // render.
        itemView.setTag(this);
        return itemView;
    }

    protected abstract void initViewStub(ViewStub viewStub);

    @Override
    public void setData(final int position, ChatAdapter chatAdapter, ChatAdapter.ItemListenerAdaper listener) {
        ChatRecordModel entity = chatAdapter.getItem(position);
        if (null == entity) {
            return;
        }
        // The previous item decides whether the time header shows; for position 0 this asks the
        // adapter for index -1.
        final ChatRecordModel preEntity = chatAdapter.getItem(position - 1);
        setTimeText(mTime, position, entity, preEntity);

        mName.setText(entity.getSenderName());
        // Clearing the tag first makes a lookup started by an earlier bind of this view fail its
        // tag check, unless the new message needs a lookup for the same sender id.
        mName.setTag(null);
        // 查询用户详情
        if (entity.getChatMessage() != null && entity.getChatMessage().getSenderInfo().getMemberInfo() == null) {
            final ChatRecordModel finalEntity = entity;
            // The sender id stored as the tag marks which lookup result this view will still
            // accept.
            mName.setTag(Integer.valueOf(entity.getChatMessage().getSenderUserId()));
            ThreadPool.post(new Job<MeetingMemberInfo>("findMembers") {
                @Override
                public MeetingMemberInfo run() {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(Integer.valueOf(finalEntity.getChatMessage().getSenderUserId()));
                    // Asks the active meeting for just this sender; an empty result gives null,
                    // which finish ignores.
                    List<MeetingMemberInfo> memberList = ServiceManager.getActiveCall().getMeeting().findMembers(ids);
                    if (memberList.size() > 0) {
                        return memberList.get(0);
                    }
                    return null;
                }

                @Override
                public void finish(MeetingMemberInfo memberInfo) {
                    if (mName != null && memberInfo != null && Objects.equals(mName.getTag(), Integer.valueOf(finalEntity.getChatMessage().getSenderUserId()))) {
                        // Caching the details on the message lets later binds of it skip the
                        // lookup; the name is then redrawn from the updated entity.
                        finalEntity.getChatMessage().getSenderInfo().setMemberInfo(memberInfo);
                        mName.setText(finalEntity.getSenderName());
                    }
                }
            });
        }
        // Subclass content is bound last, after the shared header fields.
        updateData(entity, position, chatAdapter, listener);
    }

    protected abstract void updateData(ChatRecordModel entity, int position, ChatAdapter chatAdapter, ChatAdapter.ItemListenerAdaper listener);
}
