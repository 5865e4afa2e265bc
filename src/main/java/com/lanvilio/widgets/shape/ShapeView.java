package com.lanvilio.widgets.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container drawn as a filled shape with a shadow. The shape and the content insets come from
 * the {@link ShapeDescriber}, asked again on every draw, and the children are laid out inside the
 * insets.
 */
public class ShapeView extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mInsets = new RectF();
    private ShapeDescriber mDescriber;
    private int mShadowRadius;
    private int mShadowColor = Color.TRANSPARENT;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
    }

    public void setShapeColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setShapeDescriber(ShapeDescriber describer) {
        mDescriber = describer;
        requestLayout();
        invalidate();
    }

    public void setShadowRadius(int radius) {
        mShadowRadius = radius;
        updateShadow();
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        updateShadow();
    }

    private void updateShadow() {
        if (mShadowRadius > 0) {
            mPaint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
        } else {
            mPaint.clearShadowLayer();
        }
        invalidate();
    }

    private void describe(int width, int height) {
        mPath.reset();
        mInsets.setEmpty();
        if (mDescriber != null) {
            mDescriber.describe(width, height, mShadowRadius, mPath, mInsets);
        }
    }

    /** The children are measured inside the insets, so the shape grows around what it holds. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        describe(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setPadding((int) mInsets.left, (int) mInsets.top, (int) mInsets.right, (int) mInsets.bottom);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        describe(getWidth(), getHeight());
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
