/*
 * Bridges the native meeting chat layer to the service's chat model for one cid. Outgoing calls
 * convert with ModelUtil and call MeetingChat with mCid. They report either by return value after
 * a synchronous Response or through CallBack via executeCallback. Incoming events reach
 * mChatWrapper, are converted and enriched, and are forwarded to the shared dispatcher tagged with
 * mCid. Every call reads mCid when it is made, so setCid must come first for the right meeting.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat;

import androidx.annotation.NonNull;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_chat.Dialog;
import com.lanvilio.aqua.meeting_chat.MeetingChat;
import com.lanvilio.aqua.meeting_chat.MemberSimpleInfo;
import com.lanvilio.aqua.meeting_chat.Message;
import com.lanvilio.aqua.meeting_users.MeetingUsers;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.base.BaseHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatDialogInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatDialogWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatHandler extends BaseHandler<Void> implements IChatHandler {
    public static final String TAG = "ChatHandler";
    /**
     * Each override converts the native values and forwards them to mDispatcher, reading mCid from
     * the outer handler at event time.
     */
    private final ChatObserverWrapper mChatWrapper = new ChatObserverWrapper() {
        @Override
        protected void onNewChatMessages(ArrayList<Message> messageList) {
            List<MeetingChatMessage> meetingChatMessageList = ModelUtil.convertMessage(messageList);
            for (MeetingChatMessage chatMessage : meetingChatMessageList) {
                // 赋值senderInfo
                ArrayList meetingUserInfo = (ArrayList) MeetingUsers.findUsers(ChatHandler.this.mCid, new ArrayList<Integer>() {{
                    add(chatMessage.getSenderUserId());
                }}).getData();
                List<MeetingMemberInfo> meetingMemberInfos = ModelUtil.convertMeetingUserInfo(meetingUserInfo);
                // When the sender is not found, the message's sender info is left as it is; only
                // the first match is used.
                if (!meetingMemberInfos.isEmpty()) {
                    MeetingMemberInfo member = meetingMemberInfos.get(0);
                    chatMessage.getSenderInfo().setMemberInfo(member);
                }
            }
            // The dispatcher is called once, after every message in the batch has been enriched.
            ChatHandler.this.mDispatcher.onGetNewChatMessages(ChatHandler.this.mCid, meetingChatMessageList);
        }

        @Override
        protected void onChatMessageChanged(String localMessageId, int messageStatus, long code) {
            // The native status int is mapped to MeetingChatMessageStatus; localMessageId and code
            // pass through unchanged.
            ChatHandler.this.mDispatcher.onChatMessageChanged(ChatHandler.this.mCid, localMessageId, ModelUtil.convertMessageStatus(messageStatus), code);
        }

        @Override
        protected void onPrivateDialogChanged(int userId) {
            ChatHandler.this.mDispatcher.onPrivateDialogChanged(ChatHandler.this.mCid, userId);
        }
    };
    /**
     * User id stored by setLastChatMember; 0 until it is set.
     */
    private int mLastChatId;

    public ChatHandler(MeetingMessageDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void initialize(Void aVoid) {
        super.initialize(aVoid);
        mChatWrapper.initialize();
    }

    @Override
    public void setCid(int cid) {
        // The wrapper keeps its own cid, so it is updated here alongside the base field and log
        // helper.
        super.setCid(cid);
        mChatWrapper.setCid(mCid);
    }

    @Override
    public void unInitialize(Void aVoid) {
        super.unInitialize(aVoid);
        mChatWrapper.unInitialize();
    }

    @Override
    public void sendMessageToAll(String content, CallBack<MeetingChatMessage, BizCodeModel> callBack) {
        // getChatMessageCallback logs the request at once. The send methods below differ only in
        // the MeetingChat call they make.
        Callback<Message> nativeCallback = getChatMessageCallback("sendMessageToAll", content, callBack);
        MeetingChat.sendPublicMessage(mCid, content, nativeCallback);
    }

    @Override
    public void sendPublicMessageEx(String text, int type, CallBack<MeetingChatMessage, BizCodeModel> callBack) {
        Callback<Message> nativeCallback = getChatMessageCallback("sendPublicMessageEx", text, callBack);
        // type is mapped to the native content type by ModelUtil before sending.
        MeetingChat.sendPublicMessageEx(mCid, text, ModelUtil.convertToContentType(type), nativeCallback);
    }

    @Override
    public void sendMessageToMember(int userId, String content, CallBack<MeetingChatMessage, BizCodeModel> callBack) {
        Callback<Message> nativeCallback = getChatMessageCallback("sendMessageToMember", content, callBack);
        MeetingChat.sendPrivateMessage(mCid, userId, content, nativeCallback);
    }

    @Override
    public void retryMessage(MeetingChatMessage chatMessage, CallBack<MeetingChatMessage, BizCodeModel> callBack) {
        // The content is used only for logging; the resend is identified by the message uid.
        Callback<Message> nativeCallback = getChatMessageCallback("retryMessage", chatMessage.getContent(), callBack);
        MeetingChat.resendMessage(mCid, chatMessage.getUid(), nativeCallback);
    }

    @Override
    public MeetingChatDialogWrapper getPublicChatDialogWrapper() {
        // Fills the wrapper piecewise from two synchronous calls. Each part is set only if its
        // data is non-null and its own biz code is 900200, so the result may hold only the dialog,
        // only the messages, or neither.
        String logParam = yLogIGet("getPublicChatDialogWrapper");
        Response<Dialog> dialogResponse = MeetingChat.getPublicDialog(mCid);
        Response<ArrayList<Message>> messageResponse = MeetingChat.getPublicHistory(mCid);

        MeetingChatDialogWrapper meetingChatDialogWrapper = new MeetingChatDialogWrapper();
        int dialogBizCode = dialogResponse.getBizCode();
        int messageBizCode = messageResponse.getBizCode();
        Dialog dialog = dialogResponse.getData();
        ArrayList<Message> messages = messageResponse.getData();
        if (dialog != null) {
            MeetingChatDialogInfo meetingChatDialogInfo = ModelUtil.convert(dialog);
            if (dialogBizCode == 900200) {
                meetingChatDialogWrapper.setDialogInfo(meetingChatDialogInfo);
            }
            yLogResponse(dialogResponse.getBizCode(), dialogResponse.getMessage(), logParam + "getDialog", meetingChatDialogInfo);
        }
        if (messages != null) {

            List<MeetingChatMessage> meetingChatMessagesList = ModelUtil.convertMessage(messages);
            if (messageBizCode == 900200) {
                meetingChatDialogWrapper.setMessageList(meetingChatMessagesList);
            }
            yLogResponse(dialogResponse.getBizCode(), dialogResponse.getMessage(), logParam + "getMessages",
                    "message.size:" + meetingChatMessagesList.size());
        }
        return meetingChatDialogWrapper;
    }

    @Override
    public List<MeetingChatMessage> getPrivateHistory(int userId) {
        String logParam = yLogIGet("getPrivateHistory", userId);
        Response<ArrayList<Message>> response = MeetingChat.getPrivateHistory(mCid, userId);
        ArrayList<Message> messages = response.getData();

        List<MeetingChatMessage> meetingChatMessagesList = new ArrayList<>();
        // Converted history is returned only for biz code 900200; any other code returns an empty
        // list.
        if (response.getBizCode() == 900200) {
            return ModelUtil.convertMessage(messages);
        }
        yLogResponse(response.getBizCode(), response.getMessage(), logParam, userId, meetingChatMessagesList.size());
        return meetingChatMessagesList;
    }

    @Override
    public List<MeetingChatDialogWrapper> getPrivateDialogWrapperList() {
        String logParam = yLogIGet("getPrivateDialogWrapperList");
        List<MeetingChatDialogWrapper> meetingChatDialogWrapperList = new ArrayList<>();
        Response<ArrayList<Dialog>> response = MeetingChat.getPrivateDialogs(mCid);
        // A failing code or null data yields an empty list, and null dialogs are skipped, so the
        // result can be shorter than the native list.
        if (response.getBizCode() == 900200 && response.getData() != null) {
            for (Dialog dialog : response.getData()) {
                MeetingChatDialogWrapper dialogWrapper = new MeetingChatDialogWrapper();
                if (dialog != null) {
                    MeetingChatDialogInfo meetingChatDialogInfo = ModelUtil.convert(dialog);
                    dialogWrapper.setDialogInfo(meetingChatDialogInfo);
                    meetingChatDialogWrapperList.add(dialogWrapper);
                }
            }
        }
        yLogResponse(response.getBizCode(), response.getMessage(), logParam, meetingChatDialogWrapperList.size());
        return meetingChatDialogWrapperList;
    }

    @Override
    public void searchPrivateDialogWrapperList(String searchKey, CallBack<List<MeetingChatDialogWrapper>, BizCodeModel> callBack) {
        // methodStr from this start log is passed to executeCallback as the log method in both
        // callback paths.
        final String methodStr = yLogI("searchPrivateDialogWrapperList", searchKey);
        MeetingChat.searchPrivateDialogs(mCid, searchKey, new Callback<ArrayList<Dialog>>() {
            @Override
            public void onSuccess(ArrayList<Dialog> dialogs) {
                List<MeetingChatDialogWrapper> data = new ArrayList<>();
                // Null dialogs are skipped here too; success reports 900200 with the wrapped list.
                for (Dialog dialog : dialogs) {
                    MeetingChatDialogWrapper dialogWrapper = new MeetingChatDialogWrapper();
                    if (dialog != null) {
                        MeetingChatDialogInfo meetingChatDialogInfo = ModelUtil.convert(dialog);
                        dialogWrapper.setDialogInfo(meetingChatDialogInfo);
                        data.add(dialogWrapper);
                    }
                }
                executeCallback(900200, "", methodStr, searchKey, callBack, data);
            }

            @Override
            public void onFailure(int bizCode, String reason) {
                // On failure, callBack still gets an empty list as the result, along with the
                // native code and reason.
                executeCallback(bizCode, reason, methodStr, searchKey, callBack, new ArrayList<>());
            }
        });
    }

    @Override
    public void setMessageRead(String messageUid) {
        // Marks one message read natively; unlike the two clean methods below, no dispatcher event
        // is sent.
        MeetingChat.setMessageRead(mCid, messageUid);
    }

    @Override
    public void cleanAllGroupUnreadMsg() {
        // Clears the public dialog's unread state natively, then notifies the dispatcher with
        // mCid; the native call's outcome is not checked.
        MeetingChat.setPublicDialogRead(mCid);
        mDispatcher.onCleanAllGroupUnreadMsg(mCid);
    }

    @Override
    public void cleanAllPrivateUnreadMsg(int openId) {
        // openId is both the private dialog's user and the id passed to the dispatcher.
        MeetingChat.setPrivateDialogRead(mCid, openId);
        mDispatcher.onCleanAllPrivateUnreadMsg(mCid, openId);
    }

    @Override
    public List<MeetingMemberSimpleInfo> getAvailableChatMembers() {
        String logParam = yLogIGet("getAvailableChatMembers");
        List<MeetingMemberSimpleInfo> data = new ArrayList<>();
        Response<ArrayList<MemberSimpleInfo>> availableUsersResponse = MeetingChat.getAvailableUsers(mCid);
        // Members are added only for code 900200; otherwise an empty list is returned and only the
        // log shows the code.
        if (availableUsersResponse.getBizCode() == 900200) {
            data.addAll(ModelUtil.convertMemberSimpleInfo(availableUsersResponse.getData()));
        }
        yLogResponse(availableUsersResponse.getBizCode(), availableUsersResponse.getMessage(), logParam, data.size());
        return data;
    }

    @Override
    public void searchAvailableChatMembers(String searchKey, CallBack<List<MeetingMemberSimpleInfo>, BizCodeModel> callBack) {
        final String methodStr = yLogI("searchAvailableChatMembers", searchKey);
        MeetingChat.searchAvailableUsers(mCid, searchKey, new Callback<ArrayList<MemberSimpleInfo>>() {
            @Override
            public void onSuccess(ArrayList<MemberSimpleInfo> memberSimpleInfos) {
                executeCallback(900200, "", methodStr, searchKey, callBack, ModelUtil.convertMemberSimpleInfo(memberSimpleInfos));
            }

            @Override
            public void onFailure(int bizCode, String reason) {
                executeCallback(bizCode, reason, methodStr, searchKey, callBack, new ArrayList<>());
            }
        });
    }

    @Override
    public int getTotalUnReadCount(CallBack<Integer, BizCodeModel> callBack) {
        // The count is returned and, when callBack is non-null, passed to onSuccess. On a code
        // other than 900200 or null data, 0 is returned and callBack gets onFailure with the
        // native code and message.
        String logParam = yLogI("getTotalUnReadCount");
        int data = 0;
        Response<Integer> response = MeetingChat.getTotalUnreadCount(mCid);
        int bizCode = response.getBizCode();
        if (bizCode == 900200 && response.getData() != null) {
            data = response.getData();
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } else {
            if (callBack != null) {
                callBack.onFailure(new BizCodeModel(bizCode, response.getMessage()));
            }
        }
        yLogResponse(response.getBizCode(), response.getMessage(), logParam, data);
        return data;
    }

    @Override
    public int getPublicTotalUnReadCount(CallBack<Integer, BizCodeModel> callBack) {
        String logParam = yLogI("getPublicTotalUnReadCount");
        int data = 0;
        Response<Dialog> response = MeetingChat.getPublicDialog(mCid);
        int bizCode = response.getBizCode();
        // Unlike getTotalUnReadCount, code 900200 with a null dialog still counts as success with
        // 0 unread.
        if (bizCode == 900200) {
            Dialog dialog = response.getData();
            if (dialog != null) {
                data = dialog.getUnreadCount();
            }
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } else {
            if (callBack != null) {
                callBack.onFailure(new BizCodeModel(response.getBizCode(), response.getMessage()));
            }
        }
        yLogResponse(response.getBizCode(), response.getMessage(), logParam, data);
        return data;
    }

    @Override
    public int getNotCurChatUnReadCount(CallBack<Integer, BizCodeModel> callBack, int nowOpenId) {
        // Subtracts the open chat's unread count from the total: nowOpenId 0 means the public
        // dialog, any other value the private dialog with that user. Total 10 with public unread 3
        // and nowOpenId 0 gives 7; with nowOpenId 12 and a private dialog holding 4 unread it
        // gives 6. A failed private lookup subtracts nothing.
        int totalUnReadCount = getTotalUnReadCount(callBack);
        int reduceCount = 0;
        if (nowOpenId == 0) {
            reduceCount = getPublicTotalUnReadCount(callBack);
        }
        else {
            Response<Dialog> dialogResponse = MeetingChat.getPrivateDialog(mCid, nowOpenId);
            if (dialogResponse.getBizCode() == 900200 && dialogResponse.getData() != null) {
                reduceCount = dialogResponse.getData().getUnreadCount();
            }
        }
        int resultCount = totalUnReadCount - reduceCount;
        yLogIGet("getNotCurChatUnReadCount", "curChatterId:" + nowOpenId
                + " reduceCount:" + reduceCount + " resultCount:" + resultCount);
        return resultCount;
    }

    @Override
    public int getLastChatMember() {
        // Returns the id last stored by setLastChatMember, or 0 if none was set.
        yLogIGet("getPublicTotalUnReadCount", mLastChatId);
        return mLastChatId;
    }

    @Override
    public void setLastChatMember(int userid) {
        yLogISet("setLastChatMember", userid);
        mLastChatId = userid;
    }

    /**
     * Logs the request immediately and returns a native callback that reports through
     * executeCallback under the precomputed set-method string. Success converts the sent Message
     * for callBack; failure passes the native code and reason with a null result.
     */
    @NonNull
    private Callback<Message> getChatMessageCallback(String logMethod, Object logParam, CallBack<MeetingChatMessage, BizCodeModel> callBack) {
        final String methodStr = YLogHelper.getSetMethodStr(logMethod);
        yLogISet(logMethod, logParam);
        return new Callback<Message>() {
            @Override
            public void onSuccess(Message message) {
                executeCallback(900200, "", methodStr, logParam, callBack, ModelUtil.convert(message));
            }

            @Override
            public void onFailure(int bizCode, String reason) {
                executeCallback(bizCode, reason, methodStr, logParam, callBack, null);
            }
        };
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
