/*
 * Footer for pull-up load-more: an inflated child view whose layout height and bottom margin
 * follow drag deltas and short animations. A caller feeds finger movement to onMove and calls
 * releaseAction on lift, starting a load when it returns true. It then ends the load with
 * refreshComplete, loadMoreFail or retry. Shared state is mState, the child's layout params and
 * the two animators; the methods that set height or margin outright cancel the animators first.
 * Subclasses supply the layout and the per-state visual hooks that setState calls.
 */
package com.lanvilio.base.view.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvilio.base.debug.YLog;

public abstract class BaseFooterView extends LinearLayout implements BaseView {

    protected View mView;
    /**
     * Holds one of the BaseView STATE_ values; changed only in setState, so the visual hooks stay
     * in step with it.
     */
    protected int mState = STATE_NOMAL;
    /**
     * Full height of the inflated child, taken once in init; caps setVisibleHeight and is the
     * height a drag must reach to become READY.
     */
    private int mMeasuredHeight;
    /**
     * When false, drags only move the margin and a release never asks for a load.
     */
    private boolean isNeedLoading;
    protected Context mContext;
    /**
     * Floor for the bottom margin: setMargin raises anything lower to it, and releases scroll the
     * margin back to it.
     */
    private int mBottomMargin;
    private ValueAnimator marginAnimator;
    private ValueAnimator heightAnimator;
    private final int SCROLL_DURATION = 300;

    public BaseFooterView(Context context) {
        this(context, null);
    }

