/*
 * Lets one child view, the drag target, be moved around this RelativeLayout by rewriting its
 * margins. onInterceptTouchEvent drives each gesture: a down inside the visible target snapshots
 * its position and margins, moving past the touch slop starts the drag, each single-finger move
 * adds the finger delta to the clamped margins, and up or cancel ends it, consuming the event only
 * if the laid-out position changed. mMarginMode picks left/top or right/bottom margins.
 * setDragTarget must come before dragTo or an up reaching onTouchEvent, which dereference the
 * target unchecked.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLUtils;

/**
 * 仅支持拖拽一个View
 */
public class DragLayout extends RelativeLayout {

    private static final String TAG = "DragLayout";
    private static final boolean DEBUG = false;
    private DragListener mLsnr;
    /**
     * Only the LEFT and TOP bits are tested: without LEFT the right margin is edited, and without
     * TOP the bottom margin. The default anchors the target to the bottom-right.
     */
    private int mMarginMode = Gravity.BOTTOM | Gravity.RIGHT;

    /**
     * Margins on the active anchors as of the last snapshot; each move or dragTo adds its delta to
     * these.
     */
    private int mLastXMargin;
    private int mLastYMargin;

    /**
     * Target centre in layout coordinates, which dragTo uses to turn an absolute centre into a
     * delta.
     */
    private int mLastCenterX;
    private int mLastCenterY;

    private View mDragTarget;
    /**
     * Down point, used only by the slop test.
     */
    private float mDragTargetDownX;
    private float mDragTargetDownY;
    private boolean mDragTargetTouchDown;
    /**
     * Cleared when a second pointer goes down; margin updates then stay off until the next down.
     */
    private boolean mSingleFinger;

    /**
     * Target left/top at gesture start; isDragTargetMoved compares the current laid-out left/top
     * against it.
     */
    protected Point mStartPosition = new Point();
    protected Point mEndPosition = new Point();

    private float mTouchSlop;

    protected boolean mStartDrag;
    private float mLastMotionX;
    private float mLastMotionY;

    /**
     * Last applied per-move delta in whole pixels, truncated from the float motion.
     */
    protected int mDeltaX;
    protected int mDeltaY;

