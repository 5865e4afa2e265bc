/*
 * Shows a DTMF keypad as an overlay attached straight to the activity's content view, and appends
 * each pressed key (0-9, * or #) both to an on-screen text and to a StringBuilder. show() adds the
 * fragment through a FragmentManager transaction under the saved tag, and dismiss() removes it and
 * takes it off the BackStackManager. mDismissed guards both calls against repeats. The builder
 * passed to setDefaultString or restore is appended to in place, so the caller's object collects
 * the typed keys. A meeting listener is registered in initView and removed in onDestroyView, and
 * it closes the panel when the local user is moved into the lobby.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.ToneHelper;
import com.lanvilio.call.utils.WidgetUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.yltalk.R;

public class DtmfPopMenu extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener, PopWindowManager.ISupportRestore<StringBuilder> {

    /**
     * Also serves as the fragment tag through getSavedTag(), which is how show() finds an earlier
     * instance.
     */
    public static final String TAG = "DTMF_POPMENU";

    private static final boolean USE_SYSTEM_DTMF = false;

    protected View mContentView;
    protected ViewGroup mRootView;
    protected View mDtmfPanelView;
    private TextView mDtmfContent;
    /**
     * Starts true so the first show() passes its guard. show() and initView set it false, and
     * dismiss() sets it true.
     */
    private boolean mDismissed = true;
    /**
     * Holds the keys typed so far. Because setDefaultString stores the reference itself, appending
     * here also grows the caller's builder.
     */
    private StringBuilder mDefaultString = new StringBuilder();
    private ToneHelper mToneHelper;

    /**
     * Only entering the lobby (inLobby true) dismisses the panel. A change with inLobby false is
     * ignored.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int type, boolean inLobby) {
            if (inLobby){
                dismiss();
            }
        }
    };

    public void show(FragmentManager fm) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = fm.beginTransaction();
        // A previous instance under the same tag is removed in this same transaction, before this
        // one is added, but only if it has not already been dismissed.
        Fragment prev = fm.findFragmentByTag(getSavedTag());
        if (prev instanceof DtmfPopMenu) {
            // 移除仍在显示的前一个窗口
            if (!((DtmfPopMenu) prev).mDismissed) {
                ft.remove(prev);
            }
        }
        ft.add(this, getSavedTag());
        // commitAllowingStateLoss lets show() run even after the activity has saved its state, at
        // the price of the transaction being lost if that state is later restored.
        ft.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        // The flag is set before the FragmentManager check, so a detached instance still counts as
        // dismissed. That early-return branch skips the BackStackManager removal.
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

    public DtmfPopMenu setDefaultString(StringBuilder builder) {
        // Returns this for chaining. A null builder is stored as is, and initView then skips the
        // prefill.
        mDefaultString = builder;
        return this;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_dtmf_pop;
    }

    @Override
    protected void initView(View rootView) {
        rootView.setOnClickListener(this);
        rootView.setOnTouchListener(this);
        mContentView = rootView;

        // The layout is attached to the activity's android.R.id.content rather than a fragment
        // container, which is why onDestroyView must remove it by hand.
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);
        mDtmfPanelView = mContentView.findViewById(R.id.dtmf_panel);

        mDtmfContent = (TextView) mContentView.findViewById(R.id.dtmf_content);
        mContentView.findViewById(R.id.dtmf_layer).setOnClickListener(this);

        mContentView.findViewById(R.id.number0).setOnClickListener(this);
        mContentView.findViewById(R.id.number1).setOnClickListener(this);
        mContentView.findViewById(R.id.number2).setOnClickListener(this);
        mContentView.findViewById(R.id.number3).setOnClickListener(this);
        mContentView.findViewById(R.id.number4).setOnClickListener(this);
        mContentView.findViewById(R.id.number5).setOnClickListener(this);
        mContentView.findViewById(R.id.number6).setOnClickListener(this);
        mContentView.findViewById(R.id.number7).setOnClickListener(this);
        mContentView.findViewById(R.id.number8).setOnClickListener(this);
        mContentView.findViewById(R.id.number9).setOnClickListener(this);
        mContentView.findViewById(R.id.star).setOnClickListener(this);
        mContentView.findViewById(R.id.pound).setOnClickListener(this);

        if (mDefaultString != null) {
            // The text is cleared and then refilled from the builder, so a reopened or restored
            // panel shows the digits already typed, e.g. "12#".
            mDtmfContent.setText("");
            mDtmfContent.append(mDefaultString);
        }
        mToneHelper = new ToneHelper(mContentView.getContext());

        //适配全面屏,宽度等于屏幕宽度
        WidgetUtils.layoutEqualScreenWidth(mDtmfPanelView,getContext());
        // Marks the panel as showing even when the fragment is attached without going through
        // show().
        mDismissed = false;

        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the remove() in dismiss(), so each created instance is pushed once and
        // removed once it is dismissed.
        BackStackManager.getInstance().push(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the click listener on the same view
        // still fires.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Dismisses first, then lets the base class decide the return value.
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void saved(Bundle savedState) {
    }

    @Override
    public void onDestroyView() {
        if (mRootView != null && mContentView != null) {
            // Detaches the view that initView added to the activity content. Without this it would
            // stay on screen after the fragment is gone.
            mRootView.removeView(mContentView);
        }
        if (mToneHelper != null) {
            mToneHelper.release();
        }
        // Unregisters the lobby listener so that a destroyed view is not dismissed again later.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // The layer id dismisses the panel. Each key id maps to its character and to an index:
        // digits use their own value, * uses 10 and # uses 11. For example, the pound key calls
        // startTone(11) and then onInput('#', 11).
        int id = view.getId();
        if (id == R.id.dtmf_layer) {
            dismiss();
        } else if (id == R.id.number0) {
            startTone(0);
            onInput('0', 0);
        } else if (id == R.id.number1) {
            startTone(1);
            onInput('1', 1);
        } else if (id == R.id.number2) {
            startTone(2);
            onInput('2', 2);
        } else if (id == R.id.number3) {
            startTone(3);
            onInput('3', 3);
        } else if (id == R.id.number4) {
            startTone(4);
            onInput('4', 4);
        } else if (id == R.id.number5) {
            startTone(5);
            onInput('5', 5);
        } else if (id == R.id.number6) {
            startTone(6);
            onInput('6', 6);
        } else if (id == R.id.number7) {
            startTone(7);
            onInput('7', 7);
        } else if (id == R.id.number8) {
            startTone(8);
            onInput('8', 8);
        } else if (id == R.id.number9) {
            startTone(9);
            onInput('9', 9);
        } else if (id == R.id.star) {
            startTone(10);
            onInput('*', 10);
        } else if (id == R.id.pound) {
            startTone(11);
            onInput('#', 11);
        }
    }

    private void onInput(char dtmf, int toneIndex) {
        YLog.i(TAG, "onInput " + dtmf);
        // Appends to the visible text and to the shared builder in the same order, so the two stay
        // in step.
        mDtmfContent.append(String.valueOf(dtmf));

        mDefaultString.append(dtmf);
        String.valueOf(dtmf);
    }

    @Override
    public void restore(StringBuilder builder) {
        // A null builder is ignored, so the current builder and its digits are kept.
        if (builder != null) {
            setDefaultString(builder);
        }
    }

    @Override
    public boolean isShowing() {
        // Both conditions are needed: between show() and the execution of its commit, mDismissed
        // is already false but isAdded() may still be false.
        return !mDismissed && isAdded();
    }

    private void startTone(int toneIndex) {
    }

    @Override
    public String getSavedTag() {
        return TAG;
    }
}
