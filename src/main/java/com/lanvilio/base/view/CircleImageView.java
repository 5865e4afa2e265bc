package com.lanvilio.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An avatar: the image drawn round (or with rounded corners), or, without an image, its default
 * text on its default background colour. The direction tells which part of a group avatar it
 * fills: 0 the whole, 1 and 2 a half, 3 to 6 a quarter; only a whole avatar is rounded.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mDirection;
    private String mDefaultText;
    private int mDefaultTextCount = 2;
    private int mDefaultTextSize = 36;
    private int mDefaultTextColor = Color.WHITE;
    private int mDefaultColorBackground = Color.GRAY;
    private int mRoundCorner;
    private boolean mIsRound = true;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDirection(int direction) {
        mDirection = direction;
        invalidate();
    }

    public void setDefaultText(String text) {
        mDefaultText = text;
        setImageDrawable(null);
        invalidate();
    }

    public void setDefaultTextCount(int count) {
        mDefaultTextCount = count;
        invalidate();
    }

    public int getDefaultTextCount() {
        return mDefaultTextCount;
    }

    /**
     * Size in px.
     */
    public void setDefaultTextSize(int size) {
        mDefaultTextSize = size;
        invalidate();
    }

    /**
     * A colour resource id.
     */
    public void setDefaultTextColor(int colorResId) {
        mDefaultTextColor = colorResId == 0 ? Color.WHITE : getResources().getColor(colorResId, null);
        invalidate();
    }

    /**
     * A colour resource id.
     */
    public void setDefaultColorBackground(int colorResId) {
        mDefaultColorBackground = colorResId == 0 ? Color.GRAY : getResources().getColor(colorResId, null);
        invalidate();
    }

    public void setRoundCorner(int roundCorner) {
        mRoundCorner = roundCorner;
        invalidate();
    }

    public void setIsRound(boolean isRound) {
        mIsRound = isRound;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        if (mRect.isEmpty()) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap = toBitmap(drawable);
            if (bitmap == null) {
                return;
            }
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            float scale = Math.max(mRect.width() / bitmap.getWidth(), mRect.height() / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((mRect.width() - bitmap.getWidth() * scale) / 2,
                    (mRect.height() - bitmap.getHeight() * scale) / 2);
            shader.setLocalMatrix(matrix);
            mPaint.setShader(shader);
        } else {
            mPaint.setShader(null);
            mPaint.setColor(mDefaultColorBackground);
        }
        drawShape(canvas);
        if (drawable == null && !TextUtils.isEmpty(mDefaultText)) {
            String text = mDefaultText.length() > mDefaultTextCount && mDefaultTextCount > 0
                    ? mDefaultText.substring(mDefaultText.length() - mDefaultTextCount) : mDefaultText;
            mTextPaint.setColor(mDefaultTextColor);
            mTextPaint.setTextSize(mDefaultTextSize);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(text, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    private void drawShape(Canvas canvas) {
        if (mDirection != 0) {
            canvas.drawRect(mRect, mPaint);
        } else if (mIsRound) {
            canvas.drawOval(mRect, mPaint);
        } else {
            canvas.drawRoundRect(mRect, mRoundCorner, mRoundCorner, mPaint);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect old = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }
}
