/*
 * Lets a single child view be zoomed by pinch or double tap between 1x and a maximum scale, and
 * panned by dragging or flinging, with stretch effects at each edge. The child at index 0 is the
 * zoom target. scale() turns the requested factor into symmetric offsets; onMeasure sizes the
 * target at the scaled size, and onLayout centres it so it overhangs each side by those offsets.
 * Panning is plain view scrolling, and the overridden scrollTo clamps every drag or fling step to
 * the target's bounds. Touch events flow through onTouchEvent into drag(), an OverScroller fling
 * advanced in computeScroll, a gesture detector for double taps and a scale detector for pinches.
 * draw() then paints any active edge effects over the children.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import com.lanvilio.ylmodulemeetinglayout.render.view.MyEdgeEffect;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.lanvilio.mobile.phone.p2p.view.layout.inf.IZoomLayout;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylannotate.service.AnnotateService;

public class ZoomLayout extends ViewGroup implements ScaleGestureDetector.OnScaleGestureListener, IZoomLayout {

    ///////////////////////////////////////////////////////////////////////////
    // 常量
    ///////////////////////////////////////////////////////////////////////////

    private static final String TAG = "ZoomLayout";
    private static final boolean SHOW_DEBUG_LOG = false;
    /**
     * 过度滚动的时候，过度的部分和屏幕宽度的比例乘上这个系数。
     */
    private static final float OVER_SCROLL_RATIO = 1.0f;
    private static final float MAX_SCALE = 2.0f; // 2倍

    ///////////////////////////////////////////////////////////////////////////
    // 相关变量
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 滚动器
     */
    private OverScroller mScroller;
    /**
     * 手势
     */
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * 最小可滑速度
     */
    private int mMinimumVelocity;
    /**
     * 最小可滑动距离
     */
    private int mTouchSlop;
    /**
     * 速度追踪器
     */
    private VelocityTracker mVelocityTracker;
    /**
     * 手指按下时的位置
     */
    private float mDownX;
    private float mDownY;
    /**
     * 上一次手指触摸到的位置
     */
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * 是否过度滚动到左边
     */
    private boolean mIsOverScrollLeft;
    /**
     * 是否过度滚动到右边
     */
    private boolean mIsOverScrollRight;
    /**
     * 是否是过度滚动到顶部了
     */
    private boolean mIsOverScrollTop;
    /**
     * 是否是过度滚动到底部了
     */
    private boolean mIsOverScrollBottom;
    /**
     * 是否是单指
     */
    private boolean mSingleFinger = true;
    /**
     * 过度滚动到左边的距离
     */
    private int mOverScrollLeftDistance;
    /**
     * 过度滚动到右边的距离
     */
    private int mOverScrollRightDistance;
    /**
     * 过度滚动到顶部的距离
     */
    private int mOverScrollTopDistance;
    /**
     * 过度滚动到底部的距离
     */
    private int mOverScrollBottomDistance;
    /**
     * 左边的边缘拉伸效果。
     */
    private MyEdgeEffect mLeftEdgeEffect;
    /**
     * 右边的边缘拉伸效果。
     */
    private MyEdgeEffect mRightEdgeEffect;
    /**
     * 顶部的边缘拉伸效果。
     */
    private MyEdgeEffect mTopEdgeEffect;
    /**
     * 底部的边缘拉伸效果。
     */
    private MyEdgeEffect mBottomEdgeEffect;
    private int mAlwaysCanScrollDirection;
    /**
     * Current zoom factor of the target, kept within 1..mMaxScale by scale(); onMeasure multiplies
     * the child's measure spec by it.
     */
    private float mScale = 1.0f;
    /**
     * Upper clamp used by scale() and the double-tap toggle; a new value from setMaxScale applies
     * from the next scale() call.
     */
    private float mMaxScale = MAX_SCALE;
    /**
     * Half the extra width and height the scaled target has over this view. The target overhangs
     * each side by these amounts, which sets the scroll range to [-offset, +offset]; for example,
     * 1000x600 at 1.5x gives 250 and 150.
     */
    private int mOffsetX, mOffsetY;
    /**
     * When false, onTouchEvent returns false at once, so no drag, fling, pinch or double tap is
     * handled.
     */
    private boolean mCanTouch = true;
    private boolean mTouchDown;
    /**
     * Set once the finger has moved beyond the touch slop since ACTION_DOWN; cleared on ACTION_UP
     * or ACTION_CANCEL.
     */
    private boolean mStartDrag;
    /**
     * Set by drag() only on the second consecutive move past the left or right edge; read and
     * reset by isInSide().
     */
    private boolean mIsInLeftSide, mIsInRightSide;
    /**
     * Keep onZoomMin and onZoomMax to one call each per pinch or double tap; cleared in
     * onScaleBegin and onDoubleTap.
     */
    private boolean mZoomMinNotified, mZoomMaxNotified;
    private ZoomListener mZoomLsnr;

    ///////////////////////////////////////////////////////////////////////////
    // 构造方法/初始化
    ///////////////////////////////////////////////////////////////////////////

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mScroller = new OverScroller(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
        // This view receives the onScale callbacks, which forward to scale().
        mScaleDetector = new ScaleGestureDetector(getContext(), this);
        // Quick scale is off, so a double tap followed by a drag does not zoom; double taps reach
        // mGestureLsnr instead.
        mScaleDetector.setQuickScaleEnabled(false);
        mGestureDetector = new GestureDetector(getContext(), mGestureLsnr);
        mLeftEdgeEffect = new MyEdgeEffect(context);
        mRightEdgeEffect = new MyEdgeEffect(context);
        mTopEdgeEffect = new MyEdgeEffect(context);
        mBottomEdgeEffect = new MyEdgeEffect(context);
        // ViewGroups skip their own drawing by default; draw() must run to paint the edge effects.
        setWillNotDraw(false);
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    public void setZoomListener(ZoomListener lsnr) {
        mZoomLsnr = lsnr;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  手势
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 放大、缩小
     *
     * @param factor 缩放倍数，与当前比例相乘，结果限制在1到最大比例之间。
     */
    public boolean scale(float factor) {
        // A listener that disables scaling makes every call a no-op, which also blocks resetScale
        // and the double-tap toggle, since both go through here.
        if (mZoomLsnr != null && !mZoomLsnr.scaleEnable()) {
            return false;
        }

        float scale = mScale * factor;
        boolean maxReached = false;
        boolean minReached = false;
        // Factor 0 (from resetScale) and Float.MAX_VALUE (from double tap) rely on these clamps: a
        // product of 0 is raised to 1, and a huge or infinite product is lowered to mMaxScale.
        if (scale > mMaxScale) {
            scale = mMaxScale;
            maxReached = true;
        }
        if (scale < 1) {
            scale = 1;
            minReached = true;
        }
        // Each offset is half the extra size, so the zoom stays centred: width 1000 at scale 1.5
        // gives 1500, so offsetX is (1500 - 1000) / 2 = 250.
        int width = (int) (getWidth() * scale);
        int height = (int) (getHeight() * scale);
        int offsetX = width - getWidth();
        offsetX /= 2;
        offsetX = offsetX < 0 ? 0 : offsetX;
        int offsetY = height - getHeight();
        offsetY /= 2;
        offsetY = offsetY < 0 ? 0 : offsetY;

        // If the integer offsets would not change, nothing is stored, not even mScale, and false
        // is returned. For a pinch, this makes the scale detector keep measuring from the last
        // applied step until the layout moves by a whole pixel. It also means a limit that is
        // already reached is not reported again.
        if (mOffsetX == offsetX && mOffsetY == offsetY) {
            return false;
        }
        // Each limit callback fires only on the step that actually reaches the limit, and before
        // the new scale is stored.
        if (maxReached && !mZoomMaxNotified && mZoomLsnr != null) {
            mZoomMaxNotified = true;
            mZoomLsnr.onZoomMax();
        }
        if (minReached && !mZoomMinNotified && mZoomLsnr != null) {
            mZoomMinNotified = true;
            mZoomLsnr.onZoomMin();
        }
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        mScale = scale;
        if (mZoomLsnr != null) {
            mZoomLsnr.onZoomScaleChanged(scale);
        }
        // The new offsets take effect in onMeasure and onLayout, and onLayout then re-clamps the
        // scroll.
        requestLayout();
        return true;
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public boolean isSingleFinger() {
        return mSingleFinger;
    }

    public boolean isInSide() {

        // At 1x there is nothing to pan, so this reports true and clears the side flags. Otherwise
        // it is true only while a drag has pushed past the left or right edge for at least two
        // moves.
        if (mScale == 1) {
            mIsInLeftSide = false;
            mIsInRightSide = false;
            return true;
        }
        return mIsInRightSide || mIsInLeftSide;
    }

    /**
     * 如果被放大了就变回1.
     */
    @Override
    public void resetScale() {
        // Factor 0 makes the product 0, which the lower clamp raises to 1, giving zero offsets.
        scale(0);
    }

    public void setMaxScale(float scale) {
        this.mMaxScale = scale;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 滚动相关方法
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new tracker is obtained on every attach and recycled on detach, so onTouchEvent relies
        // on the view being attached.
        mVelocityTracker = VelocityTracker.obtain();
        // With exactly one child, a plain View is appended at index 1, which onLayout gives this
        // view's unscaled bounds. With any other child count nothing is added.
        if (getChildCount() != 1) {
            return;
        }
        addView(new View(getContext()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVelocityTracker.recycle();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return super.canScrollHorizontally(direction);
    }

    @Override
    public void setAlwaysCanScrollHorizontally(int orientation) {
        mAlwaysCanScrollDirection = orientation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 仅当缩放目标是非白板类型的白板容器时才拦截多指事件
        View view = getZoomTarget();
        if (view instanceof WhiteBoardContainerView) {
            WhiteBoardContainerView wbView = (WhiteBoardContainerView) view;
            if (wbView.getVideoType() == VideoSession.VideoType.WHITEBOARD) {
                return super.onInterceptTouchEvent(ev);
            }
        } else {
            return super.onInterceptTouchEvent(ev);
        }
        // Only a WhiteBoardContainerView target whose type is not WHITEBOARD reaches here.
        // Returning true on a second pointer takes the gesture from the child, so the pinch is
        // delivered to onTouchEvent and the scale detector. A move with two or more pointers is
        // intercepted as well.
        boolean intercept;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                intercept = ev.getPointerCount() >= 2;
                return intercept || super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_POINTER_DOWN:
                intercept = true;
                return intercept;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanTouch) {
            return false;
        }
        // Every handled event is fed to the tracker, so the velocity read at ACTION_UP covers the
        // whole gesture; the tracker is cleared after each up.
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running fling so the finger takes over from the current scroll
                // position.
                mScroller.abortAnimation();
                mSingleFinger = ev.getPointerCount() == 1;
                mTouchDown = true;
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Only the down and up actions are forwarded to the annotation renderer; moves are
                // not.
                AnnotateService.INSTANCE.getRender().dispatchTouchAction(MotionEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only once the finger has left the touch slop. After that, every
                // move is applied relative to the last recorded point.
                if (!mStartDrag) {
                    mStartDrag = shouldStartDrag(ev);
                    if (mStartDrag) {
                        //记录下触摸的位置
                        mLastMotionX = ev.getX();
                        mLastMotionY = ev.getY();
                    }
                }
                if (mStartDrag) {
                    //滑动View
                    drag(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends single-finger mode and stops all edge effects at once;
                // draw() also hides them while mSingleFinger is false.
                mSingleFinger = false;
                mLeftEdgeEffect.finish();
                mRightEdgeEffect.finish();
                mTopEdgeEffect.finish();
                mBottomEdgeEffect.finish();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer that will be at index 0 once this one is gone becomes the drag
                // reference.
                int remainingIndex = ev.getActionIndex() == 0 ? 1 : 0;
                // Without this, the next move would be measured from the lifted finger's position
                // and the content would jump.
                mLastMotionX = ev.getX(remainingIndex);
                mLastMotionY = ev.getY(remainingIndex);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up or cancel ends the gesture: all overscroll bookkeeping is cleared, and each
                // edge effect is released.
                mStartDrag = false;
                mSingleFinger = true;
                mTouchDown = false;

                mIsOverScrollLeft = false;
                mOverScrollLeftDistance = 0;
                mLeftEdgeEffect.onRelease();

                mIsOverScrollTop = false;
                mOverScrollTopDistance = 0;
                mTopEdgeEffect.onRelease();

                mIsOverScrollRight = false;
                mOverScrollRightDistance = 0;
                mRightEdgeEffect.onRelease();

                mIsOverScrollBottom = false;
                mOverScrollBottomDistance = 0;
                mBottomEdgeEffect.onRelease();

                //计算速度
                mVelocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second and is negated because the scroll position
                // moves opposite to the finger: a fast swipe to the right gives a negative fling,
                // which reveals the left part.
                int xVelocity = (int) -mVelocityTracker.getXVelocity();
                int yVelocity = (int) -mVelocityTracker.getYVelocity();
                // A fling starts if either axis exceeds the platform minimum fling speed.
                if (Math.abs(xVelocity) > mMinimumVelocity
                        || Math.abs(yVelocity) > mMinimumVelocity) {
                    if (getZoomTarget() != null) {
                        // Fling bounds match the scrollTo clamp range and allow no overscroll, for
                        // example -250..250 horizontally for a 1000 px view at 1.5x.
                        mScroller.fling(
                                getScrollX(),
                                getScrollY(),
                                xVelocity,
                                yVelocity,
                                getZoomTarget().getLeft(),
                                getZoomTarget().getRight() - getWidth(),
                                getZoomTarget().getTop(),
                                getZoomTarget().getBottom() - getHeight(),
                                0, 0);
                        // Schedules the next frame, on which computeScroll advances the fling.
                        postInvalidateOnAnimation();
                    }
                }
                mVelocityTracker.clear();
                AnnotateService.INSTANCE.getRender().dispatchTouchAction(MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        // Both detectors see every handled event, including those before a drag starts; only the
        // scale detector's result decides the return value.
        mGestureDetector.onTouchEvent(ev);
        if (mScaleDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (getZoomTarget() == null) {
            return;
        }
        // Each frame advances the fling and, while it is still running, posts another frame.
        if (mScroller.computeScrollOffset()) {
            // 惯性滚动到达边界时触发边缘拉伸效果
            if (mScroller.getCurrX() <= getZoomTarget().getLeft() && mScroller.getCurrX() != getScrollX()) {
                // The edge counts as hit when the fling position is at or past it but the scroll
                // has not caught up; the fling's current speed is handed to the effect.
                mLeftEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            }
            if (mScroller.getCurrX() >= (getZoomTarget().getRight() - getWidth()) && mScroller.getCurrX() != getScrollX()) {
                mRightEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            }
            if (mScroller.getCurrY() <= getZoomTarget().getTop() && mScroller.getCurrY() != getScrollY()) {
                mTopEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            }
            if (mScroller.getCurrY() >= (getZoomTarget().getBottom() - getHeight()) && mScroller.getCurrY() != getScrollY()) {
                mBottomEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            }
            // The overridden scrollTo clamps this, so the fling cannot leave the target's range.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * 缩放目标放置在ViewGroup的第一个位置。
     */
    private View getZoomTarget() {
        // Returns null when there are no children; callers check for that before reading bounds.
        return getChildAt(0);
    }

    @Override
    public void addZoomView(View view, LayoutParams params) {
        // Inserting at index 0 makes the new view the zoom target and shifts every existing child,
        // including the one laid out at index 1, up by one.
        addView(view, 0, params);
    }

    public void addZoomView(View view) {
        addView(view, 0);
    }

    /**
     * 滑动ViewGroup
     *
     * @param ev 事件
     */
    private void drag(MotionEvent ev) {
        //计算一下滑动的距离
        int dX = (int) (ev.getX() - mLastMotionX);
        int dY = (int) (ev.getY() - mLastMotionY);
        // Positions are truncated to whole pixels, and when both deltas are 0 the last point is
        // kept, so sub-pixel moves add up. For example, a last x of 100.0 moving to 100.6 gives 0,
        // then 101.2 gives 1.
        if (dX == 0 && dY == 0) {
            return;
        }
        drag(dX, dY);
        //记录ev的位置
        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
    }

    /**
     * 滑动view
     *
     * @param dX x方向移动的偏移量
     * @param dY y方向移动的偏移量
     */
    private void drag(int dX, int dY) {
        int targetX;
        int targetY;
        if (getZoomTarget() == null) {
            return;
        }
        // Moving the finger right (dX > 0) lowers the scroll x, so the content follows the finger.
        targetX = getScrollX() - dX;
        targetY = getScrollY() - dY;
        boolean postInvalidate = false;
        //列举所有可能会越界的情况
        if (targetX < getZoomTarget().getLeft()) {
            // The first move past the left edge only sets the flag. From the second move on, the
            // overshoot is added up and passed as a fraction of the width: after that first move,
            // moves of 20 px in a 1000 px view pull with 0.02, then 0.04.
            if (mIsOverScrollLeft) {
                mIsInLeftSide = true;
                //已经在过度滚动了,应该拉动页面,拉
                mOverScrollLeftDistance += Math.abs(targetX - getZoomTarget().getLeft());
                mLeftEdgeEffect.onPull(mOverScrollLeftDistance * OVER_SCROLL_RATIO / getWidth());
                postInvalidate = true;
            } else {
                mIsInLeftSide = false;
                //首次往左过度滚动,不拉页面
                mIsOverScrollLeft = true;
                mOverScrollLeftDistance = 0;
            }
        } else {
            // Moving back inside clears the state; sitting exactly on the edge keeps it, so a
            // pause at the edge does not reset the pull.
            if (targetX > getZoomTarget().getLeft()) {
                mIsOverScrollLeft = false;
                mIsInLeftSide = false;
                mOverScrollLeftDistance = 0;
                mLeftEdgeEffect.onRelease();
            }
        }
        if (targetX > getZoomTarget().getRight() - getWidth()) {
            if (mIsOverScrollRight) {
                mIsInRightSide = true;
                //已经在过度滚动了,应该拉动页面,拉
                mOverScrollRightDistance += Math.abs(targetX - (getZoomTarget().getRight() - getWidth()));
                mRightEdgeEffect.onPull(mOverScrollRightDistance * OVER_SCROLL_RATIO / getWidth());
                postInvalidate = true;
            } else {
                mIsInRightSide = false;
                //首次往右过度滚动,不拉页面
                mIsOverScrollRight = true;
                mOverScrollRightDistance = 0;
            }
        } else if (targetX < getZoomTarget().getRight() - getWidth()) {
            mIsInRightSide = false;
            mIsOverScrollRight = false;
            mOverScrollRightDistance = 0;
            mRightEdgeEffect.onRelease();
        }

        // The vertical edges follow the same rules but do not set the side flags read by isInSide.
        if (targetY < getZoomTarget().getTop()) {
            if (mIsOverScrollTop) {
                //已经在过度滚动了,应该拉动页面,拉
                mOverScrollTopDistance += Math.abs(targetY - getZoomTarget().getTop());
                mTopEdgeEffect.onPull(mOverScrollTopDistance * OVER_SCROLL_RATIO / getHeight());
                postInvalidate = true;
            } else {
                //首次往上过度滚动,不拉页面
                mIsOverScrollTop = true;
                mOverScrollTopDistance = 0;
            }
        } else if (targetY > getZoomTarget().getTop()) {
            mIsOverScrollTop = false;
            mOverScrollTopDistance = 0;
            mTopEdgeEffect.onRelease();
        }

        if (targetY > getZoomTarget().getBottom() - getHeight()) {
            if (mIsOverScrollBottom) {
                //已经在过度滚动了,应该拉动页面,拉
                mOverScrollBottomDistance += Math.abs(targetY - (getZoomTarget().getBottom() - getHeight()));
                mBottomEdgeEffect.onPull(mOverScrollBottomDistance * OVER_SCROLL_RATIO / getHeight());
                postInvalidate = true;
            } else {
                //首次往下过度滚动,不拉页面
                mIsOverScrollBottom = true;
                mOverScrollBottomDistance = 0;
            }
        } else if (targetY < getZoomTarget().getBottom() - getHeight()) {
            mIsOverScrollBottom = false;
            mOverScrollBottomDistance = 0;
            mBottomEdgeEffect.onRelease();
        }
        if (postInvalidate) {
            postInvalidateOnAnimation();
        }
        // Moves by the full delta; scrollBy goes through the overridden scrollTo, which clamps it,
        // so overscroll shows only as the edge effect.
        scrollBy(-dX, -dY);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Without a target, the scroll is not clamped.
        if (getZoomTarget() == null) {
            super.scrollTo(x, y);
            return;
        }
        // The clamp range is [target left, target right - width], for example [-250, 250] at 1000
        // px and 1.5x. At 1x both ends are 0, so the scroll stays at 0.
        if (x < getZoomTarget().getLeft()) {
            x = getZoomTarget().getLeft();
        }
        if (x > getZoomTarget().getRight() - getWidth()) {
            x = getZoomTarget().getRight() - getWidth();
        }
        if (y < getZoomTarget().getTop()) {
            y = getZoomTarget().getTop();
        }
        if (y > getZoomTarget().getBottom() - getHeight()) {
            y = getZoomTarget().getBottom() - getHeight();
        }
        super.scrollTo(x, y);
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);

        // Comparing squared distances avoids a square root: a slop of 8 becomes 64, so a move of
        // (6, 6) gives 72 and starts the drag.
        return dx * dx + dy * dy > mTouchSlop * mTouchSlop;
    }

    @Override
    public void draw(Canvas canvas) {
        // Effects are painted after the children so they appear on top.
        super.draw(canvas);
        boolean needsInvalidate = false;
        // Effects are drawn only in single-finger mode. Each one is translated by the scroll so it
        // stays fixed to the visible area rather than to the scrolled content.
        if (!mLeftEdgeEffect.isFinished() && mSingleFinger) {
            int restoreCount = canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            // Rotating by -90 about (h/2, h/2) maps the effect's top edge, h long, onto this
            // view's left edge, with its depth running rightwards; hence the size is (height,
            // width).
            canvas.rotate(-90, getHeight() / 2, getHeight() / 2);
            mLeftEdgeEffect.setSize(getHeight(), getWidth());
            mLeftEdgeEffect.draw(canvas);
            needsInvalidate = true;
            canvas.restoreToCount(restoreCount);
        }

        if (!mTopEdgeEffect.isFinished() && mSingleFinger) {
            int restoreCount = canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            mTopEdgeEffect.setSize(getWidth(), getHeight());
            mTopEdgeEffect.draw(canvas);
            needsInvalidate = true;
            canvas.restoreToCount(restoreCount);
        }

        if (!mRightEdgeEffect.isFinished() && mSingleFinger) {
            int restoreCount = canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            // The 90-degree turn about the centre, followed by a shift of half the width-height
            // difference, puts the effect's top edge exactly on the right edge, with its depth
            // running leftwards.
            canvas.rotate(90, getWidth() / 2, getHeight() / 2);
            canvas.translate((getWidth() - getHeight()) / 2, -(getWidth() - getHeight()) / 2);
            mRightEdgeEffect.setSize(getHeight(), getWidth());
            mRightEdgeEffect.draw(canvas);
            needsInvalidate = true;
            canvas.restoreToCount(restoreCount);
        }

        if (!mBottomEdgeEffect.isFinished() && mSingleFinger) {
            int restoreCount = canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            // A 180-degree turn about the centre flips the effect's top edge onto the bottom edge.
            canvas.rotate(180, getWidth() / 2, getHeight() / 2);
            mBottomEdgeEffect.setSize(getWidth(), getHeight());
            mBottomEdgeEffect.draw(canvas);
            needsInvalidate = true;
            canvas.restoreToCount(restoreCount);
        }
        // Keeps redrawing while any effect is still animating.
        if (needsInvalidate) {
            postInvalidateOnAnimation();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 子View测量和位置摆放
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The target is measured at the scaled size with the same mode: exactly 1000 at 1.5x
        // becomes exactly 1500.
        int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (measureWidth * mScale), widthMode);
        int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (measureHeight * mScale), heightMode);
        if (getZoomTarget() != null) {
            getZoomTarget().measure(childWidthSpec, childHeightSpec);
        }
        // View's default measurement sets this view's own size from the original specs, so the
        // group keeps its given size while the target grows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getZoomTarget() != null) {
            // The target is centred by its offsets, for example at (-250, -150, 1250, 750) for
            // 1000x600 at 1.5x.
            getZoomTarget().layout(-mOffsetX, -mOffsetY, width + mOffsetX, height + mOffsetY);
        }
        // Re-clamps the current scroll to the new range; after zooming back to 1x, this returns
        // the scroll to 0.
        scrollTo(getScrollX(), getScrollY());
        View view2 = getChildAt(1);
        if (view2 != null) {
            // The second child gets this view's unscaled bounds; unlike the target, it is not
            // scaled or offset.
            view2.layout(0, 0, width, height);
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returns false when the offsets did not change, so the detector keeps measuring from the
        // last applied step.
        return scale(detector.getScaleFactor());
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Each new pinch may report each limit once again.
        mZoomMinNotified = false;
        mZoomMaxNotified = false;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    private GestureDetector.OnGestureListener mGestureLsnr = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap toggles the zoom. At or above the maximum, it zooms out to 1 with
            // factor 0; otherwise it jumps straight to mMaxScale, because the huge factor is
            // clamped. Both paths still depend on scaleEnable.
            if (mZoomLsnr != null && !mZoomLsnr.doubleTapEnable()) {
                return false;
            }
            // Double tap down, consume event.
            mZoomMinNotified = false;
            mZoomMaxNotified = false;
            if (mScale >= mMaxScale) {
                scale(0);
            } else {
                scale(Float.MAX_VALUE);
            }
            return true;
        }
    };

    @Override
    public boolean isBoundaryState(boolean left, boolean top) {
        // Reports no boundary for any arguments.
        return false;
    }

    /**
     * Callbacks used by scale() and the double-tap handler; with no listener set, zooming is
     * enabled and no notifications are sent.
     */
    public interface ZoomListener {

        /**
         * Called after each applied change with the new, already clamped scale.
         */
        void onZoomScaleChanged(float scale);

        void onZoomMin();

        void onZoomMax();

        /**
         * Checked at the start of every scale() call, including resets and double taps.
         */
        boolean scaleEnable();

        /**
         * Checked only for double taps, before scaleEnable.
         */
        boolean doubleTapEnable();
    }
}
