package com.lanvilio.base.imageloader;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.LruCache;
import android.widget.ImageView;

import com.lanvilio.base.utils.PhotoUtils;
import com.lanvilio.base.view.pinchimagevie.HugeImageRegionLoader;
import com.lanvilio.base.view.pinchimagevie.ImageLimitUtils;
import com.lanvilio.base.view.pinchimagevie.PinchImageView;
import com.lanvilio.base.view.pinchimagevie.TileDrawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The app's image loader (PhotoLoaderFactory hands out one; UcCachePhotoLoader replaces it).
 * Decodes local images, media thumbnails, video frames and base64 data on its executor, keeps the
 * bitmaps in a memory cache under the caller's key and shows them in the view whose tag still
 * holds that key. Holds the size limits of the images the app decodes whole.
 */
public class AbsPhotoLoader {
    /** Longest side, in pixels, of an image decoded whole. */
    protected static final int MAX_SIDE = 8192;
    /** Largest file, in MB, decoded whole. */
    protected static final int MAX_FILE_MB = 10;
    /** Largest file, in MB, that may be handled at all. */
    protected static final int MAX_MB = 20;

    protected ExecutorService mExecutorService = Executors.newFixedThreadPool(3);
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(
            (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** Keys whose image is too large for one texture: a PinchImageView draws them in tiles. */
    private final Set<String> mTileKeys = Collections.synchronizedSet(new HashSet<String>());
    /** Keys marked stale by removeBitmapCache: shown once more, then loaded again. */
    private final Set<String> mStaleKeys = Collections.synchronizedSet(new HashSet<String>());

    public boolean isImageTooLarge(long size, int width, int height) {
        return width > MAX_SIDE || height > MAX_SIDE || size > MAX_FILE_MB * 1024L * 1024L;
    }

    public boolean isMBTooLarge(long size, int width, int height) {
        return size > MAX_MB * 1024L * 1024L;
    }

    /** Too large for one GPU texture, so drawn in tiles. */
    public boolean isImageHuge(long size, int width, int height) {
        return width > ImageLimitUtils.getMaxSide() || height > ImageLimitUtils.getMaxSide();
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }

    public void setDefaultExecutor(ExecutorService executorService) {
        mExecutorService = executorService;
    }

    public Bitmap getCacheBitmap(String key) {
        return key == null ? null : mCache.get(key);
    }

    public void putCacheBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            mCache.put(key, bitmap);
            mStaleKeys.remove(key);
        }
    }

    public boolean getCacheBitmapIsTileDrawable(String key) {
        return mTileKeys.contains(key);
    }

    /** Marks every cached entry whose key starts with keyPrefix as stale. */
    public void removeBitmapCache(String keyPrefix) {
        if (keyPrefix == null) {
            return;
        }
        for (String key : mCache.snapshot().keySet()) {
            if (key.startsWith(keyPrefix)) {
                mStaleKeys.add(key);
            }
        }
    }

    public boolean isNeedRemoveCache(String key) {
        return mStaleKeys.contains(key);
    }

    /** Takes the entry out of the cache and returns it. */
    public Bitmap popCacheBitmap(String key) {
        mStaleKeys.remove(key);
        mTileKeys.remove(key);
        return key == null ? null : mCache.remove(key);
    }

    public synchronized void clear() {
        mCache.evictAll();
        mTileKeys.clear();
        mStaleKeys.clear();
    }

    protected void setImageDefault(final ImageView imageView, final int defaultRes) {
        if (defaultRes != 0) {
            runOnMain(() -> imageView.setImageResource(defaultRes));
        }
    }

    protected void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    public static void loadGif(ImageView imageView, String path) throws IOException {
        loadGif(imageView, path, false);
    }

    /**
     * Shows an animated GIF. With showSecond it shows the still second frame instead of playing.
     * Throws when the file is no GIF or can't be decoded, so that callers fall back to a bitmap.
     */
    public static void loadGif(ImageView imageView, String path, boolean showSecond) throws IOException {
        GifDrawable gif;
        try {
            gif = new GifDrawable(path);
        } catch (IOException e) {
            throw e;
        } catch (Throwable e) {
            throw new IOException("gif decoder unavailable", e);
        }
        if (showSecond && gif.getNumberOfFrames() > 1) {
            gif.seekToFrame(1);
            gif.stop();
        }
        imageView.setImageDrawable(gif);
    }

