package com.lanvilio.call.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.call.chat.dialog.ChatItemWrapper;
import com.lanvilio.call.chat.dialog.SelectChatterDialog;
import com.lanvilio.call.chat.fragment.BaseChatFragment;
import com.lanvilio.call.chat.fragment.PrivateChatFragment;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.call.chat.model.RecordPositionType;
import com.lanvilio.call.chat.view.ChatInputMenu;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy meeting chat screen: the group chat or a private chat with one member, an input
 * bar, and a chooser of whom to chat with. userId 0 opens the group chat.
 */
public class ChatActivity extends YlTitleBarActivity implements ICallActivity {
    private static final String KEY_ENTER_TYPE = "ENTER_TYPE";
    private static final String KEY_USER_ID = "USER_ID";

    private View mRootView;
    private TextView mTvTarget;
    private ChatInputMenu mInputMenu;
    private BaseChatFragment mCurFragment;
    private SelectChatterDialog mSelectChatterDialog;

    public static void start(Activity activity, int enterType, int userId, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(KEY_ENTER_TYPE, enterType);
        intent.putExtra(KEY_USER_ID, userId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the chat with the member chatted with last time, or the group chat.
     */
    public static void startToChatter(Activity activity, int enterType, int requestCode) {
        int lastChatMember = ServiceManager.getActiveCall().getChat().getLastChatMember();
        start(activity, enterType, Math.max(lastChatMember, 0), requestCode);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_chat_activity);
        setTitle(R.string.tk_chat_all_chat);
        mRootView = findViewById(R.id.chat_layout_container);
        mTvTarget = findViewById(R.id.tv_selectChaterTarget);
        mTvTarget.setOnClickListener(v -> showSelectChatter());
        mInputMenu = findViewById(R.id.chat_input_menu);
        mInputMenu.setOnChatInputMenuListener(new ChatInputMenu.OnChatInputMenuListener() {
            @Override
            public void onSendBtnClicked(String msgContent) {
                sendMessage(msgContent);
            }

            @Override
            public void onEditTextClicked() {
            }
        });
        showChatter(getIntent().getIntExtra(KEY_USER_ID, 0));
    }

    private void showChatter(int userId) {
        if (userId > 0) {
            MeetingMemberInfo member = ServiceManager.getActiveCall().getMeeting().findMember(userId);
            String name = member != null ? member.getDisplayName() : String.valueOf(userId);
            showChatter(ChatItemWrapper.createPrivateItem(userId, name));
        } else {
            showChatter(ChatItemWrapper.createGroupItem(0));
        }
    }

    private void showChatter(ChatItemWrapper chatter) {
        mCurFragment = chatter.isGroupChatPage() ? new BaseChatFragment() : PrivateChatFragment.newInstance(chatter);
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, mCurFragment).commitNowAllowingStateLoss();
        ServiceManager.getActiveCall().getChat().setLastChatMember(chatter.isGroupChatPage() ? 0 : chatter.getUserId());
        mTvTarget.setText(chatter.getName());
        updateViews();
    }

    private void sendMessage(String content) {
        if (mCurFragment == null) {
            return;
        }
        ChatRecordModel record = new ChatRecordModel();
        record.setContent(content);
        record.setTimeStamp(System.currentTimeMillis());
        record.setSendStatus(MeetingChatMessageStatus.PROCESSING);
        record.setRecordPositionType(RecordPositionType.RIGHT);
        mCurFragment.sendNewMessage(record);
    }

    private void showSelectChatter() {
        if (mSelectChatterDialog == null) {
            mSelectChatterDialog = new SelectChatterDialog(this);
            mSelectChatterDialog.setOnClickListener(() -> mSelectChatterDialog.dismiss());
            mSelectChatterDialog.setOnItemHolderClickListener((holder, bean, view, position) -> {
                if (bean instanceof ChatItemWrapper && ((ChatItemWrapper) bean).getViewType() == ChatItemWrapper.ITEM_TYPE_CHATTER) {
                    mSelectChatterDialog.dismiss();
                    showChatter((ChatItemWrapper) bean);
                }
            });
        }
        List<ChatItemWrapper> chatters = new ArrayList<>();
        for (MeetingMemberSimpleInfo info : ServiceManager.getActiveCall().getChat().getAvailableChatMembers()) {
            chatters.add(ChatItemWrapper.createPrivateItem(info.getUserId(), info.getDisplayName()));
        }
        mSelectChatterDialog.show();
        mSelectChatterDialog.setData(chatters);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Shows whether the current chat accepts input from me, after a role or permission change.
     */
    public void updateViews() {
        if (mCurFragment != null) {
            mInputMenu.switchPermissionStateView(mCurFragment);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSelectChatterDialog != null) {
            mSelectChatterDialog.onConfigurationChanged(newConfig.orientation);
        }
    }

    @Override
    protected void onDestroy() {
        if (mSelectChatterDialog != null) {
            mSelectChatterDialog.onDestroy();
        }
        mInputMenu.destoryCountDown();
        super.onDestroy();
    }
}
