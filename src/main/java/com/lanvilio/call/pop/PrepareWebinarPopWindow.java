/*
 * Shows a full-screen overlay that invites a host to start a webinar. The overlay is attached
 * directly to the activity's content root so it floats above every other view. show adds the
 * fragment, and initView builds the overlay, registers a meeting listener and reveals the title,
 * subtitle and start button; onDestroyView undoes both. Tapping start closes the overlay and opens
 * ConfirmWebinarStartPopWindow through the FragmentManager saved by show, while tapping the layer
 * closes it and may pop a bubble tip under the button given to the three-argument show. Meeting
 * events close the overlay when the webinar starts or the user stops being host or co-host.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.CommonPopupWindow;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

public class PrepareWebinarPopWindow extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener {

    public static final String TAG = "PrepareWebinarPopWindow";
    protected ViewGroup mRootView;
    protected View mContentView;
    /**
     * Starts true so the first show call proceeds; show and dismiss each flip it, so a repeated
     * call of either is a no-op.
     */
    private boolean mDismissed = true;
    private ConfirmWebinarStartPopWindow mConfirmWebinarStartPopWindow;
    private FragmentManager mFragmentManager;
    private CommonPopupWindow mPrepareWebinsrTip;
    /**
     * When true, showPrepareWebinarTip returns without showing; the three-argument show sets it to
     * the opposite of isHidden, so passing false suppresses the tip.
     */
    private boolean mIsTipShowed;
    private TextView mPrepareWebinarBtn;
    /**
     * Posted by showPrepareWebinarTip to close the bubble after 3000 ms; it is kept as one
     * instance so a pending post can be removed before reposting.
     */
    private final Runnable mDismissTipRunnable = () -> {
        if (mPrepareWebinsrTip != null) {
            mPrepareWebinsrTip.dismiss();
        }
    };

    private TextView mStartWebinarBtn;
    private IMeetingHandler mCallApi;

    private ImageView mSandClock;
    private TextView mTitle;
    private TextView mSubTitle;

    /**
     * Stores the tip anchor and tip flag before adding the fragment; commitAllowingStateLoss lets
     * the add go through even after the activity has saved its state.
     */
    public void show(FragmentManager fm, TextView btn, boolean isHidden) {
        if (!mDismissed) {
            return;
        }
        mIsTipShowed = !isHidden;
        mPrepareWebinarBtn = btn;
        mDismissed = false;
        mFragmentManager = fm;
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as the three-argument form but leaves mPrepareWebinarBtn and mIsTipShowed unchanged, so
     * showPrepareWebinarTip relies on an earlier three-argument call for its anchor.
     */
    public void show(FragmentManager fm) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        mFragmentManager = fm;
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        // Marked dismissed before the manager check, so even when removal is skipped a later call
        // returns at once.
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
        return R.layout.ytalk_view_webinar_prepare_pop;
    }

    @Override
    protected void initView(View view) {
        view.setOnClickListener(this);
        view.setOnTouchListener(this);
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        mContentView = view;
        // 把主视图添加到activity的android.R.id.content根视图（这样就将引导层浮于activity所有视图之上了）
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);

        mSandClock = mRootView.findViewById(R.id.sand_clock);
        mTitle = mRootView.findViewById(R.id.prepare_webinar_title);
        mSubTitle = mRootView.findViewById(R.id.prepare_webinar_subtitle);
        mStartWebinarBtn = mRootView.findViewById(R.id.start_webinar);
        mStartWebinarBtn.setOnClickListener(this);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        update();
        // Set again here so an instance whose view is built without a prior show call still counts
        // as showing for dismiss.
        mDismissed = false;
    }


    @Override
    public void onDestroyView() {
        // The overlay sits in the activity's content root, not in a fragment container, so it has
        // to be removed by hand or it would stay on screen after the fragment goes.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.start_webinar) {
            dismiss();
            showConfirmWindow();
        } else if (i == R.id.prepare_webinar_pop_layer) {
            showPrepareWebinarTip();
            dismiss();
        }
    }

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onSelfRoleChange(int i, MeetingMemberRole meetingMemberRole, MeetingMemberRole meetingMemberRole1, boolean b) {
            // Only the new role, meetingMemberRole1, is checked: host or co-host keeps the overlay
            // and refreshes it, and any other role closes it.
            if (MeetingMemberRole.CO_HOST.equals(meetingMemberRole1) || MeetingMemberRole.HOST.equals(meetingMemberRole1)) {
                update();
            } else {
                dismiss();
            }
        }

        @Override
        public void onWebinarStarted(int i) {
            dismiss();
        }

        @Override
        public void onSelfLobbyChange(int i, boolean b) {
            // Entering the lobby closes only the confirm window; this overlay is left alone.
            if (b && mConfirmWebinarStartPopWindow != null) {
                mConfirmWebinarStartPopWindow.dismiss();
            }
        }
    };


    private synchronized void update() {
        mTitle.setVisibility(View.VISIBLE);
        mSubTitle.setVisibility(View.VISIBLE);
        mStartWebinarBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Returns without showing when the tip is already up, the user is an attendee or audience
     * member, or mIsTipShowed is set. The popup is built once on first use, and tapping its
     * content closes it.
     */
    public void showPrepareWebinarTip() {
        if (mPrepareWebinsrTip != null && mPrepareWebinsrTip.isShowing()) {
            return;
        }
        MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
        if (MeetingMemberRole.ATTENDEE.equals(role) || MeetingMemberRole.AUDIENCE.equals(role)) {
            return;
        }
        if (mIsTipShowed) {
            return;
        }
        if (mPrepareWebinsrTip == null) {
            mPrepareWebinsrTip = getPrepareWebinarTip(mPrepareWebinarBtn.getContext(), R.string.tk_webianr_prepare_tip, (view, layoutResId) -> view.setOnClickListener(view1 -> {
                if (mPrepareWebinsrTip != null) {
                    mPrepareWebinsrTip.dismiss();
                }
            }));
        }
        // Measuring with UNSPECIFIED gives the bubble its natural size before it is on screen,
        // which the x offset below needs.
        mPrepareWebinsrTip.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Centres the bubble under the button: a 200 px button and a 120 px bubble give x = 100 -
        // 60 = 40, and y = -10 lifts it 10 px toward the button.
        int x = mPrepareWebinarBtn.getMeasuredWidth() / 2 - mPrepareWebinsrTip.getContentView().getMeasuredWidth() / 2;
        int y = -10;

        mPrepareWebinsrTip.getHeight();
        mPrepareWebinsrTip.showAsDropDown(mPrepareWebinarBtn, x, y, Gravity.BOTTOM | Gravity.START);
        // Removing first means a repeat showing restarts the 3000 ms timer instead of leaving an
        // older post to close the bubble early.
        mPrepareWebinsrTip.getContentView().removeCallbacks(mDismissTipRunnable);
        mPrepareWebinsrTip.getContentView().postDelayed(mDismissTipRunnable, 3000);
    }

    private void showConfirmWindow() {
        if (mConfirmWebinarStartPopWindow == null) {
            mConfirmWebinarStartPopWindow = new ConfirmWebinarStartPopWindow();
        }
        mConfirmWebinarStartPopWindow.show(mFragmentManager);
    }


    private CommonPopupWindow getPrepareWebinarTip(Context context, int stringResId, CommonPopupWindow.ViewInterface viewInterface) {
        CommonPopupWindow build = new CommonPopupWindow.Builder(context)
                .setView(R.layout.ytalk_bubble_pop_tip)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(true)
                .create();
        final TextView tvTips = (TextView) build.getContentView().findViewById(R.id.tv_tips);
        tvTips.setText(stringResId);
        // The popup is created once and reused; showPrepareWebinarTip posts its 3000 ms dismiss
        // on each showing.
        return build;
    }


    /**
     * Returning false leaves the touch unconsumed, so click handling on the same view still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
