/*
 * Shows a view group in its own window that the user can drag, and that can slide to one side edge
 * when released. The constructors set up the window params and the touch listener; show adds the
 * view with those params, and destroy removes it. Drags, the slide animation and the setters all
 * write mCurrentX, mCurrentY and mWmParams, and updateViewLayout pushes the params to the window
 * manager. Because gravity is right-top, x counts from the right screen edge, so every horizontal
 * step is mirrored.
 */
package com.lanvilio.base.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;

public class FloatWindow {
    private Context mContext;
    protected ViewGroup mFloatLayout;
    protected WindowManager mWindowManager;
    protected WindowManager.LayoutParams mWmParams;

    /**
     * Position in pixels as floats, x from the right edge and y from the top. Fractions from drags
     * and animation build up here and are only rounded into mWmParams, so small moves aren't lost.
     */
    protected float mCurrentX;
    protected float mCurrentY;

    private int mActionBarHeight;
    /**
     * When true, a drag ends with a slide to one side edge; false leaves the window where it was
     * dropped.
     */
    private boolean mIsNeedAttach = false;
    private Resources mResources;
    private int mEdgeDistance;
    private int mDuration = 400;
    private ValueAnimator mValueAnimator;

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mStartMove;
    private boolean mTouchDown;

    /**
     * Raw pointer position of the previous drag step; each step moves the window by the difference
     * to it.
     */
    private float mLastX;
    private float mLastY;

    public FloatWindow(Context context,int resID) {
        ViewGroup view = (ViewGroup) View.inflate(context,resID,null);
        mContext = context;
        mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        mResources = mContext.getResources();
        mFloatLayout = view;
        // _init needs mContext, mResources and mFloatLayout set first, since it reads the theme
        // and attaches the touch listener.
        _init();
    }

    public FloatWindow(Context context,ViewGroup view) {
        mContext = context;
        mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        mResources = mContext.getResources();
        mFloatLayout = view;
        _init();
    }

