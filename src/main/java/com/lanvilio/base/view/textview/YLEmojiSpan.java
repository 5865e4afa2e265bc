/*
 * Drawable span that shows an emoji from a resource id at a fixed square size. The drawable is
 * created on the first getDrawable call and cached. When a callback is given, it first tries an
 * animated GIF decoded from the resource, which loops without end and invalidates through that
 * callback. If that fails, it falls back to an ordinary drawable. getLength reports the stored
 * length minus one.
 */
package com.lanvilio.base.view.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.core.content.ContextCompat;

import com.lanvilio.base.debug.YLog;

import pl.droidsonroids.gif.GifDrawable;

/**
 * span处理表情
 */
public class YLEmojiSpan extends DynamicDrawableSpan {
    private Context mContext;
    private Drawable mDrawable;
    private int mResourceId;
    private int mSize;
    private int mLength;
    private Drawable.Callback mCallback;

    public YLEmojiSpan(Context context, int resource, int size, int length, Drawable.Callback callback,
                       int verticalAlignment) {
        super(verticalAlignment);
        init(context, resource, size, length, callback);
    }

    public YLEmojiSpan(Context context, int resource, int size, int length, Drawable.Callback callback) {
        super();
        init(context, resource, size, length, callback);
    }

    private void init(Context context, int resource, int size, int length, Drawable.Callback callback) {
        mContext = context;
        mResourceId = resource;
        mSize = size;
        mLength = length;
        mCallback = callback;
    }

    public int getLength() {
        // For example, a stored length of 4 gives 3.
        return mLength - 1;
    }

    /**
     * 有回调时优先加载GIF，加载失败则使用普通图片
     */
    @Override
    public Drawable getDrawable() {
        // Once loaded, the drawable is reused. If both loads fail, null is returned and loading is
        // tried again on the next call.
        if (mDrawable == null) {
            if(mCallback != null){
                mDrawable = getGifDrawable();
            }
            if (mDrawable == null) {
                mDrawable = getNormalDrawable();
            }
        }
        return mDrawable;
    }

    private Drawable getGifDrawable() {
        Drawable drawable = null;
        try {
            GifDrawable gifDrawable = GifDrawable.createFromResource(mContext.getResources(), mResourceId);
            if (gifDrawable != null) {
                // DynamicDrawableSpan measures from the drawable bounds, so mSize sets both the
                // width and height of the emoji.
                gifDrawable.setBounds(0, 0, mSize, mSize);
                // A loop count of 0 makes the GIF repeat forever.
                gifDrawable.setLoopCount(0);
                if (mCallback != null) {
                    gifDrawable.setCallback(mCallback);
                }
            }
            drawable = gifDrawable;
        } catch (Exception e) {
            YLog.e("EmojiSpan","getGifDrawable",e);
        }
        return drawable;
    }

    private Drawable getNormalDrawable() {
        try {
            // A missing or unusable resource is caught and logged, and null is returned.
            Drawable normalDrawable = ContextCompat.getDrawable(mContext, mResourceId);
            normalDrawable.setBounds(0, 0, mSize, mSize);
            return normalDrawable;
        } catch (Exception e) {
            YLog.e("EmojiSpan","getNormalDrawable",e);
            return null;
        }
    }
}
