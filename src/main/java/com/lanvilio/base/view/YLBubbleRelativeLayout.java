/*
 * A RelativeLayout that paints a speech-bubble background behind its children. The bubble is a
 * rounded rectangle inset by the bubble padding, plus a triangular leg on one chosen side. The
 * same padding is applied as the view's padding, so children lie inside the body. onDraw builds
 * the body and leg into one path and fills it with the border paint. It then fills the path again
 * with the background paint, scaled down about the center by the stroke width, which leaves a thin
 * rim of border color. Styled attributes set the initial values, and the setters change them
 * later.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lanvilio.base.R;

public class YLBubbleRelativeLayout extends RelativeLayout {
    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }

    /**
     * Insets the bubble body from the view edges, serves as the view padding, and sets the size of
     * the leg triangle.
     */
    private int mBubblePadding = 30;
    private int mHalfBaseOfLeg = 30;
    /**
     * Nearest the leg may sit to a corner along its side; with the defaults it is 60. init and
     * both setters keep it equal to padding plus half base.
     */
    private int MIN_LEG_DISTANCE = 30 + mBubblePadding;
    private int mStrokeWidth;
    private int mPathColor;
    private int mBorderColor;
    private int mCornerRadius;
    private Paint mFillPaint = null;

    private final Path mPath = new Path();
    private final Path mBubbleLegPrototype = new Path();
    private final Paint mPaint = new Paint(Paint.DITHER_FLAG);

    /**
     * Leg position along its side in pixels. The default 0.75 is raised to MIN_LEG_DISTANCE by
     * renderBubbleLegMatrix, which puts the leg 60 px in with the defaults.
     */
    private float mBubbleLegOffset = 0.75f;
    private BubbleLegOrientation mBubbleOrientation = BubbleLegOrientation.BOTTOM;
    private final RectF mRectF = new RectF();

    public YLBubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public YLBubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YLBubbleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YLBubbleRelativeLayout);
            try {
                // Falls back to #333333 when the attribute is absent.
                mPathColor      = a.getColor(R.styleable.YLBubbleRelativeLayout_bubbleBackgroundColor, Color.parseColor("#333333"));
                // Reads the same background attribute, so the border and fill colors match unless
                // setBubbleBorderColor is called.
                mBorderColor    = a.getColor(R.styleable.YLBubbleRelativeLayout_bubbleBackgroundColor, mPathColor);
                mBubblePadding  = a.getDimensionPixelSize(R.styleable.YLBubbleRelativeLayout_bubblePadding, 30);
                mHalfBaseOfLeg  = a.getDimensionPixelSize(R.styleable.YLBubbleRelativeLayout_halfBaseOfLeg, 30);
                MIN_LEG_DISTANCE= mBubblePadding + mHalfBaseOfLeg;

                // 1dp converted to pixels and truncated, e.g. a density of 2.75 gives 2 px.
                int defaultStroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics());
                mStrokeWidth    = a.getDimensionPixelOffset(
                        R.styleable.YLBubbleRelativeLayout_bubbleStrokeWidth, defaultStroke);

                int defaultRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics());
                mCornerRadius   = a.getDimensionPixelOffset(
                        R.styleable.YLBubbleRelativeLayout_bubbleCornerRadius, defaultRadius);
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                a.recycle();
            }
        }
        // Both paints fill rather than stroke; the border comes from the scaled second fill in
        // onDraw, not from stroking.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPaint.setColor(mBorderColor);

        // Copies every paint setting, then changes only the color for the inner fill.
        mFillPaint = new Paint(mPaint);
        mFillPaint.setColor(mPathColor);

        renderBubbleLegPrototype();
        setPadding(mBubblePadding, mBubblePadding, mBubblePadding, mBubblePadding);
        // Layout containers skip onDraw by default; without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
    }

    /**
     * The triangle's apex is at the origin and points toward -x, with its base 1.5 padding to the
     * right. With padding 30 the points are (0,0), (45,-30) and (45,30).
     */
    private void renderBubbleLegPrototype()
    {
        mBubbleLegPrototype.reset();
        mBubbleLegPrototype.moveTo(0, 0);
        mBubbleLegPrototype.lineTo(mBubblePadding * 1.5f, -mBubblePadding / 1.0f);
        mBubbleLegPrototype.lineTo(mBubblePadding * 1.5f, mBubblePadding / 1.0f);
        mBubbleLegPrototype.close();
    }

    /**
     * The offset is in pixels along the chosen side and is clamped when drawn.
     */
    public void setBubbleOrientation(BubbleLegOrientation orientation, float offset) {
        mBubbleLegOffset = offset;
        mBubbleOrientation = orientation;
    }

    /**
     * Rebuilds the leg triangle and view padding, since both depend on this value.
     */
    public void setBubblePadding(int padding) {
        mBubblePadding = padding;
        MIN_LEG_DISTANCE = mBubblePadding + mHalfBaseOfLeg;
        renderBubbleLegPrototype();
        setPadding(mBubblePadding, mBubblePadding, mBubblePadding, mBubblePadding);
    }

    public void setHalfBaseOfLeg(int value) {
        mHalfBaseOfLeg = value;
        MIN_LEG_DISTANCE = mBubblePadding + mHalfBaseOfLeg;
    }

    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
        if (mPaint != null) {
            mPaint.setStrokeWidth(width);
        }
    }

    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
    }

    public void setBubbleBackgroundColor(int color) {
        mPathColor = color;
        if (mFillPaint != null) {
            mFillPaint.setColor(mPathColor);
        }
    }

    public void setBubbleBorderColor(int color) {
        mBorderColor = color;
        if (mPaint != null) {
            mPaint.setColor(mBorderColor);
        }
    }

    /**
     * Rotates the left-pointing prototype about its apex (90 points it up, 180 right, 270 down),
     * then moves the apex to the view edge at the clamped offset. For example, with offset 300 and
     * width 320 on TOP, tx is min(300, 320-60) = 260.
     */
    private Matrix renderBubbleLegMatrix(float containerWidth, float containerHeight) {
        float tx = 0;
        float ty = 0;

        // Clamps the offset between MIN_LEG_DISTANCE and the far side minus it; for a 400-high
        // view, legOffsetY = min(60, 340) = 60 with the defaults.
        float legOffsetX = Math.max(mBubbleLegOffset, MIN_LEG_DISTANCE);
        float legOffsetY = Math.min(legOffsetX, containerHeight - MIN_LEG_DISTANCE);

        Matrix matrix = new Matrix();
        switch (mBubbleOrientation) {
            case TOP:
                tx = Math.min(legOffsetX, containerWidth - MIN_LEG_DISTANCE);
                ty = 0;
                matrix.postRotate(90);
                break;
            case LEFT:
                tx = 0;
                ty = legOffsetY;
                break;
            case RIGHT:
                tx = containerWidth;
                ty = Math.min(legOffsetY, containerHeight - MIN_LEG_DISTANCE);;
                matrix.postRotate(180);
                break;
            case BOTTOM:
                tx = Math.min(legOffsetX, containerWidth - MIN_LEG_DISTANCE);
                ty = containerHeight;
                matrix.postRotate(270);
                break;
            // Same placement as LEFT; onDraw does not call this for NONE.
            default:
                tx = 0;
                ty = legOffsetY;
        }
        matrix.postTranslate(tx, ty);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float width = getWidth();
        final float height = getHeight();
        canvas.save();
        mPath.rewind();

        // The body is inset by the padding on every side, leaving room for the leg, whose apex
        // sits on the view edge and whose base overlaps the body.
        mRectF.set(mBubblePadding, mBubblePadding, width - mBubblePadding, height - mBubblePadding);
        mPath.addRoundRect(mRectF, mCornerRadius, mCornerRadius, Path.Direction.CW);
        if (mBubbleOrientation != BubbleLegOrientation.NONE) {
            mPath.addPath(mBubbleLegPrototype, renderBubbleLegMatrix(width, height));
        }

        canvas.drawPath(mPath, mPaint);
        // For a width of 400 and a stroke of 2, sx = 0.995; scaled about the center, the fill
        // shrinks by 1 px on each side, exposing that much border.
        final float sx = (width - mStrokeWidth) / width;
        final float sy = (height - mStrokeWidth) / height;
        canvas.scale(sx, sy, width / 2, height / 2);
        canvas.drawPath(mPath, mFillPaint);
        // Undoes the scale so the children are drawn at normal size.
        canvas.restore();
    }
}
