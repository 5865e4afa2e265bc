/*
 * Drives the in-meeting interactive overlay: a barrage (scrolling chat) panel that can fold into a
 * blinking button, pop-up chat bubbles, live subtitles, an interpreter language switch, and the
 * breakout-room entry and help buttons with their one-time tips. init inflates the layout into the
 * UIProvider's content view, wires the child views and registers meeting, chat, session, settings
 * and bar-broadcast listeners; destroy removes all six listeners and then the container. Incoming
 * events update shared flags such as mIsFold, mBreakoutRoomStart and mIsInterpreter, which later
 * show and hide calls read. show and hide run 200 ms alpha animators whose start and end listeners
 * decide which controls are visible. Most refresh methods read live state from the meeting handler
 * instead of caching it.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.CommonPopupWindow;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.breakoutroom.list.BreakoutRoomListActivity;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.call.chat.activity.ChatPermissionActivity;
import com.lanvilio.call.chat.activity.MeetingChatMainActivity;
import com.lanvilio.call.chat.selectchatter.SelectChatterActivity;
import com.lanvilio.call.interactive.barrage.BarrageView;
import com.lanvilio.call.interactive.bubble.BubbleView;
import com.lanvilio.call.interactive.voiceai.SubtitleView;
import com.lanvilio.call.model.ChatSimpleModel;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.utils.NewUserGuider;
import com.lanvilio.call.view.TranslationDialog;
import com.lanvilio.call.view.TranslationView;
import com.lanvilio.core.ISettingsListener;
import com.lanvilio.core.SettingsLsnAdapter;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.schedule.view.guide.util.ViewUtils;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.MeetingCacheHelper;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.ChatLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingSessionListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.MeetingSessionListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomItemEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomUserEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InviteJoinRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinBreakoutRoomParamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.ylservice.conversation.IChatMessageListener;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A bar in the AbsBar lifecycle: init must run before show, hide or resume do anything useful, and
 * destroy undoes the registrations made in init. It also acts as the click listener of the
 * interpreter switch.
 */
public class InteractiveBar extends AbsBar implements TranslationView.OnClickCheckedListener {

    private final static String TAG_2 = "InteractiveBar";
    private final static int BLINK_TIME = 1000;// 闪烁频率
    private final static int COLOR_ALPHA = 255;// 最大的alpha值
    /**
     * How long a chat bubble stays up after the most recent bubble message: 7 * 1000 = 7000 ms,
     * restarted on every new message.
     */
    private final static int DELAY_HIDE_TIME = 7 * 1000;
    /**
     * 1000 * 9 / 5 = 1800 ms. Blinking ends at the first repeat after this delay, so with 1000 ms
     * cycles a single message gives two full pulses, ending at 2000 ms.
     */
    private final static int DELAY_STOP_ANIMATION = BLINK_TIME * 9 / 5;//闪烁时间多长时间停止

    /**
     * The host activity taken from the UIProvider in init. It is used for inflation, strings,
     * toasts and starting the breakout room list.
     */
    private Context mContext;

    /**
     * The active meeting handler, captured once in init. Nearly every refresh method reads
     * meeting, IM and breakout state through it.
     */
    private IMeetingHandler mCallApi;

    /**
     * The last blink animator started. It is kept so a new message can extend a running blink
     * instead of starting a second one, and so stopBlink can cancel it.
     */
    private ValueAnimator mBlinkAnimator;

    private ViewGroup mRootView, mContainer;

    private RelativeLayout mBarrageRL;
    private LinearLayout mUnfoldLL;

    /**
     * Alpha animators for the bar's bottom controls. Their listeners, added in setAnimation, do
     * the real show and hide work. While either one runs, further show or hide calls are ignored.
     */
    private ValueAnimator mShowAnim, mHideAnim;

    /**
     * True while the barrage list is folded into the unfold button. blink only acts when this is
     * set, and addMsg receives it.
     */
    private boolean mIsFold = false;

    private BarrageView mBarrageView;

    private ImageView mHelpView;

    protected Handler mMainHandler;

    /**
     * Cleared by StopBlinkTask. The blink animator checks it on each repeat and cancels itself
     * once it is false.
     */
    private boolean mNeedBlink = false;

    private LinearLayout mUnfoldBlinkLL;

    private View mBreakoutRoomView;

    /**
     * Whether a breakout session counts as started for this bar. It is set whenever the breakout
     * status is not 3, and cleared on status 3 or when a non-host without free room choice is left
     * with no room. Tips and the end toast depend on it.
     */
    private boolean mBreakoutRoomStart = false;

    private ComConfirmDialog mBreakoutRoomDialog;

    private CommonPopupWindow mBreakoutRoomTip;
    private CommonPopupWindow mHelpTip;

    private ComConfirmDialog mMaxLimitDialog;

    private TranslationView mTranslationView;
    private ViewGroup.LayoutParams mTranslationLayoutParams;
    /**
     * Whether the local user is currently an interpreter. It decides whether the translation
     * switch is shown after each show or hide animation.
     */
    private boolean mIsInterpreter;
    /**
     * Latest interpreter languages. refreshLanguage and updateInterpretation return early while it
     * is null.
     */
    private InterpreterInfoEntity mInterpreterInfo;

    private SubtitleView mSubtitleView;

    private BubbleView mBubbleView;

    private RelativeLayout.LayoutParams mBubbleLayoutParams;

    private IAccountServiceRouter mIAccountServiceRouter;

    private TranslationDialog mTranslationDialog;

    private ObjectAnimator mTranslateAnim;

    /**
     * Reacts to events from other bars: annotation hides the whole container so drawing is not
     * covered, and the chat bar opening or closing runs this bar's show or hide animation.
     */
    private final BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {
        @Override
        public void onAnnotateEnable(boolean roomCanDraw) {
            // In the lobby the container is kept GONE by other paths, so annotation events must
            // not make it visible again.
            if (mCallApi != null && !mCallApi.getMeeting().selfInLobby()) {
                mContainer.setVisibility(roomCanDraw ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onAnnotateOpen(boolean isOpen) {
            if (mCallApi != null && !mCallApi.getMeeting().selfInLobby()) {
                mContainer.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        }

        // Forwards the chat bar state to this bar's own animated show or hide.
        @Override
        public void onChatBarOpen(boolean isOpen) {
            if (isOpen) {
                show();
            } else {
                hide();
            }
        }
    };

    /**
     * Posted with a delay after each bubble message to clear the chat bubbles. The same instance
     * is reused so removeCallbacks can cancel a pending run.
     */
    private RemoveChatMessageTask mRemoveChatMessageTask = new RemoveChatMessageTask();
    /**
     * Switch clicks go through this ThrottleTask, built with 500 as its interval, instead of
     * calling refreshLanguage directly. Its run always asks for the success toast.
     */
    private ThrottleTask mRefreshLanguageTask = new ThrottleTask(500, new ThrottleTask.Task() {
        @Override
        public void run() {
            YLog.i(TAG_2, "mRefreshLanguageTask run");
            refreshLanguage(true);
        }
    });
    /**
     * Shared instance so blink can remove and re-post the same pending stop.
     */
    private final StopBlinkTask mStopBlinkTask = new StopBlinkTask();

    /**
     * The isChecked value from the switch is not used. refreshLanguage works out the target
     * language from mInterpreterInfo itself.
     */
    @Override
    public void onClick(boolean isChecked) {
        mRefreshLanguageTask.trigger();
    }

    /**
     * Asks the meeting to change the interpreter's active language to the other one of the pair.
     * On success it reloads the interpreter info from the meeting and syncs the switch. Failures
     * arrive through onSetActiveLanguageFailed, not through this callback.
     */
    public void refreshLanguage(final boolean showToast) {
        if (mInterpreterInfo == null) {
            return;
        }
        final TranslationLanguageEntity languageEntity = new TranslationLanguageEntity();
        final TranslationLanguageEntity firstLanguage = mInterpreterInfo.getFirstLanguage();
        final TranslationLanguageEntity secondLanguage = mInterpreterInfo.getSecondLanguage();
        // Toggle rule: if the active language is the second language, switch to the first;
        // otherwise switch to the second. For example, with first id 1, second id 2 and active 2,
        // the request sends id 1.
        boolean isChecked = mInterpreterInfo.getActiveLanguage().getId() == secondLanguage.getId();
        languageEntity.setId(isChecked ? firstLanguage.getId() : secondLanguage.getId());
        languageEntity.setName(isChecked ? firstLanguage.getName() : secondLanguage.getName());
        YLog.i(TAG_2, "setActiveLanguage " + languageEntity);
        mCallApi.getMeeting().setActiveLanguage(languageEntity, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i(TAG_2, "setActiveLanguage onSuccess:" + languageEntity);
                if (showToast) {
                    ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_translator_switch_toast, ModelUtil.convertLanguage(languageEntity.getName())));
                }
                // The cached info is replaced with the meeting's copy, so the switch reflects what
                // the meeting accepted rather than what was requested.
                mInterpreterInfo = mCallApi.getMeeting().getSelfInterpretInfo();
                mTranslationView.setChecked(mInterpreterInfo.getActiveLanguage().getId() == mInterpreterInfo.getSecondLanguage().getId());
            }
        });
    }

    /**
     * Re-sends the currently active language without changing it, and checks the switch when that
     * language is the second one. It passes no callback, so only the meeting listener reports a
     * failure.
     */
    public void updateInterpretation() {
        if (mInterpreterInfo == null) {
            return;
        }
        final TranslationLanguageEntity languageEntity = new TranslationLanguageEntity();
        languageEntity.setId(mInterpreterInfo.getActiveLanguage().getId());
        languageEntity.setName(mInterpreterInfo.getActiveLanguage().getName());
        mTranslationView.setChecked(mInterpreterInfo.getActiveLanguage().getId() == mInterpreterInfo.getSecondLanguage().getId());
        YLog.i(TAG_2, "setActiveLanguage " + languageEntity + " mInterpreterInfo " + mInterpreterInfo);
        mCallApi.getMeeting().setActiveLanguage(languageEntity, null);
    }

