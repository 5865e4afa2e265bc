/*
 * A full-screen overlay shown while waiting for the host, with the meeting title, an exit icon
 * and, when the meeting allows a host key, an entry for claiming host. show() adds the fragment
 * under TAG. initView attaches the view to the activity content, registers a meeting listener and
 * loads the meeting info, and the info is loaded again whenever static info arrives. A confirmed
 * host key claims host at once when the user is already in the meeting; otherwise the key is
 * handed to the meeting service. Exiting is left to the caller's Listener, and back presses
 * dismiss the fragment through BackStackManager.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.meetingcontrol.dialog.HostKeyInputDialog;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

public class WaitingHostPopWindow extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "WaitingHostPopWindow";
    protected View mContentView;
    protected ViewGroup mRootView;
    private TextView mTvWaitHostSubtitle;
    private LinearLayout mLLBeHost;
    private AppCompatImageView mIvExit;

    /**
     * Starts true so the first show() proceeds. onCreate resets it for a fragment recreated by the
     * framework.
     */
    private boolean mDismissed = true;
    /**
     * Notified through onConfirm when the exit icon is tapped. It may be null, in which case the
     * tap does nothing.
     */
    private Listener mListener;
    /**
     * Registered in initView and removed in onDestroyView, so these callbacks only arrive while
     * the overlay view exists.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onHostKeyError(int instId, int error, String errMsg) {
            // Every host-key error shows the same wrong-key toast, whatever error code or message
            // comes with it.
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_key_err);
        }

        @Override
        public void onStaticInfoLoaded(int instId) {
            // When static info arrives later, the info is fetched again so the title and the
            // be-host row reflect it.
            loadMeetingStaticInfo();
        }
    };

    /**
     * Does not look for an existing fragment under TAG; only this instance's mDismissed flag
     * prevents a second add.
     */
    public void show(FragmentManager manager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets the flag before removing, so repeated calls, including the one from onBackPressed,
     * remove the fragment only once.
     */
    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // With no manager, only the flag changes and nothing is removed.
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            return;
        }

        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_waiting_host;
    }

    /**
     * The inflated view is added to the activity's content container itself, so it covers the
     * screen and onDestroyView has to detach it again.
     */
    @Override
    protected void initView(View contentView) {
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(this);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        mContentView = contentView;
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);

        // Child views are looked up inside mContentView only, not in the whole content container.
        mTvWaitHostSubtitle = mContentView.findViewById(R.id.tv_wait_host_subtitle);
        mLLBeHost = mContentView.findViewById(R.id.ll_wait_host_be_host);
        mIvExit = mContentView.findViewById(R.id.iv_wait_host_exit);
        mIvExit.setOnClickListener(this);
        mLLBeHost.setOnClickListener(this);

        // First load of the info; onStaticInfoLoaded repeats it when the info becomes available
        // later.
        loadMeetingStaticInfo();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mDismissed = false;
        }
        BackStackManager.getInstance().push(this);
    }

    @Override
    public boolean onBackPressed() {
        // Dismisses first, then returns whatever the base class returns.
        this.dismiss();
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Stops the meeting callbacks, detaches the overlay and leaves the back stack before the
        // base class tears down the view.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        BackStackManager.getInstance().remove(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The exit icon only notifies the listener; the fragment does not dismiss itself here.
        if (id == R.id.iv_wait_host_exit) {
            if (this.mListener != null) {
                this.mListener.onConfirm();
            }
        } else if (id == R.id.ll_wait_host_be_host) {
            // A new dialog is built for each tap.
            constructHostKeyDialog().show();
        } else if (id == R.id.input_pwd_layer) {
        }
    }

    /**
     * Queries info for the active meeting id. On success the be-host row is shown only when
     * getHostKeyEnable() is true, and the title goes into the subtitle. A failure is only logged,
     * so the current texts stay.
     */
    private void loadMeetingStaticInfo() {
        ServiceManager.getMeetingService().getMeetingInfo(MeetingUiController.getInstance().getActiveMeetingId(),
                new CallBack<MeetingInfo, BizCodeModel>(getReleasable()) {
                    @Override
                    public void onSuccess(MeetingInfo meetingInfo) {
                        YLog.i(TAG, "loadMeetingStaticInfo: onSuccess -> meetingInfo = " + meetingInfo);
                        mLLBeHost.setVisibility(meetingInfo.getHostKeyEnable() ? View.VISIBLE : View.GONE);
                        mTvWaitHostSubtitle.setText(meetingInfo.getTitle());
                    }

                    @Override
                    public void onFailure(BizCodeModel bizCodeModel) {
                        YLog.i(TAG, "loadMeetingStaticInfo: onFailure, bizCode = " + bizCodeModel.getBizCode() + ", msg = " + bizCodeModel.getMsg());
                    }
                });
    }

    private HostKeyInputDialog constructHostKeyDialog() {
        HostKeyInputDialog hostKeyInputDialog = new HostKeyInputDialog(getActivity());
        hostKeyInputDialog.setConfirmListener(hostKey -> {
                YLog.i(TAG, "onHostKeyConfirm: hostKey = " + hostKey);
                joinMeetingBeHost(hostKey);
        });
        return hostKeyInputDialog;
    }

    /**
     * Takes one of two paths by meeting state: IN_MEETING claims host on the active meeting right
     * away, and any other state passes the key to the meeting service through setHostKey.
     */
    private void joinMeetingBeHost(String hostKey) {
        if (MeetingUiController.getInstance().getMeetingState() == MeetingState.IN_MEETING) {
            ServiceManager.getMeetingService().getActiveMeeting().getMeeting()
                    .claimBeHost(hostKey, new CallBack<Void, BizCodeModel>() {
                @Override
                public void onSuccess(Void aVoid) {
                    YLog.i(TAG, "claimBeHost: onSuccess");
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    YLog.i(TAG, "claimBeHost: onFailure, bizCode = " + bizCodeModel.getBizCode() + ", msg = " + bizCodeModel.getMsg());
                    int bizCode = bizCodeModel.getBizCode();
                    // Only these three codes show a toast; any other failure code is only logged.
                    if (bizCode == 901392) {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_key_err);
                    } else if (bizCode == 901393) {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_exist);
                    } else if (bizCode == 901395) {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_close);
                    }
                }
            });
        } else {
            ServiceManager.getMeetingService().setHostKey(hostKey);
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so clicks are still delivered.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Implemented by the caller to carry out the exit action.
     */
    public interface Listener {
        void onConfirm();
    }
}
