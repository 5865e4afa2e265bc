/*
 * Builds a confirm-style dialog from the layout bs_dialog using the YDialog theme. The Builder
 * collects the title, message, button texts, listeners, colours and an optional custom view, and
 * create applies them, hiding the title, the message and each button whose value was left null.
 * Divider backgrounds come from the YDialogStyle theme attribute, not from the Builder. The dialog
 * subclass itself only changes dismiss, so that the soft keyboard is hidden when an EditText holds
 * focus.
 */
package com.lanvilio.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.R;

/**
 * Package-private, so only code in this package builds it; Builder.create is the path that fills
 * in the layout.
 */
class CustomDialog extends Dialog {

    CustomDialog(Context context) {
        super(context);
    }

    CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the focused EditText is still
        // attached and its window token is still valid. When any other kind of view has focus, the
        // keyboard is left as it is.
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        super.dismiss();
    }

    /**
     * Helper class for creating a custom confirm dialog.
     */
    public static class Builder {
        private Context context;
        private String title;// 标题
        private String message;// 信息
        private boolean isCancelable;

        private String positiveButtonText;// 确定按钮的文字
        private DialogInterface.OnClickListener positiveButtonClickListener;// 确定按钮的监听器

        private String negativeButtonText;// 取消按钮的文字
        private DialogInterface.OnClickListener negativeButtonClickListener;// 取消按钮的监听器
        /**
         * Colour resource ids; 0 keeps the button's colour from the layout.
         */
        private int positiveTextColorRes;// 确定按钮文字颜色
        private int negativeTextColorRes;// 取消按钮文字颜色

        /**
         * When set, create removes every child of the bs_content container and adds this view in
         * their place.
         */
        private View contentView;// 具体的内容

        /**
         * Holds the context used for string lookups and inflation. The setters only record values
         * and create applies them, so the order of setter calls does not matter.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNegativeTextColorRes(int colorResId) {
            this.negativeTextColorRes = colorResId;

            return this;
        }

        public Builder setPositiveTextColorRes(int colorResId) {
            this.positiveTextColorRes = colorResId;

            return this;
        }

        /**
         * 添加消息
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 添加消息
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // getString returns plain text, so any styling markup in the resource is dropped.
            // The same applies to the other resource-id setters.
            this.message = context.getString(message);
            return this;
        }

        /**
         * 添加标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 添加具体的内容区域
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 是否可取消
         *
         * @param isCancelable
         * @return
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * 添加确定按钮和监听器
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context
                    .getString(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 添加确定按钮和监听器
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 添加取消按钮和监听器
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context
                    .getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 添加取消按钮和监听器
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 创建dialog
         *
         * @return
         */
        public CustomDialog create() {
            int dividerVerticalBg = 0;
            int dividerHorizontalBg = 0;
            // The inflater comes from the Builder's context, so the layout inflates with that
            // context's theme, while the dialog window gets R.style.YDialog.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 使用YDialog主题创建dialog
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.YDialog);

            View layout = inflater.inflate(R.layout.bs_dialog, null);

            // Resolves the divider backgrounds from the theme's YDialogStyle attribute, with no
            // XML attribute set and no default style resource; a result of 0 means the theme
            // supplied none. recycle returns the TypedArray for reuse and must come after the last
            // read.
            TypedArray a = context.obtainStyledAttributes(null, R.styleable.YDialog, R.attr.YDialogStyle, 0);
            dividerVerticalBg = a.getResourceId(R.styleable.YDialog_dividerVerticalBackground, 0);
            dividerHorizontalBg = a.getResourceId(R.styleable.YDialog_dividerHorizontalBackground, 0);

            a.recycle();

            if (dividerVerticalBg != 0) {
                View divider = layout.findViewById(R.id.divider_vertical);
                // The vertical divider is changed and made visible only when the theme supplies a
                // background for it; otherwise it keeps the layout's state.
                divider.setBackgroundResource(dividerVerticalBg);
                divider.setVisibility(View.VISIBLE);
            }

            if (dividerHorizontalBg != 0) {
                LinearLayout buttonLayout = layout.findViewById(R.id.layout_button);
                // The drawable goes between the children of layout_button, and the LinearLayout
                // shows it only where its showDividers setting allows.
                buttonLayout.setDividerDrawable(context.getResources().getDrawable(dividerHorizontalBg));
            }

            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // set the title
            if (title != null) {
                ((TextView) layout.findViewById(R.id.bs_title))
                        .setText(title);
            } else {
                // Only null hides the title; an empty string leaves the view shown but blank.
                layout.findViewById(R.id.bs_title).setVisibility(View.GONE);
            }

            // set the buttons
            TextView bt1 = (TextView) layout.findViewById(R.id.button_ok);
            // Each button is shown only when its text is non-null. A button that has text but no
            // listener is visible but does nothing when tapped.
            TextView bt2 = (TextView) layout.findViewById(R.id.button_cancel);
            if (positiveButtonText != null) {
                bt1.setText(positiveButtonText);
                if (positiveTextColorRes != 0) {
                    bt1.setTextColor(bt1.getResources().getColor(positiveTextColorRes));
                }

                // A click passes the dialog and BUTTON_POSITIVE to the listener. Nothing here
                // dismisses the dialog, so the listener must call dismiss to close it.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.button_ok).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                bt1.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                bt2.setText(negativeButtonText);
                if (negativeTextColorRes != 0) {
                    bt2.setTextColor(bt2.getResources().getColor(negativeTextColorRes));
                }

                // Works like the positive button, passing BUTTON_NEGATIVE; a click again does not
                // dismiss the dialog.
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.button_cancel).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener
                                            .onClick(
                                                    dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                bt2.setVisibility(View.GONE);
            }

            // set the content message
            TextView messageTv = (TextView) (layout
                    .findViewById(R.id.bs_message));

            // Only a null message hides the message view.
            if (message != null) {
                messageTv.setVisibility(View.VISIBLE);
                messageTv.setText(message);
            } else {
                messageTv.setVisibility(View.GONE);
            }

            // set the contentView
            if (contentView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.bs_content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.bs_content))
                        .addView(contentView, new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            // Applies the Builder flag, which stays false unless setCancelable(true) was called.
            // By default, back presses and outside touches therefore do not close the dialog.
            dialog.setCancelable(isCancelable);
            return dialog;
        }
    }
}
