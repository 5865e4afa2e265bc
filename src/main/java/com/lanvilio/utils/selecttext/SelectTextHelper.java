package com.lanvilio.utils.selecttext;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvilio.view.messagelist.menu.IChatMenuWindow;

/**
 * Text selection on a message's text view: a long press selects the text (all of it, as the chat
 * builds it), marks it with the selected colour and opens the operate window over it; a double tap
 * reports a double click. The selected text is read with getCopyText.
 */
public class SelectTextHelper {

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public interface OnSelectListener {
        void onDismissCustomPop();

        void onShowCustomPop(IChatMenuWindow window);

        void onReset();

        void onScrolling();

        void onDismiss();

        void onTextSelected(String content);

        void onClickUrl(String url);

        void onClick(View v, String originalContent);

        void onLongClick(View v);

        void onSelectAllShowCustomPop();
    }

    private final TextView mTextView;
    private final Builder mBuilder;
    private OnSelectListener mSelectListener;
    private BackgroundColorSpan mSpan;
    private int mStart;
    private int mEnd;

    private SelectTextHelper(Builder builder) {
        mBuilder = builder;
        mTextView = builder.mTextView;
        GestureDetector detector = new GestureDetector(mTextView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (mBuilder.mDoubleClickListener != null) {
                            mBuilder.mDoubleClickListener.onDoubleClick();
                        }
                        return true;
                    }
                });
        mTextView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
        mTextView.setOnLongClickListener(v -> {
            if (mSelectListener != null) {
                mSelectListener.onLongClick(v);
            }
            selectAll();
            return true;
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    /** Selects the whole text and opens the operate window over it. */
    public void selectAll() {
        CharSequence text = mTextView.getText();
        if (text == null || text.length() < mBuilder.mSelectTextLength) {
            return;
        }
        select(0, text.length());
        if (mBuilder.mSelectedAllNoPop && mSelectListener != null) {
            mSelectListener.onSelectAllShowCustomPop();
        } else {
            showOperateWindow();
        }
    }

    private void select(int start, int end) {
        if (mBuilder.mSelectTextManager != null) {
            mBuilder.mSelectTextManager.setCurHelper(this);
        }
        clearSpan();
        mStart = start;
        mEnd = end;
        if (!(mTextView.getText() instanceof Spannable)) {
            mTextView.setText(new SpannableString(mTextView.getText()), TextView.BufferType.SPANNABLE);
        }
        mSpan = new BackgroundColorSpan(mBuilder.mSelectedColor);
        ((Spannable) mTextView.getText()).setSpan(mSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (mSelectListener != null) {
            mSelectListener.onTextSelected(getCopyText());
        }
    }

    void showOperateWindow() {
        if (mSpan == null || mBuilder.mOperateWindow == null) {
            return;
        }
        if (mSelectListener != null) {
            mSelectListener.onShowCustomPop(mBuilder.mOperateWindow);
        }
        mBuilder.mOperateWindow.show(mTextView, mStart, mEnd);
    }

    /** The selected text, or null when nothing is selected. */
    public String getCopyText() {
        if (mSpan == null) {
            return null;
        }
        return mTextView.getText().subSequence(mStart, mEnd).toString();
    }

    public void dismissPop() {
        if (mBuilder.mOperateWindow != null && mBuilder.mOperateWindow.isShowing()) {
            mBuilder.mOperateWindow.dismiss();
            if (mSelectListener != null) {
                mSelectListener.onDismissCustomPop();
            }
        }
    }

    /** Drops the selection and its window. */
    public void reset() {
        dismissPop();
        clearSpan();
        if (mSelectListener != null) {
            mSelectListener.onReset();
        }
    }

    private void clearSpan() {
        if (mSpan != null && mTextView.getText() instanceof Spannable) {
            ((Spannable) mTextView.getText()).removeSpan(mSpan);
        }
        mSpan = null;
    }

    public static class Builder {
        private final TextView mTextView;
        private int mCursorHandleColor;
        private float mCursorHandleSizeInDp;
        private int mSelectedColor;
        private boolean mSelectAll;
        private boolean mScrollShow;
        private boolean mSelectedAllNoPop;
        private boolean mMagnifierShow;
        private int mSelectTextLength;
        private long mPopDelay;
        private IChatMenuWindow mOperateWindow;
        private SelectTextManager mSelectTextManager;
        private OnDoubleClickListener mDoubleClickListener;

        public Builder(TextView textView) {
            mTextView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            mCursorHandleColor = color;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float size) {
            mCursorHandleSizeInDp = size;
            return this;
        }

        public Builder setSelectedColor(int color) {
            mSelectedColor = color;
            return this;
        }

        public Builder setSelectAll(boolean selectAll) {
            mSelectAll = selectAll;
            return this;
        }

        public Builder setScrollShow(boolean scrollShow) {
            mScrollShow = scrollShow;
            return this;
        }

        public Builder setSelectedAllNoPop(boolean noPop) {
            mSelectedAllNoPop = noPop;
            return this;
        }

        public Builder setMagnifierShow(boolean show) {
            mMagnifierShow = show;
            return this;
        }

        public Builder setSelectTextLength(int length) {
            mSelectTextLength = length;
            return this;
        }

        public Builder setPopDelay(long delay) {
            mPopDelay = delay;
            return this;
        }

        public Builder setOperateWindow(IChatMenuWindow window) {
            mOperateWindow = window;
            return this;
        }

        public Builder setSelectTextManager(SelectTextManager manager) {
            mSelectTextManager = manager;
            return this;
        }

        public Builder setOnDoubleClickListener(OnDoubleClickListener listener) {
            mDoubleClickListener = listener;
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
