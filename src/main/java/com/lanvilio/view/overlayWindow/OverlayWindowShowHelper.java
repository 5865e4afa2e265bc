/*
 * Shows and hides a small draggable floating menu as a system overlay window through one lazily
 * created instance. showWindow posts this Runnable to the UI handler with a 100 ms delay. run then
 * adds an OverlayWindowView only when ActivityStackManager reports no visible activity, and
 * hideWindow cancels any pending post and removes the view. mIsShowing and mOverlayWindowView
 * together track the attached view. Touches on the menu buttons drag the window by changing
 * mLayoutParams, and a drag turns off the buttons' clickability so that only a tap reaches
 * onLeftEvent or onRightEvent.
 */
package com.lanvilio.view.overlayWindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.call.TransferActivity;
import com.lanvilio.manager.ScreenCaptureManager;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.utils.PUtils;

public class OverlayWindowShowHelper implements View.OnTouchListener, OverlayWindowView.OverlayMenuCallback, Runnable {

    private Context mContext;
    private OverlayWindowView mOverlayWindowView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private boolean mIsShowing;
    /**
     * Pixel distance, scaled to the display, under which a press and release still count as a tap;
     * read once at construction.
     */
    private final int mTouchSlop;

    /**
     * Raw screen position of the previous touch event, the base for each move's delta.
     */
    private int mLastX;
    private int mLastY;

    /**
     * Raw screen position where the current press began, compared with the release point in
     * isMoved.
     */
    private int mDownX;
    private int mDownY;

    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile OverlayWindowShowHelper sInstance ;

