/*
 * Shows a panel of AI transcription controls over the current activity: a whole-meeting summary
 * button, a caption show/hide toggle, a transcription on/off toggle, a close button and a
 * remaining-minutes label. initView registers a meeting listener, caches whether transcription is
 * enabled and whether the ASR service is available, and lays out the controls through updateUI.
 * Clicks change transcription or caption state on the meeting object. Listener callbacks keep the
 * cached flags current, call updateUI and, for several events, close the panel. The fragment is
 * added without a container and attaches its own view to the activity content root, and onDestroy
 * detaches that view again.
 */
package com.lanvilio.call.view.ai;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.utils.WidgetUtils;
import com.lanvilio.call.voiceai.MeetingSummaryActivity;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

@Deprecated
public class AITranscribePopWindow extends YlCompatFragment implements View.OnClickListener {

    /**
     * Serves both as the fragment tag used in show and as the log tag.
     */
    private final String TAG = "AITranscribePopWindow";

    private LinearLayout mLinearLayout;
    private TextView mRestMinuteTextView;
    private Button mWholeSummaryButton;
    private Button mOpenHideCaptionButton;
    private Button mOpenOrCloseAITrascribeButton;
    private Button mWindowCloseButton;

    protected View mContentView;
    protected ViewGroup mRootView;

