/*
 * Pans and zooms the child at index 0 as a zoom target inside a fixed viewport. Pinch gestures and
 * double taps feed scale(), which updates mScale and the centring offsets and then requests
 * layout. onMeasure sizes the target at mScale times the viewport, and onLayout places it centred
 * at negative offsets. Scrolling, whether by drag or by a fling driven through computeScroll, is
 * clamped by scrollTo to the target's bounds. Overscroll state set in drag() and computeScroll()
 * drives four edge effects that draw() paints over the content.
 */
package com.lanvilio.service.phone.layout;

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

import com.lanvilio.service.phone.layout.inf.IZoomLayout;
import com.lanvilio.service.phone.layout.wrapper.WhiteBoardContainerView;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylmodulemeetinglayout.render.view.MyEdgeEffect;

public class ZoomLayout extends ViewGroup implements ScaleGestureDetector.OnScaleGestureListener, IZoomLayout
{
    private static final String TAG = "ZoomLayout";
    /**
     * Default upper bound for mMaxScale; setMaxScale can replace it.
     */
    private static final float MAX_SCALE = 2f;
    private static final boolean SHOW_DEBUG_LOG = false;
    private static final float OVER_SCROLL_RATIO = 1f;

    /**
     * Half the extra width of the scaled target, in pixels; the target's left edge sits at
     * -mOffsetX, so horizontal scroll ranges over [-mOffsetX, mOffsetX].
     */
    private int mOffsetX;
    private int mOffsetY;
    private OverScroller mScroller;
    private int mMinimumVelocity;//最小滑动速度
    private int mTouchSlop;
    private boolean mTouchDown;
    private boolean mStartDrag;
    private boolean mIsOverScrollLeft;
    private int mOverScrollLeftDistance;
    private boolean mIsOverScrollTop;
    private int mOverScrollTopDistance;
    private boolean mIsOverScrollRight;
    private int mOverScrollRightDistance;
    private boolean mIsOverScrollBottom;
    private int mOverScrollBottomDistance;
    /**
     * Cleared once a second pointer goes down and restored on up or cancel; edge effects are drawn
     * only while it is true.
     */
    private boolean mSingleFinger = true;
    /**
     * Latches so onZoomMin and onZoomMax fire once per pinch or double tap; onScaleBegin and
     * onDoubleTap clear them.
     */
    private boolean mZoomMinNotified;
    private boolean mZoomMaxNotified;

    private float mMaxScale = MAX_SCALE;
    private float mDownX;
    private float mDownY;
    private float mLastMotionX;
    private float mLastMotionY;

    private MyEdgeEffect mLeftEdgeEffect;
    private MyEdgeEffect mRightEdgeEffect;
    private MyEdgeEffect mTopEdgeEffect;
    private MyEdgeEffect mBottomEdgeEffect;
    private VelocityTracker mVelocityTracker;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private ZoomListener mZoomLsnr;

    private int mAlwaysCanScrollDirection;
    private boolean mCanTouch = true;
    /**
     * Set only after a second consecutive move past the left or right edge; isInSide reports them.
     */
    private boolean mIsInLeftSide;
    private boolean mIsInRightSide;
    private float mScale = 1f;

    public ZoomLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mScroller = new OverScroller(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(getContext(), this);
        mScaleDetector.setQuickScaleEnabled(false);
        mGestureDetector = new GestureDetector(getContext(), mGestureLsnr);

        mLeftEdgeEffect = new MyEdgeEffect(context);
        mRightEdgeEffect = new MyEdgeEffect(context);
        mTopEdgeEffect = new MyEdgeEffect(context);
        mBottomEdgeEffect = new MyEdgeEffect(context);
        setWillNotDraw(false);
    }

    private GestureDetector.OnGestureListener mGestureLsnr = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            // Returning false leaves the tap unhandled, so no zoom happens.
            if (mZoomLsnr != null && !mZoomLsnr.doubleTapEnable())
            {
                return false;
            }
            mZoomMaxNotified = false;
            mZoomMinNotified = false;
            // Toggles: at or above the maximum, a factor of 0 clamps to 1; otherwise
            // Float.MAX_VALUE clamps to mMaxScale.
            if (mScale >= mMaxScale)
            {
                scale(0);
            }
            else
            {
                scale(Float.MAX_VALUE);
            }

