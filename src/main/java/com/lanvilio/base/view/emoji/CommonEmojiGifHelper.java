package com.lanvilio.base.view.emoji;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Starts and stops the animated emojis ({@link CommonEmojiSpan}) of a text view.
 */
public class CommonEmojiGifHelper {

    private static final CommonEmojiGifHelper INSTANCE = new CommonEmojiGifHelper();

    public static CommonEmojiGifHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The GIF of a raw or drawable resource, sized square; null when the resource is no GIF.
     */
    public GifDrawable getGifDrawable(Context context, int size, Integer resId) {
        GifDrawable drawable = GifDrawable.createFromResource(context.getResources(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    public void playGifEmoticon(final TextView textView) {
        for (Drawable drawable : animatedEmojis(textView)) {
            drawable.setCallback(new Drawable.Callback() {
                @Override
                public void invalidateDrawable(Drawable who) {
                    textView.invalidate();
                }

                @Override
                public void scheduleDrawable(Drawable who, Runnable what, long when) {
                    textView.postDelayed(what, when - SystemClock.uptimeMillis());
                }

                @Override
                public void unscheduleDrawable(Drawable who, Runnable what) {
                    textView.removeCallbacks(what);
                }
            });
            ((Animatable) drawable).start();
        }
    }

    public void stopGifEmoticon(TextView textView) {
        for (Drawable drawable : animatedEmojis(textView)) {
            ((Animatable) drawable).stop();
            drawable.setCallback(null);
        }
    }

    private static List<Drawable> animatedEmojis(TextView textView) {
        List<Drawable> result = new ArrayList<>();
        if (textView == null || !(textView.getText() instanceof Spanned)) {
            return result;
        }
        Spanned text = (Spanned) textView.getText();
        for (CommonEmojiSpan span : text.getSpans(0, text.length(), CommonEmojiSpan.class)) {
            Drawable drawable = span.getDrawable();
            if (drawable instanceof Animatable) {
                result.add(drawable);
            }
        }
        return result;
    }
}