    public void loadImageInSize(ImageView imageView, String path, int width, int height, String tag,
                                int defaultImageRes, boolean isGif, ImageLoadListener listener) {
        loadImageInSize(imageView, path, width, height, tag, defaultImageRes, isGif, listener, false, false, false);
    }

    /**
     * @param fitWithView decode to the view's size when it has one
     * @param withoutFormatChange keep ARGB_8888; otherwise opaque images are decoded as RGB_565
     */
    public void loadImageInSize(ImageView imageView, String path, int width, int height, String tag,
                                int defaultImageRes, boolean isGif, ImageLoadListener listener,
                                boolean fitWithView, boolean withoutFormatChange, boolean showSecond) {
        if (fitWithView && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            width = imageView.getWidth();
            height = imageView.getHeight();
        }
        PhotoTask task = new PhotoTask(path, imageView, tag, width, height, defaultImageRes, isGif, listener);
        task.mShowSecond = showSecond;
        task.mKeepFormat = withoutFormatChange;
        mExecutorService.execute(task);
    }

    public void loadLocalImageThumbnail(ImageView imageView, long mediaId, String tag, int defaultRes, int kind, boolean useScreen) {
        loadThumbnail(imageView, mediaId, tag, defaultRes, kind, useScreen, false, null, false);
    }

    /**
     * A thumbnail of a MediaStore image (mediaId > 0) or of a file path. kind is a
     * MediaStore.Images.Thumbnails kind (MINI_KIND 1, MICRO_KIND 3); 0 decodes the file itself.
     */
    public void loadLocalImageThumbnailWithoutFormatChange(ImageView imageView, long mediaId, String tag,
                                                           int defaultRes, int kind, boolean useScreen,
                                                           boolean isGif, String imagePath) {
        loadThumbnail(imageView, mediaId, tag, defaultRes, kind, useScreen, isGif, imagePath, true);
    }

