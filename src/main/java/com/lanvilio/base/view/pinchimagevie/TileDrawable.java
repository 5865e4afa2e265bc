package com.lanvilio.base.view.pinchimagevie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows an image too large to decode whole. init() reads the file through a HugeImageRegionLoader
 * in tiles, each shrunk so that the whole fits the given size, and joins them into a preview that
 * the drawable draws. The InitCallback gets the preview (null on failure) and this drawable.
 */
public class TileDrawable extends Drawable {

    public interface InitCallback {
        void onInit(Bitmap previewBitmap, Drawable previewDrawable);
    }

    private static final int TILE_SIDE = 1024;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private InitCallback mInitCallback;
    private HugeImageRegionLoader mLoader;
    private Bitmap mPreview;
    private Point mImageSize;
    private volatile boolean mRecycled;

    public void setInitCallback(InitCallback callback) {
        mInitCallback = callback;
    }

    public void init(final HugeImageRegionLoader loader, final Point showSize) {
        mLoader = loader;
        loader.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap preview = decodePreview(loader, showSize);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecycled) {
                            if (preview != null) {
                                preview.recycle();
                            }
                            return;
                        }
                        mPreview = preview;
                        invalidateSelf();
                        if (mInitCallback != null) {
                            mInitCallback.onInit(preview, TileDrawable.this);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decodePreview(HugeImageRegionLoader loader, Point showSize) {
        Point size = loader.init();
        if (size == null || size.x <= 0 || size.y <= 0) {
            return null;
        }
        mImageSize = size;
        int sample = 1;
        while (size.x / (sample * 2) >= Math.max(1, showSize.x) || size.y / (sample * 2) >= Math.max(1, showSize.y)) {
            sample *= 2;
        }
        Bitmap preview = Bitmap.createBitmap(Math.max(1, size.x / sample), Math.max(1, size.y / sample), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        Rect region = new Rect();
        Rect dst = new Rect();
        Paint tilePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int top = 0; top < size.y && !mRecycled; top += TILE_SIDE) {
            for (int left = 0; left < size.x && !mRecycled; left += TILE_SIDE) {
                region.set(left, top, Math.min(left + TILE_SIDE, size.x), Math.min(top + TILE_SIDE, size.y));
                Bitmap tile = loader.decodeRegion(region, sample);
                if (tile == null) {
                    continue;
                }
                dst.set(left / sample, top / sample, region.right / sample, region.bottom / sample);
                canvas.drawBitmap(tile, null, dst, tilePaint);
                tile.recycle();
            }
        }
        return preview;
    }

    public void recycle() {
        mRecycled = true;
        if (mLoader != null) {
            mLoader.recycle();
        }
        if (mPreview != null) {
            mPreview.recycle();
            mPreview = null;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mImageSize == null ? -1 : mImageSize.x;
    }

    @Override
    public int getIntrinsicHeight() {
        return mImageSize == null ? -1 : mImageSize.y;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mPreview != null && !mPreview.isRecycled()) {
            canvas.drawBitmap(mPreview, null, getBounds(), mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
