package com.lanvilio.lib.ylalbum.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for cropping: a square focus frame (rectangle or circle) sits in the middle, the
 * image is moved and pinch-zoomed under it and always covers it; getCropBitmap cuts out what the
 * frame shows.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private static final float FRAME_RATIO = 0.8f;
    private static final float MAX_SCALE = 4f;

    private Style mStyle = Style.RECTANGLE;
    private final RectF mFrame = new RectF();
    private final Matrix mMatrix = new Matrix();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final ScaleGestureDetector mScaleDetector;
    private boolean mScaleEnable = true;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mMaskPaint.setColor(0x99000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale() * detector.getScaleFactor();
                if (scale <= MAX_SCALE * getMinScale()) {
                    mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        mStyle = style;
        invalidate();
    }

    public Style getFocusStyle() {
        return mStyle;
    }

    public void setScaleEnable(boolean enable) {
        mScaleEnable = enable;
    }

    /**
     * A copy of the bitmap turned clockwise by degrees; the same bitmap for 0, and null for null.
     */
    public Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    /**
     * What the frame shows, scaled to width x height. A circle frame gives a round picture with
     * transparent corners unless saveRectangle is set.
     */
    public Bitmap getCropBitmap(int width, int height, boolean saveRectangle) {
        Bitmap source = getBitmap();
        if (source == null || mFrame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        RectF area = new RectF(mFrame);
        inverse.mapRect(area);
        Rect src = new Rect(Math.max(0, Math.round(area.left)), Math.max(0, Math.round(area.top)),
                Math.min(source.getWidth(), Math.round(area.right)), Math.min(source.getHeight(), Math.round(area.bottom)));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF dst = new RectF(0, 0, width, height);
        if (mStyle == Style.CIRCLE && !saveRectangle) {
            canvas.drawOval(dst, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, src, dst, paint);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h) * FRAME_RATIO;
        mFrame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mScaleEnable || getBitmap() == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int index = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(index);
                mLastY = event.getY(index);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrame.isEmpty()) {
            return;
        }
        mMaskPath.reset();
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mStyle == Style.CIRCLE) {
            mMaskPath.addOval(mFrame, Path.Direction.CW);
            canvas.drawPath(mMaskPath, mMaskPaint);
            canvas.drawOval(mFrame, mBorderPaint);
        } else {
            mMaskPath.addRect(mFrame, Path.Direction.CW);
            canvas.drawPath(mMaskPath, mMaskPaint);
            canvas.drawRect(mFrame, mBorderPaint);
        }
    }

    private Bitmap getBitmap() {
        if (getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
            return ((android.graphics.drawable.BitmapDrawable) getDrawable()).getBitmap();
        }
        return null;
    }

    /** The smallest scale at which the image still covers the frame. */
    private float getMinScale() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return 1f;
        }
        return Math.max(mFrame.width() / bitmap.getWidth(), mFrame.height() / bitmap.getHeight());
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the image over the frame, centred. */
    private void resetMatrix() {
        Bitmap bitmap = getBitmap();
        mMatrix.reset();
        if (bitmap != null && !mFrame.isEmpty()) {
            float scale = getMinScale();
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate(mFrame.centerX() - bitmap.getWidth() * scale / 2, mFrame.centerY() - bitmap.getHeight() * scale / 2);
        }
        setImageMatrix(mMatrix);
    }

    /** Keeps the image at least frame-sized and over the whole frame, then shows it. */
    private void applyMatrix() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        float minScale = getMinScale();
        float scale = getScale();
        if (scale < minScale) {
            mMatrix.postScale(minScale / scale, minScale / scale, mFrame.centerX(), mFrame.centerY());
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        mMatrix.mapRect(shown);
        float dx = 0;
        float dy = 0;
        if (shown.left > mFrame.left) {
            dx = mFrame.left - shown.left;
        } else if (shown.right < mFrame.right) {
            dx = mFrame.right - shown.right;
        }
        if (shown.top > mFrame.top) {
            dy = mFrame.top - shown.top;
        } else if (shown.bottom < mFrame.bottom) {
            dy = mFrame.bottom - shown.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
