/*
 * Process-wide map from a URL string to a Bitmap. Nothing shown evicts or removes entries; adding
 * an existing key replaces its bitmap. getInstance creates the instance lazily on first use.
 */
package org.lanvilio.projection;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class ProjectionImageCache {
    private static ProjectionImageCache mInstance;
    private Map<String, Bitmap> bitmapLruCache;

    public static ProjectionImageCache getInstance() {
        if (mInstance == null) {
            mInstance = new ProjectionImageCache();
        }
        return mInstance;
    }

    private ProjectionImageCache() {
        bitmapLruCache = new HashMap<>();
    }

    public void addCache(String url, Bitmap bitmap) {
        bitmapLruCache.put(url, bitmap);
    }

    public Bitmap getCache(String url) {
        // Returns null for a missing key, and also for a key stored with a null bitmap.
        if (!bitmapLruCache.containsKey(url)) {
            return null;
        }
        return bitmapLruCache.get(url);
    }

}
