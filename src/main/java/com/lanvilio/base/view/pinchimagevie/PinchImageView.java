package com.lanvilio.base.view.pinchimagevie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that the user zooms with two fingers (up to the max scale), pans with one and
 * toggles with a double tap. Pattern 0 fits the drawable into the view; pattern 1 fits an image of
 * the real width and height given, which the drawable (a smaller preview) is stretched to.
 */
public class PinchImageView extends AppCompatImageView {

    private final Matrix mOuterMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private float mMaxScale = 4f;
    private int mPatternType;
    private int mRealWidth;
    private int mRealHeight;
    private ValueAnimator mAnimator;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getCurrentScale();
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), mMaxScale / scale));
                mOuterMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mOuterMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getCurrentScale() > 1f) {
                    resetWithAnim();
                } else {
                    float scale = Math.min(2f, mMaxScale);
                    mOuterMatrix.postScale(scale, scale, e.getX(), e.getY());
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = Math.max(1f, maxScale);
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    public void setPatternType(int patternType) {
        mPatternType = patternType;
        applyMatrix();
    }

    public int getPatternType() {
        return mPatternType;
    }

    public void setRealWidth(int realWidth) {
        mRealWidth = realWidth;
        applyMatrix();
    }

    public void setRealHeight(int realHeight) {
        mRealHeight = realHeight;
        applyMatrix();
    }

    /** Back to the fitted image at once. */
    public void reset() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mOuterMatrix.reset();
        applyMatrix();
    }

    /** Back to the fitted image in a short animation. */
    public void resetWithAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final float[] from = new float[9];
        mOuterMatrix.getValues(from);
        final float[] identity = new float[9];
        new Matrix().getValues(identity);
        final float[] now = new float[9];
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                now[i] = from[i] + (identity[i] - from[i]) * f;
            }
            mOuterMatrix.setValues(now);
            applyMatrix();
        });
        mAnimator.start();
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        mOuterMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before the fields exist.
        if (mOuterMatrix != null) {
            mOuterMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /** Fits the content into the view, then applies the user's zoom and pan, kept inside the view. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        boolean real = mPatternType == 1 && mRealWidth > 0 && mRealHeight > 0;
        float contentW = real ? mRealWidth : dw;
        float contentH = real ? mRealHeight : dh;
        float fit = Math.min(getWidth() / contentW, getHeight() / contentH);
        mDrawMatrix.reset();
        mDrawMatrix.postScale(contentW / dw * fit, contentH / dh * fit);
        mDrawMatrix.postTranslate((getWidth() - contentW * fit) / 2f, (getHeight() - contentH * fit) / 2f);
        RectF rect = new RectF(0, 0, dw, dh);
        Matrix total = new Matrix(mDrawMatrix);
        total.postConcat(mOuterMatrix);
        total.mapRect(rect);
        float dx = rect.width() <= getWidth() ? getWidth() / 2f - rect.centerX()
                : Math.max(getWidth() - rect.right, Math.min(0, -rect.left));
        float dy = rect.height() <= getHeight() ? getHeight() / 2f - rect.centerY()
                : Math.max(getHeight() - rect.bottom, Math.min(0, -rect.top));
        mOuterMatrix.postTranslate(dx, dy);
        total.postTranslate(dx, dy);
        setImageMatrix(total);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        if (getCurrentScale() > 1f) {
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        return true;
    }
}
