/*
 * Shares animated APNG emoticon drawables across TextViews and starts or stops them per view.
 * getAPNGDrawable builds one drawable per resource and size, keeps it in a memory-bounded LruCache
 * and attaches a MultiDrawableCallback that relays redraws and frame scheduling to every
 * registered TextView. The play and stop methods walk a TextView's ImageSpans, or a view tree, to
 * register or unregister views. The cache is created lazily in getInstance, the only way to reach
 * the instance.
 */
package com.lanvilio.android.apng;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.penfeizhou.animation.apng.APNGDrawable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ApngHelper {
    /**
     * Created eagerly in the static block; only the LruCache waits for the first getInstance call.
     */
    private static final ApngHelper INSTANCE;
    /**
     * Volatile so the double-checked null test in getInstance never sees a partly built cache from
     * another thread.
     */
    private volatile LruCache<String, APNGDrawable> apngDrawableCache;

    //缓存多个view
    private final Map<String, MultiDrawableCallback> CALLBACK_CACHE = new HashMap<>(32);
    /**
     * Scratch rectangles reused by every isTextViewVisible call, so concurrent calls would
     * overwrite each other's values.
     */
    private Rect actualViewRect = new Rect();
    private Rect screenRect = new Rect();

    public static final String APNG_TEXT_TAG = "APNG_TEXT_TAG";

    static {
        INSTANCE = new ApngHelper();
    }

    private ApngHelper() {
    }

    /**
     * A view counts as visible when it is shown and its global visible rectangle overlaps the full
     * display rectangle; null is never visible.
     */
    public boolean isTextViewVisible(final TextView textView) {
        if (textView == null) {
            return false;
        }
        if (!textView.isShown()) { //filter out views that are not shown
            return false;
        }

        textView.getGlobalVisibleRect(actualViewRect);

        int screenWidth = textView.getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = textView.getContext().getResources().getDisplayMetrics().heightPixels;

        screenRect.set(0, 0, screenWidth, screenHeight);

        return actualViewRect.intersect(screenRect);
    }

    /**
     * Double-checked locking on INSTANCE builds the cache once. Capacity is in kilobytes, an
     * eighth of the heap limit: a maxMemory of 268435456 bytes gives 262144 KB, so 32768 KB.
     */
    public static ApngHelper getInstance() {
        if (INSTANCE.apngDrawableCache == null) {
            synchronized (INSTANCE) {
                if (INSTANCE.apngDrawableCache == null) {
                    final int MAX_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 1024);
                    final int CACHE_SIZE = MAX_MEMORY / 8;
                    INSTANCE.apngDrawableCache = new LruCache<String, APNGDrawable>(CACHE_SIZE) {
                        // Weighs entries in kilobytes to match the capacity units; with integer
                        // division, a drawable under 1024 bytes weighs 0.
                        @Override
                        protected int sizeOf(String key, APNGDrawable bitmap) {
                            return bitmap.getMemorySize() / 1024;
                        }

                        // evicted is true only when the LruCache drops an entry for space, not on
                        // remove or on replacement by put.
                        @Override
                        protected void entryRemoved(boolean evicted, String key, APNGDrawable oldValue, APNGDrawable newValue) {
                            // drop the callback of an evicted drawable
                            if (evicted) {
                                INSTANCE.CALLBACK_CACHE.remove(key);
                            }
                        }
                    };
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Keys the drawable as resId + "--" + size, so resId 7 at 48 px gives "7--48". On a miss it
     * decodes the resource, sets square bounds, attaches a fresh callback and stores the callback
     * and the drawable under the same key; every TextView using that key then shares one drawable.
     */
    public APNGDrawable getAPNGDrawable(Context context, int drawableSize, int resId) {
        String key = resId + "--" + drawableSize;
        APNGDrawable APNGDrawable = apngDrawableCache.get(key);
        if (APNGDrawable != null) {
            return APNGDrawable;
        }
        APNGDrawable = APNGDrawable.fromResource(context, resId);
        APNGDrawable.setBounds(0, 0, drawableSize, drawableSize);
        MultiDrawableCallback callback = new MultiDrawableCallback();
        // Play and stop act only on drawables whose callback is a MultiDrawableCallback, so this
        // link is what lets them control the drawable.
        APNGDrawable.setCallback(callback);
        // Stopped so a new drawable stays idle until playApngEmoticon starts it.
        APNGDrawable.stop();
        CALLBACK_CACHE.put(key, callback);
        apngDrawableCache.put(key, APNGDrawable);
        return APNGDrawable;
    }

    /**
     * Registers target with each cached emoticon in its text and starts it. The text is copied
     * only so its ImageSpans can be queried; other drawables, or APNG drawables without this
     * helper's callback, are skipped.
     */
    public void playApngEmoticon(TextView target) {
        if (target == null) {
            return;
        }

        CharSequence msg = target.getText();
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(msg);
        ImageSpan[] imageSpans = stringBuilder.getSpans(0, msg.length(), ImageSpan.class);
        if (imageSpans != null && imageSpans.length > 0) {
            for (ImageSpan imageSpan : imageSpans) {
                Drawable drawable = imageSpan.getDrawable();
                if (drawable instanceof APNGDrawable) {
                    APNGDrawable animatedDrawable = (APNGDrawable) drawable;
                    Drawable.Callback callback = animatedDrawable.getCallback();
                    if (callback instanceof MultiDrawableCallback) {
                        ((MultiDrawableCallback) callback).putTextView(target);
                        animatedDrawable.start();
                    }
                }
            }
        }
    }

    /**
     * A TextView is played directly. For each child of a ViewGroup, findViewWithTag searches the
     * child and its descendants; if a tagged TextView is found only it is played, otherwise the
     * child is recursed into.
     */
    public void playApngEmoticon(View view) {
        if (view == null) {
            return;
        }

        if (view instanceof TextView) {
            playApngEmoticon((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View temp = viewGroup.getChildAt(index);
                TextView tempTextView = temp.findViewWithTag(APNG_TEXT_TAG);
                if (tempTextView != null) {
                    playApngEmoticon(tempTextView);
                } else {
                    playApngEmoticon(temp);
                }
            }
        }

    }

    /**
     * Stops a shared drawable only once no other live TextView still holds it, so the same
     * emoticon keeps animating in other views.
     */
    public void stopApngEmoticon(TextView target) {
        if (target == null) {
            return;
        }

        CharSequence msg = target.getText();
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(msg);
        ImageSpan[] imageSpans = stringBuilder.getSpans(0, msg.length(), ImageSpan.class);
        if (imageSpans != null && imageSpans.length > 0) {
            for (ImageSpan imageSpan : imageSpans) {
                Drawable drawable = imageSpan.getDrawable();
                if (drawable instanceof APNGDrawable) {
                    APNGDrawable animatedDrawable = (APNGDrawable) drawable;
                    Drawable.Callback callback = animatedDrawable.getCallback();
                    if (callback instanceof MultiDrawableCallback) {
                        ((MultiDrawableCallback) callback).removeTextView(target);
                        if (!((MultiDrawableCallback) callback).haveTextView()) {
                            animatedDrawable.stop();
                        }
                    }
                }
            }
        }

    }

    /**
     * Same tree walk as the View overload of playApngEmoticon, calling stop instead.
     */
    public void stopApngEmoticon(View view) {
        if (view == null) {
            return;
        }

        if (view instanceof TextView) {
            stopApngEmoticon((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View temp = viewGroup.getChildAt(index);
                TextView tempTextView = temp.findViewWithTag(APNG_TEXT_TAG);
                if (tempTextView != null) {
                    stopApngEmoticon(tempTextView);
                } else {
                    stopApngEmoticon(temp);
                }
            }
        }

    }

    /**
     * Non-static, so it can use the outer isTextViewVisible; there is one per cached drawable.
     */
    private class MultiDrawableCallback implements Drawable.Callback {
        /**
         * Keyed by the view's hashCode, so two views with equal hashes replace each other; cleared
         * weak references stay in the array and are skipped by each loop.
         */
        private final SparseArray<WeakReference<TextView>> CACHE = new SparseArray<>(32);

        /**
         * True if at least one registered view is still reachable; cleared references do not
         * count.
         */
        private boolean haveTextView() {
            if (CACHE.size() <= 0) {
                return false;
            }

            for (int index = 0; index < CACHE.size(); index++) {
                WeakReference<TextView> key = CACHE.valueAt(index);
                if (key.get() != null) {
                    return true;
                }
            }

            return false;
        }

        private void putTextView(TextView target) {
            int hashCode = target.hashCode();
            CACHE.put(hashCode, new WeakReference<>(target));
        }

        private void removeTextView(TextView target) {
            int hashCode = target.hashCode();
            CACHE.remove(hashCode);
        }

        private void clear() {
            CACHE.clear();
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            if (CACHE.size() <= 0) {
                return;
            }

            for (int index = 0; index < CACHE.size(); index++) {
                WeakReference<TextView> key = CACHE.valueAt(index);
                if (key.get() != null) {
                    TextView target = key.get();
                    if (isTextViewVisible(target)) {
                        target.invalidate();
                    }

                }
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            if (CACHE.size() <= 0) {
                return;
            }

            for (int index = 0; index < CACHE.size(); index++) {
                WeakReference<TextView> key = CACHE.valueAt(index);
                if (key.get() != null) {
                    // The frame runnable is posted once, on the first live view.
                    key.get().postDelayed(what, when - SystemClock.uptimeMillis());
                    return;
                }
            }
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            if (CACHE.size() <= 0) {
                return;
            }

            for (int index = 0; index < CACHE.size(); index++) {
                WeakReference<TextView> key = CACHE.valueAt(index);
                if (key.get() != null) {
                    // Removes from every view, since the view that holds the posted frame is
                    // not tracked.
                    key.get().removeCallbacks(what);
                }
            }
        }
    }
}
