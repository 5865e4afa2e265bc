package com.lanvilio.base.view.pinchimagevie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes parts of an image file that is too large to decode whole, on its executor.
 */
public class HugeImageRegionLoader {

    private final Context mContext;
    private final String mPath;
    private ExecutorService mExecutor;
    private boolean mOwnsExecutor;
    private BitmapRegionDecoder mDecoder;

    public HugeImageRegionLoader(Context context, String path) {
        mContext = context.getApplicationContext();
        mPath = path;
    }

    public void setDefaultExecutor(ExecutorService executor) {
        mExecutor = executor;
        mOwnsExecutor = false;
    }

    ExecutorService getExecutor() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
            mOwnsExecutor = true;
        }
        return mExecutor;
    }

    /** Opens the file; returns its size, or null when it can't be read. */
    synchronized Point init() {
        try {
            if (mDecoder == null) {
                mDecoder = BitmapRegionDecoder.newInstance(mPath, false);
            }
            return mDecoder == null ? null : new Point(mDecoder.getWidth(), mDecoder.getHeight());
        } catch (IOException e) {
            return null;
        }
    }

    /** The region of the image, shrunk by sampleSize (a power of two). */
    synchronized Bitmap decodeRegion(Rect region, int sampleSize) {
        if (mDecoder == null || mDecoder.isRecycled()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return mDecoder.decodeRegion(region, options);
    }

    synchronized void recycle() {
        if (mDecoder != null) {
            mDecoder.recycle();
            mDecoder = null;
        }
        if (mOwnsExecutor && mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
            mOwnsExecutor = false;
        }
    }
}
