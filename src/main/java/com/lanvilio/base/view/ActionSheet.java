package com.lanvilio.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of choices over the screen: one button per title and a cancel button. The listener hears
 * which was tapped and when the sheet goes away.
 */
public class ActionSheet extends DialogFragment {

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        void onCancelClick(ActionSheet actionSheet);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    public static class ActionSheetAdapter implements ActionSheetListener {
        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        }

        @Override
        public void onCancelClick(ActionSheet actionSheet) {
        }

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mTitles = new ArrayList<>();
        private String mMsgText;
        private int mCancelTitle;
        private boolean mWarning;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        /** A line of text above the buttons. */
        public Builder setMsgText(String msgText) {
            mMsgText = msgText;
            return this;
        }

        public Builder setCancelButtonTitle(int titleRes) {
            mCancelTitle = titleRes;
            return this;
        }

        public Builder setOtherButtonTitles(List<String> titles) {
            mTitles.clear();
            mTitles.addAll(titles);
            return this;
        }

        /** Other buttons in the warning colour, for choices that destroy something. */
        public Builder setOtherButtonWarning(boolean warning) {
            mWarning = warning;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet create(String tag) {
            ActionSheet sheet = new ActionSheet();
            sheet.mBuilder = this;
            sheet.mTag = tag;
            return sheet;
        }
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    private Builder mBuilder;
    private String mTag;
    private boolean mCancelled = true;

    public void show(FragmentManager manager) {
        show(manager, mTag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mBuilder == null) {
            dismissAllowingStateLoss();
            return null;
        }
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (mBuilder.mMsgText != null) {
            layout.addView(button(context, mBuilder.mMsgText, Color.GRAY));
        }
        for (int i = 0; i < mBuilder.mTitles.size(); i++) {
            final int index = i;
            TextView button = button(context, mBuilder.mTitles.get(i), mBuilder.mWarning ? Color.RED : Color.BLACK);
            button.setOnClickListener(v -> {
                mCancelled = false;
                dismiss();
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onOtherButtonClick(this, index);
                }
            });
            layout.addView(button);
        }
        if (mBuilder.mCancelTitle != 0) {
            TextView cancel = button(context, context.getString(mBuilder.mCancelTitle), Color.DKGRAY);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onCancelClick(this);
                }
            });
            layout.addView(cancel);
        }
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && mBuilder != null) {
            getDialog().setCanceledOnTouchOutside(mBuilder.mCancelableOnTouchOutside);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBuilder != null && mBuilder.mListener != null) {
            mBuilder.mListener.onDismiss(this, mCancelled);
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
