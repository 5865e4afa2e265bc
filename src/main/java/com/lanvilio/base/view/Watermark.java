/*
 * Overlays a repeated, tilted line of text on top of a view tree. One shared instance holds the
 * text, color, size, angle and spacing, set through chained setters. show copies the current
 * settings into a new WatermarkDrawable and makes it the background of a full-size FrameLayout
 * child, which it finds or creates under a fixed id and moves to the front. hide removes that
 * child. The Activity overloads work on the window's content frame under a separate id, so an
 * activity-wide watermark and one added to a container do not replace each other.
 */
package com.lanvilio.base.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

import com.lanvilio.base.R;

public class Watermark {
    /**
     * Shared instance, created on the first getInstance call and returned by every setter.
     */
    private static Watermark sInstance = null;

    /**
     * Text longer than this many characters is cut when drawn and gets "..." appended.
     */
    private int mMaxLength = 35;
    private String mText = "";
    /**
     * Packed ARGB color whose top byte is the alpha, so the text is drawn partly transparent.
     */
    private int mTextColor = 0xaeaeaeae;
    private float mTextSize = 18f;
    /**
     * Degrees passed to Canvas.rotate, which turns the canvas about its top-left corner.
     */
    private float mRotation = -25f;
    /**
     * Vertical step between rows in pixels; mLineWidth is the horizontal gap between copies of the
     * text within a row.
     */
    private int mLineHeight = 50;
    private int mLineWidth = 50;

    private Watermark() {

    }

    public static Watermark getInstance() {
        if (sInstance == null) {
            synchronized (Watermark.class) {
                sInstance = new Watermark();
            }
        }
        return sInstance;
    }

    /**
     * Every setter returns the shared instance so calls can be chained; the new values only reach
     * the screen on the next show call, because show copies them.
     */
    public Watermark setText(String text) {
        mText = text;
        return sInstance;
    }

    public Watermark setTextColor(@ColorInt int textColor) {
        mTextColor = textColor;
        return sInstance;
    }

    public Watermark setTextSize(float textSize) {
        mTextSize = textSize;
        return sInstance;
    }

    public Watermark setRotation(float rotation) {
        mRotation = rotation;
        return sInstance;
    }

    public Watermark setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
        return sInstance;
    }

    public Watermark setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
        return sInstance;
    }

    public Watermark setMaxLength(int length) {
        mMaxLength = length;
        return sInstance;
    }

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }

        // Uses the window's content frame, so the overlay covers the whole activity layout.
        show((ViewGroup)activity.findViewById(android.R.id.content), R.id.water_mark_view_activity);
    }

    public void show(ViewGroup vg) {
        show(vg, R.id.water_mark_view);
    }

    private void show(ViewGroup vg, @IdRes int viewId) {
        if (vg == null) {
            return;
        }
        // A new drawable is built on each call and holds its own copy of the settings, so later
        // setter calls do not change an overlay that is already shown.
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.mText = mText;
        watermarkDrawable.mTextColor = mTextColor;
        watermarkDrawable.mTextSize = mTextSize;
        watermarkDrawable.mRotation = mRotation;

        watermarkDrawable.mLineHeight = mLineHeight;
        watermarkDrawable.mLineWidth = mLineWidth;
        watermarkDrawable.mMaxLength = mMaxLength;
        // Reusing the view found under the id means repeated show calls swap the background
        // instead of stacking overlays.
        View v = vg.findViewById(viewId);
        if (v == null) {
            v = new FrameLayout(vg.getContext());
            v.setId(viewId);
            // FrameLayout params filling both directions make the overlay as large as its parent.
            v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            vg.addView(v);
        }
        v.setBackground(watermarkDrawable);
        // Moves the overlay to the end of the child list, so it draws above its siblings.
        vg.bringChildToFront(v);
    }

    public void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        hide((ViewGroup)activity.findViewById(android.R.id.content), R.id.water_mark_view_activity);

    }

    public void hide(ViewGroup vg) {
        hide(vg, R.id.water_mark_view);
    }

    /**
     * Does nothing when no overlay with this id exists, for example when show was never called.
     */
    private void hide(ViewGroup vg, @IdRes int viewId) {
        if (vg == null) {
            return;
        }

        View v = vg.findViewById(viewId);
        if (v != null) {
            vg.removeView(v);
        }
    }

    /**
     * Draws the rows of tilted, repeated text across its bounds, using values copied in by show.
     */
    private static class WatermarkDrawable extends Drawable {
        private int mLineHeight;
        private int mLineWidth;
        private int mMaxLength = 35;

        private int mTextColor;
        private float mRotation;
        private float mTextSize;
        private String mText;

        private Paint mPaint;
        WatermarkDrawable() {
            mPaint= new Paint();
        }

        @Override
        public void draw(Canvas canvas) {

            mPaint.setColor(mTextColor);
            mPaint.setTextSize(mTextSize);
            mPaint.setAntiAlias(true);

            // With the default limit of 35, a 40-character text becomes 35 characters plus "..."
            // (38 in all); on the next draw the cut gives the same 38 characters, so the result
            // stays stable.
            if (mText.length() > mMaxLength) {
                mText = mText.substring(0, mMaxLength) + "...";
            }

            float textWidth = mPaint.measureText(mText);
            canvas.drawColor(Color.TRANSPARENT);
            // The rotation pivots on the top-left corner, so the rows run at an angle and the
            // loops below cover more than the plain bounds.
            canvas.rotate(mRotation);
            int x = getBounds().right;
            int y = getBounds().bottom;
            // Row limit is the diagonal of the bounds, e.g. 1080 by 1920 gives sqrt(4852800),
            // about 2202, so the rotated rows still reach every corner.
            int length = (int)Math.sqrt(x * x + y * y);

            int index = 0;

            // Every other row is shifted by one text width to stagger the pattern
            for(int positionY = mLineHeight; positionY <= length;
                positionY += mLineHeight) {

                // Each row starts one full width to the left of the bounds. For example, with
                // textWidth 200 and mLineWidth 50 on a 1080-wide view, even rows start at -1080
                // and odd rows at -880.
                float positionX = -x + (index % 2) * textWidth;
                while (positionX < x) {
                    canvas.drawText(mText, positionX, (float)positionY, mPaint);
                    positionX += textWidth + mLineWidth;
                }

                ++index;
            }

            canvas.save();
            canvas.restore();
        }

        /**
         * Alpha and color-filter requests leave drawing unchanged; the alpha comes only from
         * mTextColor.
         */
        @Override
        public void setAlpha(int i) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the glyph pixels are painted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
