/*
 * A full-screen overlay menu that controls the active meeting's RTMP stream with pause, continue
 * and stop buttons. show() adds the fragment under a fixed tag. initView attaches the inflated
 * layout directly to the activity's content view, registers a meeting listener and renders the
 * current stream status. Status and role callbacks all lead to update(), which posts to the main
 * thread and either switches which buttons are visible or dismisses the menu. mDismissed guards
 * show() and dismiss() so each acts once per cycle, and onDestroyView undoes the listener
 * registration and the view attachment.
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
import com.lanvilio.call.base.action.action.RtmpAction;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.yltalk.R;

/**
 * restore and saved are empty, so nothing besides the fixed tag and the showing state is reported
 * to PopWindowManager.
 */
public class RtmpPopMenu extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener, PopWindowManager.ISupportRestore<Void> {

    public static final String TAG = "RTMP_POPMENU";
    protected View mContentView;
    protected ViewGroup mRootView;
    /**
     * True while the menu is not shown; it starts true so the first show() proceeds. show() and
     * initView set it to false, and dismiss() sets it to true.
     */
    private boolean mDismissed = true;
    private TextView mMsgView;
    private TextView mPauseBtn;
    private Handler mMainHandler;
    private TextView mContinueBtn;
    private TextView mStopBtn;
    private RtmpAction rtmpAction;

    /**
     * Each callback does nothing, calls update() or calls dismiss(), so every UI change driven by
     * meeting events goes through the same status switch.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onRtmpStatusChange(int meetingId, MeetingRtmpStatus preStatus, MeetingRtmpStatus status, boolean self) {
            super.onRtmpStatusChange(meetingId, preStatus, status, self);
            // Only the new status is used; preStatus and self are ignored, so the menu always
            // reflects the latest status.
            update(status);
        }

        @Override
        public void onSelfRoleChange(int meetingId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean changeByCallback) {
            // A change of the user's own role to host or co-host refreshes the menu; any other
            // role change dismisses it.
            if (MeetingMemberRole.CO_HOST.equals(newRole) || MeetingMemberRole.HOST.equals(newRole)) {
                // The callback carries no stream status, so it is read again from the active
                // meeting.
                update(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getRtmpStatus());
            } else {
                dismiss();
            }
        }

        @Override
        public void onSelfLobbyChange(int instId, boolean inLobby) {
            // Leaving the lobby (inLobby false) leaves the menu as it is.
            if (inLobby) {
                dismiss();
            }
        }
    };

    /**
     * commitAllowingStateLoss lets this run after the activity has saved its state without
     * throwing, but the add may then be lost if that state is restored.
     */
    public void show(FragmentManager fragmentManager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An older instance may still be registered under the same tag. Removing it in the same
        // transaction as the add keeps only one menu attached.
        Fragment fragment = fragmentManager.findFragmentByTag(getSavedTag());
        if (fragment instanceof RtmpPopMenu) {
            //当先前存在的fragment没有dismiss的时候才需要remove
            if (!((RtmpPopMenu) fragment).mDismissed) {
                transaction.remove(fragment);
            }
        }
        transaction.add(this, getSavedTag());
        transaction.commitAllowingStateLoss();

    }

    /**
     * Idempotent: the first call marks the menu dismissed and removes the fragment, and any later
     * call returns at once.
     */
    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;

        // With no manager, only the flag changes; the fragment is not removed and the back-stack
        // entry is left alone.
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            return;
        }

        // Exceptions from the transaction are printed and swallowed so that the back-stack removal
        // below still runs.
        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BackStackManager.getInstance().remove(this);


    }

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_rtmp_pop;
    }

    /**
     * The layout is added to the activity's android.R.id.content container, so it lies over the
     * whole screen content. The buttons are then looked up through that container.
     */
    @Override
    protected void initView(View contentView) {
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(this);
        // The handler has to exist before the update() call below, because update() posts to it.
        mMainHandler = new Handler(Looper.getMainLooper());
        rtmpAction = new RtmpAction();
        mContentView = contentView;
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);

        mMsgView = mRootView.findViewById(R.id.rtmp_msg);
        mPauseBtn = mRootView.findViewById(R.id.rtmp_pause);
        mContinueBtn = mRootView.findViewById(R.id.rtmp_continue);
        mStopBtn = mRootView.findViewById(R.id.rtmp_stop);

        mPauseBtn.setOnClickListener(this);
        mContinueBtn.setOnClickListener(this);
        mStopBtn.setOnClickListener(this);

        //listener
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        // Initial render from the active meeting's status; a status outside the switch's cases
        // dismisses the menu straight away.
        update(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getRtmpStatus());

        // Setting this again means a view built without going through show() still counts as
        // showing.
        mDismissed = false;
    }

    @Override
    public void onDestroyView() {
        // Undoes initView: it releases the action, stops the meeting callbacks and detaches the
        // overlay view from the content container.
        rtmpAction.release();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroyView();
    }

    /**
     * The three buttons forward to RtmpAction, and a click on the view with id rtmp_pop_layer
     * dismisses the menu.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rtmp_pause) {
            rtmpAction.pauseRtmp();
        } else if (id == R.id.rtmp_continue) {
            rtmpAction.continueRtmp();
        } else if (id == R.id.rtmp_stop) {
            rtmpAction.stopRtmp();
        } else if (id == R.id.rtmp_pop_layer) {
            dismiss();
        }
    }

    /**
     * Logs the status at once, but the switch runs later on the main thread through mMainHandler,
     * even when update() is already called there. START, PAUSING and STOPPING show the streaming
     * text with pause and stop. PAUSE shows the paused text with continue and stop. RESUMING shows
     * the paused text with continue only.
     */
    private void update(MeetingRtmpStatus status) {
        YLog.i(TAG, status + "");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case STOPPING:
                    case PAUSING:
                    case START:
                        mMsgView.setText(R.string.tk_rtmp_ing);
                        mPauseBtn.setVisibility(View.VISIBLE);
                        mContinueBtn.setVisibility(View.GONE);
                        mStopBtn.setVisibility(View.VISIBLE);
                        break;
                    case PAUSE:
                        mMsgView.setText(R.string.tk_rtmp_pause);
                        mContinueBtn.setVisibility(View.VISIBLE);
                        mPauseBtn.setVisibility(View.GONE);
                        mStopBtn.setVisibility(View.VISIBLE);
                        break;
                    case RESUMING:
                        mMsgView.setText(R.string.tk_rtmp_pause);
                        mContinueBtn.setVisibility(View.VISIBLE);
                        mPauseBtn.setVisibility(View.GONE);
                        mStopBtn.setVisibility(View.GONE);
                        break;
                    // Any status other than the five listed closes the menu.
                    default:
                        YLog.i(TAG, "close by status " + status);
                        dismiss();
                }
            }
        });
    }

    /**
     * Returning false leaves the touch unconsumed, so click handling still takes place.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean isShowing() {
        // Both conditions must hold: not marked dismissed, and currently added to a
        // FragmentManager.
        return !mDismissed && isAdded();
    }

    @Override
    public void restore(Void restoreData) {

    }

    @Override
    public void saved(Bundle outState) {

    }

    /**
     * The same fixed tag that show() uses to find and replace a previous instance.
     */
    @Override
    public String getSavedTag() {
        return TAG;
    }

}
