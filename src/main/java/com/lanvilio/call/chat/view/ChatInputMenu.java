/*
 * Chat input bar that lets the user type a message and hand it to a listener, then hides the send
 * button behind a countdown before the next send. A text watcher enables the send button only
 * while the field holds text. onClick re-checks the trimmed text and the button's visibility, then
 * clears the field, starts the countdown and passes the text to OnChatInputMenuListener. The host
 * calls switchPermissionStateView separately with the current chat fragment. It reads the user's
 * meeting role and the attendee chat permission type, then either shows the input row or replaces
 * it with a label saying why chat is blocked.
 */
package com.lanvilio.call.chat.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.utils.TextUtil;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingChatAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.chat.dialog.ChatItemWrapper;
import com.lanvilio.call.chat.fragment.BaseChatFragment;
import com.lanvilio.call.chat.fragment.PrivateChatFragment;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.CountDownUtil;

public class ChatInputMenu extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Upper bound on input length, handed to the length filter built in init together with the tip
     * text shown when it is exceeded.
     */
    private static final int MAX_INPUT_LENGTH = 300;
    /**
     * Length passed to CountDownUtil after each send; while the countdown runs the send button is
     * GONE, and onClick refuses to send in that state.
     */
    private static final long MIN_SEND_INTERVAL = 3000;

    /**
     * May be null; every call site checks it, so clicks before a listener is set do nothing.
     */
    private OnChatInputMenuListener mOnChatInputMenuListener;

    private EditText mEtChatInput;
    private ImageView mIvSendMsg;
    private TextView mTvCountDown;
    private TextView mTvAllForbid;
    private RelativeLayout mRlInputMenu;

    /**
     * These actions are only read by switchPermissionStateView, to get the role checks, the chat
     * permission type and the webinar flag.
     */
    private final MeetingMemberAction mMemberAction = new MeetingMemberAction();
    private final MeetingChatAction mChatAction = new MeetingChatAction();
    private MeetingAction mMeetingAction;

    /**
     * Constructor used for XML inflation; everything else is set up in init.
     */
    public ChatInputMenu(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    public void setOnChatInputMenuListener(OnChatInputMenuListener mOnChatInputMenuListener) {
        this.mOnChatInputMenuListener = mOnChatInputMenuListener;
    }

    private void init(Context context) {
        // Inflates with this view as the root, so the findViewById calls below resolve against the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.menu_chat_input, this);
        mRlInputMenu = (RelativeLayout) findViewById(R.id.rl_input_menu);
        mEtChatInput = (EditText) findViewById(R.id.et_chat_input);
        mIvSendMsg = (ImageView) findViewById(R.id.iv_send_msg);
        mTvCountDown = (TextView) findViewById(R.id.tv_count_down);
        mTvAllForbid = (TextView) findViewById(R.id.tv_all_forbid);

        // The field starts empty, so the button starts disabled until the text watcher sees input;
        // making it non-focusable keeps focus from moving off the input field.
        mIvSendMsg.setEnabled(false);
        mIvSendMsg.setFocusable(false);

        mEtChatInput.setFilters(TextUtil.getLengthTipsFilters(context, MAX_INPUT_LENGTH,
                "已超过最大输入字数"));
        mIvSendMsg.setOnClickListener(this);
        mEtChatInput.setOnClickListener(this);
        mMeetingAction = new MeetingAction();

        // Gaining focus is reported the same way as a tap, so the listener hears about the field
        // becoming active however focus arrived.
        mEtChatInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && mOnChatInputMenuListener != null){
                    mOnChatInputMenuListener.onEditTextClicked();
                }
            }
        });
        mEtChatInput.setFocusable(true);
        mEtChatInput.setFocusableInTouchMode(true);
        mEtChatInput.setOnEditorActionListener(this);
        mEtChatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw text, so input of only spaces enables the button; onClick trims
                // it to "" and returns without sending.
                mIvSendMsg.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.iv_send_msg) {
                if (mOnChatInputMenuListener != null) {
                    String msgContent = mEtChatInput.getText().toString().trim();
                    // The IME send action reaches here through performClick even while the button
                    // is hidden. This visibility test is what enforces the interval, for example a
                    // second send 1 second after the first finds the button GONE and returns.
                    if (TextUtils.isEmpty(msgContent) || mIvSendMsg.getVisibility() != VISIBLE) {
                        return;
                    }
                    // The field is cleared and the countdown started before the listener runs, so
                    // if the listener throws, the catch below still leaves the bar in its sent
                    // state.
                    mEtChatInput.setText("");
                    startCountDown();
                    mOnChatInputMenuListener.onSendBtnClicked(msgContent);
                }
            } else if (id == R.id.et_chat_input) {
                if (mOnChatInputMenuListener != null) {
                    mOnChatInputMenuListener.onEditTextClicked();
                }
            } else {
                if (mOnChatInputMenuListener != null) {
                    mOnChatInputMenuListener.onEditTextClicked();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Swaps the send button for the countdown label; onFinish swaps them back.
     */
    private void startCountDown() {
		mTvCountDown.setVisibility(VISIBLE);
		mIvSendMsg.setVisibility(GONE);
        CountDownUtil.start(MIN_SEND_INTERVAL, 0, new CountDownUtil.OnCountDownCallBack() {
			@Override
			public void onProcess(int hour, int min, int mSecond, int second) {
				// Callbacks can arrive after the view has left the window, so updates are skipped
				// then.
				if (!isAttachedToWindow()) {
					return ;
				}
				// Only the seconds value is formatted into the chat_count_down string; hour and
				// minute are ignored.
				mTvCountDown.setText(String.format(AppWrapper.getString(R.string.chat_count_down),
						second));
			}

			@Override
			public void onFinish() {
				if (!isAttachedToWindow()) {
					return ;
				}
				// Restoring the button's visibility is what makes onClick accept the next send.
				mTvCountDown.setVisibility(GONE);
				mIvSendMsg.setVisibility(VISIBLE);
			}
		});
    }

    /**
     * Lets callers compare a clicked view's id against the send button without holding the view.
     */
    public int getSendBtnViewId() {
        return mIvSendMsg.getId();
    }

    /**
     * Teardown is delegated to CountDownUtil.onDestroy; the attached-window checks in the
     * callbacks also keep them from touching views after detach.
     */
    public void destoryCountDown() {
        CountDownUtil.onDestroy();
    }

    /**
     * isChatState starts true, and each blocking case sets it false with a matching message; the
     * view state is applied once at the end.
     */
    public void switchPermissionStateView(BaseChatFragment fragment) {
        boolean isWebinarMeeting = mMeetingAction.isWebinar();
        MeetingMemberRole attenderRole = ServiceManager.getActiveCall().getMeeting().selfGetRole();
        int attenderChatPermissionType = mChatAction.getAttenderChatPermissionType();
        boolean isChatState = true;
        String errorMsg = "";
        boolean isPrivateChatRoom = fragment instanceof PrivateChatFragment;

        boolean isCurChatMemberHost = false;
        // A host may always use group chat. A host in a private room may chat only if the target
        // member exists, has not left the meeting or the room, and is in neither the lobby nor the
        // audience.
        if (mMemberAction.getIsHoster(attenderRole)) {
            if (isPrivateChatRoom) {
                ChatItemWrapper curMember = ((PrivateChatFragment) fragment).getCurChatMember();
                if (curMember == null || curMember.getHasLeave() || curMember.isLeaveThisRoom()) {
                    errorMsg = AppWrapper.getString(R.string.tk_cur_member_not_support_chat);
                    isChatState = false;
                } else if (curMember.getInLobby() || curMember.getInAudience()) {
                    errorMsg = AppWrapper.getString(R.string.tk_cur_member_not_support_chat);
                    isChatState = false;
                }
            }
        } else if (MeetingMemberRole.ATTENDEE.equals(attenderRole)) {//普通与会者
            // Permission 1 applies the host rules, 2 blocks private rooms only, 3 allows only
            // private chat with a present host, and 4 blocks everything. Any other value leaves
            // chat allowed. For example, with type 3 in a group room the else branch blocks with
            // the "only to hoster" message.
            switch (attenderChatPermissionType) {
                case 1:
                    if (isPrivateChatRoom) {
                        ChatItemWrapper curMember = ((PrivateChatFragment) fragment).getCurChatMember();
                        if (curMember == null || curMember.getHasLeave() || curMember.isLeaveThisRoom()) {
                            errorMsg = AppWrapper.getString(R.string.tk_cur_member_not_support_chat);
                            isChatState = false;
                        } else if (curMember.getInLobby() || curMember.getInAudience()) {
                            errorMsg = AppWrapper.getString(R.string.tk_cur_member_not_support_chat);
                            isChatState = false;
                        }
                    }
                    break;
                case 3:
                    if (isPrivateChatRoom) {
                        ChatItemWrapper curMember = ((PrivateChatFragment) fragment).getCurChatMember();
                        if (curMember == null) {
                            // The webinar-with-guests variant of the message is chosen only when
                            // both isWebinar and MeetingConfig.isShowGuest are true.
                            errorMsg = isWebinarMeeting && MeetingConfig.isShowGuest() ? AppWrapper.getString(R.string.tk_panelist_can_only_to_hoster) :
                                    AppWrapper.getString(R.string.tk_participant_can_only_to_hoster);
                            isChatState = false;
                        } else {
                            // isCurChatMemberHost is only computed here; the other branches never
                            // read it.
                            isCurChatMemberHost = mMemberAction.getIsHoster(curMember.getRole());
                            if (isCurChatMemberHost) {
                                if (curMember.getHasLeave() || curMember.isLeaveThisRoom()) {
                                    errorMsg = AppWrapper.getString(R.string.tk_cur_member_not_support_chat);
                                    isChatState = false;
                                } else if (curMember.getInLobby() || curMember.getInAudience()) {
                                    errorMsg = AppWrapper.getString(R.string.tk_cur_member_not_support_chat);
                                    isChatState = false;
                                }
                            } else {
                                errorMsg = isWebinarMeeting && MeetingConfig.isShowGuest() ? AppWrapper.getString(R.string.tk_panelist_can_only_to_hoster) :
                                        AppWrapper.getString(R.string.tk_participant_can_only_to_hoster);
                                isChatState = false;
                            }
                        }
                    } else {
                        errorMsg = isWebinarMeeting && MeetingConfig.isShowGuest() ? AppWrapper.getString(R.string.tk_panelist_can_only_to_hoster) :
                                AppWrapper.getString(R.string.tk_participant_can_only_to_hoster);
                        isChatState = false;
                    }
                    break;
                case 2:
                    if (isPrivateChatRoom) {
                        errorMsg = isWebinarMeeting && MeetingConfig.isShowGuest() ? AppWrapper.getString(R.string.tk_panelist_can_only_group) :
                                AppWrapper.getString(R.string.tk_participant_can_only_group);
                        isChatState = false;
                    }
                    break;
                case 4:
                    errorMsg = AppWrapper.getString(R.string.tk_all_forbid_chat);
                    isChatState = false;
                    break;
            }
        } else if (MeetingMemberRole.AUDIENCE.equals(attenderRole)) {//旁听观众
            //观众有讨论组聊天权限，可以群聊，不能私聊
            if (mChatAction.getAudienceGroupChatAvailable()) {
                if (isPrivateChatRoom) {
                    errorMsg = AppWrapper.getString(R.string.tk_audience_not_allow_private);
                    isChatState = false;
                }
                //观众无讨论组聊天权限，不能群和私聊
            } else {
                errorMsg = AppWrapper.getString(R.string.tk_audience_not_allow_group);
                isChatState = false;
            }
        } else {//未知角色暂禁聊天
            errorMsg = AppWrapper.getString(R.string.tk_not_allow_chat);
            isChatState = false;
        }
        if (!isChatState) {
            //禁止输入法
            InputUtil.hideInputMethod((Activity) mTvAllForbid.getContext());

            mTvAllForbid.setVisibility(VISIBLE);
            mRlInputMenu.setVisibility(GONE);

            mTvAllForbid.setText(errorMsg);
        } else {
            mTvAllForbid.setVisibility(GONE);
            mRlInputMenu.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send goes through performClick so it shares every check in onClick; Done only hides the
        // keyboard and keeps the text.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                //发送
                mIvSendMsg.performClick();
                return true;

            case EditorInfo.IME_ACTION_DONE:
                //隐藏软键盘
                InputUtil.hideInputMethod(getContext(), mEtChatInput);
                return true;
            default:
                break;
        }
        // Returning false for other actions leaves them to the default editor handling.
        return false;
    }

    /**
     * onEditTextClicked fires both on taps and when the field gains focus, so it can arrive more
     * than once per interaction.
     */
    public interface OnChatInputMenuListener {
        void onSendBtnClicked(String msgContent);

        void onEditTextClicked();
    }
}
