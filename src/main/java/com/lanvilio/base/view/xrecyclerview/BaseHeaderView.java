/*
 * Pull-down refresh header: an inflated child, bottom-aligned in a vertical LinearLayout. Its
 * layout height reveals the refresh view and its top margin takes overscroll beyond that. Drag
 * deltas go to onMove and the finger lift to releaseAction, which returns true when a refresh
 * should begin. refreshComplete, refreshFail, retry and resetLoadState then set state and size
 * directly after cancelling the animators. Unlike the footer, the margin floor is fixed at 0, and
 * a successful release animates the height to full as well as the margin back to 0.
 */
package com.lanvilio.base.view.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvilio.base.debug.YLog;

public abstract class BaseHeaderView extends LinearLayout implements BaseView {
    protected View mView = null;
    protected int mState = STATE_NOMAL;
    /**
     * Full height of the refresh view, measured once in init; the cap for setVisibleHeight and the
     * height at which a drag turns READY.
     */
    private int mMeasuredHeight;
    /**
     * When false, drags only add top margin and a release never asks for a refresh.
     */
    protected boolean isNeedRefresh;
    protected Context mContext;
    private ValueAnimator marginAnimator;
    private ValueAnimator heightAnimator;
    private final int SCROLL_DURATION = 300;

    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }

    /**
     * Runs from the constructor, so a subclass override executes before that subclass's own field
     * initialisers.
     */
    protected void init(Context context) {
        mContext = context;

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
        // Added with height 0 so nothing shows until a drag grows it.
        mView = LayoutInflater.from(mContext).inflate(getRefreshView(), null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        this.addView(mView, lp);
        // The result is kept in mMeasuredHeight and is not recomputed afterwards.
        measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }

    protected abstract int getRefreshView();

    @Override
    public void setState(int state) {
        // Repeated states are ignored; while FAIL, only RETRY_LOADING (4) or COMPLETE (5) are
        // accepted.
        if (state == mState || (mState == BaseView.STATE_FAIL && state < BaseView.STATE_RETRY_LOADING)) {
            return;
        }

        // The hook runs before mState changes, so getState inside it still gives the old state.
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
    public int getState() {
        return mState;
    }

    @Override
    public void onMove(float delta) {
        if (mState == STATE_FAIL || mState == STATE_RETRY_LOADING || mState == STATE_LOADING) {
            // refresh loading/failed/retry case: only the margin follows the drag
            setMargin((int) (getMargin() + delta));
            return;
        }

        if (isNeedRefresh){
            // While growing, the whole delta goes to the height. Once full, pulling further adds
            // top margin, and pushing back removes margin down to 0 before the height shrinks.
            if (getVisibleHeight() < mMeasuredHeight) {
                setVisibleHeight((int) (getVisibleHeight() + delta));
            } else {
                if (delta > 0){
                    setMargin((int) (getMargin() + delta));
                } else {
                    if(getMargin() > 0){
                        setMargin((int) (getMargin() + delta));
                    }else {
                        setVisibleHeight((int) (getVisibleHeight() + delta));
                    }
                }
            }
            // Example: mMeasuredHeight 100 and height 100 gives READY; a later delta of -10 with
            // margin 0 leaves height 90 and returns to NOMAL.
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
        // During refresh or failure a release only drops the overscroll margin and never starts
        // another refresh.
        if (mState == STATE_FAIL || mState == STATE_RETRY_LOADING || mState == STATE_LOADING) {
            smoothScrollMarginTo(0);
            return false;
        }
        if (isNeedRefresh){
            // Any state reaching here becomes LOADING, including COMPLETE; the height animates to
            // mMeasuredHeight while the margin returns to 0.
            if (getVisibleHeight() >= mMeasuredHeight) {
                setState(STATE_LOADING);
                smoothScrollMarginTo(0);
                smoothScrollHeightTo(mMeasuredHeight);
                return true;
            } else {
                // A short drag collapses both margin and height.
                setState(STATE_NOMAL);
                smoothScrollMarginTo(0);
                smoothScrollHeightTo(0);
            }
        } else {
            smoothScrollMarginTo(0);
        }
        return false;
    }

    @Override
    public void refreshComplete() {
        // Animators are cancelled after the state change and before the reset, so no pending frame
        // restores the old size.
        setState(STATE_COMPLETE);
        cancelAnim();
        setMargin(0);
        setVisibleHeight(0);
    }

    @Override
    public void onFailStatus(){}

    /**
     * Keeps the header fully shown in FAIL; setState then ignores NOMAL, READY and LOADING until
     * retry or completion.
     */
    void refreshFail() {
        setState(STATE_FAIL);
        cancelAnim();
        setMargin(0);
        setVisibleHeight(mMeasuredHeight);
    }

    @Override
    public int getVisibleHeight() {
        // The layout height, not the measured one, is the visible height.
        return mView.getLayoutParams().height;
    }

    @Override
    public int getMargin() {
        LayoutParams lp = (LayoutParams) mView.getLayoutParams();
        return lp.topMargin;
    }

    @Override
    public void setMargin(int margin) {
        YLog.i("XRecyclerView", "headView setMargin:"+margin);
        // Top margin never goes below 0, so a pull-back can only remove overscroll.
        if (margin < 0) margin = 0;
        LayoutParams lp = (LayoutParams) mView.getLayoutParams();
        lp.topMargin = margin;
        mView.setLayoutParams(lp);
    }

    @Override
    public void setVisibleHeight(int height) {
        // As in the footer, a negative height is clamped to 0.
        if (height < 0) {
            height = 0;
        }else if(height > mMeasuredHeight){
            height = mMeasuredHeight;
        }
        LayoutParams lp = (LayoutParams) mView.getLayoutParams();
        lp.height = height;
        mView.setLayoutParams(lp);
    }

    @Override
    public void retry() {
        // RETRY_LOADING passes the FAIL guard and shows the loading hook with the header fully
        // open.
        setState(STATE_RETRY_LOADING);
        cancelAnim();
        setMargin(0);
        setVisibleHeight(mMeasuredHeight);
    }

    private void smoothScrollHeightTo(int desHeight) {
        // Replaces any running height animation so two animators never fight over the same value.
        if(heightAnimator != null){
            heightAnimator.cancel();
        }

        // Animates from the current height over 300 ms; every frame goes through setVisibleHeight
        // and its 0..mMeasuredHeight clamp.
        heightAnimator = ValueAnimator.ofInt(getVisibleHeight(), desHeight);
        heightAnimator.setDuration(SCROLL_DURATION).start();
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                setVisibleHeight((Integer) animator.getAnimatedValue());
            }
        });
        heightAnimator.start();
    }

    private void smoothScrollMarginTo(int margin) {
        if(marginAnimator != null){
            marginAnimator.cancel();
        }

        // Each frame goes through setMargin, so values below 0 are stored as 0.
        marginAnimator = ValueAnimator.ofInt(getMargin(), margin);
        marginAnimator.setDuration(SCROLL_DURATION).start();
        marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                setMargin((Integer) animator.getAnimatedValue());
            }
        });
        marginAnimator.start();
    }

    void setIsNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    @Override
    public void resetLoadState() {
        // Only READY, LOADING and RETRY_LOADING are reset here; FAIL waits for retry or
        // completion.
        if (mState == BaseView.STATE_FAIL
                || mState == BaseView.STATE_NOMAL
                || mState == BaseView.STATE_COMPLETE) {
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
