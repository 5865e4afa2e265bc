package com.lanvilio.call.chat.fragment;

import android.view.View;
import android.widget.ListView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.base.action.action.MeetingChatAction;
import com.lanvilio.call.chat.ChatAdapter;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.call.chat.model.RecordPositionType;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.ChatLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy meeting chat page: the group chat with everyone. PrivateChatFragment narrows it to
 * one member. New messages arrive through the chat listener and are handed to
 * onReceiveNewMessage.
 */
public class BaseChatFragment extends YlCompatFragment {
    protected final MeetingChatAction mMeetingChatAction = new MeetingChatAction();
    private ListView mListView;
    private ChatAdapter mChatAdapter;

    private final IChatListener mChatListener = new ChatLsnAdapter() {
        @Override
        public void onGetNewChatMessages(int dialogId, List<MeetingChatMessage> messages) {
            if (messages == null || !isAdded()) {
                return;
            }
            onReceiveNewMessage(toRecords(messages));
            clearUnreadMsg();
        }

        @Override
        public void onChatMessageChanged(int dialogId, String messageId, MeetingChatMessageStatus status, long errCode) {
            if (mChatAdapter != null) {
                mChatAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_chat_fragment;
    }

    @Override
    protected void initView(View view) {
        mListView = view.findViewById(R.id.list_view);
        mChatAdapter = new ChatAdapter(getActivity());
        // The resend icon of a failed message retries it.
        mChatAdapter.setOnItemListenerAdaper((v, model, viewType) -> retrySendMsg(model));
        mListView.setAdapter(mChatAdapter);
        ServiceManager.getMeetingService().addMeetingChatListener(mChatListener);
        initData();
        clearUnreadMsg();
    }

    @Override
    public void onDestroyView() {
        ServiceManager.getMeetingService().removeMeetingChatListener(mChatListener);
        super.onDestroyView();
    }

    /**
     * Shows the group history.
     */
    public void initData() {
        if (isGroupChat()) {
            List<MeetingChatMessage> history = ServiceManager.getActiveCall().getChat().getPublicChatDialogWrapper().getMessageList();
            mChatAdapter.setData(toRecords(history));
            scrollToBottom();
        }
    }

    /**
     * Shows a message I just wrote; the group page also sends it to everyone.
     */
    public void sendNewMessage(ChatRecordModel chatRecordModel) {
        List<ChatRecordModel> list = new ArrayList<>();
        list.add(chatRecordModel);
        mChatAdapter.addData(list);
        scrollToBottom();
        if (isGroupChat()) {
            ServiceManager.getActiveCall().getChat().sendMessageToAll(chatRecordModel.getContent(), getSendCallBack(chatRecordModel));
        }
    }

    public void retrySendMsg(ChatRecordModel chatRecordModel) {
        if (chatRecordModel == null) {
            return;
        }
        chatRecordModel.setSendStatus(MeetingChatMessageStatus.PROCESSING);
        mChatAdapter.notifyDataSetChanged();
        if (isGroupChat() && chatRecordModel.getChatMessage() != null) {
            ServiceManager.getActiveCall().getChat().retryMessage(chatRecordModel.getChatMessage(), getSendCallBack(chatRecordModel));
        } else if (isGroupChat()) {
            ServiceManager.getActiveCall().getChat().sendMessageToAll(chatRecordModel.getContent(), getSendCallBack(chatRecordModel));
        }
    }

    /**
     * The group page keeps the public messages of a batch.
     */
    public void onReceiveNewMessage(List<ChatRecordModel> messages) {
        List<ChatRecordModel> list = new ArrayList<>();
        for (ChatRecordModel message : messages) {
            if (message.getChatMessage() != null && !message.getChatMessage().isPrivate()) {
                list.add(message);
            }
        }
        mChatAdapter.addData(list);
        scrollToBottom();
    }

    public void clearUnreadMsg() {
        ServiceManager.getActiveCall().getChat().cleanAllGroupUnreadMsg();
    }

    public ChatAdapter getChatAdapter() {
        return mChatAdapter;
    }

    public void scrollToBottom() {
        if (mListView != null && mChatAdapter.getCount() > 0) {
            mListView.setSelection(mChatAdapter.getCount() - 1);
        }
    }

    private boolean isGroupChat() {
        return getClass() == BaseChatFragment.class;
    }

    private CallBack<MeetingChatMessage, BizCodeModel> getSendCallBack(final ChatRecordModel chatRecordModel) {
        return new CallBack<MeetingChatMessage, BizCodeModel>(getReleasable()) {
            @Override
            public void onSuccess(MeetingChatMessage data) {
                chatRecordModel.setChatMessage(data);
                mChatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                chatRecordModel.setSendStatus(MeetingChatMessageStatus.FAILURE);
                mChatAdapter.notifyDataSetChanged();
            }
        };
    }

    private static List<ChatRecordModel> toRecords(List<MeetingChatMessage> messages) {
        List<ChatRecordModel> records = new ArrayList<>();
        if (messages == null) {
            return records;
        }
        int selfId = ServiceManager.getActiveCall().getMeeting().selfGetUserId();
        for (MeetingChatMessage message : messages) {
            ChatRecordModel record = new ChatRecordModel();
            record.setChatMessage(message);
            record.setRecordPositionType(selfId == message.getSenderUserId() ? RecordPositionType.RIGHT : RecordPositionType.LEFT);
            records.add(record);
        }
        return records;
    }
}