    private void loadThumbnail(final ImageView imageView, final long mediaId, String tag, int defaultRes,
                               final int kind, boolean useScreen, boolean isGif, final String imagePath,
                               boolean keepFormat) {
        if (isGif && imagePath != null) {
            try {
                loadGif(imageView, imagePath);
                return;
            } catch (IOException e) {
                // decoded as a still image below
            }
        }
        int size = useScreen ? Math.max(imageView.getResources().getDisplayMetrics().widthPixels,
                imageView.getResources().getDisplayMetrics().heightPixels) : 280;
        PhotoTask task = new PhotoTask(imagePath, imageView, tag, size, size, defaultRes, false, null) {
            @Override
            protected Bitmap obtainBitmap(Context context, InfoTask<String>.Result result) {
                if (mediaId > 0 && kind != 0) {
                    return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), mediaId, kind, null);
                }
                if (mediaId > 0) {
                    return decodeUri(context, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId));
                }
                return super.obtainBitmap(context, result);
            }
        };
        task.mKeepFormat = keepFormat;
        mExecutorService.execute(task);
    }

    public void loadLocalVideoThumbnail(String videoPath, ImageView imageView, String tag, int defaultRes) {
        mExecutorService.execute(new VideoThumbnailTask(videoPath, imageView, tag, defaultRes));
    }

    /** Reads size and rotation, then decodes the file shrunk to about reqWidth x reqHeight. */
    protected Bitmap decodeFile(String path, int reqWidth, int reqHeight, boolean keepFormat) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = PhotoUtils.calculatedInSampleSize(new Point(options.outWidth, options.outHeight),
                new Point(reqWidth, reqHeight));
        options.inJustDecodeBounds = false;
        if (!keepFormat && "image/jpeg".equals(options.outMimeType)) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return PhotoUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(path, options), PhotoUtils.readDegree(path));
    }

    private static Bitmap decodeUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** A background job about one piece of information (a path, a key), with its result. */
    public abstract class InfoTask<T> implements Runnable {
        protected final T mInfo;

        protected InfoTask(T info) {
            mInfo = info;
        }

        public class Result {
            public boolean isSuccess;
            public Bitmap bitmap;
        }
    }

    /**
     * Decodes an image in the background, caches it under the tag and shows it in the view if the
     * view's tag is still that tag; otherwise the default image. The listener hears the outcome.
     */
    protected class PhotoTask extends InfoTask<String> {
        protected final WeakReference<ImageView> mImageViewRef;
        protected final String mTag;
        protected final int mWidth;
        protected final int mHeight;
        protected final int mDefaultId;
        protected final boolean mIsGif;
        protected final ImageLoadListener mListener;
        boolean mShowSecond;
        boolean mKeepFormat;

        public PhotoTask(String path, ImageView imageView, String tag, int width, int height,
                         int defaultImageRes, boolean isGif, ImageLoadListener listener) {
            super(path);
            mImageViewRef = new WeakReference<>(imageView);
            mTag = tag;
            mWidth = width;
            mHeight = height;
            mDefaultId = defaultImageRes;
            mIsGif = isGif;
            mListener = listener;
        }

        @Override
        public void run() {
            final Result result = new Result();
            ImageView view = mImageViewRef.get();
            if (view != null) {
                try {
                    result.bitmap = obtainBitmap(view.getContext().getApplicationContext(), result);
                } catch (OutOfMemoryError e) {
                    result.bitmap = null;
                }
                result.isSuccess = result.bitmap != null;
                if (result.isSuccess) {
                    putCacheBitmap(mTag, result.bitmap);
                }
            }
            runOnMain(() -> doAfter(result));
        }

        protected Bitmap obtainBitmap(Context context, InfoTask<String>.Result result) {
            if (mInfo == null) {
                return null;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mInfo, bounds);
            if (mImageViewRef.get() instanceof PinchImageView
                    && isImageHuge(new File(mInfo).length(), bounds.outWidth, bounds.outHeight)) {
                mTileKeys.add(mTag);
            }
            return decodeFile(mInfo, mWidth, mHeight, mKeepFormat);
        }

        protected void doAfter(InfoTask<String>.Result result) {
            final ImageView imageView = mImageViewRef.get();
            if (imageView == null || mTag == null || !mTag.equals(imageView.getTag())) {
                return;
            }
            if (mIsGif && mInfo != null) {
                try {
                    loadGif(imageView, mInfo, mShowSecond);
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                    return;
                } catch (IOException e) {
                    // shown as a still image below
                }
            }
            if (!result.isSuccess || result.bitmap.isRecycled()) {
                if (mDefaultId != 0) {
                    imageView.setImageResource(mDefaultId);
                }
                if (mListener != null) {
                    mListener.onFail(SimpleImageLoaderUtils.DEFAULT_FAIL);
                }
                return;
            }
            imageView.setImageBitmap(result.bitmap);
            if (imageView instanceof PinchImageView && mTileKeys.contains(mTag)) {
                TileDrawable tileDrawable = new TileDrawable();
                tileDrawable.setInitCallback((previewBitmap, previewDrawable) -> {
                    if (previewBitmap != null && mTag.equals(imageView.getTag())) {
                        imageView.setImageDrawable(previewDrawable);
                    }
                });
                HugeImageRegionLoader loader = new HugeImageRegionLoader(imageView.getContext(), mInfo);
                loader.setDefaultExecutor(mExecutorService);
                tileDrawable.init(loader, new Point(mWidth, mHeight));
            }
            if (mListener != null) {
                mListener.onSuccess();
            }
        }
    }

    /** The first frame of a local video. */
    protected class VideoThumbnailTask extends PhotoTask {
        public VideoThumbnailTask(String videoPath, ImageView imageView, String tag, int defaultImageRes) {
            super(videoPath, imageView, tag, 0, 0, defaultImageRes, false, null);
        }

        @Override
        protected Bitmap obtainBitmap(Context context, InfoTask<String>.Result result) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mInfo);
                return retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // nothing left to free
                }
            }
        }
    }

    /** An image sent as base64 text; cached under the text itself. */
    protected class Base64BitmapTask extends PhotoTask {
        public Base64BitmapTask(ImageView imageView, String imgBase64, int defaultImageRes) {
            super(imgBase64, imageView, imgBase64, 0, 0, defaultImageRes, false, null);
            imageView.setTag(imgBase64);
        }

        @Override
        protected Bitmap obtainBitmap(Context context, InfoTask<String>.Result result) {
            try {
                String data = mInfo.substring(mInfo.indexOf(',') + 1);
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
