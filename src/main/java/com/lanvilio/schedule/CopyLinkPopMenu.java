/*
 * Shows a prompt for copying a meeting link as a fragment that inserts its own root view into the
 * activity's content view, so it overlays the screen without a container. show() and dismiss() are
 * guarded by mDismissed so repeated calls do nothing. Tapping copy calls the CopyEvent and closes
 * the prompt, and onDestroyView takes the inserted view back out.
 */
package com.lanvilio.schedule;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.yltalk.R;

/**
 * 复制会议链接分享提示框
 */
public class CopyLinkPopMenu extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener {

    public interface CopyEvent {
        void onCopy();
    }

    private static final String TAG = "CopyLinkPopMenu";
    /**
     * Starts true so the first show() goes ahead. show() sets it false and dismiss() sets it true.
     */
    private boolean mDismissed = true;
    protected ViewGroup mRootView;
    protected View mContentView;
    private TextView mCopy;
    private TextView cancelBtn;
    private CopyEvent mEvent;
    private String mCopyText;


    public CopyLinkPopMenu() {
    }

    /**
     * When non-empty, this text replaces the copy button's label in initView.
     */
    public CopyLinkPopMenu(String copyText) {
        mCopyText = copyText;
    }

    public void show(FragmentManager fragmentManager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Added without a container id. commitAllowingStateLoss lets this run even after the
        // activity has saved its state.
        ft.add(this, TAG);
        ft.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        // The flag is reset before the manager check, so a later show() can add the fragment again
        // even if this removal never ran.
        mDismissed = true;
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
        return R.layout.tk_meeting_copy_link;
    }

    @Override
    protected void initView(View rootView) {

        // Clicks on the root reach onClick, which closes the prompt only if the clicked view's id
        // is order_meeting_copy_link_layer. onTouch returns false, so touches are not consumed
        // here.
        rootView.setOnClickListener(this);
        rootView.setOnTouchListener(this);
        mContentView = rootView;
        Activity parent = (Activity) getActivity();
        mRootView = (ViewGroup) parent.getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);

        // Looked up through the content view, so the search covers the whole content tree rather
        // than only this fragment's view.
        mCopy = (TextView) mRootView.findViewById(R.id.order_live_copy);
        cancelBtn = (TextView) mRootView.findViewById(R.id.live_copy_cancel);

        mCopy.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        if (!TextUtils.isEmpty(mCopyText)) {
            mCopy.setText(mCopyText);
        }
    }

    @Override
    public void onDestroyView() {
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no CopyEvent set, tapping copy does nothing and the prompt stays open.
        if (id == R.id.order_live_copy) {
            if (mEvent != null) {
                mEvent.onCopy();
                dismiss();
            }
        } else if (id == R.id.live_copy_cancel) {
            dismiss();

        } else if (id == R.id.order_meeting_copy_link_layer) {
            dismiss();

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void setEditEvent(CopyEvent event) {
        mEvent = event;
    }

}
