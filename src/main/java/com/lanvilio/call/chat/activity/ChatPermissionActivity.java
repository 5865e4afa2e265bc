/*
 * Lets the host pick the attendee chat permission level, numbered 1 to 4, and, in webinars,
 * whether audience group chat is allowed. The ticks and switch are drawn from values read through
 * MeetingChatAction, and clicks send changes through the same action, each kind of request guarded
 * by its own in-flight flag. A meeting listener, registered on create and removed on destroy,
 * redraws the screen when the chat setting changes and closes it when the meeting ends or the user
 * is moved to the lobby.
 */
package com.lanvilio.call.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingChatAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

public class ChatPermissionActivity extends YlTitleBarActivity implements View.OnClickListener, ICallActivity {

    /**
     * Reads and writes the chat settings; every permission change on this screen goes through it.
     */
    private final MeetingChatAction mChatAction = new MeetingChatAction();
    /**
     * Used only to check whether the current user is the host before any change is sent.
     */
    private final MeetingMemberAction mMemberAction = new MeetingMemberAction();
    private View mLlAllowGroupAndPrivate;
    private ImageView mIvAllowGroupAndPrivate;
    private View mLlOnlyAllowGroup;
    private ImageView mIvOnlyAllowGroup;
    private View mLlOnlyAllowChatToHost;
    private ImageView mIvOnlyAllowChatToHost;
    private View mLlForbidAllChat;
    private ImageView mIvForbidAllChat;
    private View mLlAllowGroup;
    private View mTvAudience;
    private TextView mTvPanelist;
    private Switch mSwAllowGroup;
    /**
     * True while an audience group chat request is pending, so that a second toggle sends no
     * second request.
     */
    private boolean mModifyingAudiencePermission = false;
    /**
     * True while an attender permission request is pending; further row clicks are ignored until
     * its callback runs.
     */
    private boolean mModifyingAttenderPermission = false;
    /**
     * Set around programmatic setChecked calls so that the switch listener returns at once instead
     * of treating them as user toggles.
     */
    private boolean mSyncingSwitch = false;


    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatPermissionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.activity_chat_permission);
        mTvPanelist = (TextView) findViewById(R.id.tv_attendee);
        mLlAllowGroupAndPrivate = findViewById(R.id.ll_allowGroupAndPrivate);
        mIvAllowGroupAndPrivate = (ImageView) findViewById(R.id.iv_allowGroupAndPrivate);
        mLlOnlyAllowGroup = findViewById(R.id.ll_onlyAllowGroup);
        mIvOnlyAllowGroup = (ImageView) findViewById(R.id.iv_onlyAllowGroup);
        mLlOnlyAllowChatToHost = findViewById(R.id.ll_onlyAllowChatToHost);
        mIvOnlyAllowChatToHost = (ImageView) findViewById(R.id.iv_onlyAllowChatToHost);
        mLlForbidAllChat = findViewById(R.id.ll_allDisabledChat);
        mIvForbidAllChat = (ImageView) findViewById(R.id.iv_allForbidChat);
        mSwAllowGroup = (Switch) findViewById(R.id.sw_allowGroup);
        mTvAudience = findViewById(R.id.tv_audience);
        mLlAllowGroup = findViewById(R.id.ll_allowGroup);
        initData();
        // Registered after the views are bound, because its callbacks call updateCurItems and
        // finish.
        ServiceManager.getMeetingService().addMeetingListener(mIMeetingListener);
    }

    private void initData() {
        // In a webinar the attendee heading reads as panelists and the audience section with its
        // switch is shown; otherwise that section is hidden.
        boolean isWebinar = new MeetingAction().isWebinar();
        if (isWebinar) {
            mTvPanelist.setText(R.string.tk_panelists);
            mTvAudience.setVisibility(View.VISIBLE);
            mLlAllowGroup.setVisibility(View.VISIBLE);
        } else {
            mTvAudience.setVisibility(View.GONE);
            mLlAllowGroup.setVisibility(View.GONE);
        }
        setTitle(R.string.tk_meeting_allow_chat);
        mLlAllowGroupAndPrivate.setOnClickListener(this);
        mLlOnlyAllowGroup.setOnClickListener(this);
        mLlOnlyAllowChatToHost.setOnClickListener(this);
        mLlForbidAllChat.setOnClickListener(this);
        mSwAllowGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSyncingSwitch) {
                    return;
                }
                // Non-hosts get a toast, the switch is put back and no request is sent.
                if (!mMemberAction.getSelfIsHoster()) {
                    ToastUtil.toast(ChatPermissionActivity.this, R.string.only_host_can_set);
                    // Without the flag the re-fired listener would see a non-host again, toast
                    // again and flip the switch back once more.
                    mSyncingSwitch = true;
                    buttonView.setChecked(!isChecked);
                    mSyncingSwitch = false;
                    return;
                }
                // While a request is pending the switch is also made unclickable, and both flags
                // are cleared on success and on failure alike.
                if (!mModifyingAudiencePermission) {
                    mModifyingAudiencePermission = true;
                    mSwAllowGroup.setClickable(false);
                    showLoading();

                    mChatAction.setAudienceGroupChatAvailable(isChecked, new CallBack<Void, BizCodeModel>() {
                        @Override
                        public void onSuccess(Void data) {
                            mModifyingAudiencePermission = false;
                            mSwAllowGroup.setClickable(true);
                            hideLoading();
                        }

                        @Override
                        public void onFailure(BizCodeModel bizCodeModel) {
                            mModifyingAudiencePermission = false;
                            mSwAllowGroup.setClickable(true);
                            hideLoading();
                            ToastUtil.toast(ChatPermissionActivity.this, ErrorUtils.getBizCodeMessage(bizCodeModel));
                        }
                    });
                }
            }
        });
        // Draws the current state only after the switch listener is attached, relying on
        // mSyncingSwitch to keep this first setChecked from sending a request.
        updateCurItems();
    }


    /**
     * Shows the tick for exactly one of the four levels; for example level 3 makes only the
     * host-only icon visible.
     */
    private void updateCurItems() {
        int curPermission = mChatAction.getAttenderChatPermissionType();
        switch (curPermission) {
            case 1:
                mIvAllowGroupAndPrivate.setVisibility(View.VISIBLE);
                mIvOnlyAllowGroup.setVisibility(View.GONE);
                mIvOnlyAllowChatToHost.setVisibility(View.GONE);
                mIvForbidAllChat.setVisibility(View.GONE);
                break;
            case 2:
                mIvAllowGroupAndPrivate.setVisibility(View.GONE);
                mIvOnlyAllowGroup.setVisibility(View.VISIBLE);
                mIvOnlyAllowChatToHost.setVisibility(View.GONE);
                mIvForbidAllChat.setVisibility(View.GONE);
                break;
            case 3:
                mIvAllowGroupAndPrivate.setVisibility(View.GONE);
                mIvOnlyAllowGroup.setVisibility(View.GONE);
                mIvOnlyAllowChatToHost.setVisibility(View.VISIBLE);
                mIvForbidAllChat.setVisibility(View.GONE);
                break;
            case 4:
                mIvAllowGroupAndPrivate.setVisibility(View.GONE);
                mIvOnlyAllowGroup.setVisibility(View.GONE);
                mIvOnlyAllowChatToHost.setVisibility(View.GONE);
                mIvForbidAllChat.setVisibility(View.VISIBLE);
                break;
        }


        // The switch is set under mSyncingSwitch so that a redraw from a settings change does not
        // send the value back as a new request.
        boolean isAudienceGroupChatAvailable = mChatAction.getAudienceGroupChatAvailable();
        mSyncingSwitch = true;
        mSwAllowGroup.setChecked(isAudienceGroupChatAvailable);
        mSyncingSwitch = false;
    }

    /**
     * Maps each row to its level: group and private 1, group only 2, host only 3, no chat 4.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_allowGroupAndPrivate) {
            setAttenderChatPermission(1);
        } else if (id == R.id.ll_onlyAllowGroup) {
            setAttenderChatPermission(2);
        } else if (id == R.id.ll_onlyAllowChatToHost) {
            setAttenderChatPermission(3);
        } else if (id == R.id.ll_allDisabledChat) {
            setAttenderChatPermission(4);
        }
    }


    /**
     * The ticks are not changed here on success; they are redrawn by updateCurItems when
     * onChatSettingChanged arrives.
     */
    private void setAttenderChatPermission(int level) {
        if (!mMemberAction.getSelfIsHoster()) {
            ToastUtil.toast(ChatPermissionActivity.this, R.string.only_host_can_set);
            return;
        }
        // While a request is in flight, clicks on any row are dropped rather than queued.
        if (!mModifyingAttenderPermission) {
            mModifyingAttenderPermission = true;
            showLoading();
            mChatAction.setAttenderChatPermission(level, new CallBack<Void, BizCodeModel>() {
                @Override
                public void onSuccess(Void data) {
                    mModifyingAttenderPermission = false;
                    hideLoading();
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    mModifyingAttenderPermission = false;
                    hideLoading();
                    ToastUtil.toast(ChatPermissionActivity.this, ErrorUtils.getBizCodeMessage(bizCodeModel));
                }
            });
        }
    }


    /**
     * Builds a callback that only hides the loading indicator and, on failure, shows the error
     * message as a toast.
     */
    private CallBack<Void, BizCodeModel> getCallback() {
        return new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void data) {
                hideLoading();
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                hideLoading();
                ToastUtil.toast(ChatPermissionActivity.this, ErrorUtils.getBizCodeMessage(bizCodeModel));
            }
        };
    }

    /**
     * Closes the screen when the meeting ends for any of the three reasons, or when the user lands
     * in the lobby, and otherwise keeps it in step with chat setting changes.
     */
    private final IMeetingListener mIMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingFinished(int meetingId, int reason, String reasonDetail, MeetingFinishEntity meetingFinishEntity) {
            finish();
        }

        @Override
        public void onMeetingFinishedByConflict(int reason, int code, String reasonDetail, String description) {
            finish();
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int reason, int code, String reasonDetail, int beforeHostId) {
            finish();
        }

        @Override
        public void onSelfLobbyChange(int reason, boolean isSelfInLobby) {
            if (isSelfInLobby) {
                finish();
            }
        }

        @Override
        public void onSelfInfoChange(int reason, MeetingMemberInfo preInfo, MeetingMemberInfo newInfo) {
            // Reacts only to entering the lobby; leaving it or any other change in the user's own
            // info keeps the screen open.
            if (newInfo.getInLobby()) {
                finish();
            }
        }

        @Override
        public void onChatSettingChanged(int reason, MeetingChatSetting preChatSetting, MeetingChatSetting newChatSetting) {
            // Redraws the ticks and the switch whenever the chat setting changes, including
            // changes this screen requested.
            updateCurItems();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addMeetingListener call in onCreateCustom, so the service stops calling
        // into this finished activity.
        ServiceManager.getMeetingService().removeMeetingListener(mIMeetingListener);
    }
}