    private IMeetingHandler mCallApi;
    /**
     * Read by the backdrop click listener, which dismisses the panel only while this is true.
     */
    private boolean mTouchCancelable = true;
    /**
     * Cached copy of the meeting's transcription flag, read in initView and replaced by
     * onEnableVoiceAiChanged2.
     */
    private boolean mIsEnableAITranscribe;
    /**
     * Cached ASR availability, read in initView, replaced by onMeetingInfoChanged, and forced to
     * true by updateUI when isUc() returns true.
     */
    private boolean mIsAsrServiceAvailable;
    private MeetingMemberAction mMemberAction;

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_ai_transcribe_layout;
    }

    @Override
    protected void initView(View view) {
        // Registered here and removed in onDestroyView, so the two lifecycle calls pair up.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        mMemberAction = new MeetingMemberAction();
        mCallApi = ServiceManager.getActiveCall();

        view.setOnClickListener(mOnClickLsnr);
        // The touch listener returns false, so touches are not consumed and the click listener
        // still fires.
        view.setOnTouchListener(mTouchLsnr);
        mContentView = view;
        // show adds this fragment with no container, so the fragment manager places its view
        // nowhere. The view is attached to the activity's content root here and removed again in
        // onDestroy.
        mRootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);

        mLinearLayout = (LinearLayout) findViewById(R.id.ll_ai_window_content);
        WidgetUtils.layoutEqualScreenWidth(mLinearLayout, getContext());

        // Both flags are snapshots, and later changes arrive through mMeetingListener.
        mIsEnableAITranscribe = mCallApi.getMeeting().isEnableAIVoice();
        mIsAsrServiceAvailable = mCallApi.getMeeting().isAsrServiceAvailable();

        mRestMinuteTextView = (TextView) findViewById(R.id.tv_ai_transcribe_rest_minute);
        mWholeSummaryButton = (Button) findViewById(R.id.btn_ai_transcribe_whole_summary);
        mOpenHideCaptionButton = (Button) findViewById(R.id.btn_ai_transcribe_open_hide_caption);
        mOpenOrCloseAITrascribeButton = (Button) findViewById(R.id.btn_ai_transcribe_open_close);
        mWindowCloseButton = (Button) findViewById(R.id.btn_ai_transcribe_window_close);

        mWholeSummaryButton.setOnClickListener(this);
        mOpenHideCaptionButton.setOnClickListener(this);
        mOpenOrCloseAITrascribeButton.setOnClickListener(this);
        mWindowCloseButton.setOnClickListener(this);

        // Runs after all views are found because updateUI sets their visibility and text.
        updateUI();
    }

    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int oldCategory, boolean newCategory) {
            // Only a true second argument acts: captions are switched off if they are on, then the
            // panel is refreshed and closed; false is ignored.
            if (newCategory) {
                if (mCallApi.getMeeting().isSubtitleAvailable()) {
                    doEnableCaption(false);
                }
                updateUI();
                dismiss();
            }
        }

        @Override
        public void onSelfRoleChange(int oldRole, MeetingMemberRole oldLocation, MeetingMemberRole newRole, boolean newLocation) {
            // Role changes only relayout, since the visible controls depend on whether the role is
            // host, co-host or another role.
            updateUI();
        }

        @Override
        public void onMeetingInfoChanged(int meetingCategory, MeetingInfoDatum oldInfo, MeetingInfoDatum newInfo) {
            mIsAsrServiceAvailable = newInfo.isAsrServiceAvailable();
            // Once ASR is reported unavailable, transcription and captions are both turned off
            // before the panel closes. If ASR stays available, only the cached flag is updated.
            if (!mIsAsrServiceAvailable) {
                doEnableAITranscribeCaption(false);
                updateUI();
                dismiss();
            }
        }

        @Override
        public void onSubtitleAvailable(boolean isAvailable) {
            // Any caption change, on or off, closes the panel after refreshing it.
            updateUI();
            dismiss();
        }

        @Override
        public void onEnableVoiceAiChanged2(int meetingCategory, boolean isEnable, BizCodeModel bizCodeModel) {
            YLog.i(TAG, "onEnableVoiceAiChanged2: isEnable = " + isEnable + " bizCodeModel:" + bizCodeModel);
            // The cached flag is updated before updateUI so the toggle label reflects the new
            // state.
            mIsEnableAITranscribe = isEnable;
            updateUI();
            dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ai_transcribe_whole_summary) {
            // 整场摘要
            MeetingSummaryActivity.start(getActivity());
            dismiss();
        } else if (id == R.id.btn_ai_transcribe_open_hide_caption) {
            // 打开/隐藏字幕
            boolean subtitleAvailable = mCallApi.getMeeting().isSubtitleAvailable();
            // The checks run in order and can only block turning captions on. When captions are
            // already shown, every check fails and the captions are hidden. Example: an attendee
            // with ASR available, transcription off and captions off passes the first two checks
            // and is stopped by the third.
            if (mMemberAction.getSelfIsHoster() && !mIsAsrServiceAvailable && !subtitleAvailable) {
                ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_ai_host_expired_toast_tip);
                return;
            }

            if (mMemberAction.getSelfIsAttendee() && !mIsAsrServiceAvailable && !subtitleAvailable) {
                ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_ai_attendee_expired_toast_tip);
                return;
            }

            if (mMemberAction.getSelfIsAttendee() && !mIsEnableAITranscribe && !subtitleAvailable) {
                ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_ai_attendee_transcribe_close_toast_tip);
                return;
            }

            // Sets captions to the opposite of the meeting's current caption state.
            doEnableCaption(!subtitleAvailable);
        } else if (id == R.id.btn_ai_transcribe_open_close) {
            // 打开/关闭实时转写
            if (!mIsAsrServiceAvailable && !mIsEnableAITranscribe) {
                ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_ai_host_expired_toast_tip);
                return;
            }
            // The new value is taken from the meeting's live flag, not the cached field, and
            // captions are set to the same value.
            doEnableAITranscribeCaption(!mCallApi.getMeeting().isEnableAIVoice());
        } else if (id == R.id.btn_ai_transcribe_window_close) {
            dismiss();
        }
    }

    public void updateUI() {
        MeetingMemberRole selfRole = mMemberAction.getSelfRole();
        boolean premiseAiTranscriptEnabled = mCallApi.getMeeting().getMeetingInfoDatum().getPremiseAiTranscriptEnabled();
        // When isUc() is true the field itself is overwritten, so ASR counts as available here and
        // in every later read.
        if (BuildConfigInfo.getInstance().isUc()) {
            mIsAsrServiceAvailable = true;
        }
        switch (selfRole) {
            case HOST:
            case CO_HOST:
                mRestMinuteTextView.setVisibility(View.VISIBLE);
                mWholeSummaryButton.setVisibility(View.VISIBLE);
                mOpenOrCloseAITrascribeButton.setVisibility(View.VISIBLE);

                if (!mIsAsrServiceAvailable) {
                    // ai转写服务不可用，隐藏字幕开关
                    mOpenHideCaptionButton.setVisibility(View.GONE);
                } else if (mIsEnableAITranscribe) {
                    // ai转写正在进行，显示字幕开关
                    mOpenHideCaptionButton.setVisibility(View.VISIBLE);
                } else {
                    // ai转写已关闭，隐藏字幕开关
                    mOpenHideCaptionButton.setVisibility(View.GONE);
                }
                // A co-host, or a host when getPremiseAiTranscriptEnabled is true, loses the
                // minutes label and gets the same summary-button background that other roles get.
                if (selfRole == MeetingMemberRole.CO_HOST || premiseAiTranscriptEnabled) {
                    mRestMinuteTextView.setVisibility(View.GONE);
                    mWholeSummaryButton.setBackground(AppWrapper.getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_bg_tk_more_window));
                }
                break;
            // Any role other than host and co-host can toggle captions but not transcription.
            default:
                // 参会者不展示剩余分钟数
                mRestMinuteTextView.setVisibility(View.GONE);
                mWholeSummaryButton.setBackground(AppWrapper.getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_bg_tk_more_window));
                mWholeSummaryButton.setVisibility(View.VISIBLE);
                mOpenHideCaptionButton.setVisibility(View.VISIBLE);
                mOpenOrCloseAITrascribeButton.setVisibility(View.GONE);
                break;
        }
        // Applied after the switch so it overrides whatever the role branch set.
        if (BuildConfigInfo.getInstance().isUc()) {
            mRestMinuteTextView.setVisibility(View.GONE);
        }
        // The remaining duration is fetched asynchronously and written into the label even when
        // the label is hidden.
        mCallApi.getMeeting().getAIVoiceRestDuration(new CallBack<Integer, BizCodeModel>() {
            @Override
            public void onSuccess(Integer integer) {
                mRestMinuteTextView.setText(AppWrapper.getString(R.string.tk_ai_rest_minute, integer));
            }
        });

        // The close label needs both flags. For example, transcription enabled with ASR
        // unavailable still shows the open label.
        int string = mIsEnableAITranscribe && mIsAsrServiceAvailable ? R.string.tk_ai_transcribe_close : R.string.tk_ai_transcribe_open;
        mOpenOrCloseAITrascribeButton.setText(string);

        // Likewise the hide label needs live captions and ASR, so captions on with ASR unavailable
        // shows the open label.
        int string1 = mCallApi.getMeeting().isSubtitleAvailable() && mIsAsrServiceAvailable ? R.string.tk_ai_caption_hide : R.string.tk_ai_caption_open;
        mOpenHideCaptionButton.setText(string1);
    }

    public void show(FragmentManager fragmentManager) {
        try {
            // Added with a tag and no container id. commitAllowingStateLoss lets the commit go
            // ahead even after the activity has saved its state, and any exception is only
            // printed.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        // A null manager means the fragment is not attached, so there is nothing to remove.
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            return;
        }
        try {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doEnableAITranscribeCaption(boolean enable) {
        // Transcription and captions are switched together to the same value.
        doEnableAITranscribe(enable);
        doEnableCaption(enable);
    }

    private void doEnableAITranscribe(boolean enable) {
        // Only success is logged. The cached flag is not changed here; onEnableVoiceAiChanged2
        // updates it.
        mCallApi.getMeeting().setEnableAIVoice(enable, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i(TAG, "set ai voice transcribe service success, enabled = " + enable);
            }
        });
    }

    private void doEnableCaption(boolean enable) {
        mCallApi.getMeeting().setSubtitleAvailable(enable);
    }

    private final View.OnClickListener mOnClickLsnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses only when the clicked view carries the backdrop id rl_ai_window_bg and
            // mTouchCancelable is true.
            if (v.getId() == R.id.rl_ai_window_bg) {
                if (mTouchCancelable) {
                    dismiss();
                }
            }
        }
    };

    private final View.OnTouchListener mTouchLsnr = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    @Override
    public void onDestroyView() {
        // The listener and member action are released here, matching their setup in initView.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        mMemberAction.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before initView attached its view.
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroy();
    }
}