    private void _init() {
        TypedValue tv = new TypedValue();
        // If the theme lacks this attribute, mActionBarHeight stays 0 and the window starts at the
        // very top.
        if (mContext.getTheme().resolveAttribute(R.attr.lanvilioTitleBarHeight, tv, true)) {
            mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, mResources.getDisplayMetrics());
        }
        mWmParams = new WindowManager.LayoutParams();
        // Drags start only past 1.5 times the system slop, so finger jitter during a tap doesn't
        // move the window.
        mTouchSlop = (int) (ViewConfiguration.get(mContext).getScaledTouchSlop() * 1.5);
        createFloatView();
    }

    private void createFloatView() {
        createWindowParams();
        // Returns false except after a drag, so taps still reach the view's own touch and click
        // handling.
        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mLastX = mDownX;
                        mLastY = mDownY;
                        mStartMove = false;
                        mTouchDown = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Consuming UP after a drag keeps the view's onTouchEvent from seeing it,
                        // so a drag doesn't count as a click.
                        if (mStartMove) {
                            if (mIsNeedAttach) {
                                mLastX = event.getRawX();
                                mLastY = event.getRawY();
                                float maxX = mWindowManager.getDefaultDisplay().getWidth();
                                // Released in the left half: since x counts from the right, maxX -
                                // width - edge puts the left side edge pixels from the left
                                // border. Example: screen 1080, view 200, edge 16 gives x 864, so
                                // the left side sits at 16.
                                if (mLastX < maxX / 2f) {
                                    animSlide(mCurrentX, maxX - v.getWidth() - mEdgeDistance, mDuration);
                                } else {
                                    animSlide(mCurrentX, mEdgeDistance, mDuration);
                                }
                            }
                            resetState();
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mTouchDown) {
                            if (mStartMove) {
                                // The first step after passing the slop still measures from the
                                // DOWN point, since mLastX was set there, so the window catches up
                                // with the finger.
                                updateWmParams(event.getRawX() - mLastX, event.getRawY() - mLastY);
                                mLastX = event.getRawX();
                                mLastY = event.getRawY();
                            } else {
                                int xDiff = (int) Math.abs(event.getRawX() - mDownX);
                                int yDiff = (int) Math.abs(event.getRawY() - mDownY);
                                // Compares squared distances to avoid a square root: with slop 24,
                                // a move of 15 by 20 gives 625 > 576 and starts the drag.
                                if (xDiff * xDiff + yDiff * yDiff > mTouchSlop * mTouchSlop) {
                                    mStartMove = true;
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void resetState() {
        mTouchDown = false;
        mStartMove = false;
    }

    public void resetSize(int width, int height) {
        if (mWmParams != null) {
            mWmParams.width = width;
            mWmParams.height = height;
            // getWindowVisibility is VISIBLE only while the view is attached and shown; before
            // show, the new size waits in mWmParams for addView.
            if (mFloatLayout != null && mFloatLayout.getWindowVisibility() == View.VISIBLE) {
                mWindowManager.updateViewLayout(mFloatLayout, mWmParams);
            }
        }
    }

    protected void createWindowParams() {
        // An Activity context uses an in-app window; other contexts need an overlay type,
        // TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE before it.
        if (mContext instanceof Activity) {
            mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mWmParams.format = PixelFormat.RGBA_8888;
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWmParams.gravity = Gravity.RIGHT | Gravity.TOP;
        mCurrentX = 0;
        // Starts at the right edge, just below the themed title bar height.
        mCurrentY = mActionBarHeight;
        mLastX = 0;
        mLastY = mCurrentY;
        mWmParams.x = 0;
        mWmParams.y = Math.round(mCurrentY);
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected void updateWmParams(float dx,float dy) {
        // x is subtracted because it counts from the right edge: a finger moving 30 pixels right
        // turns x 100 into 70, moving the window right.
        mCurrentX -= dx;
        mCurrentY += dy;
        mWmParams.x = Math.round(mCurrentX);
        mWmParams.y = Math.round(mCurrentY);
        mWindowManager.updateViewLayout(mFloatLayout,mWmParams);
    }

    public WindowManager.LayoutParams getWindowParams(){
        return mWmParams;
    }

    public void show() {
        try {
            // Re-reads x and y from the params, so offsets set through setOffset or
            // getWindowParams become the drag origin.
            mCurrentX = mWmParams.x;
            mCurrentY = mWmParams.y;
            mLastX = mCurrentX;
            mLastY = mCurrentY;
            // addView throws if the window can't be added, such as an overlay type without
            // permission to draw over other apps; the catch then shows the authorization message.
            mWindowManager.addView(mFloatLayout, mWmParams);
            // Measuring with unspecified specs gives the content's own size, readable right after
            // show.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mFloatLayout.measure(w,h);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toast(mContext,R.string.bs_pop_up_authorization);
        }
    }

    public boolean destroy() {
        // Cancelled first so no later animation frame calls updateViewLayout on a removed view.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        try {
            if (mFloatLayout != null) {
                mWindowManager.removeView(mFloatLayout);
                return true;
            }
        } catch (Exception e) {
            YLog.e("FloatWindow", "destroy", e);
        }
        return false;
    }

    public void setIsNeedAttach(boolean mIsNeedAttach) {
        this.mIsNeedAttach = mIsNeedAttach;
    }

    public void setDistance(int mEdgeDistance) {
        this.mEdgeDistance = mEdgeDistance;
    }

    /**
     * Only stores the offset; it takes effect when show adds the view, not for a window already
     * shown.
     */
    public void setOffset(int x, int y) {
        if (mWmParams != null) {
            mWmParams.x = x;
            mWmParams.y = y;
        }
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    /**
     * Animates x only, so y stays put. A running slide is cancelled first. Each frame writes
     * mCurrentX, so a drag during or after the slide continues from the drawn position.
     */
    public void animSlide(float start, float end, int duration) {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(start, end);
        mValueAnimator.setDuration(duration);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentX = (Float) animation.getAnimatedValue();
                mWmParams.x = Math.round(mCurrentX);
                mWindowManager.updateViewLayout(mFloatLayout, mWmParams);
            }
        });
        mValueAnimator.start();
    }
}
