/*
 * Collects dialog options through a fluent Builder and copies them into a YlAlertDialog. On show
 * it builds one concrete BaseDialog for the chosen DialogType and passes in only the options that
 * type uses. Each show call made while no dialog is visible creates a fresh dialog from the same
 * stored options, so one YlAlertDialog can be shown again after it closes. Any exception while
 * building or showing, including an unsupported type, is caught and printed, so show never throws
 * to its caller. isShowing and dismiss act on the most recently created dialog.
 */
package com.lanvilio.base.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * dialog的入口
 */

public class YlAlertDialog {
    private Context mContext;
    /**
     * The dialog built by the latest show call; null until then, and replaced on each later show
     * once the previous one is no longer showing.
     */
    private BaseDialog mBaseDialog;

    /**
     * Selects which dialog class show creates; fixed for the life of this object.
     */
    private DialogType mDialogType;
    private OnDialogClickListener mListener;
    private String mTitle;
    private int mTitleColor;
    private int mTitleLines;
    private String mContent;
    /**
     * Used only when mContent is empty, because a non-empty plain string takes precedence in show.
     */
    private Spannable mSpannableContent;
    private int mContentColor;
    //List content
    private List<String> mContentList;
    //part1
    private String mTop1BtnText;
    private int mTop1BtnTextColor;
    //part2
    private String mTop2BtnText;
    private int mTop2BtnTextColor;
    //part3
    private String mBottomBtnText;
    private int mBottomBtnTextColor;
    private String mLeftText;
    private int mLeftTextColor;
    private String mRightText;
    private int mRightTextColor;
    //Input
    private int mInputTextColor;
    private String mInputText;
    private String mInputHint;
    private int mInputHintColor;
    private int mInputType;
    private boolean mEnableInputVisiableBtn;
    private boolean mDefaultPwdVisiable;
    //Image
    private int mImageRes;
    /**
     * Passed together with mLengthErrorTips to the input dialog only; every other type ignores
     * both.
     */
    private int mInputMaxLength;
    private String mLengthErrorTips;
    /**
     * Applied to every dialog type through setCancelable; the builder defaults it to true.
     */
    private boolean mCancelEnable;
    //custom view
    private View mCustomView;

    /**
     * Copies every builder field once, so later builder setters do not change this dialog; the
     * content list and custom view are shared references, not copies.
     */
    public YlAlertDialog(Builder builder) {
        mContext = builder.mContext;
        mDialogType = builder.mDialogType;
        mListener = builder.mListener;
        mTitle = builder.mTitle;
        mTitleColor = builder.mTitleColor;
        mTitleLines = builder.mTitleLines;
        mContent = builder.mContent;
        mSpannableContent = builder.mSpannableContent;
        mContentColor = builder.mContentColor;
        mTop1BtnText = builder.mTop1BtnText;
        mTop1BtnTextColor = builder.mTop1BtnTextColor;
        mTop2BtnText = builder.mTop2BtnText;
        mTop2BtnTextColor = builder.mTop2BtnTextColor;
        mBottomBtnText = builder.mBottomBtnText;
        mBottomBtnTextColor = builder.mBottomBtnTextColor;
        mLeftText = builder.mLeftText;
        mLeftTextColor = builder.mLeftTextColor;
        mRightText = builder.mRightText;
        mRightTextColor = builder.mRightTextColor;
        mInputTextColor = builder.mInputTextColor;
        mInputText = builder.mInputText;
        mInputHint = builder.mInputHint;
        mInputHintColor = builder.mInputHintColor;
        mInputType = builder.mInputType;
        mEnableInputVisiableBtn = builder.mEnableInputVisiableBtn;
        mDefaultPwdVisiable = builder.mDefaultPwdVisiable;
        mImageRes = builder.mImageRes;
        mInputMaxLength = builder.mInputMaxLength;
        mLengthErrorTips = builder.mLengthErrorTips;
        mCancelEnable = builder.mCancelEnable;
        mContentList = builder.mContentList;
        mCustomView = builder.mCustomView;
    }

