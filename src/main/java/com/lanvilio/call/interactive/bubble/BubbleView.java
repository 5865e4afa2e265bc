/*
 * Shows the pending meeting chat message as a bubble list and opens the chat screen when it is
 * tapped. The constructors only inflate the layout and find the list. init() must run before
 * alertMsg or removeMsg, because it creates the adapter those methods call. alertMsg shows the
 * view and replaces any earlier meeting-chat bubble. A tap resolves the sender, opens chat and
 * then removes the bubble, hiding the view. The releasable handed to background lookups is flagged
 * released while the view is detached and cleared on attach.
 */
package com.lanvilio.call.interactive.bubble;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.call.chat.MeetingChatMainEntrance;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.call.model.ChatSimpleModel;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.pop.MessageAdapter;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 泡泡
 */

public class BubbleView extends RelativeLayout {
    private static final String TAG = "BubbleView";
    protected ListView mBubbleListView;
    protected MessageAdapter mAdapter;
    /**
     * Copy-on-write list: loops iterate over a snapshot, so alertMsg can remove entries while
     * looping over it.
     */
    protected List<MessageModel> mData = new CopyOnWriteArrayList<>();

    private Context mContext;
    private final CallBack.Releasable mReleasable = new CallBack.Releasable();

    public BubbleView(Context context) {
        super(context);
        initView(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.tk_meeting_chat_bubble, this);
        mBubbleListView = (ListView) findViewById(R.id.lv_bubble_list);
        mContext = context;
    }

    public void init() {
        mAdapter = new MessageAdapter(mContext);
        mAdapter.setOnItemClick(new MessageAdapter.OnItemClick() {
            @Override
            public void onItemBtnClick(MessageModel messageModel, boolean isFromOperate) {
                YLog.i(TAG, "onItemBtnClick");
                ChatSimpleModel chatMsg = (ChatSimpleModel) messageModel.getModel();
                // Private messages open a chat with their sender; public ones call onItemClick
                // with 0.
                if (chatMsg.getIsPrivate()) {
                    int senderId = chatMsg.getSenderId();
                    String subjectId = chatMsg.getSubjectId();
                    // A sender id of 0 with a non-empty subject id is treated as an unknown
                    // sender. The user id is then looked up from the meeting's members on the
                    // common thread pool instead of in the click handler.
                    if (senderId == 0 && subjectId != null && !TextUtils.isEmpty(subjectId)) {
                        ThreadPool.postCommonJob(new JobReleasable<Integer>("getSenderIdBySubjectIdForBubbleView", new CallBack<Void, Void>(mReleasable) {}) {
                            @Override
                            public Integer run() {
                                List<String> subjectIds = new ArrayList<>();
                                subjectIds.add(subjectId);
                                // Queries with a one-element list and reads back the members for
                                // that subject id. The first member's user id is used, or 0 when
                                // none is found.
                                List<MeetingMemberInfo> members = (List) ServiceManager.getActiveCall().getMeeting().getUsersBySubjectIds(subjectIds).get(subjectId);
                                if (members != null && members.size() > 0) {
                                    int userId = members.get(0).getUserId();
                                    return userId;
                                }
                                return 0;
                            }

                            @Override
                            public void onCallback(Integer userId) {
                                // Receives the user id returned by run(), possibly 0, and opens
                                // chat with it.
                                onItemClick(userId);
                            }
                        });
                    } else {
                        onItemClick(senderId);
                    }

                } else {
                    onItemClick(0);
                }
            }

            @Override
            public void onClickRichTextBtn(MessageModel messageModel, boolean isFromOperate) {

            }
        });
        mBubbleListView.setAdapter(mAdapter);

    }

    private void onItemClick(int senderId) {
        if (!MeetingConfig.isEnableNewIm()) {
            // Both branches cast the context to Activity, so the view must be created with an
            // Activity context.
            ChatActivity.start((Activity) mContext, 2, senderId, 206);
        } else {
            MeetingChatMainEntrance.Companion.startByContactId((Activity) mContext, 2, senderId, 206);
        }
        // Clicking consumes the meeting-chat bubble: it is removed and the whole view hidden.
        removeMsg(MessageModel.TAG.TAG_MEETING_CHAT_MESSAGE);
    }

    public void alertMsg(MessageModel chatMsg) {
        setVisibility(VISIBLE);
        // Drops every existing meeting-chat message so that only the new one of that tag remains
        // after the add; messages with other tags are kept.
        for (MessageModel msg : mData) {
            if (msg.getTag() == MessageModel.TAG.TAG_MEETING_CHAT_MESSAGE) {
                mData.remove(msg);
            }
        }
        mData.add(chatMsg);
        mAdapter.setData(mData);
    }

    public void removeMsg(MessageModel.TAG msgRemoveTag) {
        setVisibility(GONE);
        MessageModel removeMsg = null;
        // The view is hidden even when no message matches. Only the last message with the given
        // tag is removed, so with two matches the earlier one stays in the list.
        for (MessageModel msg : mData) {
            if (msg.getTag().equals(msgRemoveTag)) {
                removeMsg = msg;
            }
        }
        if (removeMsg != null) {
            mData.remove(removeMsg);
            mAdapter.setData(mData);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing the flag on attach lets a view that was detached and reattached use the same
        // releasable again.
        mReleasable.setRelease(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mReleasable.setRelease(true);
    }
}
