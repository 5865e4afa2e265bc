/*
 * Shows the recording control menu as an overlay attached to the activity's content root. Its
 * pause, continue and stop buttons hand their actions to a RecordEvent callback supplied through
 * setRecordEvent or restore. initView registers a meeting listener and draws the current combined
 * recording state. Each state change re-reads that state from the active meeting, and update posts
 * the matching buttons and message to the main thread. The menu closes on recording stop, on
 * entering the lobby, on any self role change, on a tap on the layer, and after the stop button
 * opens its confirmation dialog.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.base.action.action.RecordAction;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordInfoEntity;
import com.lanvilio.view.RecordStopDialog;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

public class RecordPopMenu extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener, PopWindowManager.ISupportRestore<RecordPopMenu.RecordEvent> {
    public static final String TAG = "RecordPopMenu";
    protected ViewGroup mRootView;
    protected View mContentView;
    /**
     * Starts true so the first show proceeds; dismiss sets it before anything else, so repeated
     * calls are no-ops.
     */
    private boolean mDismissed = true;

    private TextView mContinueBtn;
    private TextView mPauseBtn;
    private TextView mStopBtn;
    private TextView mMsgView;
    private RecordAction mRecordAction;
    private boolean mRecordPausing;
    private Handler mMainHandler;
    private RecordEvent mRecordEvent;
    /**
     * Created on the first stop tap and reused afterwards, together with its confirm listener.
     */
    RecordStopDialog mRecordStopDialog;

    public void show(FragmentManager fm) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        // 准备要开始事务
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Looks up a menu already added under the saved tag in this manager; if it is still
        // showing, it is removed in the same transaction, so the new instance replaces it rather
        // than stacking on top.
        Fragment f = fm.findFragmentByTag(getSavedTag());
        if (f instanceof RecordPopMenu && !((RecordPopMenu) f).mDismissed) {
            fragmentTransaction.remove(f);
        }
        fragmentTransaction.add(this, getSavedTag());
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            return;
        }

        try {
            FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
            beginTransaction.remove(this);
            beginTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BackStackManager.getInstance().remove(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_record_pop;
    }

    @Override
    protected void initView(View view) {
        // Lets update hand its view changes to the main thread whatever thread calls it.
        mMainHandler = new Handler(Looper.getMainLooper());
        view.setOnClickListener(this);
        view.setOnTouchListener(this);
        mRecordAction = new RecordAction();

        mContentView = view;
        // 把主视图添加到activity的android.R.id.content根视图（这样就将引导层浮于activity所有视图之上了）
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);
        mContinueBtn = (TextView) mRootView.findViewById(R.id.record_continue);
        mMsgView = (TextView) mRootView.findViewById(R.id.record_msg);
        mPauseBtn = (TextView) mRootView.findViewById(R.id.record_pause);
        mStopBtn = (TextView) mRootView.findViewById(R.id.record_stop);

        mContinueBtn.setOnClickListener(this);
        mPauseBtn.setOnClickListener(this);
        mStopBtn.setOnClickListener(this);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        // Draws the state as it is now, so the menu is right before any change event arrives.
        update(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getPolymericRecordState());
        // Set again so a view built without a prior show still counts as showing for dismiss and
        // isShowing.
        mDismissed = false;
    }

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onSelfRoleChange(int i, MeetingMemberRole meetingMemberRole, MeetingMemberRole meetingMemberRole1, boolean b) {
            // For host or co-host a refresh is posted, but dismiss runs in every case, so the menu
            // closes on any self role change while the posted update runs later on the main
            // thread.
            if (MeetingMemberRole.CO_HOST.equals(meetingMemberRole1) || MeetingMemberRole.HOST.equals(meetingMemberRole1)) {
                update(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getPolymericRecordState());
            }
            dismiss();
        }

        @Override
        public void onPolymericRecordStateChanged(int i, PolymericRecordEntity polymericRecordEntity, boolean b, BizCodeModel bizCodeModel) {
            // The entity passed in is not used; the state is re-read from the active meeting, the
            // same source initView reads.
            update(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getPolymericRecordState());
        }

        @Override
        public void onCloudRecordStateChanged(int i, RecordInfoEntity recordInfoEntity) {
            // Only a cloud record STOP closes the menu here; other statuses are handled by the
            // combined state updates.
            if (recordInfoEntity.getMeetingRecordStatus() == MeetingRecordStatus.STOP) {
                dismiss();
            }
        }

        @Override
        public void onSelfLobbyChange(int i, boolean b) {
            if (b) {
                dismiss();
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Releases the RecordAction built in initView; the overlay is then detached by hand
        // because it sits in the activity's content root.
        mRecordAction.release();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Pause and continue are forwarded to the RecordEvent; when no event is set, they do
        // nothing.
        if (i == R.id.record_pause) {
            if (mRecordEvent != null) {
                mRecordEvent.pauseRecord();
            }
        } else if (i == R.id.record_stop) {
            if (mRecordStopDialog == null) {
                mRecordStopDialog = new RecordStopDialog(getActivity());
                mRecordStopDialog.setClickListener(new RecordStopDialog.OnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (mRecordEvent != null) {
                            mRecordEvent.stopRecord();
                        }
                    }
                });
            }
            // stopRecord runs only from the dialog's confirm button, not from this tap; the menu
            // itself is dismissed straight after the dialog is shown.
            mRecordStopDialog.show();
            dismiss();
        } else if (i == R.id.record_continue) {
            if (mRecordEvent != null) {
                mRecordEvent.continueRecord();
            }
        } else if (i == R.id.record_pop_layer) {
            dismiss();
        }
    }

    /**
     * recordStatus is captured, but the switch runs later on the main thread.
     */
    private synchronized void update(final PolymericRecordEntity recordStatus) {
        YLog.i(TAG, recordStatus + "");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Most branches set all three buttons and the message, so the last posted state
                // decides the layout; RESUMING leaves the views as they were.
                switch (recordStatus.getRecordStatus()) {
                    case RECONNECTING: {
                        // 0.4 alpha dims pause while recording is not yet running, and START
                        // brings it back to 1.0; pause is shown only when MeetingConfig enables
                        // it.
                        mPauseBtn.setAlpha(0.4f);
                        mMsgView.setText(R.string.record_retrying);
                        mPauseBtn.setVisibility(MeetingConfig.isEnableShowPauseRecord() ? View.VISIBLE : View.GONE);
                        mContinueBtn.setVisibility(View.GONE);
                        mStopBtn.setVisibility(View.VISIBLE);
                        break;
                    }

                    case INVALID:
                    case STARTING: {
                        // Even in INVALID or STARTING, a reconnecting main or multi stream shows
                        // the same retrying layout as RECONNECTING.
                        if (recordStatus.getReconnectingEntity().isMainIsReconnecting() || recordStatus.getReconnectingEntity().isMultiIsReconnecting()) {
                            mPauseBtn.setAlpha(0.4f);
                            mMsgView.setText(R.string.record_retrying);
                            mPauseBtn.setVisibility(MeetingConfig.isEnableShowPauseRecord() ? View.VISIBLE : View.GONE);
                            mContinueBtn.setVisibility(View.GONE);
                            mStopBtn.setVisibility(View.VISIBLE);
                        } else {
                            // 开始中
                            mPauseBtn.setAlpha(0.4f);
                            mMsgView.setText(R.string.tk_record_start_ing);
                            mPauseBtn.setVisibility(MeetingConfig.isEnableShowPauseRecord() ? View.VISIBLE : View.GONE);
                            mContinueBtn.setVisibility(View.GONE);
                            mStopBtn.setVisibility(View.VISIBLE);
                        }
                        break;
                    }

                    case START: {
                        // 录制中
                        mPauseBtn.setAlpha(1.0f);
                        mMsgView.setText(R.string.tk_record_ing);
                        mPauseBtn.setVisibility(MeetingConfig.isEnableShowPauseRecord() ? View.VISIBLE : View.GONE);
                        mContinueBtn.setVisibility(View.GONE);
                        mStopBtn.setVisibility(View.VISIBLE);
                        break;
                    }

                    case PAUSE: {
                        // Continue takes the place of pause; the pause alpha is left as the
                        // previous state set it.
                        mMsgView.setText(R.string.tk_record_pause);
                        mContinueBtn.setVisibility(View.VISIBLE);
                        mPauseBtn.setVisibility(View.GONE);
                        mStopBtn.setVisibility(View.VISIBLE);
                        break;
                    }

                    case RESUMING:
                        break;

                    case STOP: {
                        // 结束
                        dismiss();
                        mMsgView.setText(R.string.tk_record_finish);
                        mPauseBtn.setVisibility(View.GONE);
                        mContinueBtn.setVisibility(View.GONE);
                        mStopBtn.setVisibility(View.GONE);
                        break;
                    }

                    // Any other status is logged and closes the menu.
                    default: {
                        YLog.i(TAG, "close by status " + recordStatus);
                        dismiss();
                    }

                }
            }
        });
    }



    /**
     * Clicks read the callback at tap time, so replacing it takes effect on the next tap.
     */
    public void setRecordEvent(RecordEvent event) {
        mRecordEvent = event;
    }

    @Override
    public void restore(RecordEvent event) {
        setRecordEvent(event);
    }

    @Override
    public boolean isShowing() {
        // Needs both checks: mDismissed turns false in show before the committed transaction has
        // actually added the fragment.
        return !mDismissed && isAdded();
    }

    @Override
    public String getSavedTag() {
        // Fixed tag used for restore bookkeeping and by show to find an earlier instance; it
        // differs from TAG.
        return "RECORD_POPMENU";
    }

    @Override
    public void saved(Bundle bundle) {

    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The touch is not consumed, so clicks on the layer and the buttons still fire.
        return false;
    }

    public interface RecordEvent {
        void pauseRecord();

        void stopRecord();

        void continueRecord();
    }
}
