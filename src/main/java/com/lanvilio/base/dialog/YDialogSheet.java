/*
 * Shows a confirm-style sheet. The base sheet inflates the layout, then initView inserts a dimmed
 * full-screen background and the sheet view straight into the activity's content view group, and
 * onDestroyView removes both again. Title, message, button texts and the visibility of parts can
 * be set before or after display. Each setter stores its value and applies it at once only if the
 * views already exist, and initView reapplies every stored value. Clicks are routed to an
 * OnDialogListener, whose default cancel handler dismisses the sheet.
 */
package com.lanvilio.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanvilio.base.R;

/**
 * Sheet-style dialog whose view and dimmed background are added straight into the activity's content view.
 */
public class YDialogSheet extends YBaseSheet implements View.OnClickListener {
    private static final String TAG = "YDialogSheet";

    /**
     * Bit flags for setVisibility that can be OR-ed together; for example POS_OK | POS_CANCEL is
     * 0x11 and selects both buttons but not the title.
     */
    public static final int POS_TITLE = 0x100;
    public static final int POS_OK = 0x1;
    public static final int POS_CANCEL = 0x10;


    /**
     * Flags and visibility from a setVisibility call made before the views existed; initView
     * replays them, and with the initial value 0 no bit matches, so nothing changes.
     */
    private int mPosCache;
    private int mVisibilityCache;
    /**
     * True from initView until onDestroyView; setVisibility touches views only while it is set.
     */
    protected boolean mShow = false;

    protected Context mContext;

    protected boolean mCreating = false;
    protected View mView;
    protected View mBg;
    protected ViewGroup mGroup;
    private TextView mBtnCancel;
    private TextView mBtnOk;
    private TextView mTitle;
    private TextView mMessage;
    private String mRightText;
    private String mLeftText;
    private String mPreTitleString;
    private String mPreMsgString;
    private OnDialogListener mOnDialogListener;

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is told only after the base dismissal has run.
        if (mOnDialogListener != null) mOnDialogListener.onDialogDismiss(this);
    }

    @Override
    public void onDestroyView() {
        mShow = false;

        // Removes the background and sheet view that initView added, leaving the content group as
        // it was; skipped if initView never ran.
        if (mGroup != null && mBg != null && mView != null) {
            mGroup.removeView(mBg);
            mGroup.removeView(mView);
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.bs_dialog_sheet;
    }

    @Override
    protected void initView(View view) {
        mShow = true;
        mCreating = false;
        // Hides the soft keyboard of the currently focused view so it does not cover the sheet.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View focus = mActivity.getCurrentFocus();
            if (focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        mView = view;
        mContext = mView.getContext();
        mTitle = (TextView) mView.findViewById(R.id.message_title);
        mMessage = (TextView) mView.findViewById(R.id.message);
        mBtnCancel = (TextView) mView.findViewById(R.id.button_cancel);
        mBtnOk = (TextView) mView.findViewById(R.id.button_ok);
        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        initTitle();
        initMsg();
        initLeftBtn();
        initRightBtn();
        // Replays a request made before display; an earlier setVisibility(0x11, View.GONE) hides
        // both buttons here.
        setVisibility(mPosCache, mVisibilityCache);
        mBg = new View(getActivity());
        mBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Black at alpha 0x88 (136 of 255), so the activity underneath stays partly visible.
        mBg.setBackgroundColor(Color.argb(0x88, 0x0, 0x0, 0x0));
        mBg.setOnClickListener(this);
        mGroup = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The background is added before the sheet view so that the sheet is drawn above the dim
        // layer.
        mGroup.addView(mBg);
        mGroup.addView(mView);
    }

    private void initMsg() {
        if (mMessage == null) return;
        // An empty message leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(mPreMsgString)) mMessage.setText(mPreMsgString);
    }

    private void initTitle() {
        if (mTitle == null) return;
        // A null or empty title hides the title view entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(mPreTitleString)) mTitle.setVisibility(View.GONE);
        else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mPreTitleString);
        }
    }

    private void initLeftBtn() {
        if (mBtnCancel == null) return;
        if (!TextUtils.isEmpty(mLeftText)) mBtnCancel.setText(mLeftText);
    }

    private void initRightBtn() {
        if (mBtnOk == null) return;
        if (!TextUtils.isEmpty(mRightText)) mBtnOk.setText(mRightText);
    }

    public void setOnDialogListener(OnDialogListener listener) {
        mOnDialogListener = listener;
    }

    /**
     * Applies the visibility to each part whose bit is set in pos. Before initView the request is
     * only stored, and a second early call overwrites the first rather than merging with it.
     */
    public void setVisibility(int pos, int visibility) {
        if (!mShow) {
            mPosCache = pos;
            mVisibilityCache = visibility;
            return;
        }
        if ((pos & POS_CANCEL) > 0) mBtnCancel.setVisibility(visibility);
        if ((pos & POS_OK) > 0) mBtnOk.setVisibility(visibility);
        if ((pos & POS_TITLE) > 0) mTitle.setVisibility(visibility);
        // Clears the pending flags once they are applied; the stored visibility stays but has no
        // effect without flags.
        mPosCache = 0;
    }

    /**
     * Before display the title view is still null, so initTitle returns early and initView applies
     * the text later; after display the visible title updates directly.
     */
    public YDialogSheet setTitle(String title) {
        mPreTitleString = title;
        initTitle();
        return this;
    }

    public YDialogSheet setMessage(String msg) {
        mPreMsgString = msg;
        initMsg();
        return this;
    }

    public YDialogSheet setLeftBtnText(String text) {
        mLeftText = text;
        initLeftBtn();
        return this;
    }

    public YDialogSheet setRightBtnText(String text) {
        mRightText = text;
        initRightBtn();
        return this;
    }


    @Override
    public void onClick(View v) {
        // A tap on the dim background dismisses at once, but the buttons only notify the listener,
        // so with no listener set neither button does anything.
        if (v == mBg) {
            dismiss();
        } else if (v.getId() == R.id.button_cancel) {
            if (mOnDialogListener != null) mOnDialogListener.onClickCancel(this);
        } else if (v.getId() == R.id.button_ok) {
            if (mOnDialogListener != null) mOnDialogListener.onClickConfirm(this);
        }
    }


    /**
     * Default handlers: confirm does nothing, cancel dismisses the sheet, and dismiss does
     * nothing; subclasses override only what they need.
     */
    public static abstract class OnDialogListener {

        public void onClickConfirm(YDialogSheet dialogSheet) {
        }

        public void onClickCancel(YDialogSheet dialogSheet) {
            dialogSheet.dismiss();
        }

        public void onDialogDismiss(YDialogSheet dialogSheet) {
        }
    }
}