    private OverlayWindowShowHelper() {
        mContext = AppWrapper.getApp();
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each constructing one.
     */
    public static OverlayWindowShowHelper getInstance() {
        if (sInstance == null) {
            synchronized (OverlayWindowShowHelper.class) {
                if (sInstance == null) {
                    sInstance = new OverlayWindowShowHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Removing any pending post first means several calls within 100 ms lead to a single run.
     * While a window is showing, the call only logs.
     */
    public void showWindow() {
        if (!mIsShowing) {
            ThreadPool.getUIHandler().removeCallbacks(this);
            ThreadPool.postDelayed(this, 100);
        } else {
            PUtils.screenCaptureMenu(TAG, "showWindow Interrupted! isShowing -> " + mIsShowing);
        }
    }

    /**
     * The overlay is shown only when no activity is visible, and otherwise mIsShowing stays false.
     * mIsShowing is set before showOverlay and is reset, with the view, if showOverlay throws, so
     * a later showWindow can try again.
     */
    @Override
    public void run() {
        PUtils.screenCaptureMenu(TAG, "[showWindow]");
        boolean hasVisibleActivity = ActivityStackManager.getInstance().hasVisibleActivity();
        if (!hasVisibleActivity) {
            mIsShowing = true;
            try {
                getInstance().showOverlay();
            } catch (Exception e) {
                PUtils.screenCaptureMenu(TAG, "show overlay exception");
                mIsShowing = false;
                mOverlayWindowView = null;
            }
        }
    }

    /**
     * The new view appears only after the 100 ms delay, and only if no activity is visible at that
     * moment.
     */
    public void relayWindow() {
        hideWindow();
        showWindow();
    }

    public void hideWindow() {
        // Cancelling runs even when mIsShowing is false, so a show that was queued but has not run
        // yet is dropped.
        ThreadPool.getUIHandler().removeCallbacks(this);
        if (mIsShowing) {
            PUtils.screenCaptureMenu(TAG, "hideWindow");
            mIsShowing = false;
            getInstance().hideOverlay();
        } else {
            PUtils.screenCaptureMenu(TAG, "hideWindow Interrupted! isShowing -> " + mIsShowing);
        }

    }

    /**
     * Returns early if a view already exists, so a second call never adds a duplicate window.
     */
    private void showOverlay() {
        if (mOverlayWindowView != null) return;
        mOverlayWindowView = new OverlayWindowView(mContext);
        mOverlayWindowView.setCallback(this);
        mOverlayWindowView.setChildViewsTouchListener(this);

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        if (mWindowManager != null) {
            Point point = new Point();
            // The Display size is used only below API R; from R on, the current window metrics
            // bounds are used instead.
            mWindowManager.getDefaultDisplay().getSize(point);
            int width; int height;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect bounds = mWindowManager.getCurrentWindowMetrics().getBounds();
                width = bounds.width();
                height = bounds.height();
            } else {
                width = point.x;
                height = point.y;
            }
            mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //兼容Android8.0
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // FLAG_NOT_FOCUSABLE keeps key input with the windows behind, and FLAG_NOT_TOUCH_MODAL
            // passes touches outside the menu through to them.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            // Top-left gravity makes x and y plain offsets from the screen's top-left corner, so
            // onTouch can add raw pixel deltas to them directly.
            mLayoutParams.gravity = Gravity.START | Gravity.TOP;
            mLayoutParams.format = PixelFormat.TRANSPARENT;

            // Starts near the bottom-right corner. For example, a 1080 by 2340 screen gives x 1030
            // and y 2290.
            mLayoutParams.x = width - 50;
            mLayoutParams.y = height - 50;
            mWindowManager.addView(mOverlayWindowView, mLayoutParams);
        }

    }

    /**
     * Does nothing until showOverlay has added a view; otherwise it pushes the current
     * mLayoutParams to the window.
     */
    private void updateOverlay() {
        if (mWindowManager != null && mLayoutParams != null && mOverlayWindowView != null) {
            mWindowManager.updateViewLayout(mOverlayWindowView, mLayoutParams);
        }
    }

    /**
     * Clears the view reference so the next showOverlay builds a new one; mIsShowing is left
     * unchanged here, and hideWindow clears it before calling.
     */
    public void hideOverlay() {
        if (mWindowManager != null && mOverlayWindowView != null) {
            mWindowManager.removeView(mOverlayWindowView);
            mOverlayWindowView = null;
        }
    }

    /**
     * Returns false so the button still handles the event itself. Because this listener runs
     * before the button's own touch handling, clickability set on UP decides whether that UP
     * becomes a click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int mInScreenX = (int) event.getRawX();
        int mInScreenY = (int) event.getRawY();
        switch (event.getAction()) {
            // Re-enables clicks, since an earlier drag may have left them off.
            case MotionEvent.ACTION_DOWN:
                log("down");
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                mDownX = mLastX;
                mDownY = mLastY;
                if (mOverlayWindowView != null) {
                    mOverlayWindowView.setChildViewsClickable(true);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                log("move");
                log("mInScreenX-> " + mInScreenX);
                log("mInScreenY-> " + mInScreenY);
                log("mLastX-> " + mLastX);
                log("mLastY-> " + mLastY);
                log("mLayoutParams.x-> " + mLayoutParams.x);
                log("mLayoutParams.y-> " + mLayoutParams.y);
                // Moves by the distance since the last event. For example, last x 500 and raw x
                // 520 add 20 to mLayoutParams.x, then the last x becomes 520.
                mLayoutParams.x += mInScreenX - mLastX;
                mLayoutParams.y += mInScreenY - mLastY;
                mLastX =  mInScreenX;
                mLastY =  mInScreenY;
                log("mLastX-> " + mLastX);
                log("mLastY-> " + mLastY);
                log("mLayoutParams.x-> " + mLayoutParams.x);
                log("mLayoutParams.y-> " + mLayoutParams.y);
                updateOverlay();
            }
            break;
            // Clicks stay on only if the release is within the touch slop of the press point, so a
            // drag ending on a button does not fire onClick.
            case MotionEvent.ACTION_UP: {
                log("up");
                float inScreenW = event.getRawX();
                float inScreenH = event.getRawY();
                if (mOverlayWindowView != null) {
                    mOverlayWindowView.setChildViewsClickable(!isMoved(inScreenW, inScreenH));
                }
            }
            break;
        }
        return false;
    }

    // 抬起点与按下点在任一方向上的距离不小于 touch slop 即视为拖动
    private boolean isMoved(float inScreenW, float inScreenH) {
        return !(Math.abs(inScreenW - mDownX) < mTouchSlop)
                || !(Math.abs(inScreenH - mDownY) < mTouchSlop);
    }

    /**
     * Brings TransferActivity to the front; mContext is set in the constructor.
     */
    @Override
    public void onLeftEvent() {
        PUtils.screenCaptureMenu(TAG, "onLeftEvent");
        if (mContext != null) {
            ActivityStackManager.backToFront(mContext, TransferActivity.class);
        }
    }

    /**
     * Stops screen-share sending; the overlay itself is not hidden here.
     */
    @Override
    public void onRightEvent() {
        PUtils.screenCaptureMenu(TAG, "onRightEvent");
        ScreenCaptureManager.stopShareSend();
    }

    private static final String TAG = "OverlayWindowShowHelper";
    /**
     * The body is empty, so the log calls in onTouch produce no output.
     */
    private void log(String msg) {
    }
}
