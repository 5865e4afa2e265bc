/*
 * A DynamicDrawableSpan that loads its emoji from a resource id only when first asked and sizes it
 * to a square. When a callback was given, getDrawable first tries an animated GIF, then falls back
 * to a static drawable, and caches whichever succeeds. If both fail it returns null, and the next
 * call tries again because nothing was cached.
 */
package com.lanvilio.view.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.debug.YLog;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 表情逻辑
 */

public class EmojiSpan extends DynamicDrawableSpan {
    private Context mContext;
    private int mResourceId;
    private int mSize;
    private int mLength;
    private Drawable.Callback mCallback;
    private Drawable mDrawable;

    /**
     * The alignment is passed straight to DynamicDrawableSpan; the other constructor uses
     * ALIGN_BOTTOM.
     */
    EmojiSpan(Context context, int resourceId, int size, int length, Drawable.Callback callback, int dynamicDrawableSpanAlign) {
        super(dynamicDrawableSpanAlign);
        init(context, resourceId, size, length, callback);
    }

    EmojiSpan(Context context, int resourceId, int size, int length, Drawable.Callback callback) {
        super(DynamicDrawableSpan.ALIGN_BOTTOM);
        init(context, resourceId, size, length, callback);
    }

    public void init(Context context, int resourceId, int size, int length, Drawable.Callback callback) {
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        mLength = length;
        mCallback = callback;
    }

    /**
     * Returns one less than the stored length, so a six-character match such as "[clap]" reports
     * 5.
     */
    public int getLength() {
        return mLength - 1;
    }

    @Override
    public Drawable getDrawable() {
        // The cache is set only on success, so a failed load is retried on every call.
        if (mDrawable == null) {
            if (null != mCallback) {// 动态
                mDrawable = getGifDrawable();
            }
            if (null == mDrawable) { // 静态
                mDrawable = getNormalDrawable();
            }
        }
        return mDrawable;
    }

    private Drawable getGifDrawable() {
        try {
            GifDrawable gifDrawable = GifDrawable.createFromResource(mContext.getResources(), mResourceId);

            if (null != gifDrawable) {
                gifDrawable.setBounds(0, 0, mSize, mSize);
                // A loop count of 0 makes the GIF repeat forever.
                gifDrawable.setLoopCount(0);
                // The callback lets the host view be told when a new frame needs drawing.
                if (null != mCallback) {
                    gifDrawable.setCallback(mCallback);
                }
            }
            return gifDrawable;
        } catch (Exception e) {
            YLog.e("EmojiSpan", "getGifDrawable", e);
        }

        return null;
    }

    private Drawable getNormalDrawable() {
        try {
            Drawable normalDrawable = ContextCompat.getDrawable(mContext, mResourceId);
            // If no drawable is found, setBounds throws, the exception is logged, and null is
            // returned.
            normalDrawable.setBounds(0, 0, mSize, mSize);
            return normalDrawable;
        } catch (Exception e) {
            YLog.e("EmojiSpan", "getNormalDrawable", e);
        }

        return null;
    }
}
