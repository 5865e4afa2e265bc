/*
 * Shows a one-to-one chat with a single meeting member inside the chat screen, and sends, retries
 * and receives that member's private messages. The member comes in through newInstance, which
 * keeps it both in a shared value store and on the fragment. initData reads it back, loads the
 * private history into the list and asks the host activity to refresh its views. Sends and retries
 * go through the active call's chat service, whose callbacks update the record and refresh the
 * adapter while the fragment is still attached.
 */
package com.lanvilio.call.chat.fragment;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.call.chat.dialog.ChatItemWrapper;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.call.chat.model.RecordPositionType;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatFragment extends BaseChatFragment {
    private static final String KEY_CUR_CHAT_MEMBER = "key_cur_chat_member";
    /**
     * Buffer reused for each incoming batch; it is cleared before every filtering pass.
     */
    private final List<ChatRecordModel> mList = new ArrayList<>();
    private ChatItemWrapper mCurChatMember;

    public static PrivateChatFragment newInstance(ChatItemWrapper chatMember) {
        // Stored under a fixed key so that initData can read the member back from the shared value
        // store.
        ValueManager.getInstance().putTempValue(KEY_CUR_CHAT_MEMBER, chatMember);
        PrivateChatFragment fragment = new PrivateChatFragment();
        // Known at once, for the chat screen's input bar, which asks before the view is created.
        fragment.mCurChatMember = chatMember;
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();

        // Prefers the stored member; when the store returns null, the one set by newInstance
        // stays, and if that is also null both calls below return early.
        ChatItemWrapper storedMember = (ChatItemWrapper) ValueManager.getInstance().getTempValue(KEY_CUR_CHAT_MEMBER);
        if (storedMember != null) {
            mCurChatMember = storedMember;
        }
        changeDataStructRefresh(mCurChatMember);
        setBottomBarView(mCurChatMember);
    }

    @Override
    public void sendNewMessage(ChatRecordModel chatRecordModel) {
        super.sendNewMessage(chatRecordModel);
        // Base handling runs first; without a current member the message is only logged, not sent.
        if (getCurChatMember() != null) {
            sendNewMsgToMember(getCurChatMember().getUserId(), chatRecordModel);
        } else {
            YLog.e("ChatActivity", "sendNewMessage error, CurChatMember is null!");
        }
    }

    @Override
    public void retrySendMsg(ChatRecordModel chatRecordModel) {
        super.retrySendMsg(chatRecordModel);
        if (chatRecordModel != null) {
            retryMessage(chatRecordModel);
        }
    }

    @Override
    public void onReceiveNewMessage(List<ChatRecordModel> messages) {
        // Batches that arrive before a member is set are dropped, not kept for later.
        if (getCurChatMember() == null) {
            return;
        }
        mList.clear();
        for (ChatRecordModel message : messages) {
            MeetingChatMessage chatMessage = message.getChatMessage();
            // Keeps only private messages whose sender id equals the current member's id, so group
            // messages in the same batch are left out.
            if (chatMessage != null &&
                    chatMessage.isPrivate() &&
                    getCurChatMember().getUserId() == chatMessage.getSenderUserId()) {
                mList.add(message);
            }
        }
        getChatAdapter().addData(mList);
    }

    /**
     * Each send or retry outcome only redraws the whole list, because the callback has already set
     * the record's status or message.
     */
    public void onRetrySendMessageSucc(ChatRecordModel message) {
        getChatAdapter().notifyDataSetChanged();
    }

    public void onRetrySendMessageFail(ChatRecordModel message) {
        getChatAdapter().notifyDataSetChanged();
    }

    public void setMessageRead(String id) {

    }

    public void onSendMessageSucc(ChatRecordModel message) {
        getChatAdapter().notifyDataSetChanged();
    }

    public void onSendMessageFail(ChatRecordModel message) {
        getChatAdapter().notifyDataSetChanged();
    }


    private void refreshPrivateListView(List<ChatRecordModel> change) {
        // Replaces the adapter's data with the full list, then scrolls so the newest message
        // shows.
        getChatAdapter().setData(change);
        scrollToBottom();
    }


    public void setBottomBarView(ChatItemWrapper member) {
        // Needs a member with a chat dialog; the host must be a ChatActivity, or the cast throws
        // ClassCastException.
        if (member == null || member.getChatDialog() == null) {
            return;
        }
        ChatActivity activity = (ChatActivity) getActivity();
        if (activity != null) {
            activity.updateViews();
        }
    }

    public ChatItemWrapper getCurChatMember() {
        return mCurChatMember;
    }

    public void changeDataStructRefresh(ChatItemWrapper currentDialog) {
        if (currentDialog == null) {
            return;
        }
        List<MeetingChatMessage> privateHistory = mMeetingChatAction.getPrivateHistory(currentDialog.getUserId());
        List<ChatRecordModel> chatRecordModels = new ArrayList<>();
        for (MeetingChatMessage chatMessage : privateHistory) {
            ChatRecordModel chatRecordModel = new ChatRecordModel();
            chatRecordModel.setChatMessage(chatMessage);
            // Own messages go right and others go left: with a self id of 7, a message from sender
            // 7 is RIGHT and one from sender 12 is LEFT.
            chatRecordModel.setRecordPositionType(ServiceManager.getActiveCall().getMeeting().selfGetUserId() == chatMessage.getSenderUserId() ? RecordPositionType.RIGHT : RecordPositionType.LEFT);
            chatRecordModels.add(chatRecordModel);
        }
        refreshPrivateListView(chatRecordModels);
    }

    @Override
    public void clearUnreadMsg() {
        if (mCurChatMember != null) {
            mMeetingChatAction.cleanAllPrivateUnreadMsg(mCurChatMember.getUserId());
        }
    }

    public void sendNewMsgToMember(int userId, final ChatRecordModel chatRecordModel) {
        // The text sent is taken from the record; on success the returned message replaces the
        // record's data through setChatMessage, which copies the name, content, time stamp and
        // status.
        ServiceManager.getActiveCall().getChat().sendMessageToMember(userId, chatRecordModel.getContent(), new CallBack<MeetingChatMessage, BizCodeModel>() {
            @Override
            public void onSuccess(MeetingChatMessage data) {
                chatRecordModel.setChatMessage(data);
                // The record is updated even when the fragment is detached; only the adapter
                // refresh is skipped.
                if (!isDetached()) {
                    onSendMessageSucc(chatRecordModel);
                }
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                chatRecordModel.setSendStatus(MeetingChatMessageStatus.FAILURE);
                if (!isDetached()) {
                    onSendMessageFail(chatRecordModel);
                }
            }

        });
    }

    public void retryMessage(final ChatRecordModel chatRecordModel) {
        if (chatRecordModel == null) {
            return;
        }
        // A record whose first send failed has no chat message yet, so it is sent anew.
        if (chatRecordModel.getChatMessage() == null) {
            if (getCurChatMember() != null) {
                sendNewMsgToMember(getCurChatMember().getUserId(), chatRecordModel);
            }
            return;
        }
        // Resends the existing chat message; on success only its status is copied back, and the
        // rest of the record stays as it was.
        ServiceManager.getActiveCall().getChat().retryMessage(chatRecordModel.getChatMessage(), new CallBack<MeetingChatMessage, BizCodeModel>() {

            @Override
            public void onSuccess(MeetingChatMessage data) {
                chatRecordModel.setSendStatus(data.getMessageStatus());
                if (!isDetached()) {
                    onRetrySendMessageSucc(chatRecordModel);
                }
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                chatRecordModel.setSendStatus(MeetingChatMessageStatus.FAILURE);
                if (!isDetached()) {
                    onRetrySendMessageFail(chatRecordModel);
                }
            }
        });

    }
}