            return true;
        }
    };

    public void setCanTouch(boolean canTouch)
    {
        mCanTouch = canTouch;
    }

    public void setZoomListener(ZoomListener listener)
    {
        mZoomLsnr = listener;
    }

    /**
     * Multiplies the current scale by deltaScale and clamps the result to [1, mMaxScale]. It
     * converts the scale into integer centring offsets and returns false without touching mScale
     * when those offsets are unchanged. Example: width 1000, mScale 1 and delta 1.5 give dx 1500
     * and offsetX 250. A pinch below scale 1 clamps back to 1, where the offsets stay 0, so
     * nothing is notified.
     */
    public boolean scale(float deltaScale)
    {
        if (mZoomLsnr != null && !mZoomLsnr.scaleEnable())
        {
            return false;
        }
        float scale = mScale * deltaScale;
        boolean maxAcquired = false;
        boolean minAcquired = false;
        if (scale > mMaxScale)
        {
            scale = mMaxScale;
            maxAcquired = true;
        }

        if (scale < 1)
        {
            scale = 1f;
            minAcquired = true;
        }
        int dx = (int) (getWidth() * scale);
        int dy = (int) (getHeight() * scale);
        int offsetX = (dx - getWidth()) / 2;
        int offsetY = (dy - getHeight()) / 2;
        if (offsetX < 0)
        {
            offsetX = 0;
        }
        if (offsetY < 0)
        {
            offsetY = 0;
        }

        // A factor too small to move either offset by a whole pixel is dropped, so mScale and the
        // listeners see no change.
        if (mOffsetX == offsetX && mOffsetY == offsetY)
        {
            return false;
        }
        // The min and max callbacks fire only on a call that also changes the offsets.
        if (maxAcquired && !mZoomMaxNotified)
        {
            if (mZoomLsnr != null)
            {
                mZoomMaxNotified = true;
                mZoomLsnr.onZoomMax();
            }
        }

        if (minAcquired && !mZoomMinNotified)
        {
            if (mZoomLsnr != null)
            {
                mZoomMinNotified = true;
                mZoomLsnr.onZoomMin();
            }
        }
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        mScale = scale;

        if (mZoomLsnr != null)
        {
            mZoomLsnr.onZoomScaleChanged(mScale);
        }
        requestLayout();
        return true;
    }

    @Override
    public float getScale()
    {
        return mScale;
    }

    @Override
    public boolean isBoundaryState(boolean isFling, boolean isRightSlide) {
        return false;
    }

    @Override
    public boolean isSingleFinger()
    {
        return mSingleFinger;
    }

    /**
     * Returns true at scale 1 and clears both side flags; when zoomed, it returns true only while
     * a drag is pulling past the left or right edge.
     */
    public boolean isInSide()
    {
        if(mScale == 1f) {
            mIsInLeftSide = false;
            mIsInRightSide = false;
            return true;
        }
        return mIsInRightSide || mIsInLeftSide;
    }

    /**
     * Goes through scale(0), so it does nothing when the listener disables scaling or the layout
     * is already at scale 1.
     */
    @Override
    public void resetScale() {
        scale(0);
    }

    /**
     * The current scale is not re-clamped until the next scale() call.
     */
    public void setMaxScale(float maxScale)
    {
        mMaxScale = maxScale;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Each attach obtains a fresh tracker, and onDetachedFromWindow recycles it.
        mVelocityTracker = VelocityTracker.obtain();
        // With exactly one child, an empty View is added at index 1; onLayout sizes index 1 to the
        // viewport.
        if (getChildCount() != 1)
        {
            return;
        }
        addView(new View(getContext()));
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        mVelocityTracker.recycle();
    }

    @Override
    public boolean canScrollHorizontally(int direction)
    {
        return super.canScrollHorizontally(direction);
    }

    @Override
    public void setAlwaysCanScrollHorizontally(int direction)
    {
        mAlwaysCanScrollDirection = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // For a non-whiteboard video target, a second finger or a multi-pointer move is taken from
        // the children, so pinches reach this layout's scale detector.
        if (getZoomTarget() instanceof WhiteBoardContainerView && ((WhiteBoardContainerView) getZoomTarget())
                .getVideoType() != VideoSession.VideoType.WHITEBOARD)
        {
            boolean isIntercept = false;
            switch (ev.getActionMasked())
            {
                case MotionEvent.ACTION_MOVE:
                    if (ev.getPointerCount() >= 2)
                    {
                        isIntercept = true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    isIntercept = true;
                    break;
                default:
                    break;
            }
            return isIntercept || super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // With touch disabled, the event goes to neither detector, so pinch and double tap are
        // ignored too.
        if (!mCanTouch)
        {
            return false;
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling so the finger takes over at the current
                // position.
                mScroller.abortAnimation();
                mSingleFinger = event.getPointerCount() == 1;
                mTouchDown = true;
                mDownX = event.getX();
                mDownY = event.getY();
                AnnotateService.INSTANCE.getRender().dispatchTouchAction(MotionEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mSingleFinger = false;
                // Multi-finger gestures are zooms, so any glow from a one-finger drag is dropped
                // at once.
                mLeftEdgeEffect.finish();
                mRightEdgeEffect.finish();
                mTopEdgeEffect.finish();
                mBottomEdgeEffect.finish();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mStartDrag)
                {
                    // Dragging starts only after the finger moves beyond the touch slop. The last
                    // motion point is reset at that moment, so the first drag step counts from
                    // where the slop was crossed rather than from the down point.
                    mStartDrag = shouldStartDrag(event);
                    if (mStartDrag)
                    {
                        mLastMotionX = event.getX();
                        mLastMotionY = event.getY();
                    }
                }
                if (mStartDrag)
                {
                    drag(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mStartDrag = false;
                mSingleFinger = true;
                mTouchDown = false;

                // reset all edge effects when the gesture ends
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

                // Velocity is in pixels per second and negated, because scroll moves opposite to
                // the finger. The fling bounds are the same target edges that scrollTo clamps to,
                // for example [-250, 250] horizontally at scale 1.5 and width 1000.
                mVelocityTracker.computeCurrentVelocity(1000);
                int initialVelocityX = (int) -mVelocityTracker.getXVelocity();
                int initialVelocityY = (int) -mVelocityTracker.getYVelocity();
                if ((Math.abs(initialVelocityX) > mMinimumVelocity || Math.abs(initialVelocityY) > mMinimumVelocity) && getZoomTarget() != null)
                {
                    mScroller.fling(getScrollX(), getScrollY(), initialVelocityX, initialVelocityY, getZoomTarget()
                            .getLeft(), getZoomTarget().getRight() - getWidth(), getZoomTarget().getTop(), getZoomTarget()
                            .getBottom() - getHeight(), 0, 0);
                    postInvalidateOnAnimation();
                }
                mVelocityTracker.clear();
                AnnotateService.INSTANCE.getRender().dispatchTouchAction(MotionEvent.ACTION_UP);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer that will be at index 0 once this one is gone becomes the drag
                // reference.
                int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                mLastMotionX = event.getX(remainingIndex);
                mLastMotionY = event.getY(remainingIndex);
                break;
        }
        // Both detectors see every event, including ones the switch above handled, so double taps
        // and pinches are recognised alongside dragging.
        mGestureDetector.onTouchEvent(event);
        if (mScaleDetector.onTouchEvent(event))
        {
            return true;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void computeScroll()
    {
        // Advances a running fling one frame. When the new position reaches a bound while still
        // moving, the matching edge effect absorbs the current velocity. scrollTo then clamps the
        // position, and another frame is posted until the scroller finishes.
        if (getZoomTarget() == null)
        {
            return;
        }
        if (mScroller.computeScrollOffset())
        {
            if (mScroller.getCurrX() <= getZoomTarget().getLeft() && mScroller.getCurrX() != getScrollX())
            {
                mLeftEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            }
            if (mScroller.getCurrX() >= getZoomTarget().getRight() - getWidth() && mScroller.getCurrX() != getScrollX())
            {
                mRightEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            }
            if (mScroller.getCurrY() <= getZoomTarget().getTop() && mScroller.getCurrY() != getScrollY())
            {
                mTopEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            }
            if (mScroller.getCurrY() >= getZoomTarget().getBottom() - getHeight() && mScroller.getCurrY() != getScrollY())
            {
                mBottomEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            }
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }


    /**
     * Index 0 is the zoomed view; addZoomView inserts there, so a view previously at index 0 moves
     * to index 1 and is laid out as a viewport-sized overlay.
     */
    private View getZoomTarget()
    {
        return getChildAt(0);
    }

    @Override
    public void addZoomView(View view, LayoutParams params)
    {
        addView(view, 0, params);
    }

    public void addZoomView(View view)
    {
        addView(view, 0);
    }

    private void drag(MotionEvent ev)
    {
        // Deltas are truncated to whole pixels; when both truncate to 0, the last point is kept so
        // small moves add up over later events.
        int dx = (int) (ev.getX() - mLastMotionX);
        int dy = (int) (ev.getY() - mLastMotionY);
        if (dx == 0 && dy == 0)
        {
            return;
        }
        drag(dx, dy);
        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
    }

    private void drag(int dx, int dy)
    {
        if (getZoomTarget() == null)
        {
            return;
        }
        boolean needInvalidate = false;
        // Moving the finger right must reveal content to the left, so the target scroll decreases
        // by dx.
        int targetScrollX = getScrollX() - dx;
        int targetScrollY = getScrollY() - dy;
        // pulling past an edge: the first overscrolling move only arms the effect, later ones pull it
        if (targetScrollX < getZoomTarget().getLeft())
        {
            if (mIsOverScrollLeft)
            {
                mIsInLeftSide = true;
                needInvalidate = true;
                // Accumulates each move's excess past the edge. With left at -250 and scrollX at
                // -250, a 10 px move right adds 10. The pull passed to the effect is that total as
                // a fraction of the width.
                mOverScrollLeftDistance += Math.abs(targetScrollX - getZoomTarget().getLeft());
                mLeftEdgeEffect.onPull(OVER_SCROLL_RATIO * mOverScrollLeftDistance / getWidth());
            }
            else
            {
                mIsInLeftSide = false;
                mIsOverScrollLeft = true;
                mOverScrollLeftDistance = 0;
            }
        }
        else if (targetScrollX > getZoomTarget().getLeft())
        {
            mIsOverScrollLeft = false;
            mIsInLeftSide = false;
            mOverScrollLeftDistance = 0;
            mLeftEdgeEffect.onRelease();
        }

        if (targetScrollX > getZoomTarget().getRight() - getWidth())
        {
            if (mIsOverScrollRight)
            {
                mIsInRightSide = true;
                needInvalidate = true;
                mOverScrollRightDistance += Math
                        .abs(targetScrollX - getZoomTarget().getRight() + getWidth());
                mRightEdgeEffect.onPull(OVER_SCROLL_RATIO * mOverScrollRightDistance / getWidth());
            }
            else
            {
                mIsInRightSide = false;
                mIsOverScrollRight = true;
                mOverScrollRightDistance = 0;
            }
        }else if(targetScrollX < getZoomTarget().getRight() - getWidth()){
            mIsInRightSide = false;
            mIsOverScrollRight = false;
            mOverScrollRightDistance = 0;
            mRightEdgeEffect.onRelease();
        }

        if (targetScrollY < getZoomTarget().getTop())
        {
            if (mIsOverScrollTop)
            {
                needInvalidate = true;
                mOverScrollTopDistance += Math.abs(targetScrollY - getZoomTarget().getTop());
                mTopEdgeEffect.onPull(OVER_SCROLL_RATIO * mOverScrollTopDistance / getHeight());
            }
            else
            {
                mIsOverScrollTop = true;
                mOverScrollTopDistance = 0;
            }
        }
        else if (targetScrollY > getZoomTarget().getTop())
        {
            mIsOverScrollTop = false;
            mOverScrollTopDistance = 0;
            mTopEdgeEffect.onRelease();
        }

        if (targetScrollY > getZoomTarget().getBottom() - getHeight())
        {
            if (mIsOverScrollBottom)
            {
                needInvalidate = true;
                mOverScrollBottomDistance += Math
                        .abs(targetScrollY - getZoomTarget().getBottom() + getHeight());
                mBottomEdgeEffect.onPull(OVER_SCROLL_RATIO * mOverScrollBottomDistance / getHeight());
            }
            else
            {
                mIsOverScrollBottom = true;
                mOverScrollBottomDistance = 0;
            }
        }
        else if(targetScrollY < getZoomTarget().getBottom() - getHeight()){
            mIsOverScrollBottom = false;
            mOverScrollBottomDistance = 0;
            mBottomEdgeEffect.onRelease();
        }

        if (needInvalidate)
        {
            postInvalidateOnAnimation();
        }
        // scrollBy goes through the clamping scrollTo, so while overscrolling the content stays at
        // the edge and only the effect grows.
        scrollBy(-dx, -dy);
    }


    /**
     * Keeps the scroll position within the zoom target, from target left/top to target
     * right/bottom minus the viewport size. At scale 1 both bounds are 0, so no scrolling happens.
     * The upper clamp runs second, so it wins if the bounds cross.
     */
    @Override
    public void scrollTo(int x, int y)
    {
        if (getZoomTarget() == null)
        {
            super.scrollTo(x, y);
            return;
        }
        if (x < getZoomTarget().getLeft())
        {
            x = getZoomTarget().getLeft();
        }
        if (x > getZoomTarget().getRight() - getWidth())
        {
            x = getZoomTarget().getRight() - getWidth();
        }

        if (y < getZoomTarget().getTop())
        {
            y = getZoomTarget().getTop();
        }
        if (y > getZoomTarget().getBottom() - getHeight())
        {
            y = getZoomTarget().getBottom() - getHeight();
        }
        super.scrollTo(x, y);
    }

    private boolean shouldStartDrag(MotionEvent ev)
    {
        float distanceX = Math.abs(ev.getX() - mDownX);
        float distanceY = Math.abs(ev.getY() - mDownY);
        // Squared distances avoid a square root; with a slop of 8, a move of 6 by 6 (72) stays
        // below 64? No: 72 is above 64, so it starts a drag.
        return distanceX * distanceX + distanceY * distanceY > mTouchSlop * mTouchSlop;
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        boolean needsInvalidate = false;

        // Edge effects are painted after the content. Translating by the scroll keeps them fixed
        // to the viewport, and each rotation turns the glow toward its edge.
        if (!mLeftEdgeEffect.isFinished() && mSingleFinger)
        {
            final int restoreCount = canvas.save();

            canvas.translate(getScrollX(), getScrollY());
            canvas.rotate(-90, getHeight() / 2, getHeight() / 2);
            mLeftEdgeEffect.setSize(getHeight(), getWidth());
            mLeftEdgeEffect.draw(canvas);
            needsInvalidate = true;
            canvas.restoreToCount(restoreCount);
        }

        if (!mTopEdgeEffect.isFinished() && mSingleFinger)
        {
            final int restoreCount = canvas.save();

            canvas.translate(getScrollX(), getScrollY());
            mTopEdgeEffect.setSize(getWidth(), getHeight());
            mTopEdgeEffect.draw(canvas);
            needsInvalidate = true;
            canvas.restoreToCount(restoreCount);
        }

        if (!mRightEdgeEffect.isFinished() && mSingleFinger)
        {
            final int restoreCount = canvas.save();

            canvas.translate(getScrollX(), getScrollY());
            canvas.rotate(90, getWidth() / 2, getHeight() / 2);
            canvas.translate((getWidth() - getHeight()) / 2, -(getWidth() - getHeight()) / 2);
            mRightEdgeEffect.setSize(getHeight(), getWidth());
            mRightEdgeEffect.draw(canvas);
            needsInvalidate = true;
            canvas.restoreToCount(restoreCount);
        }

        if (!mBottomEdgeEffect.isFinished() && mSingleFinger)
        {
            final int restoreCount = canvas.save();

            canvas.translate(getScrollX(), getScrollY());
            canvas.rotate(180, getWidth() / 2, getHeight() / 2);
            mBottomEdgeEffect.setSize(getWidth(), getHeight());
            mBottomEdgeEffect.draw(canvas);
            needsInvalidate = true;
            canvas.restoreToCount(restoreCount);
        }

        // Redraws continue while any effect is still animating, so releases fade out.
        if (needsInvalidate)
        {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The target gets the same measure modes at mScale times the viewport size, for example
        // 1000x800 at 1.5 becomes 1500x1200. The layout itself keeps the unscaled size.
        int specWidth = MeasureSpec.makeMeasureSpec((int) (mScale * specSizeWidth), specModeWidth);
        int specHeight = MeasureSpec.makeMeasureSpec((int) (mScale * specSizeHeight), specModeHeight);
        if (getZoomTarget() != null)
        {
            getZoomTarget().measure(specWidth, specHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int viewWidth = r - l;
        int viewHeight = b - t;
        // Offsets follow the current size, so a resize keeps the scaled target centred.
        mOffsetX = Math.max(0, ((int) (viewWidth * mScale) - viewWidth) / 2);
        mOffsetY = Math.max(0, ((int) (viewHeight * mScale) - viewHeight) / 2);
        if (getZoomTarget() != null)
        {
            // The target spans width plus twice the offset, which centres it when scroll is 0.
            getZoomTarget().layout(-mOffsetX, -mOffsetY, mOffsetX + viewWidth, mOffsetY + viewHeight);
        }
        // Re-clamps the current scroll to the new bounds, so zooming out from 1.5 to 1 pulls a
        // scroll of 200 back to 0.
        scrollTo(getScrollX(), getScrollY());

        View view = getChildAt(1);
        if (view != null)
        {
            view.layout(0, 0, viewWidth, viewHeight);
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector)
    {
        // Returning false when scale() made no change keeps the detector's factor accumulating
        // until it moves the offsets by at least a pixel.
        return scale(scaleGestureDetector.getScaleFactor());
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector)
    {
        // A new pinch re-arms the once-per-gesture min and max notifications.
        mZoomMaxNotified = false;
        mZoomMinNotified = false;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector)
    {

    }

    /**
     * scaleEnable gates every scale() call, including double tap and resetScale; doubleTapEnable
     * gates only the double-tap toggle.
     */
    public interface ZoomListener
    {
        void onZoomMax();

        void onZoomMin();

        void onZoomScaleChanged(float scale);

        boolean scaleEnable();

        boolean doubleTapEnable();
    }
}