    public void show() {
        try {
            // Prevents stacking a second dialog on one already visible; a dialog created earlier
            // and since closed is discarded and rebuilt below.
            if (null != mBaseDialog && mBaseDialog.isShowing()) {
                return;
            }
            // Maps each supported DialogType to its dialog class; since the type never changes, a
            // null or unlisted type leaves mBaseDialog null.
            if (mDialogType == DialogType.TITLE_CONTENT_BOTTOM_BTN) {
                mBaseDialog = new SingleBtnConfirmDialog(mContext);
            } else if (mDialogType == DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN) {
                mBaseDialog = new LeftRightBtnConfirmDialog(mContext);
            } else if (mDialogType == DialogType.TITLE_CONTENT_THREE_BTN) {
                mBaseDialog = new ThreeBtnConfirmDialog(mContext);
            } else if (mDialogType == DialogType.IMAGE_BOTTOM_BTN) {
                mBaseDialog = new ImageBottomBtnDialog(mContext);
            } else if (mDialogType == DialogType.INPUT_LEFT_RIGHT_BTN) {
                mBaseDialog = new InputConfirmDialog(mContext);
            } else if (mDialogType == DialogType.TITLE_LIST_LEFT_RIGHT_BTN) {
                mBaseDialog = new LeftRightBtnListDialog(mContext);
            } else if (mDialogType == DialogType.CUSTOMER_VIEW_LEFT_RIGHT_BTN) {
                mBaseDialog = new LeftRightBtnCustomViewDialog(mContext);
            }

            // Thrown only to reach the catch below, which prints the stack trace; nothing is shown
            // and the caller sees no error.
            if (null == mBaseDialog) {
                throw new IllegalArgumentException("请输入合法的Dialog类型");
            }

            //统一设置Dialog属性
            if (null != mBaseDialog) {
                // Each branch casts to the concrete class and sets only the fields its layout has.
                // Every type except the custom-view one gets the title, its color and its max
                // lines; the custom-view type gets only the view and its two buttons.
                if (mBaseDialog instanceof SingleBtnConfirmDialog) {
                    SingleBtnConfirmDialog dialog = (SingleBtnConfirmDialog) mBaseDialog;
                    dialog.setTitle(mTitle);
                    dialog.setTitleColor(mTitleColor);
                    dialog.setTitleMaxLines(mTitleLines);
                    // Plain text wins over the spannable. With mContent "Hi" and a spannable also
                    // set, only "Hi" is shown; the spannable is used only when mContent is null or
                    // empty, and if both are empty neither setter is called.
                    if (!TextUtils.isEmpty(mContent)) {
                        dialog.setContent(mContent);
                    } else if (!TextUtils.isEmpty(mSpannableContent)) {
                        dialog.setSpannableContent(mSpannableContent);
                    }
                    dialog.setContentColor(mContentColor);
                    dialog.setBottomBtnText(mBottomBtnText);
                    dialog.setBottomBtnTextColor(mBottomBtnTextColor);
                    dialog.setDialogClickListener(mListener);
                } else if (mBaseDialog instanceof LeftRightBtnConfirmDialog) {
                    LeftRightBtnConfirmDialog dialog = (LeftRightBtnConfirmDialog) mBaseDialog;
                    dialog.setTitle(mTitle);
                    dialog.setTitleColor(mTitleColor);
                    dialog.setTitleMaxLines(mTitleLines);
                    if (!TextUtils.isEmpty(mContent)) {
                        dialog.setContent(mContent);
                    } else if (!TextUtils.isEmpty(mSpannableContent)) {
                        dialog.setSpannableContent(mSpannableContent);
                    }
                    dialog.setContentColor(mContentColor);
                    dialog.setLeftText(mLeftText);
                    dialog.setLeftTextColor(mLeftTextColor);
                    dialog.setRightText(mRightText);
                    dialog.setRightTextColor(mRightTextColor);
                    dialog.setDialogClickListener(mListener);
                } else if (mBaseDialog instanceof ThreeBtnConfirmDialog) {
                    ThreeBtnConfirmDialog dialog = (ThreeBtnConfirmDialog) mBaseDialog;
                    dialog.setTitle(mTitle);
                    dialog.setTitleColor(mTitleColor);
                    dialog.setTitleMaxLines(mTitleLines);
                    if (!TextUtils.isEmpty(mContent)) {
                        dialog.setContent(mContent);
                    } else if (!TextUtils.isEmpty(mSpannableContent)) {
                        dialog.setSpannableContent(mSpannableContent);
                    }
                    dialog.setContentColor(mContentColor);
                    dialog.setTop1Text(mTop1BtnText);
                    dialog.setTop1TextColor(mTop1BtnTextColor);
                    dialog.setTop2Text(mTop2BtnText);
                    dialog.setTop2TextColor(mTop2BtnTextColor);
                    // The three-button type reuses the same bottom-button text and color fields
                    // that the single-button and image types use.
                    dialog.setBottomText(mBottomBtnText);
                    dialog.setBottomTextColor(mBottomBtnTextColor);
                    dialog.setDialogClickListener(mListener);
                } else if (mBaseDialog instanceof ImageBottomBtnDialog) {
                    ImageBottomBtnDialog dialog = (ImageBottomBtnDialog) mBaseDialog;
                    dialog.setTitle(mTitle);
                    dialog.setTitleColor(mTitleColor);
                    dialog.setTitleMaxLines(mTitleLines);
                    if (!TextUtils.isEmpty(mContent)) {
                        dialog.setContent(mContent);
                    } else if (!TextUtils.isEmpty(mSpannableContent)) {
                        dialog.setSpannableContent(mSpannableContent);
                    }
                    dialog.setContentColor(mContentColor);
                    dialog.setBottomBtnText(mBottomBtnText);
                    dialog.setBottomBtnTextColor(mBottomBtnTextColor);
                    // mImageRes stays 0 unless the builder set it; it is passed through unchanged.
                    dialog.setImageRes(mImageRes);
                    dialog.setDialogClickListener(mListener);
                } else if (mBaseDialog instanceof InputConfirmDialog) {
                    // The input type receives no content text; its body is the edit field
                    // configured from the input options.
                    InputConfirmDialog dialog = (InputConfirmDialog) mBaseDialog;
                    dialog.setTitle(mTitle);
                    dialog.setTitleColor(mTitleColor);
                    dialog.setTitleMaxLines(mTitleLines);
                    dialog.setLeftText(mLeftText);
                    dialog.setLeftTextColor(mLeftTextColor);
                    dialog.setRightText(mRightText);
                    dialog.setRightTextColor(mRightTextColor);
                    dialog.setEditTextColor(mInputTextColor);
                    dialog.setInputText(mInputText);
                    dialog.setHint(mInputHint);
                    dialog.setHintColor(mInputHintColor);
                    dialog.setEditTextInputType(mInputType);
                    dialog.setEnableInputVisiableBtn(mEnableInputVisiableBtn);
                    dialog.setDefaultPwdVisiable(mDefaultPwdVisiable);
                    // The maximum length and its error text go to the dialog as a pair in one
                    // call.
                    dialog.setEditTextMaxLength(mInputMaxLength, mLengthErrorTips);
                    dialog.setDialogClickListener(mListener);
                } else if (mBaseDialog instanceof LeftRightBtnListDialog) {
                    LeftRightBtnListDialog dialog = (LeftRightBtnListDialog) mBaseDialog;
                    dialog.setTitle(mTitle);
                    dialog.setTitleColor(mTitleColor);
                    dialog.setTitleMaxLines(mTitleLines);
                    // The list type takes mContentList and ignores both mContent and the
                    // spannable.
                    dialog.setContent(mContentList);
                    dialog.setLeftText(mLeftText);
                    dialog.setLeftTextColor(mLeftTextColor);
                    dialog.setRightText(mRightText);
                    dialog.setRightTextColor(mRightTextColor);
                    dialog.setDialogClickListener(mListener);
                } else if (mBaseDialog instanceof LeftRightBtnCustomViewDialog) {
                    LeftRightBtnCustomViewDialog dialog = (LeftRightBtnCustomViewDialog) mBaseDialog;
                    // The same View object given to the builder is handed over on every show.
                    dialog.setCustomView(mCustomView);
                    dialog.setLeftText(mLeftText);
                    dialog.setLeftTextColor(mLeftTextColor);
                    dialog.setRightText(mRightText);
                    dialog.setRightTextColor(mRightTextColor);
                    dialog.setDialogClickListener(mListener);
                }
                // Cancelability is set for every type, after the type-specific setup and just
                // before showing.
                mBaseDialog.setCancelable(mCancelEnable);
                mBaseDialog.show();
            }

        } catch (Exception e) {
            // Catches every exception from construction, setup or show, including the invalid-type
            // one, and only prints it.
            e.printStackTrace();
        }
    }


