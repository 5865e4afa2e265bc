/*
 * Zooms and pans the first child view. scale() multiplies the zoom factor, keeps it between 1 and
 * mMaxScale, and turns it into offsets of half the extra width and height. onMeasure then measures
 * the child at the scaled size and onLayout places it centered around the viewport. Panning
 * scrolls this view, and scrollTo keeps the scroll inside the child's bounds. In onTouchEvent,
 * single-finger moves past the touch slop go to drag, a release that is fast enough starts a fling
 * that computeScroll plays out, a pinch goes to onScale, and a double tap switches between the
 * maximum scale and 1. Four edge effects react when the user pulls past the child's edges, and
 * draw() paints them over the visible area.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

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

public class ZoomLayout extends ViewGroup implements ScaleGestureDetector.OnScaleGestureListener, IZoomLayout {
    private static final String TAG = "ZoomLayout";
    private static final boolean SHOW_DEBUG_LOG = false;

    // 最大放大2倍
    private static final float MAX_SCALE = 2f;
    // 过度滑动距离的比例
    private static final float OVER_SCROLL_RATIO = 1f;
    //滑动引擎
    private OverScroller mScroller;
    //最小滑动速度
    private int mMinimumVelocity;
    //最小开始滑动距离
    private int mTouchSlop;
    //速度追踪器
    private VelocityTracker mVelocityTracker;
    //两指缩放
    private ScaleGestureDetector mScaleDetector;
    //位移缩放监听
    private ZoomListener mZoomLsnr;

    //控制是否在getZoomTarget视图滑动到了左边界，但继续滑动
    //用于父视图处理触摸事件
    private boolean mIsOverScrollLeft;
    //控制是否在getZoomTarget视图滑动到了右边界，但继续滑动
    //用于父视图处理触摸事件
    private boolean mIsOverScrollRight;
    //控制是否在getZoomTarget视图滑动到了上边界，但继续滑动
    //用于父视图处理触摸事件
    private boolean mIsOverScrollTop;
    //控制是否在getZoomTarget视图滑动到了下边界，但继续滑动
    //用于父视图处理触摸事件
    private boolean mIsOverScrollBottom;
    //手指第一次Down的位置X
    private float mDownX;
    //手指第一次Down的位置Y
    private float mDownY;
    //上一次触摸的位置X
    private float mLastMotionX;
    //上一次触摸的位置Y
    private float mLastMotionY;
    //控制在TouchMove事件中是否开启拖拽View(是否拖拽，需要根据位置信息判断才开始往下滑动)
    private boolean mStartDrag;
    //过度滑动左边边界的距离
    private int mOverScrollLeftDistance;
    //过度滑动右边边界的距离
    private int mOverScrollRightDistance;
    //过度滑动上边边界的距离
    private int mOverScrollTopDistance;
    //过度滑动下边边界的距离
    private int mOverScrollBottomDistance;
    //判断是否多指模式，控制手势处理及边界悬浮
    private boolean mSingleFinger = true;
    //手指是否按下(PS:OnTouch事件MotionEvent.ACTION_DOWN和MotionEvent.ACTION_UP之间)
    private boolean mTouchDown;

    //View需要移动的X方向的偏移(注意，该变量的结果不是准确的，需要根据getScrollX()计算)
    private int mOffsetX;
    //View需要移动的Y方向的偏移(注意，该变量的结果不是准确的，需要根据getScrollX()计算)
    private int mOffsetY;

    //缩放的最大倍数
    private float mMaxScale = MAX_SCALE;
    // 视图当前的缩放值
    private float mScale = 1;
    // 是否响应触摸
    private boolean mCanTouch = true;
    // zoomView 已经回到了默认大小的通知flag
    private boolean mZoomMinNotified;
    // zoomView 已经放大到最大的通知flag
    private boolean mZoomMaxNotified;

    //左边边界悬浮效果
    private MyEdgeEffect mLeftEdgeEffect;
    //右边边界悬浮效果
    private MyEdgeEffect mRightEdgeEffect;
    //上边边界悬浮效果
    private MyEdgeEffect mTopEdgeEffect;
    //下边边界悬浮效果
    private MyEdgeEffect mBottomEdgeEffect;
    
    /**
     * Set only when a drag keeps pulling past the left edge on a later move event. isInSide reads
     * it.
     */
    private boolean mIsInLeftSide;
    private boolean mIsInRightSide;
    private int mAlwaysCanScrollDirection;

    /**
     * scaleEnable gates scale() unless it is forced, and doubleTapEnable gates the double tap.
     * onZoomScaleChanged fires after each scale that is applied. onZoomMax and onZoomMin fire at
     * most once each between resets of the notified flags.
     */
    public interface ZoomListener {

        boolean scaleEnable();

        boolean doubleTapEnable();

        void onZoomScaleChanged(float scale);

        void onZoomMax();

        void onZoomMin();
    }

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public void setZoomListener(ZoomListener zoomLsnr) {
        mZoomLsnr = zoomLsnr;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public boolean scale(float scale) {
        return scale(scale, false);
    }

    /**
     * The factor is relative to the current scale. With width 1000, mScale 1 and scale(1.5),
     * newScale is 1.5 and the X offset is (1500-1000)/2 = 250. A factor of 0 clamps to 1, which
     * gives offsets of 0. Float.MAX_VALUE clamps to mMaxScale.
     */
    public boolean scale(float scale, boolean force) {
        if (!force && mZoomLsnr != null && !mZoomLsnr.scaleEnable()) {
            return false;
        }

        float newScale = mScale * scale;
        boolean isZoomMax = false;
        boolean isZoomMin = false;

        // 最大放大和最小缩小
        if (newScale > mMaxScale) {
            newScale = mMaxScale;
            isZoomMax = true;
        }

        if (newScale < 1) {
            newScale = 1;
            isZoomMin = true;
        }

        int newOffsetX = (int) (getWidth() * newScale) - getWidth();
        newOffsetX = newOffsetX / 2;

        int newOffsetY = (int) (getHeight() * newScale) - getHeight();
        newOffsetY = newOffsetY / 2;

        if (newOffsetX < 0) {
            newOffsetX = 0;
        }
        if (newOffsetY < 0) {
            newOffsetY = 0;
        }

        //如果没有宽高偏移变化，则认为未缩放
        if (mOffsetX == newOffsetX && mOffsetY == newOffsetY) {
            return false;
        }

        // The notified flags are cleared in onScaleBegin and onDoubleTap, so each pinch or double
        // tap reports the limit only once.
        if (isZoomMax && !mZoomMaxNotified && mZoomLsnr != null) {
            mZoomMaxNotified = true;
            mZoomLsnr.onZoomMax();
        }

        if (isZoomMin && !mZoomMinNotified && mZoomLsnr != null) {
            mZoomMinNotified = true;
            mZoomLsnr.onZoomMin();
        }

        mOffsetX = newOffsetX;
        mOffsetY = newOffsetY;
        mScale = newScale;

        if (mZoomLsnr != null) {
            mZoomLsnr.onZoomScaleChanged(newScale);
        }

        // The new scale reaches the child only through the onMeasure and onLayout that this layout
        // request triggers.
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

    /**
     * When unscaled, reports true and clears both side flags. Otherwise reports true only while a
     * drag is pulling past the left or right edge.
     */
    public boolean isInSide() {
        if (mScale == 1) {
            mIsInLeftSide = mIsInRightSide = false;
            return true;
        }
        return mIsInRightSide || mIsInLeftSide;
    }

    @Override
    public boolean isBoundaryState(boolean disallowIntercept, boolean everDisallowIntercept) {
        return false;
    }

    @Override
    public void resetScale() {
        // A factor of 0 times any scale gives 0, which clamps to 1. This still goes through the
        // scaleEnable check.
        scale(0);
    }

    /**
     * Passes force so that scaleEnable cannot block the reset.
     */
    public void forceResetScale() {
        if (getScale() != 1) {
            scale(0, true);
        }
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mScroller = new OverScroller(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(getContext(), this);
        // With quick scale off, a double-tap-and-drag does not zoom; mGestureDetector handles
        // double taps instead.
        mScaleDetector.setQuickScaleEnabled(false);
        // The mGestureLsnr field initializer runs before this constructor body, so the listener is
        // already non-null here.
        mGestureDetector = new GestureDetector(getContext(), mGestureLsnr);
        mLeftEdgeEffect = new MyEdgeEffect(context);
        mRightEdgeEffect = new MyEdgeEffect(context);
        mTopEdgeEffect = new MyEdgeEffect(context);
        mBottomEdgeEffect = new MyEdgeEffect(context);
        // A ViewGroup marked will-not-draw skips draw(), and draw() is where the edge effects are
        // painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Obtained on each attach and recycled on detach.
        mVelocityTracker = VelocityTracker.obtain();

        // The extra plain View goes in only when exactly one child is present. onLayout keeps it
        // at index 1 with the viewport's size, while addZoomView inserts at index 0 so the zoom
        // target stays first.
        if (getChildCount() != 1) {
            return;
        }

        // 手动添加一个用于绘制过度滑动时候的View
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
    public void setAlwaysCanScrollHorizontally(int direction) {
        mAlwaysCanScrollDirection = direction;
    }

    public void setCanTouch(boolean enable) {
        mCanTouch = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also stops the gesture and scale detectors from seeing the event.
        if (!mCanTouch) {
            return false;
        }
        mVelocityTracker.addMovement(ev);
        final int actionMasked = ev.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling at its current position.
                mScroller.abortAnimation();
                mSingleFinger = ev.getPointerCount() == 1;
                mTouchDown = true;
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mSingleFinger = false;
                mLeftEdgeEffect.finish();
                mRightEdgeEffect.finish();
                mTopEdgeEffect.finish();
                mBottomEdgeEffect.finish();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchDown) {
                    // Drag start is decided once per gesture. The last position is set at that
                    // moment, so the first drag delta is measured from there and not from the down
                    // point, which avoids a jump by the slop distance.
                    if (!mStartDrag) {
                        mStartDrag = shouldStartDrag(ev);
                        if (mStartDrag) {
                            mLastMotionX = ev.getX();
                            mLastMotionY = ev.getY();
                        }
                    }
                    // Moves with more than one finger do not pan; the scale detector handles
                    // pinching.
                    if (mStartDrag && mSingleFinger) {
                        drag(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mStartDrag = false; // 重置drag状态
                mSingleFinger = true; // 重置多指状态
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

                // Velocities are in pixels per second. They are negated because the scroll moves
                // opposite to the finger. The fling bounds match the clamp in scrollTo: a child
                // laid out from -250 to 1250 in a 1000-wide view gives a scrollX range of -250 to
                // 250.
                mVelocityTracker.computeCurrentVelocity(1000);
                final int initialXVelocity = (int) -mVelocityTracker.getXVelocity();
                final int initialYVelocity = (int) -mVelocityTracker.getYVelocity();

                if ((Math.abs(initialXVelocity) > mMinimumVelocity || Math.abs(initialYVelocity) > mMinimumVelocity) && getZoomTarget() != null) {
                    //根据getZoomTarget的边界值，去进行fling动画计算
                    mScroller.fling(getScrollX(), getScrollY(), initialXVelocity, initialYVelocity,
                            getZoomTarget().getLeft(), getZoomTarget().getRight() - getWidth(),
                            getZoomTarget().getTop(), getZoomTarget().getBottom() - getHeight(), 0, 0);
                    postInvalidateOnAnimation();
                }
                // Cleared so the next gesture's velocity does not include this one's samples.
                mVelocityTracker.clear();
                break;
        }
        //this是View自己的，和ScaleDetector不冲突
        mGestureDetector.onTouchEvent(ev);
        if (mScaleDetector.onTouchEvent(ev)) { // 双指经过这一步不会进行后续
            return true;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // On each frame, if the fling has reached or passed a child edge and its position differs
        // from the current scroll, the edge effect on that side absorbs the fling velocity.
        // scrollTo then clamps the position.
        if (getZoomTarget() == null) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            //Scroller已经滑动到了边界，但是由于fling的结果，还需要再滑动一下，产生边界反弹动画
            if (mScroller.getCurrX() <= getZoomTarget().getLeft()) {
                if (mScroller.getCurrX() != getScrollX()) {
                    mLeftEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
                }
            }
            if (mScroller.getCurrX() >= getZoomTarget().getRight() - getWidth()) {
                if (mScroller.getCurrX() != getScrollX()) {
                    mRightEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
                }
            }
            if (mScroller.getCurrY() <= getZoomTarget().getTop()) {
                if (mScroller.getCurrY() != getScrollY()) {
                    mTopEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
                }
            }
            if (mScroller.getCurrY() >= getZoomTarget().getBottom() - getHeight()) {
                if (mScroller.getCurrY() != getScrollY()) {
                    mBottomEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
                }
            }

            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private View getZoomTarget() {
        View targetView = getChildAt(0);
        return targetView;
    }

    @Override
    public void addZoomView(View view, LayoutParams params) {
        addView(view, 0, params);
    }

    public void addZoomView(View view) {
        addView(view, 0);
    }

    /**
     * Keeps the visible area inside the child. Because onLayout places the child from -offset to
     * size+offset, the allowed range is -mOffsetX to mOffsetX, which is 0 to 0 at scale 1, so
     * there is no panning.
     */
    @Override
    public void scrollTo(int x, int y) {
        //越界修正
        if (getZoomTarget() == null) {
            super.scrollTo(x, y);
            return;
        }
        if (x < getZoomTarget().getLeft()) {
            x = getZoomTarget().getLeft();
        }
        if (x > (getZoomTarget().getRight() - getWidth())) {
            x = (getZoomTarget().getRight() - getWidth());
        }
        if (y < getZoomTarget().getTop()) {
            y = getZoomTarget().getTop();
        }
        if (y > (getZoomTarget().getBottom() - getHeight())) {
            y = (getZoomTarget().getBottom() - getHeight());
        }

        super.scrollTo(x, y);
    }

    /**
     * Deltas are cut to whole pixels, while the last position stores the exact float coordinate.
     */
    private void drag(MotionEvent ev) {
        int deltaX = (int) (ev.getX() - mLastMotionX);
        int deltaY = (int) (ev.getY() - mLastMotionY);
        if (deltaX == 0 && deltaY == 0) {
            return;
        }

        drag(deltaX, deltaY);

        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
    }

    /**
     * Each edge is handled in two steps. The first move past an edge only sets its mIsOverScroll
     * flag. Later moves add to the over-pull distance and pull the edge effect by that distance
     * divided by the width or height. Moving back inside resets the flag and releases the effect.
     */
    private void drag(int deltaX, int deltaY) {
        if (getZoomTarget() == null) {
            return;
        }
        boolean invalidate = false;
        // 拖拽后预期的滚动位置
        int oldScrollToX = getScrollX() - deltaX;
        int oldScrollToY = getScrollY() - deltaY;

        //判定是否会超出边界，超出时记录过度滑动距离并显示边界悬浮效果
        if (oldScrollToX < getZoomTarget().getLeft()) {
            if (mIsOverScrollLeft) {
                mIsInLeftSide = true;
                mOverScrollLeftDistance += Math.abs(oldScrollToX - getZoomTarget().getLeft());
                mLeftEdgeEffect.onPull(mOverScrollLeftDistance * OVER_SCROLL_RATIO / getWidth());
                invalidate = true;
            } else {
                mIsInLeftSide = false;
                mIsOverScrollLeft = true;
                mOverScrollLeftDistance = 0;
            }
        } else if (oldScrollToX > getZoomTarget().getLeft()) {
            mIsOverScrollLeft = false;
            mIsInLeftSide = false;
            mOverScrollLeftDistance = 0;
            mLeftEdgeEffect.onRelease();
        }

        if (oldScrollToX > getZoomTarget().getRight() - getWidth()) {
            if (mIsOverScrollRight) {
                mIsInRightSide = true;
                mOverScrollRightDistance += Math.abs(oldScrollToX - getZoomTarget().getRight() + getWidth());
                mRightEdgeEffect.onPull(mOverScrollRightDistance * OVER_SCROLL_RATIO / getWidth());
                invalidate = true;
            } else {
                mIsInRightSide = false;
                mIsOverScrollRight = true;
                mOverScrollRightDistance = 0;
            }
        } else if (oldScrollToX < getZoomTarget().getRight() - getWidth()) {
            mIsInRightSide = false;
            mIsOverScrollRight = false;
            mOverScrollRightDistance = 0;
            mRightEdgeEffect.onRelease();
        }

        if (oldScrollToY < getZoomTarget().getTop()) {
            if (mIsOverScrollTop) {
                mOverScrollTopDistance += Math.abs(oldScrollToY - getZoomTarget().getTop());
                mTopEdgeEffect.onPull(mOverScrollTopDistance * OVER_SCROLL_RATIO / getHeight());
                invalidate = true;
            } else {
                mIsOverScrollTop = true;
                mOverScrollTopDistance = 0;
            }
        } else if (oldScrollToY > getZoomTarget().getTop()) {
            mIsOverScrollTop = false;
            mOverScrollTopDistance = 0;
            mTopEdgeEffect.onRelease();
        }

        if (oldScrollToY > getZoomTarget().getBottom() - getHeight()) {
            if (mIsOverScrollBottom) {
                mOverScrollBottomDistance += Math.abs(oldScrollToY - getZoomTarget().getBottom() + getHeight());
                mBottomEdgeEffect.onPull(mOverScrollBottomDistance * OVER_SCROLL_RATIO / getHeight());
                invalidate = true;
            } else {
                mIsOverScrollBottom = true;
                mOverScrollBottomDistance = 0;
            }
        } else if (oldScrollToY < getZoomTarget().getBottom() - getHeight()) {
            mIsOverScrollBottom = false;
            mOverScrollBottomDistance = 0;
            mBottomEdgeEffect.onRelease();
        }
        if (invalidate) {
            postInvalidateOnAnimation();
        }

        // scrollBy goes through the clamping scrollTo, so the overshoot only feeds the edge
        // effects and never the scroll position.
        scrollBy(-deltaX, -deltaY);
    }

    /**
     * Comparing squared values avoids a square root.
     */
    private boolean shouldStartDrag(MotionEvent ev) {
        final float dX = Math.abs(ev.getX() - mDownX);
        final float dY = Math.abs(ev.getY() - mDownY);
        // A drag has begun once the touch has traveled beyond the touch slop distance
        return (dX * dX + dY * dY) > mTouchSlop * mTouchSlop;
    }

    /**
     * The effects are drawn after the content. Each one is translated by the scroll so it stays on
     * the visible area, and rotated because an edge effect draws along the top edge. They are
     * shown only while single-finger, and redrawing is requested while any effect is unfinished.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        boolean invalidate = false;
        if (!mLeftEdgeEffect.isFinished() && mSingleFinger) {
            int save = canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            // Rotating -90 degrees about (h/2, h/2) moves the top edge onto the left side, so
            // width and height are swapped for the size.
            canvas.rotate(-90f, getHeight() / 2, getHeight() / 2);
            mLeftEdgeEffect.setSize(getHeight(), getWidth());
            mLeftEdgeEffect.draw(canvas);
            canvas.restoreToCount(save);
            invalidate = true;
        }

        if (!mTopEdgeEffect.isFinished() && mSingleFinger) {
            int save = canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            mTopEdgeEffect.setSize(getWidth(), getHeight());
            mTopEdgeEffect.draw(canvas);
            canvas.restoreToCount(save);
            invalidate = true;
        }

        if (!mRightEdgeEffect.isFinished() && mSingleFinger) {
            int save = canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            canvas.rotate(90f, getWidth() / 2, getHeight() / 2);
            // For a view that is not square, rotating about the center leaves the edge off by
            // (width-height)/2 on each axis, and this translation moves it back.
            canvas.translate((getWidth() - getHeight()) / 2, -(getWidth() - getHeight()) / 2);
            mRightEdgeEffect.setSize(getHeight(), getWidth());
            mRightEdgeEffect.draw(canvas);
            canvas.restoreToCount(save);
            invalidate = true;
        }

        if (!mBottomEdgeEffect.isFinished() && mSingleFinger) {
            int save = canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            canvas.rotate(180f, getWidth() / 2, getHeight() / 2);
            mBottomEdgeEffect.setSize(getWidth(), getHeight());
            mBottomEdgeEffect.draw(canvas);
            canvas.restoreToCount(save);
            invalidate = true;
        }

        if (invalidate) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The child is measured at the scaled size with the parent's mode. For example, 1000
        // EXACTLY at scale 1.5 becomes 1500 EXACTLY.
        int newWidth = MeasureSpec.makeMeasureSpec((int) (width * mScale), widthMode);
        int newHeight = MeasureSpec.makeMeasureSpec((int) (height * mScale), heightMode);
        if (getZoomTarget() != null) {
            getZoomTarget().measure(newWidth, newHeight);
        }
        //大小最终必须要设置原大小，只有这样父布局得到的大小才是原大小
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getZoomTarget() != null) {
            //根据计算需要的偏移值，来限制该View的位移大小
            getZoomTarget().layout(-mOffsetX, -mOffsetY, width + mOffsetX, height + mOffsetY);
        }
        // The scroll is clamped again because the offsets may have shrunk. Zooming from 1.5 to 1
        // with scrollX 200 gives a range of 0 to 0, so scrollX becomes 0.
        scrollTo(getScrollX(), getScrollY());

        // getChildAt returns null when there is no second child.
        View secondChild = getChildAt(1);
        if (secondChild != null) {
            secondChild.layout(0, 0, width, height);
        }
    }

    /**
     * When this returns false, the detector keeps building up span changes, so small pinches that
     * do not move the offsets add up until they do.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return scale(detector.getScaleFactor());
    }

    /**
     * Clears the notified flags at the start of each pinch so the limits can be reported again.
     * Returning true accepts the gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mZoomMaxNotified = false;
        mZoomMinNotified = false;

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * Switches between the maximum scale and 1. Float.MAX_VALUE clamps to mMaxScale, and
     * resetScale is still subject to scaleEnable.
     */
    private GestureDetector.OnGestureListener mGestureLsnr = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mZoomLsnr != null && !mZoomLsnr.doubleTapEnable()) {
                return false;
            }

            mZoomMaxNotified = false;
            mZoomMinNotified = false;
            if (mScale >= mMaxScale) {
                resetScale();
            } else {
                scale(Float.MAX_VALUE);
            }

            return true;
        }
    };
    /**
     * Declared after the listener but assigned in the constructor.
     */
    private GestureDetector mGestureDetector;
}
