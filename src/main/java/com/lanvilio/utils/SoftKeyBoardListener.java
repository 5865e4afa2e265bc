package com.lanvilio.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, from the change in the visible
 * height of its decor view.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private View mRootView;
    private int mRootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (mRootViewVisibleHeight == 0) {
                mRootViewVisibleHeight = visibleHeight;
                return;
            }
            int diff = mRootViewVisibleHeight - visibleHeight;
            if (mListener != null && diff > 200) {
                mListener.keyBoardShow(diff);
            } else if (mListener != null && diff < -200) {
                mListener.keyBoardHide(-diff);
            }
            if (Math.abs(diff) > 200) {
                mRootViewVisibleHeight = visibleHeight;
            }
        }
    };

    public SoftKeyBoardListener(Activity activity) {
        if (activity == null) {
            return;
        }
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
    }

    public void onDestroy() {
        mListener = null;
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
    }
}
