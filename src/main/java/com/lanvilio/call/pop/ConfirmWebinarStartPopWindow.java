/*
 * Asks the user to confirm starting a webinar in a fragment-backed panel whose view is added
 * straight onto the activity's content frame. show() adds the fragment under TAG, onCreate()
 * pushes it onto BackStackManager, and dismiss() removes both the fragment and that entry. Confirm
 * dismisses the panel and then asks the active meeting to start the webinar; cancel only
 * dismisses.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltalk.R;

public class ConfirmWebinarStartPopWindow extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener {

    protected ViewGroup mRootView;
    protected View mContentView;

    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    /**
     * Starts true so show() goes ahead; it guards both show() and dismiss() against repeated
     * calls.
     */
    private boolean mDismissed = true;

    private static final String TAG = "ConfirmWebinarStartPopWindow";

    /**
     * Only this instance's flag is checked, which stops it being added twice; other fragments
     * under TAG are left alone.
     */
    public void show(FragmentManager fragManager) {
        if (!mDismissed)
            return ;

        mDismissed = false;
        FragmentTransaction transaction = fragManager.beginTransaction();
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed)
            return ;

        mDismissed = true;

        // Without a FragmentManager the BackStackManager entry is still removed, keeping it in
        // step with the push in onCreate().
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            BackStackManager.getInstance().remove(this);
            return ;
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
        return R.layout.ytalk_view_webinar_prepare_confirm_start;
    }

    @Override
    protected void initView(View contentView) {
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(this);
        mContentView = contentView;
        mDismissed = false;

        // Added to the activity's android.R.id.content frame rather than a fragment container, so
        // onDestroyView() detaches it by hand.
        mRootView = ((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
        mRootView.addView(mContentView);

        mCancelBtn = (TextView) mContentView.findViewById(R.id.cancel);
        mConfirmBtn = (TextView) mContentView.findViewById(R.id.confirm);

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackStackManager.getInstance().push(this);
    }

    @Override
    public boolean onBackPressed() {
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        if (mRootView != null && mContentView != null)
            mRootView.removeView(mContentView);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This leaves the two buttons and back as the only ways to close the panel.
        if (id == R.id.input_pwd_layer) {
            // clicks on the layer itself are ignored
        } else if (id == R.id.confirm) {
            dismiss();

            // The panel is dismissed before the request is sent; the callback is bound to
            // getReleasable() and only defers to CallBack's own handling.
            ServiceManager.getMeetingService().getActiveMeeting().getMeeting().startWebinar(new CallBack<Void, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(Void Void) {
                    super.onSuccess(Void);
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    super.onFailure(bizCodeModel);
                }
            });
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so click handling still runs.
        return false;
    }
}
