/*
 * Shows an overlay attached to the activity's content view that holds a QR code of the active
 * meeting's join URL. The code is redrawn whenever the meeting info changes. show() and dismiss()
 * follow a guarded add and remove pattern keyed on mDismissed. The meeting listener is registered
 * in initView and removed in onDestroyView, and tapping the layer dismisses the window.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.core.BGAQRCodeUtil;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.yltalk.R;

public class InviteInfoWindow extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "CallDetailWindow";
    protected View mContentView;
    protected ViewGroup mRootView;
    private boolean mDismissed = true;
    private AppCompatImageView mQrCodeView;
    private IMeetingHandler mApi;

    public void show(FragmentManager fm) {
        // The guard covers only repeated calls on this instance. No earlier fragment with the same
        // TAG is looked up or removed.
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, TAG);
        ft.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        // Set before the FragmentManager check, so a detached instance still ends up marked
        // dismissed.
        mDismissed = true;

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
        BackStackManager.getInstance().remove(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_inviteinfo_pop;

    }

    @Override
    protected void initView(View rootView) {
        rootView.setOnClickListener(this);
        rootView.setOnTouchListener(this);
        mContentView = rootView;

        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);

        // The lookup goes through mRootView, the activity content, which now contains mContentView
        // because of the addView above.
        mQrCodeView = (AppCompatImageView) mRootView.findViewById(R.id.qr_code);
        mContentView.findViewById(R.id.calldetail_layer).setOnClickListener(this);
        // Captured once. updateData dereferences it without a null check, so an active call must
        // exist when the view is built.
        mApi = ServiceManager.getActiveCall();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        updateData();
    }

    /**
     * Although declared below initView, this field is initialised at construction, so it is
     * already set when initView registers it.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onMeetingInfoChanged(int action, MeetingInfoDatum oldMeetingInfoDatum, MeetingInfoDatum meetingInfoDatum) {
            super.onMeetingInfoChanged(action, oldMeetingInfoDatum, meetingInfoDatum);
            updateData();
        }
    };

    public void updateData() {
        // Does nothing until the meeting is initialised. A later onMeetingInfoChanged calls this
        // again.
        if (!mApi.getMeeting().isInit()) {
            return;
        }

        // The URL is read from the meeting service's active meeting, not from mApi.
        String url = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingJoinUrl();

        if (!TextUtils.isEmpty(url)) {
            // A 150dp square converted to pixels, e.g. 450 x 450 at density 3. An empty or null
            // URL leaves any earlier image in place.
            int size = DensityUtils.dp2px(AppWrapper.getApp(), 150.0F);
            YLog.i(TAG, "onCreateCustom: url=" + url);
            BGAQRCodeUtil.createQRImage(url, size, size, 0, mQrCodeView);
        }
    }

    @Override
    public boolean onBackPressed() {
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed first, then the view added in initView is detached from the
        // activity content.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.calldetail_layer) {
            dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
