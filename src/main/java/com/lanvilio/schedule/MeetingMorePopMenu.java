/*
 * Shows an edit/delete menu for a meeting using the same overlay pattern as the copy-link prompt:
 * the fragment inserts its root view into the activity's content view and removes it in
 * onDestroyView. The setters can run before or after initView. Before it, they only store flags
 * that initView applies. After it, they change the views directly. Tapping edit or delete calls
 * the EditEvent and closes the menu, and cancel or the background layer just closes it.
 */
package com.lanvilio.schedule;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.yltalk.R;

/**
 * 会议编辑/删除菜单
 */
public class MeetingMorePopMenu extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener {

    public interface EditEvent {
        void onEdit();

        void onDelete();
    }

    private static final String TAG = "MeetingMorePopMenu";
    /**
     * Starts true so the first show() goes ahead. Repeated show() or dismiss() calls are no-ops.
     */
    private boolean mDismissed = true;
    protected ViewGroup mRootView;
    protected View mContentView;
    private TextView mEdit;
    private LinearLayout mOrderMeetingEdit;
    private LinearLayout mOrderMeetingDelete;
    private TextView mDelete;
    private TextView cancelBtn;
    private EditEvent mEvent;
    /**
     * Edit-row visibility waiting to be applied. It is read only in initView.
     */
    private boolean isVisible = true;
    /**
     * Chooses the delete button's label: true gives tk_schedule_delete_btn, and false gives
     * schedule_cancel_btn.
     */
    private boolean mIsCollector;
    /**
     * Delete-row visibility waiting to be applied. It is read only in initView.
     */
    private boolean isDeleteVisible = true;

    public void show(FragmentManager fragmentManager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, TAG);
        ft.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        // Reset before the manager check, so a later show() can add the fragment again even if
        // this removal never ran.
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
        return R.layout.tk_meeting_edit_pop;
    }

    @Override
    protected void initView(View rootView) {

        // Clicks on the root close the menu only if its id is order_meeting_pop_layer. onTouch
        // returns false, so touches pass through.
        rootView.setOnClickListener(this);
        rootView.setOnTouchListener(this);
        mContentView = rootView;
        Activity parent = (Activity) getActivity();
        mRootView = (ViewGroup) parent.getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);

        mEdit = (TextView) mRootView.findViewById(R.id.order_meeting_edit);
        mOrderMeetingEdit = mRootView.findViewById(R.id.ll_order_meeting_edit);
        // Applies any visibility stored by setVisiable or setDeleteVisiable before the view
        // existed.
        mOrderMeetingEdit.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mOrderMeetingDelete = mRootView.findViewById(R.id.ll_order_meeting_delete);
        mOrderMeetingDelete.setVisibility(isDeleteVisible ? View.VISIBLE : View.GONE);
        mDelete = mRootView.findViewById(R.id.order_meeting_move);
        mDelete.setText(mIsCollector ? R.string.tk_schedule_delete_btn : R.string.schedule_cancel_btn);
        cancelBtn = (TextView) mRootView.findViewById(R.id.order_meeting_cancel);

        mEdit.setOnClickListener(this);
        mDelete.setOnClickListener(this);

        cancelBtn.setOnClickListener(this);


    }

    @Override
    public void onDestroyView() {
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroyView();
    }

    /**
     * A null mEdit means initView has not run, so the value is only stored. Afterwards only the
     * row is changed, and isVisible keeps its earlier value.
     */
    public void setVisiable(boolean visiable) {
        if (mEdit == null) {
            this.isVisible = visiable;

            return;
        }
        mOrderMeetingEdit.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Same pattern as setVisiable, with mDelete telling whether initView has run.
     */
    public void setDeleteVisiable(boolean visiable) {
        if (mDelete == null) {
            this.isDeleteVisible = visiable;
            return;
        }
        mOrderMeetingDelete.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag is stored in every case so initView picks it up, and the label is updated now if
     * the view already exists.
     */
    public void setIsCollector(boolean isCollector) {
        mIsCollector = isCollector;
        if (mDelete != null) {
            mDelete.setText(isCollector ? R.string.tk_schedule_delete_btn : R.string.schedule_cancel_btn);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Edit and delete dismiss only when an EditEvent is set; without one, tapping them leaves
        // the menu open.
        if (id == R.id.order_meeting_edit) {
            if (mEvent != null) {
                mEvent.onEdit();
                dismiss();
            }
        } else if (id == R.id.order_meeting_move) {
            if (mEvent != null) {
                mEvent.onDelete();
                dismiss();
            }
        } else if (id == R.id.order_meeting_cancel) {
            dismiss();

        } else if (id == R.id.order_meeting_pop_layer) {
            dismiss();

        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void setEditEvent(EditEvent event) {
        mEvent = event;
    }

}
