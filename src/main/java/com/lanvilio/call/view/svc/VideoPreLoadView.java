/*
 * Shows a spinning loading icon, inflated from a layout and turned by one animator that starts in
 * the constructor and runs until onDestroy. show and hide pair the visibility change with resuming
 * or pausing that animator, so a hidden view does not keep animating. isHide reports the GONE
 * state that hide sets.
 */
package com.lanvilio.call.view.svc;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvilio.yltalk.R;

class VideoPreLoadView extends FrameLayout {

    private ImageView mLoadingImage;
    private ObjectAnimator mObjectAnimator;

    public VideoPreLoadView(Context context) {
        this(context, null);
    }

    public VideoPreLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPreLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pre_loading, this, true);
        mLoadingImage = findViewById(R.id.iv_preLoading);
        // Turns from 0 to 360 degrees in 1000 ms with a linear interpolator, which is a steady 360
        // degrees per second. A repeat count of -1 is ValueAnimator.INFINITE, and RESTART jumps
        // back to 0 on each turn.
        mObjectAnimator = ObjectAnimator.ofFloat(mLoadingImage, "rotation", 0f, 360f);
        mObjectAnimator.setDuration(1000);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatCount(-1);
        mObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        mObjectAnimator.start();
    }

    /**
     * Takes a color resource id, not a color value. The id is resolved to a color and applied as a
     * tint, and the icon must be a VectorDrawable for the cast to succeed.
     */
    public void setLoadingColor(int tintResId) {
        if (mLoadingImage != null) {
            VectorDrawable drawable = (VectorDrawable) mLoadingImage.getDrawable();
            if (drawable != null) {
                drawable.setTint(mLoadingImage.getResources().getColor(tintResId));
            }
        }
    }

    public void show() {
        mObjectAnimator.resume();
        setVisibility(VISIBLE);
    }

    public void hide() {
        mObjectAnimator.pause();
        setVisibility(GONE);
    }

    public boolean isHide() {
        return getVisibility() == GONE;
    }

    /**
     * Stops the endless animation; call this when the view is discarded.
     */
    public void onDestroy() {
        mObjectAnimator.cancel();
    }
}