    /**
     * Null-safe: returns false before the first show and after a show that failed before creating
     * a dialog.
     */
    public boolean isShowing() {
        return null != mBaseDialog && mBaseDialog.isShowing();
    }

    /**
     * Does nothing unless a dialog is currently visible, so repeated calls are harmless.
     */
    public void dismiss() {
        if (isShowing()) {
            mBaseDialog.dismiss();
        }
    }

    /**
     * Fluent builder in which each setter stores one value and returns this, and create copies the
     * values into a new YlAlertDialog. Unset ints stay 0, unset strings and objects stay null, and
     * mCancelEnable starts true. Nothing is validated here; a missing or unsupported dialog type
     * surfaces only as a printed exception when show runs.
     */
    public static class Builder {
        private Context mContext;
        private DialogType mDialogType;
        private OnDialogClickListener mListener;
        private String mTitle;
        private int mTitleColor;
        private int mTitleLines;
        private String mContent;
        private Spannable mSpannableContent;
        private int mContentColor;
        private String mTop1BtnText;
        private int mTop1BtnTextColor;
        private String mTop2BtnText;
        private int mTop2BtnTextColor;
        private String mBottomBtnText;
        private int mBottomBtnTextColor;
        private String mLeftText;
        private int mLeftTextColor;
        private String mRightText;
        private int mRightTextColor;
        private int mInputTextColor;
        private String mInputText;
        private String mInputHint;
        private int mInputHintColor;
        private int mInputType;
        private boolean mEnableInputVisiableBtn;
        private boolean mDefaultPwdVisiable;
        private int mImageRes;
        private int mInputMaxLength;
        private String mLengthErrorTips;
        /**
         * Defaults to true, so dialogs are cancelable unless setCancelEnable(false) is called.
         */
        private boolean mCancelEnable = true;
        private List<String> mContentList;
        private View mCustomView;


