/*
 * Draws barrage emoji as drawable spans within a line of text. The static setEmoji scans text with
 * its own pattern and resolves names through BarrageEmojiManager's reverse tables. It sets a
 * CommonEmojiSpan around a GIF drawable, or a YLIllegalEmojiSpan when a name cannot be shown.
 * Instances reuse EmojiSpan's lazy drawable loading. getSize adjusts the line's font metrics and
 * records whether the image is shorter than the text; draw reads that flag to centre the image, so
 * it relies on getSize having run first, as text layout does.
 */
package com.lanvilio.view.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;

import com.lanvilio.base.view.emoji.CommonEmojiGifHelper;
import com.lanvilio.base.view.emoji.CommonEmojiSpan;
import com.lanvilio.yltalk.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 表情逻辑
 */

public class BarrageEmojiSpan extends EmojiSpan {
    private static final String TAG = "SubtitleEmojiSpan";

    /**
     * Group 1 captures everything between the brackets except angle brackets. The quantifier is
     * greedy, so it runs to the last "]" it can reach.
     */
    public static final Pattern PATTERN = Pattern.compile("\\[([^<>]*)\\]");

    /**
     * Written by getSize and read by draw.
     */
    private boolean isSmallImage = false;

    /**
     * 从资源文件中动态获取 GIF 图片的 Span
     *
     * @param ctx        Context
     * @param resourceId raw
     * @param size       尺寸
     * @param length     长度
     * @param callback   Drawable callback
     */
    BarrageEmojiSpan(Context ctx, int resourceId, int size, int length, Drawable.Callback callback) {
        // Alignment 2 goes to EmojiSpan. A null callback makes EmojiSpan load a static drawable
        // instead of a GIF.
        super(ctx, resourceId, size, length, callback, 2);
    }

    /**
     * 文字转换成表情
     *
     * @param ctx             context
     * @param sp        没有变表情的文字
     * @param spannable 最终
     * @param size            表情大小
     * @param callback 为空时优先使用静态表情
     * @param currentIndex    当前标记的索引
     *                        处理文字
     */
    public static void setEmoji(Context ctx, CharSequence sp, Spannable spannable, int size, Drawable.Callback callback, int currentIndex) {
        Matcher matcher = PATTERN.matcher(sp);
        while (matcher.find()) {
            int start = matcher.start();
            // Same rule as in BarrageEmojiManager: 0 processes everything, otherwise only matches
            // starting after currentIndex are processed.
            if (currentIndex == 0 || start > currentIndex) {
                int end = matcher.end();
                String gifPath = sp.subSequence(matcher.start(1), matcher.end(1)).toString();
                String res = BarrageEmojiManager.getIdByEmojiString(gifPath);

                // Unknown names are covered by a span carrying the tip_emoji string, with the
                // match length.
                if (TextUtils.isEmpty(res)) {
                    YLIllegalEmojiSpan noSupportEmojiSpan = new YLIllegalEmojiSpan(ctx.getResources().getString(R.string.tip_emoji), end - start);
                    spannable.setSpan(noSupportEmojiSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    Integer dynamicDrawableId = null;
                    // With no callback, the static mipmap is tried first; the raw resource is used
                    // when no callback is given or no static entry exists. Either id is passed to
                    // the GIF helper.
                    if (null == callback) {
                        dynamicDrawableId = BarrageEmojiManager.YL_STATIC_EMOJIS_MAP.get(res);
                    }
                    if (null == dynamicDrawableId) {
                        dynamicDrawableId = BarrageEmojiManager.YL_DYNAMIC_EMOJIS_MAP.get(res);
                    }

                    if (null != dynamicDrawableId) {
                        GifDrawable gifDrawable = CommonEmojiGifHelper.getInstance().getGifDrawable(ctx, size, dynamicDrawableId);
                        CommonEmojiSpan emojiSpan = new CommonEmojiSpan(gifDrawable, 2,
                                start, end, end - start, 0);
                        spannable.setSpan(emojiSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // Reached only when the name resolves to an id that neither resource map
                        // contains.
                        YLIllegalEmojiSpan illegalEmojiSpan = new YLIllegalEmojiSpan("[" + res + "]", end - start);
                        spannable.setSpan(illegalEmojiSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width returned is the drawable's right bound, which equals the size set when the
        // drawable was loaded.
        Rect rect = getDrawable().getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int textHeight = fmPaint.descent - fmPaint.ascent;
            int drawableHeight = rect.bottom - rect.top;
            // A taller image spreads the extra height evenly above and below. For text with ascent
            // -32 and descent 8 (height 40) and a drawable 60 tall, the difference per side is 10,
            // giving ascent -42 and descent 18. A shorter image sits fully above the baseline.
            if (drawableHeight > textHeight) {
                isSmallImage = false;
                int fontHeightDiff = (drawableHeight - textHeight) / 2;
                fm.ascent = fmPaint.ascent - fontHeightDiff;
                fm.top = fmPaint.ascent - fontHeightDiff;
                fm.bottom = fmPaint.descent + fontHeightDiff;
                fm.descent = fmPaint.descent + fontHeightDiff;
            } else {
                isSmallImage = true;
                fm.ascent = -rect.bottom;
                fm.descent = 0;
                fm.top = fm.ascent;
                fm.bottom = 0;
            }
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // Aligns the drawable's bottom with the line bottom. A small image is raised by half the
        // line height minus half its height: with top 0, bottom 50 and height 30, transY goes from
        // 20 to 10, centring it.
        int transY = bottom - b.getBounds().bottom;
        if (isSmallImage) {// 图片小了，需位移
            transY -= ((bottom - top) / 2 - b.getBounds().height() / 2);
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
