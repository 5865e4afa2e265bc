/*
 * Shows a pop-up menu over the current activity while a YouTube live stream is running, with
 * actions to copy the stream URL, stop the stream, or cancel. The fragment adds its inflated view
 * straight into the activity's content root instead of a fragment container, and removes it again
 * in onDestroyView. show and dismiss keep the mDismissed flag in step with adding and removing the
 * fragment under TAG, so repeated calls do nothing. A meeting listener, registered in initView and
 * removed in onDestroyView, shows or hides the stop button as the local user's role changes.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.yltalk.R;

public class YoutubePopMenu extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "FacebookPopMenu";

    /**
     * Starts true because the menu is not shown until show is called; show sets it false and
     * dismiss sets it back, which makes both calls idempotent.
     */
    private boolean mDismissed = true;
    private IMeetingHandler mCallApi;
    private TextView mMsgCopy;
    private TextView mstopBtn;
    private TextView cancelBtn;
    protected View mContentView;

    private Handler mMainHandler;
    protected ViewGroup mRootView;

    /**
     * When the role changes to HOST or CO_HOST the stop button is shown; any other new role
     * removes it.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfRoleChange(int i, MeetingMemberRole meetingMemberRole, MeetingMemberRole newRole, boolean b) {
            if (MeetingMemberRole.CO_HOST.equals(newRole) || MeetingMemberRole.HOST.equals(newRole)) {
                hide(true);
            } else {
                hide(false);
            }
        }
    };

    /**
     * Despite its name, true makes the stop button visible and false sets it GONE. The change is
     * posted to the main looper so the view is only touched on the UI thread, whatever thread
     * delivers the role callback.
     */
    private void hide(boolean isVisiable) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isVisiable) {
                    mstopBtn.setVisibility(View.VISIBLE);
                } else {
                    mstopBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Does nothing while this menu is already showing. Otherwise, in one transaction it removes
     * any undismissed YoutubePopMenu registered under TAG and then adds this one.
     * commitAllowingStateLoss lets the call go through even after the activity's state has been
     * saved.
     */
    public void show(FragmentManager fragmentManager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof YoutubePopMenu) {
            YoutubePopMenu facebookPop = (YoutubePopMenu) fragment;
            if (!facebookPop.mDismissed) {
                transaction.remove(fragment);
            }
        }
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();

    }

    /**
     * The flag is set before the fragment manager check, so the menu counts as dismissed even when
     * it is no longer attached and nothing can be removed. In that case the early return also
     * skips the BackStackManager removal.
     */
    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (getFragmentManager() == null) {
            return;
        }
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
        return R.layout.tk_youtube_pop;
    }

    /**
     * The root view gets both listeners so taps on it reach onClick, which dispatches by view id.
     */
    @Override
    protected void initView(View view) {
        view.setOnClickListener(this);
        view.setOnTouchListener(this);

        // Must be created before the meeting listener is registered below, because hide posts to
        // it.
        mMainHandler = new Handler(Looper.getMainLooper());

        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        mContentView = view;
        // The fragment's view is attached by hand to android.R.id.content so it overlays the whole
        // activity. The buttons below are then looked up from that root.
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);


        mMsgCopy = mRootView.findViewById(R.id.youtube_msg);
        mstopBtn = mRootView.findViewById(R.id.youtube_stop);
        cancelBtn = mRootView.findViewById(R.id.youtube_cancel);
        mMsgCopy.setOnClickListener(this);
        mstopBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // Hides the stop button at start for AUDIENCE and ATTENDEE. Any other role keeps the
        // layout's default visibility until the listener reports a change.
        MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
        if (MeetingMemberRole.AUDIENCE.equals(role) || MeetingMemberRole.ATTENDEE.equals(role)) {
            mstopBtn.setVisibility(View.GONE);
        }
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    @Override
    public void onDestroyView() {
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.youtube_msg) {
            // Copies whatever response data the meeting returns for the live stream URL to the
            // clipboard, shows a confirmation toast and closes the menu.
            String url = mCallApi.getMeeting().getStartYoutubeLiveStreamUrl().getResponseData();
            ClipboardManager cm = (ClipboardManager) AppWrapper.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(url);
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_youtube_live_copyed);
            dismiss();

        } else if (id == R.id.youtube_stop) {
            // Stopping is asynchronous, and the menu is dismissed right away without waiting for
            // the result. The callbacks only log or toast through the application context, so they
            // do not depend on this fragment still being shown.
            mCallApi.getMeeting().stopYoutubeLiveStream(new CallBack<Boolean, BizCodeModel>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    YLog.i(TAG, "stopYoutubeLiveStream");
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    // A null model or biz code 900599 is only logged. Any other failure shows the
                    // message ErrorUtils gives for that code.
                    if (bizCodeModel == null || bizCodeModel.getBizCode() == 900599) {
                        YLog.e(TAG, "onUpgradeConfSuccess onFailure: bizCode=" + bizCodeModel);
                    } else {
                        ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(bizCodeModel));
                    }
                }
            });
            dismiss();

        } else if (id == R.id.youtube_cancel) {
            dismiss();

        } else if (id == R.id.youtube_pop_layer) {
            dismiss();

        }
    }

    /**
     * Returns false so touches are not consumed and the click listener still fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
