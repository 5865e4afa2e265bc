/*
 * Shows a centred placeholder image on a solid background colour, for when no video is available.
 * The constructors load the placeholder bitmap and set the background once. Each `onDraw` then
 * scales that bitmap to fit a box 36% of the view's width and height while keeping its aspect
 * ratio, and draws it in the middle. `getBitmapFromDrawable` is a static helper that turns a
 * bitmap or vector drawable resource into a `Bitmap`.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.lanvilio.yltalk.R;

public class NoVideoView extends View {

    /**
     * Share of the view's width and height that bounds the drawn image.
     */
    private static final float RATIO = 0.36f;

    /**
     * Filled by `init`. `onDraw` loads it from `mDrawableResource` only while it is still null.
     */
    private Bitmap mBitmap;
    private Rect mRect;
    private int mDrawableResource = R.drawable.tk_no_video;

    public NoVideoView(Context context) {
        super(context);
        init();
    }

    public NoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // `mBitmap` is loaded here, so both constructors leave the view ready to draw without
        // decoding anything in `onDraw`.
        if (mBitmap == null) {
            mBitmap = getBitmapFromDrawable(getContext(), com.lanvilio.basic.resource.R.drawable.cloud_tk_no_video);
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), com.lanvilio.basic.resource.R.color.cloud_tk_bg_video_container));
        // Without this, a plain `View` with `setWillNotDraw(true)` could skip `onDraw`.
        setWillNotDraw(false);
        mRect = new Rect();
    }

    public void setDrawableRes(int res) {
        mDrawableResource = res;
    }

    public static Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // A bitmap drawable already wraps a `Bitmap`, so it is returned as is, without a copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Vector drawables are rasterized at their intrinsic size into a new ARGB_8888 bitmap. Any
        // other type, or a null drawable, ends in `IllegalArgumentException`.
        if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBitmap == null) {
            mBitmap = getBitmapFromDrawable(getContext(), mDrawableResource);
        }

        // The target box is 36% of each side. The image fills whichever side of the box its aspect
        // ratio lets it reach first.
        int reqWidth = (int) (getWidth() * RATIO);
        int reqHeight = (int) (getHeight() * RATIO);
        int width, height;
        float radio = mBitmap.getWidth() * 1.0f / mBitmap.getHeight();
        float parentRadio = getWidth() * 1.0f / getHeight();

        // Example: a 1000x500 view gives a 360x180 box and a parentRadio of 2.0. A 200x100 bitmap
        // has a radio of 2.0, which is not greater, so the height fills the box: width = 180*2.0 =
        // 360, height = 180. A 400x100 bitmap has a radio of 4.0, so the width fills it instead:
        // 360x90.
        if (radio > parentRadio) {
            width = reqWidth;
            height = (int) (reqWidth / radio);
        } else {
            width = (int) (reqHeight * radio);
            height = reqHeight;
        }

        // Centres the box. In the 360x180 example this gives left = 320 and top = 160.
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        mRect.set(left, top, left + width, top + height);
        // A null source rect draws the whole bitmap, scaled into `mRect`.
        canvas.drawBitmap(mBitmap, null, mRect, null);
    }
}
