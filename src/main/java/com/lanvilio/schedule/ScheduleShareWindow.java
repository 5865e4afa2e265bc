/*
 * Share-QR popup built as a fragment that has no container of its own. show adds it by tag, and
 * initView attaches the inflated view straight onto the activity's content root, where it stays
 * until onDestroyView removes it. The layout has meeting, live and webinar share rows plus a
 * cancel button. A share click calls the EditEvent callback and dismisses. mDismissed keeps show
 * and dismiss from acting twice. setDetailInfoEntity and setEditEvent must be called before show.
 */
package com.lanvilio.schedule;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.yltalk.R;

/**
 * 分享二维码弹框
 *
 */
public class ScheduleShareWindow extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "MeetingMorePopMenu";
    protected View mContentView;
    protected ViewGroup mRootView;
    /**
     * Starts true so the first show goes ahead. show sets it false and dismiss sets it back.
     */
    private boolean mDismissed = true;
    private View mMeetingQr;
    private View mLiveQr;
    private TextView cancelBtn;
    private DetailInfoEntity detailInfoEntity;
    private View mWebinarQr;
    private EditEvent mEvent;

    public void setDetailInfoEntity(DetailInfoEntity detailInfoEntity) {
        this.detailInfoEntity = detailInfoEntity;
    }

    /**
     * Ignored while already shown. commitAllowingStateLoss lets the add go through even after the
     * activity state has been saved.
     */
    public void show(FragmentManager manager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, TAG);
        ft.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // A fragment that is not attached has no manager, so there is nothing to remove.
        // mDismissed is already true either way.
        if (getFragmentManager() == null) {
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

    @Override
    protected int getLayoutResID() {
        return R.layout.schedule_share_pop;
    }

    @Override
    protected void initView(View contentView) {
        if (detailInfoEntity == null) {
            // Re-created without an entity: there is nothing to show, so remove the window.
            mDismissed = false;
            dismiss();
            return;
        }
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(this);
        mContentView = contentView;
        // The popup view is added on top of the activity's existing content. The lookups below
        // search that whole content tree.
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);
        mMeetingQr = mRootView.findViewById(R.id.ll_meeting);
        mLiveQr = mRootView.findViewById(R.id.ll_live);
        mWebinarQr = mRootView.findViewById(R.id.ll_webinar);
        mMeetingQr.setOnClickListener(this);
        mLiveQr.setOnClickListener(this);
        mWebinarQr.setOnClickListener(this);
        cancelBtn = mRootView.findViewById(R.id.order_meeting_cancel);
        cancelBtn.setOnClickListener(this);
        // detailInfoEntity must be set before the view is created. A null entity removes the
        // window at the start of this method.
        String webinarRegisterLink = detailInfoEntity.getWebinarRegisterLink();
        String rtmpWatchUrl = detailInfoEntity.getRtmpWatchUrl();
        // A webinar link hides the meeting row, and no link hides the webinar row, so exactly one
        // of the two shows. The live row appears only when an RTMP watch URL exists.
        if (TextUtils.isEmpty(webinarRegisterLink)) {
            mWebinarQr.setVisibility(View.GONE);
        } else {
            mMeetingQr.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(rtmpWatchUrl)) {
            mLiveQr.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment does not own mContentView's parent, so the view must be detached by hand or it
     * would stay on screen.
     */
    @Override
    public void onDestroyView() {
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroyView();
    }

    /**
     * Share rows do nothing, and do not dismiss, when no EditEvent is set. Cancel and the
     * order_meeting_pop_layer view always dismiss.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_meeting) {
            if (mEvent != null) {
                mEvent.onShareMeetingQr();
                dismiss();
            }
        } else if (id == R.id.ll_live) {
            if (mEvent != null) {
                mEvent.onShareLiveQr();
                dismiss();
            }
        } else if (id == R.id.ll_webinar) {
            if (mEvent != null) {
                mEvent.onShareWebinarQr();
                dismiss();
            }
        } else if (id == R.id.order_meeting_cancel) {
            dismiss();
        } else if (id == R.id.order_meeting_pop_layer) {
            dismiss();
        }
    }

    /**
     * Returning false leaves touches unconsumed, so click handling still fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void setEditEvent(EditEvent event) {
        mEvent = event;
    }

    public interface EditEvent {
         void onShareMeetingQr();

         void onShareLiveQr();

         void onShareWebinarQr();
    }
}