    public BaseFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without a parent, then added with height 0 so the footer starts hidden.
        mView = LayoutInflater.from(context).inflate(getLoadMoreView(), null);
        setGravity(Gravity.TOP);
        setOrientation(VERTICAL);

        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);

        this.addView(mView, lp);
        // The measured height is read once here, so later changes to the inflated layout do not
        // update it.
        measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }

    protected abstract int getLoadMoreView();


    @Override
    public void onMove(float delta) {
        if (mState == STATE_FAIL || mState == STATE_RETRY_LOADING || mState == STATE_LOADING) {
            // load more loading/failed/retry case: only the margin follows the drag
            setMargin((int) (getMargin() + delta));
            return;
        }

        if (isNeedLoading) {
            // Height fills first, and the extra is dropped: with mMeasuredHeight 120, height 100
            // and delta 50, setVisibleHeight(150) stores 120 and the other 30 is not added to the
            // margin.
            if (getVisibleHeight() < mMeasuredHeight) {
                setVisibleHeight((int) (getVisibleHeight() + delta));
            } else {
                if (delta > 0) {
                    setMargin((int) (getMargin() + delta));
                } else {
                    // Pushing back gives up extra margin first, down to mBottomMargin, and only
                    // then shrinks the height.
                    if (getMargin() > mBottomMargin) {
                        setMargin((int) (getMargin() + delta));
                    } else {
                        setVisibleHeight((int) (getVisibleHeight() + delta));
                    }
                }
            }

            // Decided from the height after this move, so dragging back below full height drops to
            // NOMAL again.
            if (getVisibleHeight() >= mMeasuredHeight) {
                setState(STATE_READY);
            } else {
                setState(STATE_NOMAL);
            }
        } else {
            setMargin((int) (getMargin() + delta));
        }
    }

    @Override
    public boolean releaseAction() {
        // Returns true only when the caller should start loading.
        if (mState == STATE_FAIL || mState == STATE_RETRY_LOADING || mState == STATE_LOADING) {
            smoothScrollMarginTo(0);
            return false;
        }

        if (isNeedLoading){
            if (getVisibleHeight() >= mMeasuredHeight) {
                // Only NOMAL, READY or COMPLETE reach here. NOMAL and READY move to LOADING;
                // COMPLETE (5) keeps its state, though true is still returned.
                if (mState < STATE_LOADING)
                    setState(STATE_LOADING);

                // The height stays full while loading; only the overscroll margin springs back.
                smoothScrollMarginTo(mBottomMargin);
                return true;
            }

            // A short drag collapses the footer.
            setState(STATE_NOMAL);
            smoothScrollHeightTo(0);
        } else {
            smoothScrollMarginTo(mBottomMargin);
        }

        return false;
    }

    /**
     * Animates the bottom margin over 300 ms, replacing any running margin animation; each frame
     * passes through setMargin, so values below mBottomMargin are raised to it.
     */
    private void smoothScrollMarginTo(int destHeight){
        if(marginAnimator != null){
            marginAnimator.cancel();
        }
        marginAnimator = ValueAnimator.ofInt(getMargin(), destHeight);
        marginAnimator.setDuration(SCROLL_DURATION).start();
        marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                setMargin((Integer) animator.getAnimatedValue());
            }
        });
    }

    /**
     * Same as the margin animation but for the height, so each frame is clamped to
     * 0..mMeasuredHeight.
     */
    private void smoothScrollHeightTo(int desHeight){
        if(heightAnimator != null){
            heightAnimator.cancel();
        }
        heightAnimator = ValueAnimator.ofInt(getVisibleHeight(), desHeight);
        heightAnimator.setDuration(SCROLL_DURATION).start();
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                setVisibleHeight((Integer) animator.getAnimatedValue());
            }
        });
    }

    @Override
    public void refreshComplete() {
        // State is set before the animators are cancelled and the size is reset, so the hook runs
        // and no pending frame writes an old value back.
        setState(STATE_COMPLETE);
        cancelAnim();
        setMargin(0);
        setVisibleHeight(0);
    }

    /**
     * Leaves the footer fully shown in FAIL; from then on setState ignores NOMAL, READY and
     * LOADING until retry or completion.
     */
    void loadMoreFail() {
        setState(STATE_FAIL);
        cancelAnim();
        setMargin(0);
        setVisibleHeight(mMeasuredHeight);
    }

    @Override
    public int getVisibleHeight() {
        // Visible height is the child's layout height, not its measured size.
        LayoutParams lp = (LayoutParams) mView.getLayoutParams();
        return lp.height;
    }

    @Override
    public void setVisibleHeight(int height) {
        // A negative height is raised to 0; a larger one is capped.
        if (height < 0) height = 0;
        if (height > mMeasuredHeight) height = mMeasuredHeight;

        LayoutParams lp = (LayoutParams) mView.getLayoutParams();
        lp.height = height;
        mView.setLayoutParams(lp);
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setState(int state) {
        // Same-state calls are ignored so a hook never fires twice in a row. In FAIL only
        // RETRY_LOADING (4) or COMPLETE (5) pass.
        if (state == mState || (mState == STATE_FAIL && state < STATE_RETRY_LOADING)) {
            return;
        }

        // Hooks run before mState is updated, so inside a hook getState still returns the previous
        // state; COMPLETE and unknown values use the normal-state hook.
        switch (state){
            case STATE_LOADING:
                onLoadingState();
                break;
            case STATE_FAIL:
                onFailStatus();
                break;
            case STATE_READY:
                onReadyState();
                break;
            case STATE_NOMAL:
                onNormalState();
                break;
            case STATE_COMPLETE:
                onNormalState();
                break;
            case STATE_RETRY_LOADING:
                onLoadingState();
                break;
            default:
                onNormalState();
                break;
        }

        mState = state;
    }

    @Override
    public int getMeasureHeight() {
        return mMeasuredHeight;
    }

    @Override
    public int getMargin() {
        LayoutParams lp = (LayoutParams) mView.getLayoutParams();
        return lp.bottomMargin;
    }

    @Override
    public void setMargin(int margin) {
        YLog.i("XRecyclerView", "footerView setMargin:"+margin);
        // Example: with mBottomMargin 20, setMargin(0) stores 20.
        if (margin < mBottomMargin) margin = mBottomMargin;
        LayoutParams lp = (LayoutParams) mView.getLayoutParams();
        lp.bottomMargin = margin;
        mView.setLayoutParams(lp);
    }

    @Override
    public void onFailStatus() {
    }

    @Override
    public void retry() {
        // RETRY_LOADING is the value that passes the FAIL guard in setState.
        setState(STATE_RETRY_LOADING);
        cancelAnim();
        setMargin(0);
        setVisibleHeight(mMeasuredHeight);
    }

    void setNeedLoading(boolean needLoading) {
        isNeedLoading = needLoading;
    }

    void setBottomMargin(int margin) {
        // Animations are stopped first so a running margin animation cannot overwrite the new
        // floor.
        cancelAnim();
        mBottomMargin = margin;
        setMargin(mBottomMargin);
    }

    @Override
    public void resetLoadState() {
        // Only READY, LOADING and RETRY_LOADING are reset here; FAIL stays until retry or
        // completion.
        if (mState == STATE_FAIL
                || mState == STATE_NOMAL
                || mState == STATE_COMPLETE) {
            return;
        }
        setState(STATE_NOMAL);
        cancelAnim();
        setMargin(0);
        setVisibleHeight(0);
    }

    private void cancelAnim(){
        if(marginAnimator!= null){
            marginAnimator.cancel();
        }
        if(heightAnimator != null){
            heightAnimator.cancel();
        }
    }
}
