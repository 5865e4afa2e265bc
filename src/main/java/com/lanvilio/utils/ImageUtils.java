/*
 * Loads chat images into an ImageView through a chain of overloads that all end in the
 * eleven-argument loadImage. That method tags the view with a cache key built from thread id, size
 * type and dimensions, and tries GIF playback when asked. Failing that, it serves a cached bitmap
 * from UcCachePhotoLoader, possibly as a tiled drawable for PinchImageView, or else starts a sized
 * load. The tile callback compares the view tag with its key, so a view reused for another image
 * ignores a late result.
 */
package com.lanvilio.utils;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvilio.base.imageloader.AbsPhotoLoader;
import com.lanvilio.base.imageloader.ImageLoadListener;
import com.lanvilio.base.imageloader.PhotoLoaderFactory;
import com.lanvilio.base.imageloader.SimpleImageLoaderUtils;
import com.lanvilio.base.view.pinchimagevie.HugeImageRegionLoader;
import com.lanvilio.base.view.pinchimagevie.PinchImageView;
import com.lanvilio.base.view.pinchimagevie.TileDrawable;
import com.lanvilio.ylavatarview.utils.UcCachePhotoLoader;
import com.lanvilio.ylservice.chat.data.IChatImage;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import pl.droidsonroids.gif.GifDrawable;

public class ImageUtils extends SimpleImageLoaderUtils {

    private static final String TAG = "ImageUtils";

    public static void loadImage(ImageView imageView, IChatImage chatFile, boolean autoPlayGif) {
        // Uses the file key as the thread id, as the other callers do, since the full overload
        // returns without loading on an empty one.
        loadImage(imageView, chatFile, chatFile.getFileKey(), SizeType.SMALL, chatFile.getWidth(), chatFile.getHeight(), autoPlayGif);
    }

    public static void loadImage(ImageView imageView, IChatImage chatFile, String threadId, int type, int width, int height, boolean autoPlayGif) {
        loadImage(imageView, chatFile, threadId, type, width, height, null, autoPlayGif);
    }

    /**
     * Uses 0 for the placeholder and failure resources and turns screenshot mode off.
     */
    public static void loadImage(ImageView imageView, IChatImage chatFile, String threadId, int type, int width, int height, ImageLoadListener imageLoadListener, boolean autoPlayGif) {
        loadImage(imageView, chatFile, 0, 0, threadId, type, width, height, imageLoadListener, autoPlayGif, false);
    }

    public static void loadImage(ImageView imageView, IChatImage chatFile, String threadId, int type, int width, int height, ImageLoadListener imageLoadListener, boolean autoPlayGif, boolean isScreenshotMode) {
        loadImage(imageView, chatFile, 0, 0, threadId, type, width, height, imageLoadListener, autoPlayGif, isScreenshotMode);
    }

