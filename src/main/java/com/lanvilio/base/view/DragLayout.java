/*
 * Lets the user drag one chosen child around this RelativeLayout by rewriting its margins. All
 * gesture handling happens in onInterceptTouchEvent. A press inside the visible target records the
 * start state, and movement past the touch slop starts the drag. Each later single-finger move
 * shifts the anchored margins by the finger delta, clamped to the layout. Release or cancel ends
 * the gesture and consumes it when the target's position changed. The margin mode decides which
 * edges the margins are measured from. The listener hears each stage.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLUtils;

public class DragLayout extends RelativeLayout {
    private static final String TAG = "DragLayout";
    private static final boolean DEBUG = false;
    /**
     * Gravity flags choosing the anchored edges: with LEFT the horizontal offset lives in
     * leftMargin, otherwise in rightMargin; with TOP it lives in topMargin, otherwise in
     * bottomMargin.
     */
    private static final int MARGIN_MODE_DEFAULT = Gravity.BOTTOM | Gravity.RIGHT;
    private float mDragTargetDownX;
    private float mDragTargetDownY;
    private int mMarginMode = MARGIN_MODE_DEFAULT;
    /**
     * Anchored margins as of the last touch-down or drag step; each move adds its delta to these
     * rather than to the live LayoutParams.
     */
    private int mLastXMargin;
    private int mLastYMargin;
    /**
     * Target centre in this layout's coordinates, used by dragTo as its reference point.
     */
    private int mLastCenterX;
    private int mLastCenterY;
    private float mTouchSlop;
    private boolean mDragTargetTouchDown;
    protected boolean mStartDrag;
    private float mLastMotionX;
    private float mLastMotionY;
    private boolean mSingleFinger;
    protected int mDeltaX;
    protected int mDeltaY;
    private View mDragTarget;
    private DragListener mLsnr;
    protected Point mStartPosition = new Point();
    protected Point mEndPosition = new Point();

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setDragListener(DragListener listener) {
        mLsnr = listener;
    }

    public void setMarginMode(int marginMode) {
        mMarginMode = marginMode;
    }

    public int getMarginMode() {
        return mMarginMode;
    }

    public void setDragTarget(View dragTarget) {
        mDragTarget = dragTarget;
    }

    public boolean isDragTargetTouchDown() {
        return mDragTargetTouchDown;
    }

    public boolean isDragTargetMoved() {
        // Compares the laid-out left/top with those captured at touch-down, so a margin change
        // that has not been laid out yet does not count as movement.
        mEndPosition.set(mDragTarget.getLeft(), mDragTarget.getTop());
        return !mEndPosition.equals(mStartPosition);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        int eventAction = ev.getActionMasked();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                mSingleFinger = ev.getPointerCount() == 1;
                // The hit test uses the target's bounds in this layout's coordinates, so the
                // target must be a direct child. An invisible target cannot be grabbed.
                if (isInDragTargetRect(ev) && mDragTarget.getVisibility() == View.VISIBLE) {
                    if (mLsnr != null) {
                        mLsnr.onDragDown();
                    }
                    mDragTargetTouchDown = true;
                    mDragTargetDownX = ev.getX();
                    mDragTargetDownY = ev.getY();
                    mStartPosition.set(mDragTarget.getLeft(), mDragTarget.getTop());
                    updateCurrentState();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragTargetTouchDown) {
                    // The assignment latches mStartDrag once per gesture. The motion origin is
                    // reset to the current point so the slop distance is not applied as a jump.
                    if (!mStartDrag && (mStartDrag = shouldStartDrag(ev))) {
                        if (mLsnr != null) {
                            mLsnr.onStartDrag();
                        }
                        mLastMotionX = ev.getX();
                        mLastMotionY = ev.getY();
                    }
                    // Once a second finger comes down, mSingleFinger stays false until up or
                    // cancel, so the target stays put for the rest of that gesture.
                    if (mStartDrag && mDragTarget != null && mSingleFinger) {
                        drag(ev);
                    }
                }
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Saved before the reset because it decides both the finish callback and the
                // return value. Returning true intercepts the release, so after a real drag the
                // child under the finger gets ACTION_CANCEL instead of completing a click.
                boolean startDrag = mStartDrag;
                mStartDrag = false;
                mSingleFinger = true;
                mDragTargetTouchDown = false;
                if (startDrag && isDragTargetMoved()) {
                    if (mLsnr != null) {
                        mLsnr.onDragFinish();
                    }
                    YLog.i(TAG, "ACTION_UP");
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mSingleFinger = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void drag(MotionEvent ev) {
        // Delta since the last applied move, truncated to whole pixels; zero on both axes skips
        // the update and keeps the old origin.
        mDeltaX = (int) (ev.getX() - mLastMotionX);
        mDeltaY = (int) (ev.getY() - mLastMotionY);
        Log.e(TAG, "X:" + ev.getX() + ",mLastMotionX" + mLastMotionX);
        Log.e(TAG, "mDeltaX:" + mDeltaX + ",mDeltaY:" + mDeltaY);
        if (mDeltaX == 0 && mDeltaY == 0) {
            return;
        }
        drag(mDeltaX, mDeltaY);
        // Left and top are not laid out yet, so the centre follows the applied margin change.
        boolean leftMode = YLUtils.hasGravity(mMarginMode, Gravity.LEFT);
        boolean topMode = YLUtils.hasGravity(mMarginMode, Gravity.TOP);
        // Removes the old margin from the centre to get a base that does not depend on the margin.
        // In left mode, centre 150 and margin 100 give 50, and a new margin of 115 then gives
        // centre 165. In right mode the signs flip: centre 150 and right margin 100 give 250, and
        // a right margin of 85 gives 165.
        int centerX = mLastCenterX - (leftMode ? mLastXMargin : -mLastXMargin);
        int centerY = mLastCenterY - (topMode ? mLastYMargin : -mLastYMargin);
        updateCurrentState();
        mLastCenterX = centerX + (leftMode ? mLastXMargin : -mLastXMargin);
        mLastCenterY = centerY + (topMode ? mLastYMargin : -mLastYMargin);
        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
    }

    private void drag(int dx, int dy) {
        LayoutParams lp = (LayoutParams) mDragTarget.getLayoutParams();
        if (YLUtils.hasGravity(mMarginMode, Gravity.LEFT)) {
            // In left mode, baseline 100 and dx 15 give 115. With layout width 500 and target
            // width 400, the first clamp pulls this back to 100. The lower clamp runs last, so a
            // target wider than the layout ends at margin 0.
            lp.leftMargin = mLastXMargin + dx;
            if (lp.leftMargin + mDragTarget.getWidth() > getWidth()) {
                lp.leftMargin = getWidth() - mDragTarget.getWidth();
            }
            if (lp.leftMargin < 0) {
                lp.leftMargin = 0;
            }
        } else {
            // A right margin grows as the finger moves left, hence the subtraction; the same two
            // clamps keep the target inside the layout.
            lp.rightMargin = mLastXMargin - dx;
            if (lp.rightMargin + mDragTarget.getWidth() > getWidth()) {
                lp.rightMargin = getWidth() - mDragTarget.getWidth();
            }
            if (lp.rightMargin < 0) {
                lp.rightMargin = 0;
            }
        }

        if (YLUtils.hasGravity(mMarginMode, Gravity.TOP)) {
            lp.topMargin = mLastYMargin + dy;
            if (lp.topMargin + mDragTarget.getHeight() > getHeight()) {
                lp.topMargin = getHeight() - mDragTarget.getHeight();
            }
            if (lp.topMargin < 0) {
                lp.topMargin = 0;
            }
        } else {
            lp.bottomMargin = mLastYMargin - dy;
            if (lp.bottomMargin + mDragTarget.getHeight() > getHeight()) {
                lp.bottomMargin = getHeight() - mDragTarget.getHeight();
            }
            if (lp.bottomMargin < 0) {
                lp.bottomMargin = 0;
            }
        }
        // Reassigning the params requests a new layout; getLeft/getTop show the move only after
        // that pass.
        mDragTarget.setLayoutParams(lp);
        if (mLsnr != null) {
            mLsnr.onDragTo(lp);
        }
    }

    private void updateCurrentState() {
        LayoutParams lp = (LayoutParams) mDragTarget.getLayoutParams();
        if (YLUtils.hasGravity(mMarginMode, Gravity.LEFT)) {
            //left
            mLastXMargin = lp.leftMargin;
        } else {
            //right
            mLastXMargin = lp.rightMargin;
        }
        if (YLUtils.hasGravity(mMarginMode, Gravity.TOP)) {
            //top
            mLastYMargin = lp.topMargin;
        } else {
            //bottom
            mLastYMargin = lp.bottomMargin;
        }
        // The center comes from the laid-out position, which lags behind margin changes until the
        // next layout pass; drag(MotionEvent) moves it by the applied margin change.
        mLastCenterX = mDragTarget.getLeft() + mDragTarget.getWidth() / 2;
        mLastCenterY = mDragTarget.getTop() + mDragTarget.getHeight() / 2;
    }

    /**
     * 拖动到指定点
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    public void dragTo(int x, int y) {
        // Moves by the offset from the stored centre to the requested point. Neither the margin
        // baseline nor the centre is updated here, so repeated calls position the target relative
        // to the last touch-down or drag step instead of adding up.
        drag(x - mLastCenterX, y - mLastCenterY);
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDragTargetDownX);
        float dy = Math.abs(ev.getY() - mDragTargetDownY);
        // Squared distances avoid a square root: with slop 8, dx 5 and dy 6 give 61, under 64, so
        // no drag starts yet.
        return dx * dx + dy * dy > mTouchSlop * mTouchSlop;
    }

    private boolean isInDragTargetRect(MotionEvent event) {
        if (mDragTarget == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect rect = new Rect(mDragTarget.getLeft(), mDragTarget.getTop(),
                mDragTarget.getRight(), mDragTarget.getBottom());
        return rect.contains(x, y);
    }

    /**
     * During a gesture the callbacks come in this order: onDragDown, then onStartDrag, then
     * onDragTo for each applied move. onDragFinish follows only when a drag actually moved the
     * target. dragTo also triggers onDragTo.
     */
    public interface DragListener {
        void onDragTo(LayoutParams lp);

        void onStartDrag();

        void onDragFinish();

        void onDragDown();
    }
}