    public DragLayout(Context context, final AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setDragListener(DragListener dragListener) {
        this.mLsnr = dragListener;
    }

    public void setMarginMode(int marginType) {
        this.mMarginMode = marginType;
    }

    public int getMarginMode() {
        return mMarginMode;
    }

    public void setDragTarget(View view) {
        mDragTarget = view;
    }

    public boolean isDragTargetTouchDown() {
        return mDragTargetTouchDown;
    }

    public boolean isDragTargetMoved() {
        mEndPosition.set(mDragTarget.getLeft(), mDragTarget.getTop());
        return !mEndPosition.equals(mStartPosition);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if(!this.isEnabled()){
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSingleFinger = ev.getPointerCount() == 1;
                // isInDragTargetRect is false for a null target, so getVisibility is never reached
                // without one.
                if (isInDragTargetRect(ev) && mDragTarget.getVisibility() == VISIBLE) {
                    if (mLsnr != null) {
                        mLsnr.onDragDown();
                    }
                    mDragTargetTouchDown = true;
                    mDragTargetDownX = ev.getX();
                    mDragTargetDownY = ev.getY();
                    mStartPosition.set(mDragTarget.getLeft(), mDragTarget.getTop());
                    // Snapshots margins and centre so the first move measures from the current
                    // position.
                    updateCurrentState();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Only gestures that began on the target are tracked; all others fall through to
                // the default interception.
                if (mDragTargetTouchDown) {
                    if (!mStartDrag) {
                        // Once true, it stays true until up or cancel, so the slop test runs only
                        // until it first passes.
                        mStartDrag = shouldStartDrag(ev);
                        if (mStartDrag) {
                            if (mLsnr != null) {
                                mLsnr.onStartDrag();
                            }

                            // Motion is measured from where the slop was crossed, not from the
                            // down point, so the target does not jump by the slop distance.
                            mLastMotionX = ev.getX();
                            mLastMotionY = ev.getY();
                        }
                    }
                    if (mStartDrag && mDragTarget != null && mSingleFinger) {
                        drag(ev);
                    }
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The flag is copied before the reset so that state is clean for the next gesture
                // even on the early return.
                boolean startDrag = mStartDrag;
                mStartDrag = false;
                mSingleFinger = true;
                mDragTargetTouchDown = false;
                // Intercepting the up makes the child receive ACTION_CANCEL instead, so a drag
                // that moved the target does not also count as a tap on it.
                if (startDrag && isDragTargetMoved()) {
                    if (mLsnr != null) {
                        mLsnr.onDragFinish();
                    }
                    YLog.i(TAG, "ACTION_UP");

                    return true;
                }

                break;

            // A second finger disables dragging for the rest of this gesture; ACTION_POINTER_UP
            // does not restore it.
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
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture that reaches this layout directly compares against the current position.
                if (mDragTarget != null) {
                    mStartPosition.set(mDragTarget.getLeft(), mDragTarget.getTop());
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Consumes the end of a directly delivered gesture only when the target's laid-out
                // position differs from the start.
                if (isDragTargetMoved()) {
                    return true;
                }
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void drag(MotionEvent ev) {
        mDeltaX = (int) (ev.getX() - mLastMotionX);
        mDeltaY = (int) (ev.getY() - mLastMotionY);

        // Sub-pixel moves return before mLastMotion is updated, so they add up: two moves of 0.6px
        // give deltas of 0, then (int)1.2 = 1.
        if (mDeltaX == 0 && mDeltaY == 0) {
            return;
        }

        drag(mDeltaX, mDeltaY);

        // Left and top are not laid out yet, so the centre follows the applied margin change.
        boolean leftMode = YLUtils.hasGravity(mMarginMode, Gravity.LEFT);
        boolean topMode = YLUtils.hasGravity(mMarginMode, Gravity.TOP);
        // Removes the old margin from the centre, and the lines after updateCurrentState add the
        // new one. In left mode with margin 100, centre 150 and a +20 drag, the base is 50 and the
        // new centre 170. In right mode with margin 100, centre 500 and a +20 drag, the margin
        // becomes 80, the base 600 and the new centre 520.
        int centerX = mLastCenterX - (leftMode ? mLastXMargin : -mLastXMargin);
        int centerY = mLastCenterY - (topMode ? mLastYMargin : -mLastYMargin);

        // This also sets mLastCenter from getLeft/getTop, which still hold pre-layout values, so
        // the centre is overwritten just below.
        updateCurrentState();

        mLastCenterX = centerX + (leftMode ? mLastXMargin : -mLastXMargin);
        mLastCenterY = centerY + (topMode ? mLastYMargin : -mLastYMargin);

        // Re-bases the motion origin so each step applies only the movement since the previous
        // step.
        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
    }

    /**
     * Writes base margin plus delta, clamped to the range 0 to layout size minus target size; in
     * right or bottom mode the delta is subtracted, because moving right or down shrinks those
     * margins. With width 1000, target 200, left mode, base 750 and delta +100, the margin is 850,
     * clamped to 800. A target wider than the layout gives a negative bound, and the second check
     * then sets 0.
     */
    private void drag(int deltaX, int deltaY) {
        LayoutParams lp = (LayoutParams) mDragTarget.getLayoutParams();

        if(YLUtils.hasGravity(mMarginMode, Gravity.LEFT)) {
            lp.leftMargin = mLastXMargin + deltaX;
            if((lp.leftMargin + mDragTarget.getWidth()) > getWidth()){
                lp.leftMargin = getWidth() - mDragTarget.getWidth();
            }
            if(lp.leftMargin < 0){
                lp.leftMargin = 0;
            }
        } else {
            lp.rightMargin = mLastXMargin - deltaX;
            if((lp.rightMargin + mDragTarget.getWidth()) > getWidth()){
                lp.rightMargin = getWidth() - mDragTarget.getWidth();
            }
            if(lp.rightMargin < 0){
                lp.rightMargin = 0;
            }
        }

        if(YLUtils.hasGravity(mMarginMode, Gravity.TOP)) {
            lp.topMargin = mLastYMargin + deltaY;
            if((lp.topMargin + mDragTarget.getHeight()) > getHeight()){
                lp.topMargin = getHeight() - mDragTarget.getHeight();
            }
            if(lp.topMargin < 0){
                lp.topMargin = 0;
            }
        } else {
            lp.bottomMargin = mLastYMargin - deltaY;
            if((lp.bottomMargin + mDragTarget.getHeight()) > getHeight()){
                lp.bottomMargin = getHeight() - mDragTarget.getHeight();
            }
            if(lp.bottomMargin < 0){
                lp.bottomMargin = 0;
            }
        }

        // Left and top only change after the next layout pass. isDragTargetMoved relies on those
        // laid-out values.
        mDragTarget.setLayoutParams(lp);
        if(DEBUG) {
            YLog.i(TAG, "last X margin : " + mLastXMargin + ", last y margin : " + mLastYMargin);
            YLog.i(TAG, "drag - x : " + deltaX + ", drag y : " + deltaY);
            YLog.i(TAG, "layout params - left : " + lp.leftMargin + ", right : " + lp.rightMargin
                            + ", top : " + lp.topMargin + ", bottom : " + lp.bottomMargin);

            YLog.i(TAG, "-----------------------------------------");
        }

        // The listener receives the same LayoutParams instance that was just applied.
        if (mLsnr != null) {
            mLsnr.onDragTo(lp);
        }
    }

    /**
     * Reads the margins on the active anchors, and the centre from the laid-out left/top and size.
     */
    private void updateCurrentState() {
        LayoutParams lp = (LayoutParams) mDragTarget.getLayoutParams();

        if(YLUtils.hasGravity(mMarginMode, Gravity.LEFT)) {
            mLastXMargin = lp.leftMargin;
        } else {
            mLastXMargin = lp.rightMargin;
        }

        if(YLUtils.hasGravity(mMarginMode, Gravity.TOP)) {
            mLastYMargin = lp.topMargin;
        } else {
            mLastYMargin = lp.bottomMargin;
        }

        mLastCenterX = mDragTarget.getLeft() + mDragTarget.getWidth() / 2;
        mLastCenterY = mDragTarget.getTop() + mDragTarget.getHeight() / 2;
    }

    /**
     * Neither the saved margins nor the centre are refreshed here, so each call is measured from
     * the last touch snapshot, and repeated calls are absolute rather than cumulative.
     */
    public void dragTo(int centerX, int centerY) {
        drag(centerX - mLastCenterX, centerY - mLastCenterY);
    }

    /**
     * Compares squared distance with squared slop, avoiding a square root: with slop 16 the limit
     * is 256, so a move of (10,12) gives 244 and does not start, while (12,12) gives 288 and does.
     */
    private boolean shouldStartDrag(MotionEvent ev) {
        final float deltaX = Math.abs(ev.getX() - mDragTargetDownX);
        final float deltaY = Math.abs(ev.getY() - mDragTargetDownY);

        return deltaX * deltaX + deltaY * deltaY > mTouchSlop * mTouchSlop;
    }

    /**
     * Event coordinates here are relative to this layout, the same space as the child's
     * left/top/right/bottom. Rect.contains excludes the right and bottom edges.
     */
    private boolean isInDragTargetRect(MotionEvent event) {
        if (mDragTarget == null) {
            return false;
        }

        Rect rect = new Rect(mDragTarget.getLeft(), mDragTarget.getTop(), mDragTarget.getRight(), mDragTarget.getBottom());

        return rect.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * Per gesture, onDragDown fires on the down, onStartDrag once after the slop, onDragTo for
     * each applied step and for dragTo, and onDragFinish only when the target actually moved.
     */
    public interface DragListener {
        void onDragDown();

        void onStartDrag();

        void onDragTo(LayoutParams lp);

        void onDragFinish();
    }
}