        /**
         * The context is kept and later used to construct the dialog in show.
         */
        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Needed in practice: without it show prints an exception and displays nothing.
         */
        public Builder setDialogType(DialogType dialogType) {
            mDialogType = dialogType;
            return this;
        }

        public Builder setListener(OnDialogClickListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            mTitleColor = titleColor;
            return this;
        }

        /**
         * Stored as given and passed to every type that has a title; 0 is passed if it was never
         * set.
         */
        public Builder setTitleMaxLines(int max) {
            mTitleLines = max;
            return this;
        }

        /**
         * Takes precedence over setSpannableContent whenever it is non-empty.
         */
        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setSpannableContent(Spannable spannableContent) {
            mSpannableContent = spannableContent;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            mContentColor = contentColor;
            return this;
        }

        /**
         * Used only by the three-button type, as is the second top button below.
         */
        public Builder setTop1BtnText(String top1BtnText) {
            mTop1BtnText = top1BtnText;
            return this;
        }

        public Builder setTop1BtnTextColor(int top1BtnTextColor) {
            mTop1BtnTextColor = top1BtnTextColor;
            return this;
        }

        public Builder setTop2BtnText(String top2BtnText) {
            mTop2BtnText = top2BtnText;
            return this;
        }

        public Builder setTop2BtnTextColor(int top2BtnTextColor) {
            mTop2BtnTextColor = top2BtnTextColor;
            return this;
        }

        /**
         * Shared by the single-button, image and three-button types.
         */
        public Builder setBottomBtnText(String bottomBtnText) {
            mBottomBtnText = bottomBtnText;
            return this;
        }

        public Builder setBottomBtnTextColor(int bottomBtnTextColor) {
            mBottomBtnTextColor = bottomBtnTextColor;
            return this;
        }


        /**
         * Used only by the image type.
         */
        public Builder setImageRes(int imageRes) {
            mImageRes = imageRes;
            return this;
        }


        /**
         * Used by the two-button, input, list and custom-view types, as are the right-side text
         * and colors below.
         */
        public Builder setLeftText(String leftText) {
            mLeftText = leftText;
            return this;
        }

        public Builder setLeftTextColor(int leftTextColor) {
            mLeftTextColor = leftTextColor;
            return this;
        }

        public Builder setRightText(String rightText) {
            mRightText = rightText;
            return this;
        }

        public Builder setRightTextColor(int rightTextColor) {
            mRightTextColor = rightTextColor;
            return this;
        }

        public Builder setInputTextColor(int inputTextColor) {
            mInputTextColor = inputTextColor;
            return this;
        }

        /**
         * Initial text of the input field; like the other input setters below, it is used only by
         * the input type.
         */
        public Builder setInputText(String inputText) {
            mInputText = inputText;
            return this;
        }

        public Builder setInputHint(String inputHint) {
            mInputHint = inputHint;
            return this;
        }

        public Builder setInputHintColor(int inputHintColor) {
            mInputHintColor = inputHintColor;
            return this;
        }

        public Builder setInputType(int inputType) {
            mInputType = inputType;
            return this;
        }

        public Builder setEnableInputVisiableBtn(boolean enableInputVisiableBtn) {
            mEnableInputVisiableBtn = enableInputVisiableBtn;
            return this;
        }

        public Builder setDefaultPwdVisiable(boolean defaultPwdVisiable) {
            mDefaultPwdVisiable = defaultPwdVisiable;
            return this;
        }

        /**
         * Passed in one call together with setLengthErrorTips to the input dialog.
         */
        public Builder setInputMaxLength(int maxLength) {
            mInputMaxLength = maxLength;
            return this;
        }

        public Builder setLengthErrorTips(String lengthErrorTips) {
            mLengthErrorTips = lengthErrorTips;
            return this;
        }

        public Builder setCancelEnable(boolean cancelEnable) {
            mCancelEnable = cancelEnable;
            return this;
        }

        /**
         * Used only by the list type; the list is stored by reference, so changes made to it
         * before show are seen by the dialog.
         */
        public Builder setContentList(List<String> contentList) {
            mContentList = contentList;
            return this;
        }

        /**
         * Used only by the custom-view type.
         */
        public Builder setCustomView(View customView) {
            mCustomView = customView;
            return this;
        }

        /**
         * Can be called more than once; each call returns an independent YlAlertDialog holding the
         * builder's current values.
         */
        public YlAlertDialog create() {
            return new YlAlertDialog(this);
        }
    }
}