    /**
     * Reparents the breakout-room and help buttons between two containers by orientation,
     * rl_root_v1 in portrait and rl_root otherwise, keeping their existing layout params. It also
     * sets the subtitle width. It needs mBreakoutRoomView, mHelpView and mSubtitleView to be
     * assigned first.
     */
    private void updateLayoutParams() {
        if (mContainer == null) {
            return;
        }
        final RelativeLayout rlRoot = mContainer.findViewById(R.id.rl_root);
        final RelativeLayout rlRootV1 = mContainer.findViewById(R.id.rl_root_v1);

        int orientation = mBreakoutRoomView.getResources().getConfiguration().orientation;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBreakoutRoomView.getLayoutParams();
        // The view is removed from both possible parents before addView, because a View may have
        // only one parent and addView throws if it is still attached elsewhere.
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            rlRootV1.removeView(mBreakoutRoomView);
            rlRoot.removeView(mBreakoutRoomView);
            rlRootV1.addView(mBreakoutRoomView, layoutParams);
        } else {
            rlRootV1.removeView(mBreakoutRoomView);
            rlRoot.removeView(mBreakoutRoomView);
            rlRoot.addView(mBreakoutRoomView, layoutParams);
        }

        orientation = mHelpView.getResources().getConfiguration().orientation;
        layoutParams = (RelativeLayout.LayoutParams) mHelpView.getLayoutParams();
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            rlRootV1.removeView(mHelpView);
            rlRoot.removeView(mHelpView);
            rlRootV1.addView(mHelpView, layoutParams);
        } else {
            rlRootV1.removeView(mHelpView);
            rlRoot.removeView(mHelpView);
            rlRoot.addView(mHelpView, layoutParams);
        }

        // Portrait subtitles span the full width; in landscape they are fixed at 351 dp, for
        // example 1053 px at density 3.
        ViewGroup.LayoutParams params = mSubtitleView.getLayoutParams();
        orientation = mSubtitleView.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = DensityUtils.dp2px(mContext, 351);
        }
    }

    /**
     * Shows the invitation to join a breakout room on the top activity. Confirm joins the room, or
     * switches to it if the user is already in a breakout room. Cancel keeps the invitation
     * reachable through the entry-button tip.
     */
    private void showBreakoutRoomDialog(final String bid, final int roomIndex, String subject) {
        // Only one invitation dialog is kept: an older one is dismissed before the field is
        // replaced.
        if (mBreakoutRoomDialog != null) {
            mBreakoutRoomDialog.dismiss();
        }
        mBreakoutRoomDialog = new ComConfirmDialog(ActivityStackManager.getInstance().getTopActivity());
        // The room subject is passed through ViewUtils.getMaxString with 21 before it goes into
        // the title string.
        mBreakoutRoomDialog.setTitle(mContext.getString(R.string.tk_meeting_dialog_invite_title, ViewUtils.getMaxString(subject, 21)));
        mBreakoutRoomDialog.getTvTitle().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mBreakoutRoomDialog.setSubTitle("");
        mBreakoutRoomDialog.setTvLeft(R.string.tk_meeting_dialog_cancel);
        mBreakoutRoomDialog.setTvRight(R.string.com_join);
        mBreakoutRoomDialog.setCancelable(false);
        mBreakoutRoomDialog.setConfirmListener(o -> {
            JoinBreakoutRoomParamEntity joinBreakoutRoomParamEntity = new JoinBreakoutRoomParamEntity();
            joinBreakoutRoomParamEntity.setRoomIndex(roomIndex);
            joinBreakoutRoomParamEntity.setBid(bid);
            // An empty bid from getBoMeetingInfo means the user is still in the main meeting, so
            // it is a first join; otherwise the user switches rooms.
            if (TextUtils.isEmpty(mCallApi.getMeeting().getBoMeetingInfo().getBid())) {
                mCallApi.getMeeting().joinBreakoutRoom(joinBreakoutRoomParamEntity);
            } else {
                //已经在子房间，切换房间
                mCallApi.getMeeting().switchBreakoutRoom(joinBreakoutRoomParamEntity);
            }
            return true;
        });
        // After declining, the breakout-room tip is shown with showImmediately true, so the
        // "already showing" and "started / already in room" checks in showRoomTip are skipped. The
        // cached "tip shown" flag still applies.
        mBreakoutRoomDialog.setCancelListener(() -> {
            mBreakoutRoomDialog.dismiss();
            showBreakoutRoomTip(true);
            return false;
        });
        mBreakoutRoomDialog.show();
    }

    /**
     * Called on every resume. It reports the last failure code for joining a breakout room as a
     * single-button dialog, replacing any earlier one.
     */
    private void showMaxLimitDialog() {
        final int re = mCallApi.getMeeting().getJoinBoFailCode();
        // A code of 0 means there is no failure to report.
        if (re == 0) {
          return;
        }
        String msg = null;
        // Code 901855 gets a host or an audience wording depending on the user's role; every other
        // code is turned into text by ErrorUtils.getBizCodeMessage.
        if (901855 == re) {
            if (mCallApi.getMeeting().selfIsHoster()) {
                msg = mContext.getString(R.string.err_901855_host);
            } else {
                msg = mContext.getString(R.string.err_901855_audience);
            }
        } else {
            msg = ErrorUtils.getBizCodeMessage(re);
        }
        if (mMaxLimitDialog != null) {
            mMaxLimitDialog.dismiss();
        }
        mMaxLimitDialog = new ComConfirmDialog(ActivityStackManager.getInstance().getTopActivity());
        mMaxLimitDialog.setTitle(R.string.unable_join_group);
        mMaxLimitDialog.getTvTitle().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mMaxLimitDialog.setSubTitle(msg);
        mMaxLimitDialog.setTvLeft(R.string.tk_meeting_dialog_cancel);
        mMaxLimitDialog.setCancelable(false);
        // The cancel button is hidden, so confirm is the only way out, because the dialog is not
        // cancelable either.
        mMaxLimitDialog.setTvLeftVisibility(View.GONE);
        mMaxLimitDialog.setConfirmListener(o -> {
            mMaxLimitDialog.dismiss();
            return true;
        });
        mMaxLimitDialog.show();
    }

    /**
     * Chat listener for the ChatMessageService path. Each batch of new messages becomes bubbles or
     * barrage entries, depending on the chat show mode read at the time of delivery.
     */
    private IChatMessageListener mChatMessageAddListener = new ChatMessageListenerAdapter() {

        @Override
        public boolean needDealWith(long sessionId) {
            return true;
        }

        @Override
        public void onMessagesAdded(long sessionId, List<ChatMessageEntity> messageList) {
            YLog.i(TAG_2, "onMessagesAdded,sessionId:" + sessionId + "messageListSize:" + messageList.size());
            if (mMainHandler != null) {
                // Work is moved onto the Handler created in init and skipped once the activity is
                // destroyed or finishing, because it touches views and starts dialogs.
                mMainHandler.post(() -> {
                    if (!mUIProvider.getActivity().isDestroyed() && !mUIProvider.getActivity().isFinishing()) {
                        doMessageAdd(sessionId, messageList);
                    } else {
                        YLog.i(TAG_2, "onMessagesAdded post activity destroyed");
                    }
                });
            }
        }

        // For each message born at or after the user's join time: in bubble mode (chatShowMode 1),
        // shows received messages as bubbles unless a chat page is on top; in any other mode, adds
        // public messages to the barrage and blinks the folded button.
        private void doMessageAdd(long sessionId, List<ChatMessageEntity> messageList) {
            Activity topActivity;
            long joinTime = ServiceManager.getActiveCall().getMeeting().getJoinTime();
            if (messageList.size() > 0) {
                YLog.i(TAG_2, "doMessageAdd,sessionId:" + sessionId + "messageListSize:" + messageList.size() + "joinTime:" + joinTime);
                // Messages from any session other than the meeting's public session are treated as
                // private.
                boolean isPrivate = mCallApi.getMeetingIm().getPublicSessionId() != sessionId;
                int chatShowMode = SettingsManager.getInstance().getChatShowMode();
                for (int i = 0; i < messageList.size(); i++) {
                    ChatMessageEntity messageEntity = messageList.get(i);
                    // Messages older than the join time, for example history delivered on entry,
                    // are skipped, so bornTime equal to joinTime still counts.
                    if (messageEntity.getBornTime() >= joinTime) {
                        if (chatShowMode == 1) {
                            // 显示为气泡
                            topActivity = ActivityStackManager.getInstance().getTopActivity();
                            // When one of these chat screens is on top the user already sees the
                            // message, so no bubble is raised.
                            boolean inChatPage = topActivity instanceof MeetingChatMainActivity ||
                                              topActivity instanceof ChatPermissionActivity || topActivity instanceof SelectChatterActivity;
                            //通过senderType来区分消息发送者
                            boolean isReceivedMessage;
                            int senderType = messageEntity.getSenderType();
                            // senderType 0 is matched against the account user id string. For any
                            // other type, the message counts as received only when senderType is 1
                            // and the meeting user id differs from the local one. Any other
                            // senderType is never bubbled.
                            if (senderType == 0) {
                                isReceivedMessage = !mIAccountServiceRouter.getCurUserId().equals(messageEntity.getSenderId());
                            } else {
                                isReceivedMessage = senderType == 1 && mCallApi.getMeeting().selfGetInfo().getUserId() != messageEntity.getSenderUserId();
                            }
                            if(isReceivedMessage ) {
                                // Messages with subType 1 are never bubbled.
                                if (messageEntity.getSubType() != 1 && !inChatPage) {
                                    String content = messageEntity.getContent();
                                    // msgType 3 and 5 replace the text with the image and file
                                    // placeholder strings; other types keep their content.
                                    switch (messageEntity.getMsgType()) {
                                        case 3:
                                            content = AppWrapper.getString(R.string.tk_chat_tip_barrage_image);
                                            break;
                                        case 5:
                                            content = AppWrapper.getString(R.string.tk_chat_tip_barrage_file);
                                            break;
                                    }
                                    ChatSimpleModel chatSimpleModel = new ChatSimpleModel(messageEntity.getSenderName(), content, messageEntity.getSenderUserId(), isPrivate);
                                    chatSimpleModel.setSubjectId(messageEntity.getSenderId());
                                    // The bubble itself depends on
                                    // MeetingConfig.isEnableChatMsgToast, but the removal task is
                                    // re-armed in either case.
                                    if (MeetingConfig.isEnableChatMsgToast()) {
                                        mBubbleView.alertMsg(MessageModel.create(content, messageEntity.getSenderName(), chatSimpleModel, 1, MessageModel.TAG.TAG_MEETING_CHAT_MESSAGE));
                                        updateBubbleLayoutParams();
                                    }
                                    // Removing before posting restarts the 7000 ms timer, so
                                    // bubbles clear 7 s after the last message, not the first.
                                    mMainHandler.removeCallbacks(mRemoveChatMessageTask);
                                    mMainHandler.postDelayed(mRemoveChatMessageTask, DELAY_HIDE_TIME);
                                }
                            }
                        } else {
                            // Private messages are dropped in barrage mode; only bubble mode can
                            // surface them.
                            if (!isPrivate) {
                                // 只在弹幕中显示公开消息
                                mBarrageView.addMsg(messageEntity, mIsFold);
                                blink();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * A change of chat show mode in settings re-applies the bubble or barrage layout at once.
     */
    private ISettingsListener mSettingsListener = new SettingsLsnAdapter() {
        @Override
        public void onChatShowModeChange(int chatShowMode) {
            updateChatShowMode();
        }
    };

    /**
     * Meeting-event listener covering breakout rooms and help requests, interpreter changes,
     * subtitles, lobby state and chat permission.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfRoleChange(int meetingId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean isPromote) {
            // A role change can change both the entry-button rules and the help-button rules, so
            // both are rebuilt.
            updateBreakoutRoomView();
            updateHelpView();
        }

        @Override
        public void onBoHelpStateChanged(int meetingId, BoHelpInfoEntity boHelpInfoEntity) {
            // Events for any meeting other than the active one are ignored.
            if (meetingId != MeetingUiController.getInstance().getActiveMeetingId()) return;
            long selfUserId = mCallApi.getMeeting().selfGetUserId();
            boolean isSelf = boHelpInfoEntity.getRequestorUserId() == selfUserId;
            // The toasts are only for the local user's own request in the room they belong to.
            // endReason 3 and 4 each map to a toast; other reasons show nothing. The help icon is
            // refreshed for every event of the active meeting.
            if (isSelf && boHelpInfoEntity.getRoomIndex() == mCallApi.getMeeting().getMyBelongRoom().getIndex()) {
                switch (boHelpInfoEntity.getEndReason()) {
                    case 3:
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_breakout_room_meeting_join_group);
                        break;
                    case 4:
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_breakout_room_meeting_deal_other_help);
                        break;
                }
            }
            updateHelpView();
        }

        @Override
        public void onJoinBreakoutRoom(int meetingId, int roomIndex) {
            // Once the user is in a room, the guidance tips no longer apply.
            hideBreakoutRoomTip();
            hideHelpTip();
        }

        @Override
        public void onSwitchBreakoutRoom(int meetingId, int roomIndex) {
            hideBreakoutRoomTip();
            hideHelpTip();
        }

        @Override
        public void onBreakoutRoomStatusChanged(int meetingId, int roomIndex, int status) {
            // Status 1 clears both cached "tip shown" flags, so each new breakout session can show
            // its tips once more, and marks the session as started before the views refresh.
            if (status == 1) {
                MeetingCacheHelper.INSTANCE.setShowBreakoutRoomTip(false);
                MeetingCacheHelper.INSTANCE.setHasShowHelpTip(false);
                mBreakoutRoomStart = true;
            }
            updateBreakoutRoomView();
            updateHelpView();
            // The flag is cleared only after the refresh, so updateBreakoutRoomView still sees a
            // started session with status 3 and can show the end toast and dismiss a pending
            // invitation.
            if (status == 3) {
                mBreakoutRoomStart = false;
            }
        }

        @Override
        public void onInviteJoinBreakoutRoom(int meetingId, InviteJoinRoomInfoEntity inviteJoinRoomInfoEntity) {
            // Opens the invite dialog, then refreshes the entry button, since the invitation may
            // give the user a room.
            showBreakoutRoomDialog(inviteJoinRoomInfoEntity.getBid(), inviteJoinRoomInfoEntity.getRoomIndex(), inviteJoinRoomInfoEntity.getSubject());
            updateBreakoutRoomView();
        }

        @Override
        public void onSetActiveLanguageFailed(int meetingId, TranslationLanguageEntity translationLanguageEntity) {
            YLog.i(TAG_2, "setActiveLanguage onFailure:" + translationLanguageEntity);
            ToastUtil.toast(mContext, mContext.getResources().getString(R.string.tk_translator_switch_failed_toast));
        }

        @Override
        public void onSelfInterpretationUpdate(int meetingId, InterpreterInfoEntity interpreterInfoEntity, boolean selfIsInterpreter) {
            if (selfIsInterpreter) {
                // 自己刚刚获得同传权限
                showTranslationDialog(interpreterInfoEntity);
            }
        }

        @Override
        public void onInterpreterCancelled(int meetingId, boolean selfIsInterpreter) {
            // The notice dialog is shown only to a user who was an interpreter, but the switch is
            // hidden and the flag cleared in every case.
            if (selfIsInterpreter) {
                // 自己的同传权限刚刚被撤销
                showTranslationDialog(AppWrapper.getString(R.string.tk_translator_cancel));
            }
            mTranslationView.setVisibility(View.GONE);
            mIsInterpreter = false;
        }

        @Override
        public void onChannelCancelled(int meetingId, List<TranslationLanguageEntity> languageList) {
            // 移除了同传的通道
            if (languageList.size() > 0 && languageList.get(0) != null) {
                // Only the first channel in the list is named in the notice; an empty list or a
                // null first entry shows nothing.
                String text = ModelUtil.convertLanguage(languageList.get(0).getName());
                showTranslationDialog(text + AppWrapper.getString(R.string.tk_translator_channel_cancel));
            }
        }

        @Override
        public void onNotifyInterpretationFinish(int meetingId) {
            // The toast is skipped when no activity is visible, but the switch is always hidden
            // and any open interpreter dialog is closed.
            mTranslationView.setVisibility(View.GONE);
            mIsInterpreter = false;
            if (ActivityStackManager.getInstance().hasVisibleActivity()) {
                ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_translator_stop));
            }
            if (mTranslationDialog != null) {
                mTranslationDialog.dismiss();
            }
        }

        @Override
        public void onSubtitleAvailable(boolean showSubtitle) {
            // The view is made visible before showView, and hideView runs before it is made GONE.
            if (showSubtitle) {
                mSubtitleView.setVisibility(View.VISIBLE);
                mSubtitleView.showView();
            } else {
                mSubtitleView.hideView();
                mSubtitleView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRealtimeSubtitleRefresh(int meetingId, List<SubtitleEntity> subtitleEntityList) {
            // Original-language lines are added only when bilingual mode is on, or when no
            // translation target is set. In translation-only mode the lines come from
            // onRealtimeSubtitleTranslateRefresh instead.
            final AsrSettingInfo asrSettingInfo = ServiceManager.getActiveCall().getMeeting().getAsrSettingInfo();
            final boolean isEnableBilingual = asrSettingInfo.isEnableBilingual();
            final boolean isEnableTranslate = !TextUtils.isEmpty(asrSettingInfo.getExpectTranslate());
            if (mCallApi.getMeeting().isSubtitleAvailable()) {
                // The maximum height is chosen before the data is added: taller for bilingual
                // mode, normal otherwise.
                if (isEnableBilingual || !isEnableTranslate) {
                    if (isEnableBilingual) {
                        mSubtitleView.setMaxHeight(mSubtitleView.getResources().getDimensionPixelOffset(R.dimen.tk_subtitle_bilingual_line_more));
                    } else {
                        mSubtitleView.setMaxHeight(mSubtitleView.getResources().getDimensionPixelOffset(R.dimen.tk_subtitle_height_normal));
                    }
                    mSubtitleView.addDataList(subtitleEntityList);
                }
            }
        }

        @Override
        public void onRealtimeSubtitleTranslateRefresh(int meetingId, List<SubtitleEntity> subtitleEntityList) {
            if (mCallApi.getMeeting().isSubtitleAvailable()) {
                // The bilingual flag is passed to the subtitle view along with the translated
                // lines.
                final boolean isEnableBilingual = ServiceManager.getActiveCall().getMeeting().getAsrSettingInfo().isEnableBilingual();
                if (isEnableBilingual) {
                    mSubtitleView.setMaxHeight(mSubtitleView.getResources().getDimensionPixelOffset(R.dimen.tk_subtitle_bilingual_line_more));
                } else {
                    mSubtitleView.setMaxHeight(mSubtitleView.getResources().getDimensionPixelOffset(R.dimen.tk_subtitle_height_normal));
                }
                mSubtitleView.addTranslateDataList(subtitleEntityList, isEnableBilingual);
            }
        }

        @Override
        public void onSelfLobbyChange(int meetingId, boolean isSelfInWaitingRoom) {
            // Leaving the lobby shows the container; entering it hides the container and closes
            // the interpreter dialog. The chat mode is re-applied in both cases.
            if (!isSelfInWaitingRoom) {
                mContainer.setVisibility(View.VISIBLE);
            } else {
                mContainer.setVisibility(View.GONE);
                if (mTranslationDialog != null) {
                    mTranslationDialog.dismiss();
                }
            }
            updateChatShowMode();
        }

        @Override
        public void onSelfInfoChange(int meetingId, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
            // Only changes to role or chat permission matter here; other profile changes are
            // ignored.
            if (oldInfo.getRole() != newInfo.getRole() || oldInfo.getPermChat() != newInfo.getPermChat()) {
                if (mCallApi.getMeeting().isSubtitleAvailable()) {
                    mSubtitleView.updateTip();
                }
                // When the user becomes audience, pending chat bubbles are cleared.
                if (newInfo.getRole() == MeetingMemberRole.AUDIENCE) {
                    mBubbleView.removeMsg(MessageModel.TAG.TAG_MEETING_CHAT_MESSAGE);
                }
                mBarrageView.updateInputBar();
            }
        }

        @Override
        public void onChatSettingChanged(int meetingId, MeetingChatSetting oldSetting, MeetingChatSetting newSetting) {
            // The input bar depends on chat settings, so it is rebuilt after any settings change.
            mBarrageView.updateInputBar();
        }
    };

    /**
     * Chat listener for the meeting chat API path. It uses the same bubble or barrage split, but
     * only for contentType 1 and with its own set of chat screens, and without the join-time
     * filter.
     */
    private final IChatListener mChatListener = new ChatLsnAdapter() {
        @Override
        public void onGetNewChatMessages(int meetingId, List<MeetingChatMessage> messageList) {
            Activity topActivity;
            if (messageList != null && messageList.size() > 0) {
                for (int i = 0; i < messageList.size(); i++) {
                    MeetingChatMessage messageEntity = messageList.get(i);
                    // The show mode is read again for each message, so a settings change partway
                    // through a batch takes effect from the next message on.
                    int chatShowMode = SettingsManager.getInstance().getChatShowMode();
                    if (chatShowMode == 1) {
                        // 显示为气泡
                        topActivity = ActivityStackManager.getInstance().getTopActivity();
                        // This path checks ChatActivity and ChatPermissionActivity; the other path
                        // checks MeetingChatMainActivity, ChatPermissionActivity and
                        // SelectChatterActivity.
                        boolean inChatPage = topActivity instanceof ChatActivity || topActivity instanceof ChatPermissionActivity;
                        // A message is bubbled only if it is from someone else, has contentType 1,
                        // and no chat page is on top.
                        if (messageEntity.getSenderUserId() != mCallApi.getMeeting().selfGetInfo().getUserId() && messageEntity.getContentType() == 1 && !inChatPage) {
                            ChatSimpleModel chatSimpleModel = new ChatSimpleModel(messageEntity.getSenderDisplayName(), messageEntity.getContent(), messageEntity.getSenderUserId(), messageEntity.isPrivate());
                            chatSimpleModel.setSubjectId(messageEntity.getSenderInfo().getSubjectId());
                            if (MeetingConfig.isEnableChatMsgToast()) {
                                mBubbleView.alertMsg(MessageModel.create(messageEntity.getContent(), messageEntity.getSenderDisplayName(), chatSimpleModel, 1, MessageModel.TAG.TAG_MEETING_CHAT_MESSAGE));
                                updateBubbleLayoutParams();
                            }
                            mMainHandler.removeCallbacks(mRemoveChatMessageTask);
                            mMainHandler.postDelayed(mRemoveChatMessageTask, DELAY_HIDE_TIME);
                        }
                    } else {
                        // As in the other path, private messages never reach the barrage.
                        if (!messageEntity.isPrivate()) {
                            // 只在弹幕中显示公开消息
                            mBarrageView.addMsg(messageEntity, mIsFold);
                            blink();
                        }
                    }
                }
            }
        }
    };

    /**
     * When the public IM session becomes available, the barrage input bar is revealed. Before
     * that, unfold and animation paths may leave it hidden under new IM.
     */
    private IMeetingSessionListener mMeetingSessionListener = new MeetingSessionListener() {
        @Override
        public void onJoinPublicSessionSuccess(int meetingId, long publicSessionId) {
            YLog.i(TAG_2, "onJoinPublicSessionSuccess,talkId:" + meetingId + ",sessionId:" + publicSessionId);
            if (mBarrageView != null) {
                mBarrageView.getBottomBar().setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Clears only messages tagged as meeting chat, leaving any other bubble messages in place.
     */
    private class RemoveChatMessageTask implements Runnable {
        @Override
        public void run() {
            mBubbleView.removeMsg(MessageModel.TAG.TAG_MEETING_CHAT_MESSAGE);
        }
    }

    /**
     * Builds the bar. The views must be found before updateBreakoutRoomView, updateHelpView and
     * updateLayoutParams run, and listeners are registered only after the views and animators
     * exist, so early events do not see null fields.
     */
    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        // The handler is taken once from MeetingUiController, so the bar stays bound to the
        // meeting that was active at init.
        mCallApi = MeetingUiController.getInstance().getActiveHandler();
        mInterpreterInfo = mCallApi.getMeeting().getSelfInterpretInfo();
        YLog.i(TAG_2, "mInterpreterInfo： " + mInterpreterInfo);
        // The no-arg Handler binds to the looper of the thread running init. Chat callbacks are
        // posted to it, and the bubble and blink timers run on it.
        mMainHandler = new Handler();
        mRootView = uiProvider.getContentView();
        mContext = uiProvider.getActivity();
        // Inflated with attachToRoot false and then added by hand, so mContainer is the inflated
        // root itself and destroy can remove exactly that view.
        mContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.tk_meeting_interactive_bar, mRootView, false);
        mRootView.addView(mContainer);

        mIAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        mBarrageRL = mContainer.findViewById(R.id.rl_barrage);

        mTranslationView = mContainer.findViewById(R.id.sw_translation);
        mTranslationLayoutParams = mTranslationView.getLayoutParams();
        mTranslationView.setOnClickCheckedListener(this);

        mBarrageView = mContainer.findViewById(R.id.barrage_view);

        mUnfoldLL = mContainer.findViewById(R.id.ll_unfold);
        mUnfoldBlinkLL = mContainer.findViewById(R.id.ll_unfold_blink);

        mBubbleView = mContainer.findViewById(R.id.bubble_view);
        mBubbleLayoutParams = (RelativeLayout.LayoutParams) mBubbleView.getLayoutParams();

        mSubtitleView = mContainer.findViewById(R.id.subtitle_view);
        mBreakoutRoomView = mContainer.findViewById(R.id.breakoutRoom_view);
        mHelpView = mContainer.findViewById(R.id.breakoutRoom_help_view);
        // Initial sync of both breakout buttons from the meeting's current breakout state.
        updateBreakoutRoomView();
        updateHelpView();
        initBreakoutRoomViewClickListener();
        mHelpView.setOnClickListener(view -> onHelpViewClick());

        // No target is set on these animators. The update listener added in setAnimation reads the
        // animated "alpha" value and applies it to the bottom bar and the translation switch.
        mHideAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        mShowAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 0f, 1f));

        setAnimation(mHideAnim, false);
        setAnimation(mShowAnim, true);

        mSubtitleView.setVisibility(View.GONE);
        // Runs before mSubtitleView.init, while the subtitle view is still GONE, so its width
        // already matches the orientation.
        updateLayoutParams();
        mSubtitleView.init();
        mBubbleView.setVisibility(View.GONE);
        mBubbleView.init();


        // Stops any blink and clears the unfold button's background alpha, so the button starts
        // without a highlight.
        resetFoldBtn();

        mBarrageView.init(talkingState);
        // Folding hides the list, shows the unfold button and drops any blink, since the button
        // has just appeared.
        mBarrageView.setViewChangeListener(new BarrageView.OnViewChangeListener() {
            @Override
            public void onFold() {
                mIsFold = true;

                mBarrageView.setVisibility(View.GONE);
                mUnfoldLL.setVisibility(View.VISIBLE);

                resetFoldBtn();

                mBarrageView.foldView();
            }
        });


        // Unfolding cancels both alpha animators, so a running hide cannot fade the bar again, and
        // forces the bottom bar to full alpha. It then asks the talking state to refresh its
        // overlay.
        mUnfoldLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unfoldBarrageView();

                mHideAnim.cancel();
                mShowAnim.cancel();

                mBarrageView.getBottomBar().setAlpha(1f);

                talkingState.refreshShow();
                mBarrageView.unFoldView();
            }
        });
        // Chooses between barrage and bubbles for the current settings. In barrage mode this also
        // unfolds the list.
        updateChatShowMode();

        // Registered only after the views exist, since the callbacks use them without null checks.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        // The subtitle state is synced once by calling the listener directly, because the event
        // may have fired before registration. Subtitles need both AI voice and subtitle
        // availability.
        mMeetingListener.onSubtitleAvailable(mCallApi.getMeeting().isEnableAIVoice() && mCallApi.getMeeting().isSubtitleAvailable());

        ChatMessageService.getInstance().addChatMsgAddListener(mChatMessageAddListener);
        ServiceManager.getMeetingService().addMeetingSessionListener(mMeetingSessionListener);
        SettingsManager.getInstance().addSettingsListener(mSettingsListener);
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);
        ServiceManager.getMeetingService().addMeetingChatListener(mChatListener);

        // A user who joins in the lobby starts with the whole bar hidden; onSelfLobbyChange shows
        // it later.
        if (mCallApi.getMeeting().selfInLobby()) {
            mContainer.setVisibility(View.GONE);
        }

        // An interpreter role held at init gets the same confirmation dialog as a role granted
        // later; the switch appears only after confirm.
        mIsInterpreter = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetInfo().isInterpreter();
        if(mIsInterpreter){
            showTranslationDialog(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getSelfInterpretInfo());
        }
    }


    /**
     * Keeps the bubble view either pinned to the parent bottom or placed above the translation
     * switch, depending on whether the switch is visible. Layout params are only reapplied when a
     * rule actually changes.
     */
    private void updateBubbleLayoutParams() {
        boolean layoutParamsChanged = false;
        if (mBubbleLayoutParams != null && mTranslationView != null && mBubbleView != null) {
            if (mTranslationView.getVisibility() != View.VISIBLE) {
                // With the switch hidden, the bubbles move down to the bottom edge and drop their
                // ABOVE anchor.
                if (mBubbleLayoutParams.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != RelativeLayout.TRUE) {
                    mBubbleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mBubbleLayoutParams.removeRule(RelativeLayout.ABOVE);
                    layoutParamsChanged = true;
                }
            } else {
                // With the switch visible, the bubbles sit directly above sw_translation so they
                // do not overlap it.
                if (mBubbleLayoutParams.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) == RelativeLayout.TRUE) {
                    mBubbleLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mBubbleLayoutParams.addRule(RelativeLayout.ABOVE, R.id.sw_translation);
                    layoutParamsChanged = true;
                }
            }
            // setLayoutParams requests a new layout, so it is called only after a real change.
            if (layoutParamsChanged) {
                mBubbleView.setLayoutParams(mBubbleLayoutParams);
            }
        }
    }

    /**
     * Hosts and users who may pick rooms freely open the breakout room list. Other users get the
     * join dialog for their assigned room, and nothing happens when no room is assigned.
     */
    private void initBreakoutRoomViewClickListener() {
        mBreakoutRoomView.setOnClickListener(view -> {
            if (mCallApi.getMeeting().selfIsHoster()) {
                BreakoutRoomListActivity.Companion.start(mContext);
            } else if (mCallApi.getMeeting().getBreakoutRoomInfo().getOption().isAllowChooseRoom()) {
                BreakoutRoomListActivity.Companion.start(mContext);
            } else {
                BreakoutRoomEntity breakoutRoomEntity = mCallApi.getMeeting().getMyBelongRoom();
                if (!TextUtils.isEmpty(breakoutRoomEntity.getBid())) {
                    showBreakoutRoomDialog(breakoutRoomEntity.getBid(), breakoutRoomEntity.getIndex(), breakoutRoomEntity.getSubject());
                }
            }
        });
    }

    /**
     * Toggles a help request for the user's own breakout room. It refuses when a user with role 1
     * or 2 has already joined that room, or when another room's request is pending. On success it
     * flips the icon between help and cancel-help.
     */
    private void onHelpViewClick() {
        BreakoutRoomEntity breakoutRoomEntity = mCallApi.getMeeting().getMyBelongRoom();
        List<BreakoutRoomItemEntity> breakoutRoomItemEntities = mCallApi.getMeeting().getBreakoutRoomInfo().getRooms();
        // If no room item matches the user's room bid, this empty item is used for the user check
        // that follows.
        BreakoutRoomItemEntity myBelongRoomItem = new BreakoutRoomItemEntity();
        for (int index = 0; index < breakoutRoomItemEntities.size(); index++) {
            BreakoutRoomItemEntity breakoutRoomItemEntity = breakoutRoomItemEntities.get(index);
            if (breakoutRoomItemEntity.getBid().equals(breakoutRoomEntity.getBid())) {
                myBelongRoomItem = breakoutRoomItemEntity;
                break;
            }
        }
        ArrayList<BreakoutRoomUserEntity> userEntityArrayList = myBelongRoomItem.getUsers();
        for (int index = 0; index < userEntityArrayList.size(); index++) {
            BreakoutRoomUserEntity breakoutRoomUserEntity = userEntityArrayList.get(index);
            int role = breakoutRoomUserEntity.getRole();
            // Only users who have actually joined the room with role 1 or 2 block the request.
            if (breakoutRoomUserEntity.isJoinBreakoutRoom() && (role == 1 || role == 2)) {
                ToastUtil.toast(mContext, R.string.tk_breakout_room_meeting_has_in_group);
                return;
            }
        }

        // If this room already has an open request, only its requester may cancel it; anyone else
        // gets a toast.
        BoHelpInfoEntity infoEntity = mCallApi.getMeeting().getBoHelpState(breakoutRoomEntity.getIndex());
        if (infoEntity.isInBoHelpState()) {
            boolean isSelf = mCallApi.getMeeting().selfGetUserId() == infoEntity.getRequestorUserId();
            if (isSelf) {
                // The icon changes only in onSuccess, so a failed cancel leaves the cancel-help
                // icon in place.
                mCallApi.getMeeting().cancelBoHelp(breakoutRoomEntity.getIndex(), new CallBack<Boolean, BizCodeModel>(getReleasable()) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        mHelpView.setImageResource(R.drawable.ic_fill_help);
                        ToastUtil.toast(mContext, R.string.tk_breakout_room_meeting_send_help_cancel);
                    }
                });
            } else {
                ToastUtil.toast(mContext, R.string.tk_breakout_room_meeting_has_help);
            }
        } else {
            //已有求助请求时不再发起
            List<BoHelpInfoEntity> infoEntityList = mCallApi.getMeeting().getBoHelpStateMap();
            // One open request in any room blocks new requests from every room.
            for (int index = 0; index < infoEntityList.size(); index++) {
                if (infoEntityList.get(index).isInBoHelpState()) {
                    ToastUtil.toast(mContext, R.string.tk_breakout_room_meeting_has_help_other);
                    return;
                }
            }
            // After a successful request the icon becomes cancel-help, so the next tap takes the
            // cancel branch above.
            mCallApi.getMeeting().requestBoHelp(breakoutRoomEntity.getIndex(), new CallBack<Boolean, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    mHelpView.setImageResource(R.drawable.ic_fill_help_cancel);
                    ToastUtil.toast(mContext, R.string.tk_breakout_room_meeting_send_help);
                }
            });
        }
    }

    /**
     * Decides visibility, icon and clickability of the help button. It is shown only to non-hosts
     * inside a breakout room without free room choice. Status 2 overrides the icon with the
     * disabled one and makes the button unclickable.
     */
    private void updateHelpView() {
        int boStatus = mCallApi.getMeeting().getBreakoutRoomInfo().getOption().getStatus();

        // Any status other than 3 marks the session as started, even if the status-change event
        // was missed.
        if (!mBreakoutRoomStart && 3 != boStatus) {
            mBreakoutRoomStart = true;
        }

        // The button is made clickable again here, because an earlier status 2 may have disabled
        // it.
        if (mBreakoutRoomStart) {
            mHelpView.setClickable(true);

            boolean inBoMeeting = !TextUtils.isEmpty(mCallApi.getMeeting().getBoMeetingInfo().getBid());
            // Hosts, users in the main meeting, and users allowed to choose rooms never see the
            // help button.
            if (inBoMeeting && !mCallApi.getMeeting().selfIsHoster()) {
                if (mCallApi.getMeeting().getBreakoutRoomInfo().getOption().isAllowChooseRoom()) {
                    mHelpView.setVisibility(View.GONE);
                    hideHelpTip();
                } else if (TextUtils.isEmpty(mCallApi.getMeeting().getBoMeetingInfo().getBid())) {
                    //主会场
                    mHelpView.setVisibility(View.GONE);
                    hideHelpTip();
                } else {
                    //子房间
                    mHelpView.setVisibility(View.VISIBLE);
                    showHelpTip(false, mHelpView);
                }

                //子房间非房主,查看该房间帮助状态，区分求助icon
                BreakoutRoomEntity breakoutRoomEntity = mCallApi.getMeeting().getMyBelongRoom();
                // The icon shows cancel-help only when this room's open request came from the
                // local user; a request from someone else shows the plain help icon.
                BoHelpInfoEntity infoEntity = mCallApi.getMeeting().getBoHelpState(breakoutRoomEntity.getIndex());
                if (infoEntity.isInBoHelpState()) {
                    boolean isSelf = mCallApi.getMeeting().selfGetUserId() == infoEntity.getRequestorUserId();
                    mHelpView.setImageResource(isSelf ? R.drawable.ic_fill_help_cancel : R.drawable.ic_fill_help);
                } else {
                    mHelpView.setImageResource(R.drawable.ic_fill_help);
                }
            } else {
                mHelpView.setVisibility(View.GONE);
                hideHelpTip();
            }
            // Applied last, so status 2 overrides whichever icon was chosen above.
            if (2 == boStatus) {
                mHelpView.setImageResource(R.drawable.ic_fill_help_unable);
                mHelpView.setClickable(false);
            }
        }
    }

    /**
     * Decides whether the breakout-room entry button shows, based on role, room-choice option,
     * assignment and status. It also dismisses a pending invitation or shows the end toast when
     * rooms close, and hides the tip whenever the button ends up GONE.
     */
    private void updateBreakoutRoomView() {
        boolean inBoMeeting = !TextUtils.isEmpty(mCallApi.getMeeting().getBoMeetingInfo().getBid());
        int boStatus = mCallApi.getMeeting().getBreakoutRoomInfo().getOption().getStatus();

        // Status 3 never shows the button; other statuses may, subject to the role rules below.
        boolean show = 3 != boStatus;

        if (!mBreakoutRoomStart && 3 != boStatus) {
            mBreakoutRoomStart = true;
        }

        // For status 2, a non-host still in the main meeting loses a pending invitation, with a
        // toast. Without free room choice the button is also hidden and the session is treated as
        // not started for this user.
        if (mBreakoutRoomStart && 2 == boStatus) {
            if (!inBoMeeting && !mCallApi.getMeeting().selfIsHoster()) {
                if (mBreakoutRoomDialog != null && mBreakoutRoomDialog.isShowing()) {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_breakout_room_ending);
                    mBreakoutRoomDialog.dismiss();
                }
                boolean allowChooseRoom = mCallApi.getMeeting().getBreakoutRoomInfo().getOption().isAllowChooseRoom();
                if (!allowChooseRoom) {
                    show = false;
                    mBreakoutRoomStart = false;
                }
            }
        }

        YLog.i(TAG_2, " isInBoMeeting：" + inBoMeeting + " mBreakoutRoomStart：" + mBreakoutRoomStart + " noFinished：" + show);

        // A started session with the button no longer allowed is treated as ended. Hosts always
        // get the toast; others get it only when an invitation dialog is still showing, which is
        // then dismissed.
        if (mBreakoutRoomStart && !show) {
            boolean kicked = mBreakoutRoomDialog != null && mBreakoutRoomDialog.isShowing();
            if (kicked || mCallApi.getMeeting().selfIsHoster()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_breakout_room_end);
            }
            if (kicked) {
                mBreakoutRoomDialog.dismiss();
            }
        }

        // Hosts and users who choose rooms freely see the button only while the overlay is up.
        // They also get the one-time entry tip, and free choosers get the help tip as well.
        if (mCallApi.getMeeting().selfIsHoster()) {
            setBreakoutRoomViewVisibility(show);
            if (mBreakoutRoomStart) {
                showBreakoutRoomTip(false);
            }
        } else if (mCallApi.getMeeting().getBreakoutRoomInfo().getOption().isAllowChooseRoom()) {
            //自由选房
            setBreakoutRoomViewVisibility(show);
            if (mBreakoutRoomStart) {
                showBreakoutRoomTip(false);
                showHelpTip(false, mBreakoutRoomView);
            }
        } else if (!TextUtils.isEmpty(mCallApi.getMeeting().getMyBelongRoom().getBid())) {
            // A user with an assigned room sees the entry button only while still in the main
            // meeting; users with no room and no free choice never see it.
            if (inBoMeeting) {
                mBreakoutRoomView.setVisibility(View.GONE);
            } else {
                setBreakoutRoomViewVisibility(show);
            }
        } else {
            mBreakoutRoomView.setVisibility(View.GONE);
        }
        // A hidden button cannot anchor its tip, so the tip is dismissed.
        if (mBreakoutRoomView.getVisibility() == View.GONE) {
            hideBreakoutRoomTip();
            YLog.i(TAG_2, " hideBreakoutRoomTip");
        }
    }

    /**
     * The entry button appears only while the talking state's overlay is showing, and is otherwise
     * GONE regardless of show.
     */
    private void setBreakoutRoomViewVisibility(boolean show) {
        boolean isShowingOverlay = mTalkingState.isShowingOverlay();
        YLog.i(TAG_2, " show：" + show + " showingOverlay：" + isShowingOverlay);
        if (isShowingOverlay) {
            mBreakoutRoomView.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            mBreakoutRoomView.setVisibility(View.GONE);
        }
    }

    /**
     * The entry tip is shown at most once until MeetingCacheHelper's flag is cleared again by a
     * status-1 event.
     */
    private void showBreakoutRoomTip(boolean showImmediately) {
        if (MeetingCacheHelper.INSTANCE.hasShowBreakoutRoomTip()) {
            return;
        }
        showRoomTip(showImmediately);
    }

    /**
     * Builds the entry tip and shows it just above the entry button once layout has run. Unless
     * showImmediately is set, it skips when a tip is already up, the session is not started, or
     * the user already belongs to a room.
     */
    private void showRoomTip(boolean showImmediately) {
        boolean inBoRoom = !TextUtils.isEmpty(mCallApi.getMeeting().getMyBelongRoom().getBid());
        if (!showImmediately) {
            if (mBreakoutRoomTip != null && mBreakoutRoomTip.isShowing()) {
                return;
            }
            if (!mBreakoutRoomStart || inBoRoom) {
                return;
            }
        }

        // A new popup is built on every call, and tapping its content dismisses it.
        mBreakoutRoomTip = NewUserGuider.getBottomBarTipsPop(mContext, true, R.string.tk_meeting_breakout_room_bar_tips, R.layout.tk_bottom_bar_tips_breakout_room_layout, (view, position) -> {
            view.setOnClickListener(view1 -> {
                if (mBreakoutRoomTip != null) {
                    mBreakoutRoomTip.dismiss();
                }
            });
        });

        // The overlay is turned on first, because the entry button is only visible while the
        // overlay is shown.
        if (!mTalkingState.isShowingOverlay()) {
            mTalkingState.toggleOverlay();
        }

        // Posting to the view waits for the next layout pass, so the measured heights are real
        // when the tip is placed.
        if (mBreakoutRoomView.getVisibility() == View.VISIBLE || showImmediately) {
            mBreakoutRoomView.post(() -> {
                if (!mUIProvider.getActivity().isDestroyed() && !mUIProvider.getActivity().isFinishing()) {
                    if (!mTalkingState.isShowingOverlay()) {
                        YLog.i(TAG_2, "showBreakoutRoomTip isShowingOverlay false");
                        return;
                    }
                    int tipHeight = mBreakoutRoomTip.getHeight();
                    // Both the activity and the overlay are checked again inside the post, since
                    // either can change before it runs.
                    int breakoutRoomViewHeight = mBreakoutRoomView.getMeasuredHeight();
                    //以防getMeasuredHeight()为0获取不到正确值，手动得到的高度值
                    if (breakoutRoomViewHeight == 0) {
                        YLog.i(TAG_2, "showBreakoutRoomTip breakoutRoomViewHeight is 0 and go fix");
                        // If the button has not been measured yet, its dimension resource is used
                        // as the height.
                        breakoutRoomViewHeight = mBreakoutRoomView.getResources().getDimensionPixelOffset(R.dimen.tk_breakout_room_view_size);
                    }
                    YLog.i(TAG_2, "showBreakoutRoomTip tipHeight:" + tipHeight + ",breakoutRoomViewHeight:" + breakoutRoomViewHeight + ",isVisible:" + (mBreakoutRoomView.getVisibility() == View.VISIBLE));
                    // showAsDropDown places the tip below the anchor; the negative offset moves it
                    // up by its own height plus the button height, less 4 dp. For example, tip 120
                    // px, button 132 px and 4 dp = 12 px at density 3 give -240, so the tip
                    // overlaps the button's top by 12 px.
                    mBreakoutRoomTip.showAsDropDown(mBreakoutRoomView, 0, -(tipHeight + breakoutRoomViewHeight - DensityUtils.dp2px(mContext, 4)));
                    // The flag is set only after the tip is really shown, so an early return above
                    // leaves it eligible for next time.
                    MeetingCacheHelper.INSTANCE.setShowBreakoutRoomTip(true);
                } else {
                    YLog.i(TAG_2, "BreakoutRoomView post activity destroyed");
                }
            });
        }
    }

    /**
     * Shows the help tip above the given anchor, which may be the help button or the entry button,
     * with the same once-only and post-after-layout rules as the entry tip.
     */
    private void showHelpTip(boolean showImmediately, View anchor) {
        String bid = mCallApi.getMeeting().getBoMeetingInfo().getBid();
        int status = mCallApi.getMeeting().getBreakoutRoomInfo().getOption().getStatus();
        // Only inside a breakout room and with a status other than 3.
        if (TextUtils.isEmpty(bid) || 3 == status) {
            return;
        }
        // The once-only flag blocks the tip unless showImmediately is set; every caller here
        // passes false.
        if (MeetingCacheHelper.INSTANCE.getHasShowHelpTip() && !showImmediately) {
            return;
        }

        if (!showImmediately) {
            if (mHelpTip != null && mHelpTip.isShowing()) {
                return;
            }
            if (!mBreakoutRoomStart) {
                return;
            }
        }

        mHelpTip = NewUserGuider.getBottomBarTipsPop(mContext, true, R.string.tk_meeting_breakout_help_bar_tips, R.layout.tk_bottom_bar_tips_breakout_room_help_layout, (view, position) -> {
            view.setOnClickListener(view1 -> {
                if (mHelpTip != null) {
                    mHelpTip.dismiss();
                }
            });
        });
        if (!mTalkingState.isShowingOverlay()) {
            mTalkingState.toggleOverlay();
        }
        // Shown only if the anchor is visible at call time, unless forced; the offset is worked
        // out as for the entry tip but without a fallback for a zero height.
        if (anchor.getVisibility() == View.VISIBLE || showImmediately) {
            anchor.post(() -> {
                if (!mUIProvider.getActivity().isDestroyed() && !mUIProvider.getActivity().isFinishing()) {
                    if (!mTalkingState.isShowingOverlay()) {
                        YLog.i(TAG_2, "showHelpTip isShowingOverlay false");
                        return;
                    }
                    // Unlike the entry tip, the measured anchor height is used as it is, even if
                    // it is still 0.
                    mHelpTip.showAsDropDown(anchor, 0, -(mHelpTip.getHeight() + anchor.getMeasuredHeight() - DensityUtils.dp2px(mContext, 4)));
                    YLog.i(TAG_2, "showHelpTip");
                    MeetingCacheHelper.INSTANCE.setHasShowHelpTip(true);
                } else {
                    YLog.i(TAG_2, "HelpView post activity destroyed");
                }
            });
        }
    }


    private void hideBreakoutRoomTip() {
        if (mBreakoutRoomTip != null) {
            mBreakoutRoomTip.dismiss();
        }
    }

    private void hideHelpTip() {
        if (mHelpTip != null) {
            mHelpTip.dismiss();
        }
    }


    /**
     * Clears the fold state and shows the list again. The input bar stays hidden only when new IM
     * is on, there is no public session yet, and the barrage-view config is off.
     */
    private void unfoldBarrageView() {
        mIsFold = false;

        mBarrageView.setVisibility(View.VISIBLE);
        // With new IM, a public session id of 0 means the session is not joined yet;
        // onJoinPublicSessionSuccess reveals the bar later.
        if (!MeetingConfig.isEnableNewIm() || mCallApi.getMeetingIm().getPublicSessionId() != 0 || MeetingConfig.isEnableShowChatBarrageView()) {
            mBarrageView.getBottomBar().setVisibility(View.VISIBLE);
        }
        mUnfoldLL.setVisibility(View.GONE);
        resetFoldBtn();
    }

    /**
     * Applies the chat show mode to the barrage container and the bubble view. Both are hidden
     * when chat or the barrage config is off, or when old IM is used inside a breakout room.
     */
    private void updateChatShowMode() {
        if (mCallApi.getMeeting().isEnableChat() && MeetingConfig.isEnableShowChatBarrageView()) {
            boolean inBoMeeting = !TextUtils.isEmpty(mCallApi.getMeeting().getBoMeetingInfo().getBid());
            // Old IM does not show chat inside breakout rooms, so the method returns before the
            // mode is read.
            if (!MeetingConfig.isEnableNewIm() && inBoMeeting) {
                mBarrageRL.setVisibility(View.GONE);
                mBubbleView.setVisibility(View.GONE);
                return;
            }
            // In bubble mode only the barrage is hidden; the bubble view is left as it is. In
            // barrage mode the bubbles are hidden and the list is unfolded.
            if (SettingsManager.getInstance().getChatShowMode() == 1) {
                // 显示气泡
                mBarrageRL.setVisibility(View.GONE);
            } else {
                // 显示为弹幕
                mBarrageRL.setVisibility(View.VISIBLE);
                mBubbleView.setVisibility(View.GONE);
                unfoldBarrageView();
            }
        } else {
            mBarrageRL.setVisibility(View.GONE);
            mBubbleView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared setup for both alpha animators: 200 ms long, applying the current alpha to the bottom
     * bar and the translation switch, plus start and end hooks that carry out the visibility
     * changes of show and hide.
     */
    private void setAnimation(ValueAnimator anim, final boolean isShow) {
        anim.setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is read by the name "alpha", the name given to the
                // PropertyValuesHolder in init.
                mBarrageView.getBottomBar().setAlpha((float) animation.getAnimatedValue("alpha"));
                mTranslationView.setAlpha((float) animation.getAnimatedValue("alpha"));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end of a hide, the controls are removed: the emoji panel, both breakout
                // buttons and their tips, the input bar and the translation switch.
                if (!isShow) {
                    mBarrageView.setEmojiPanelShow(false);
                    mBreakoutRoomView.setVisibility(View.GONE);
                    mHelpView.setVisibility(View.GONE);

                    hideBreakoutRoomTip();
                    hideHelpTip();

                    if (!MeetingConfig.isEnableNewIm() || mCallApi.getMeetingIm().getPublicSessionId() != 0) {
                        // INVISIBLE keeps the bar's space in the layout. Under new IM without a
                        // public session the bar is left as it is.
                        mBarrageView.getBottomBar().setVisibility(View.INVISIBLE);
                    }
                    mTranslationView.setVisibility(View.GONE);
                    // With the always-show setting, the hide is undone at once: the bar returns at
                    // full alpha, the switch reappears for interpreters, the help button state is
                    // rebuilt and the list slides back up.
                    if (SettingConfig.isAlwaysShowMeetingBar()) {
                        if (!MeetingConfig.isEnableNewIm() || mCallApi.getMeetingIm().getPublicSessionId() != 0) {
                            mBarrageView.getBottomBar().setVisibility(View.VISIBLE);
                            mBarrageView.getBottomBar().setAlpha(1f);
                        }
                        mTranslationView.setVisibility(mIsInterpreter ? View.VISIBLE : View.GONE);
                        mTranslationView.setAlpha(1f);
                        mBreakoutRoomView.setVisibility(View.GONE);
                        mHelpView.setVisibility(View.GONE);
                        hideHelpTip();
                        // The help view is rebuilt after being hidden just above, so its final
                        // visibility follows the usual help rules.
                        updateHelpView();
                        if (!mBreakoutRoomStart) {
                            hideBreakoutRoomTip();
                        }
                        startTranslateYAnimation(true);
                    }
                    updateBubbleLayoutParams();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // At the start of a show, button visibility is rebuilt from the live state before
                // the fade-in begins.
                if (isShow) {
                    updateBreakoutRoomView();
                    updateHelpView();

                    if (!MeetingConfig.isEnableNewIm() || mCallApi.getMeetingIm().getPublicSessionId() != 0) {
                        mBarrageView.getBottomBar().setVisibility(View.VISIBLE);
                    }
                    mTranslationView.setVisibility(mIsInterpreter ? View.VISIBLE : View.GONE);
                }
                updateBubbleLayoutParams();
                // Runs at the start of both show and hide, so the list's slide runs alongside the
                // 200 ms fade.
                startTranslateYAnimation(isShow);
            }
        });

    }

    /**
     * Slides the barrage list by 36 dp: on show it goes from +36 dp down to 0, and on hide from 0
     * to +36 dp, letting the list use the space of the hidden input bar. At density 3 that is 108
     * px.
     */
    private void startTranslateYAnimation(boolean showBarrageBar) {

        // endY is height - startY, so the two directions are mirror images: (108, 0) on show and
        // (0, 108) on hide.
        int height = DensityUtils.dp2px(36);
        int startY = showBarrageBar ? height : 0;
        int endY = height - startY;

        mTranslateAnim = ObjectAnimator.ofFloat(mBarrageView.getListRv(), "translationY", startY, endY);
        mTranslateAnim.setDuration(200);
        mTranslateAnim.start();
    }

    /**
     * Flashes the unfold button's background while the barrage is folded and new messages arrive.
     * The flash stops at the first cycle boundary after the 1800 ms stop delay, and each message
     * within that window pushes the delay back.
     */
    public void blink() {
        if (!mIsFold) {
            return;
        }
        // Extending instead of restarting means a burst of messages keeps one blink running.
        if (mBlinkAnimator != null && mBlinkAnimator.isRunning()) {
            // 闪烁动画已经在执行 重置停止时间
            mMainHandler.removeCallbacks(mStopBlinkTask);
            mMainHandler.postDelayed(mStopBlinkTask, DELAY_STOP_ANIMATION);
            return;
        }

        // Must be set before the animator starts, or its first onAnimationRepeat would cancel it.
        mNeedBlink = true;

        // Cancels any leftover animator and zeroes the alpha before the new one starts.
        resetFoldBtn();

        final ValueAnimator anim = ValueAnimator.ofFloat(0f, COLOR_ALPHA);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(BLINK_TIME);


        // The blink repeats forever; the only way it stops is the cancel in onAnimationRepeat once
        // mNeedBlink is false, or stopBlink.
        anim.setRepeatCount(ValueAnimator.INFINITE);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float alpha = (float) animator.getAnimatedValue();
                // A triangle wave over 0..255: values up to 127 are used directly and larger ones
                // mirrored, so 100 gives alpha 100 and 200 gives 55. Each 1000 ms cycle is one
                // rise and fall.
                if (alpha > 127f) {
                    mUnfoldBlinkLL.getBackground().setAlpha((int) (COLOR_ALPHA - alpha));
                } else {
                    mUnfoldBlinkLL.getBackground().setAlpha((int) alpha);
                }
            }
        });

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mUnfoldBlinkLL.getBackground().setAlpha(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mUnfoldBlinkLL.getBackground().setAlpha(0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // StopBlinkTask only clears the flag, so the blink always finishes its current
                // cycle before it is cancelled here.
                if (!mNeedBlink) {
                    animation.cancel();
                }
            }
        });

        anim.start();

        mBlinkAnimator = anim;

        // Arms the stop 1800 ms after the start; later messages push it back through the branch
        // above.
        mMainHandler.removeCallbacks(mStopBlinkTask);
        mMainHandler.postDelayed(mStopBlinkTask, DELAY_STOP_ANIMATION);
    }

    /**
     * cancel reaches the listeners still registered, which zero the background alpha; they are
     * removed afterwards so this animator no longer affects the button.
     */
    public void stopBlink() {
        if (mBlinkAnimator == null) {
            return;
        }
        mBlinkAnimator.cancel();
        mBlinkAnimator.removeAllListeners();
    }


    /**
     * Only clears the flag; the animator cancels itself on its next repeat.
     */
    private class StopBlinkTask implements Runnable {
        @Override
        public void run() {
            mNeedBlink = false;
        }
    }

    /**
     * False before init has inflated the container; after that it follows the container's
     * visibility, not the bar's alpha.
     */
    @Override
    public boolean isVisible() {
        if (mContainer == null) {
            return false;
        }
        return mContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isOverLayer() {
        return true;
    }

    /**
     * Used when folding, unfolding, starting a blink and at init, so the button never keeps a
     * half-faded highlight.
     */
    public void resetFoldBtn() {
        stopBlink();
        mUnfoldBlinkLL.getBackground().setAlpha(0);
    }

    /**
     * Dismisses the tips straight away, then fades the bar out unless an animation is running. In
     * the lobby it just hides the container.
     */
    @Override
    public void hide() {
        if (!mInit) {
            return;
        }
        if (mBreakoutRoomTip != null) {
            mBreakoutRoomTip.dismiss();
        }
        if (mHelpTip != null) {
            mHelpTip.dismiss();
        }
        if (mShowAnim != null && mHideAnim != null) {
            // While either animator runs the call is dropped, not queued, so a hide during a show
            // leaves the bar shown.
            if (mShowAnim.isRunning() || mHideAnim.isRunning()) {
                return;
            }
            // In the lobby the container is hidden outright instead of faded.
            if (mCallApi.getMeeting().selfInLobby()) {
                mContainer.setVisibility(View.GONE);
            } else {
                mHideAnim.start();
            }
        }
    }

    /**
     * Does nothing when the barrage-view config is off or before init. Otherwise it fades in with
     * the same running-animation and lobby checks as hide.
     */
    @Override
    public void show() {
        if (!MeetingConfig.isEnableShowChatBarrageView()) {
            return;
        }
        if (!mInit) {
            return;
        }
        if (mShowAnim != null && mHideAnim != null) {
            if (mShowAnim.isRunning() || mHideAnim.isRunning()) {
                return;
            }
            if (mCallApi.getMeeting().selfInLobby()) {
                mContainer.setVisibility(View.GONE);
            } else {
                mShowAnim.start();
            }
        }
    }

    /**
     * On each resume: refresh the subtitles, re-apply the orientation-dependent placement, and
     * report any pending breakout-room join failure.
     */
    @Override
    public void resume() {
        super.resume();
        mSubtitleView.updateView();
        if (mSubtitleView != null) {
            updateLayoutParams();
        }
        showMaxLimitDialog();
    }

    /**
     * Runs when the interpreter dialog is confirmed. It re-reads the interpreter role from the
     * meeting, and when all three languages are present it labels the switch and re-sends the
     * active language. The bubble position then follows the switch's new visibility.
     */
    private void updateInterpreterInfo(InterpreterInfoEntity interpreterInfoEntity) {
        mIsInterpreter = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetInfo().isInterpreter();
        mTranslationView.setVisibility(mIsInterpreter ? View.VISIBLE : View.GONE);
        // A null entity, as from the title-only dialogs, or any missing language leaves the labels
        // and the cached info unchanged.
        if (interpreterInfoEntity != null && interpreterInfoEntity.getFirstLanguage() != null && interpreterInfoEntity.getSecondLanguage() != null && interpreterInfoEntity.getActiveLanguage() != null) {
            mTranslationView.setLeftText(AppWrapper.getString(R.string.tk_translator_speak) + ModelUtil.convertLanguage(interpreterInfoEntity.getFirstLanguage().getName()));
            mTranslationView.setRightText(AppWrapper.getString(R.string.tk_translator_speak) + ModelUtil.convertLanguage(interpreterInfoEntity.getSecondLanguage().getName()));
            mInterpreterInfo = interpreterInfoEntity;
            YLog.i(TAG_2, "mInterpreterInfo： " + mInterpreterInfo);
            updateInterpretation();
        }
        // The switch's visibility may have just changed, so the bubbles are re-anchored.
        updateBubbleLayoutParams();
    }

    /**
     * Tears the bar down in the reverse of init: popups and dialogs first, then the animator
     * hooks, the six listeners registered in init, the child views, and finally the container.
     */
    @Override
    public void destroy() {
        super.destroy();
        hideBreakoutRoomTip();
        hideHelpTip();
        if (mBreakoutRoomDialog != null) {
            mBreakoutRoomDialog.dismiss();
        }
        if (mMaxLimitDialog != null) {
            mMaxLimitDialog.dismiss();
        }
        if (mTranslationDialog != null) {
            mTranslationDialog.dismiss();
        }
        // With the hooks removed, a show or hide callback arriving after destroy no longer touches
        // the views.
        mShowAnim.removeAllListeners();
        mShowAnim.removeAllUpdateListeners();
        mHideAnim.removeAllUpdateListeners();
        mHideAnim.removeAllListeners();
        // Each remove call matches a registration in init, so the services stop calling into this
        // bar.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        ChatMessageService.getInstance().removeChatMsgAddListener(mChatMessageAddListener);
        ServiceManager.getMeetingService().removeMeetingSessionListener(mMeetingSessionListener);
        SettingsManager.getInstance().removeSettingsListener(mSettingsListener);
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);
        ServiceManager.getMeetingService().removeMeetingChatListener(mChatListener);
        mSubtitleView.destroy();
        mBarrageView.destroy();
        // The container is removed from the root it was added to in init.
        if (mRootView != null) {
            mRootView.removeView(mContainer);
        }
    }

    /**
     * After rotation the barrage jumps to its latest message and adapts to the new orientation,
     * and the breakout buttons are moved to the container for that orientation.
     */
    @Override
    public void onScreenOrientationChanged(int newConfig) {
        super.onScreenOrientationChanged(newConfig);
        mBarrageView.goBottom();
        mBarrageView.onOrientationChanged(newConfig);
        updateLayoutParams();
    }

    @Override
    public void onTouchInView(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            int eventX = (int) ev.getX();
            int eventY = (int) ev.getY();

            // A touch that starts outside the emoji UI closes the emoji panel; the check uses the
            // event's own x and y.
            if (!mBarrageView.isTouchPointInEmojiUI(eventX, eventY)) {
                //点击其他地方收起
                mBarrageView.setEmojiPanelShow(false);
            }
        }
    }

    /**
     * Handles results from screens this bar started. 202 clears chat bubbles. 1000 returns from
     * the barrage input: result 1001 keeps a draft, and 1002 keeps the draft and sends the content
     * publicly if input is still allowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 202 clears the meeting chat bubbles.
        if (requestCode == 202) {
            mBubbleView.removeMsg(MessageModel.TAG.TAG_MEETING_CHAT_MESSAGE);
        } else if (requestCode == 1000) {


            mBarrageView.onActivityBack();

            if (resultCode == 1001) {
                String draft = data.getStringExtra("KEY_RESULT_DRAFT");
                mBarrageView.setDraft(draft);
            } else if (resultCode == 1002) {
                // The draft is saved before the canInput check, so it is kept even if sending is
                // refused.
                String draft = data.getStringExtra("KEY_RESULT_DRAFT");
                String sendContent = data.getStringExtra("KEY_RESULT_SEND_CONTENT");

                mBarrageView.setDraft(draft);

                // Chat permission may have changed while the input screen was open, so it is
                // checked again before sending.
                if (!mBarrageView.canInput()) {
                    return;
                }
                if (MeetingConfig.isEnableNewIm()) {
                    long publicSessionId = mCallApi.getMeetingIm().getPublicSessionId();
                    // With new IM, nothing is sent until the public session is joined (id not 0);
                    // the first send is also reported to analytics.
                    if (publicSessionId != 0) {
                        reportSendBulletMsg();
                        ChatMessageService.getInstance().sendTextMessage(publicSessionId, sendContent, "", -1L, -1L, 2, null);
                    }
                } else {
                    // Without new IM, the message goes through the meeting chat API as a public
                    // message.
                    mCallApi.getChat().sendPublicMessageEx(sendContent, 1, new CallBack<MeetingChatMessage, BizCodeModel>(getReleasable()) {
                        @Override
                        public void onSuccess(MeetingChatMessage meetingChatMessage) {
                        }

                        @Override
                        public void onFailure(BizCodeModel bizCodeModel) {
                        }
                    });
                }

            }
        }
    }

    /**
     * Records the SendBulletMsg analytics event once; MeetingUiController's flag keeps later sends
     * from reporting again.
     */
    private void reportSendBulletMsg() {
        if (!MeetingUiController.getInstance().getSendBulletMsg()) {
            MeetingUiController.getInstance().setSendBulletMsg(true);
            AnalyticsManager.uploadBuriedPointEvent("SendBulletMsg", "meetingim", new HashMap<String, String>());
        }
    }

    /**
     * Notice-only dialog: with no entity, confirm just re-reads the interpreter role in
     * updateInterpreterInfo.
     */
    private void showTranslationDialog(String title) {
        showTranslationDialog(null, title);
    }

    private void showTranslationDialog(InterpreterInfoEntity interpreterInfoEntity) {
        showTranslationDialog(interpreterInfoEntity, "");
    }

    /**
     * Shows one interpreter dialog at a time on the top activity. With an entity, the title lists
     * the language pair and confirm applies it to the switch; otherwise the given title is used.
     */
    private void showTranslationDialog(final InterpreterInfoEntity interpreterInfoEntity, String title) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        // Without a top activity there is nowhere to show the dialog, so the notice is dropped.
        if (topActivity == null) {
            return;
        }
        if (mTranslationDialog != null) {
            mTranslationDialog.dismiss();
        }
        mTranslationDialog = new TranslationDialog(topActivity);
        // Nulling the field on dismiss lets the other paths' null checks skip an already-closed
        // dialog.
        mTranslationDialog.setOnDismissListener(dialog -> {
            mTranslationDialog = null;
        });
        // Captures the entity passed in here, so confirm applies the info from this event rather
        // than whatever arrives later.
        mTranslationDialog.setConfirmListener(o -> {
            updateInterpreterInfo(interpreterInfoEntity);
            return true;
        });
        // The passed title is replaced, for example first language A and second language B give
        // "【A-B】" inside the title string.
        if (interpreterInfoEntity != null) {
            String translationText = "【" + ModelUtil.convertLanguage(interpreterInfoEntity.getFirstLanguage().getName())
                    + "-" + ModelUtil.convertLanguage(interpreterInfoEntity.getSecondLanguage().getName()) + "】";
            title = AppWrapper.getString(R.string.tk_translator_title_text, translationText);
        }
        mTranslationDialog.setTitle(title);
        mTranslationDialog.show();
    }
}