    public static void loadImage(ImageView imageView, IChatImage chatFile, int placeHolderBg, int failedBg, String threadId, int type, final int width, int height, final ImageLoadListener imageLoadListener, boolean autoPlayGif, boolean isScreenshotMode) {
        if (imageView == null) return;
        // A zero dimension, null file or empty thread id returns without touching the view's tag
        // or image and without calling the listener.
        if (width == 0 || height == 0 || chatFile == null || TextUtils.isEmpty(threadId)) return;
        final String filePath = chatFile.getFilePath();
        final String key = getCacheKey(threadId, type, width, height);
        // The tag is set before any asynchronous work so that later callbacks can tell whether the
        // view still belongs to this key.
        imageView.setTag(key);
        final File file = new File(filePath);
        if (autoPlayGif) {
            // On success, GIF playback replaces the bitmap path entirely; any exception falls
            // through to the normal still-image load.
            try {
                AbsPhotoLoader.loadGif(imageView, filePath, isScreenshotMode);
                if (imageLoadListener != null) {
                    imageLoadListener.onSuccess();
                }
                return;
            } catch (Exception ignoe) {
            }
        }
        Drawable d = imageView.getDrawable();
        // A GIF left in the view by an earlier load is recycled and cleared before a bitmap is
        // shown.
        if (d instanceof GifDrawable) {
            ((GifDrawable) d).recycle();
            imageView.setImageDrawable(null);
        }

        // Temporary entries are popped, so they are used once and removed, while normal entries
        // stay cached.
        boolean isTempCache = UcCachePhotoLoader.getInstance().isNeedRemoveCache(key);
        Bitmap cache;
        if (isTempCache) {
            cache = UcCachePhotoLoader.getInstance().popCacheBitmap(key);
        } else {
            cache = UcCachePhotoLoader.getInstance().getCacheBitmap(key);
        }
        if (cache == null) {
            // Falls back to a preview stored under the full key: for thread t1, type 1 and 200×100
            // the key is t1_1_200_100 and this one is t1_1_200_100_0_200_100, the 0 being SMALL. A
            // hit here counts as temporary, so it is shown only as a preview and the full load
            // still runs.
            String smallKey = getCacheKey(key, 0, width, height);
            cache = UcCachePhotoLoader.getInstance().getCacheBitmap(smallKey);
            if (cache != null) {
                isTempCache = true;
            }
        }
        if (cache != null && !cache.isRecycled()) {
            imageView.setImageBitmap(cache);
            if (!isTempCache) {
                // Tiling applies only to a PinchImageView that is either already showing tiles or
                // has a cached bitmap judged huge; File.length gives 0 for a missing file.
                if (imageView instanceof PinchImageView && (d instanceof TileDrawable || isImageHuge(file.length(), cache.getWidth(), cache.getHeight()))) {
                    // only a previous tiled drawable needs to be released
                    if (d instanceof TileDrawable) {
                        ((TileDrawable) d).recycle();
                    }
                    TileDrawable tileDrawable = new TileDrawable();
                    tileDrawable.setInitCallback(new TileDrawable.InitCallback() {
                        @Override
                        public void onInit(Bitmap decoderBitmap, Drawable targetDrawable) {
                            // Discards the result if the view has since been tagged for another
                            // image.
                            if (!key.equals(imageView.getTag())) return;
                            if (decoderBitmap != null) {
                                imageView.setImageDrawable(targetDrawable);
                                if (imageLoadListener != null) {
                                    imageLoadListener.onSuccess();
                                }
                            } else {
                                imageView.setImageResource(failedBg);
                                if (imageLoadListener != null) {
                                    imageLoadListener.onFail(0);
                                }
                            }
                        }
                    });
                    HugeImageRegionLoader loader = new HugeImageRegionLoader(imageView.getContext(), filePath);
                    loader.setDefaultExecutor(UcCachePhotoLoader.getInstance().getExecutorService());
                    // Decodes tiles toward the requested width and height; the init callback
                    // reports the outcome, and the method returns without starting a further load.
                    tileDrawable.init(loader, new Point(width, height));
                    return;
                }
                if (imageLoadListener != null) {
                    imageLoadListener.onSuccess();
                }
                return;
            }
        }
        // The placeholder is skipped only when a usable temporary preview was just set, so that
        // preview stays visible while the full image loads.
        if (!isTempCache || cache == null || cache.isRecycled()) {
            imageView.setImageResource(placeHolderBg);
        }
        // An empty path ends here, leaving whatever placeholder or preview was set and making no
        // listener call.
        if (!TextUtils.isEmpty(filePath)) {
            UcCachePhotoLoader.getInstance().loadImageInSize(imageView, filePath, width, height,
                    key, failedBg, autoPlayGif, imageLoadListener, false, false, isScreenshotMode);
        }
    }

    /**
     * Gives the prefix of getCacheKey's result, e.g. t1_0 for thread t1 at SMALL.
     */
    public static String getHalfCacheKey(String threadId, @SizeType int size) {
        return threadId + "_" + size;
    }

    public static String getCacheKey(String threadId, @SizeType int size, int width, int height) {
        return threadId + "_" + size + "_" + width + "_" + height;
    }

    /**
     * Both size checks fetch a loader from PhotoLoaderFactory on each call and delegate to it.
     */
    public static boolean isImageTooLarge(long fileSize, int width, int height) {
        return PhotoLoaderFactory.create().getLoader().isImageTooLarge(fileSize, width, height);
    }

    public static boolean isImageHuge(long fileSize, int width, int height) {
        return PhotoLoaderFactory.create().getLoader().isImageHuge(fileSize, width, height);
    }

    /**
     * Source-retained int marker for the size parameters; SMALL and BIG enter cache keys as 0 and
     * 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SizeType {
        int SMALL = 0;
        int BIG = 1;
    }

}
