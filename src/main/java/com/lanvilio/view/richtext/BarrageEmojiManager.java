/*
 * Turns bracketed emoji names in barrage text into image spans, and turns resource ids back into
 * names. The static block registers the English and Chinese name tables, builds the name-to-id
 * reverse tables from them, and fills two ordered id-to-resource maps: animated raw files and
 * static mipmaps. addEmojis scans a span-free copy of the text. Each bracketed name is resolved to
 * an id through the reverse tables, then to an APNG drawable, a static drawable or a text span,
 * and that span is set on the original spannable. getBarrageEmojis and getEmojiFormatById read the
 * static map in insertion order.
 */
package com.lanvilio.view.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lanvilio.android.apng.ApngHelper;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.lanvilio.base.view.emoji.CommonEmojiSpan;
import com.lanvilio.base.view.textview.YLTextSpan;
import com.lanvilio.basic.resource.R;
import com.lanvilio.ylservice.utils.DeviceUtils;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * 弹幕表情：1 -- 传入String -- 获取id 2 - 传入id  -- 获取String
 */
public final class BarrageEmojiManager {
    private static final String TAG = "BarrageEmojiManager";

    /**
     * Brackets that wrap the names built by getEmojiFormatById, for example "[" + "Clap" + "]".
     */
    public static final char[] PREFIX_NEW = "[".toCharArray();
    public static final char[] SUFFIX = "]".toCharArray();

    /**
     * key：表情id    value: 资源文件的id
     */
    public static final LinkedHashMap<String, Integer> YL_DYNAMIC_EMOJIS_MAP = new LinkedHashMap<>(80);
    /**
     * Has the same keys as the dynamic map. Its insertion order decides the grid order in
     * getBarrageEmojis and the search order in getEmojiFormatById.
     */
    public static final LinkedHashMap<String, Integer> YL_STATIC_EMOJIS_MAP = new LinkedHashMap<>(80);

    /**
     * 语言表
     */
    public static final HashMap<String, Map<String, String>> LANGUAGE_MAP = new HashMap<>();

    /**
     * 反向表：方便查询
     */
    public static final HashMap<String, Map<String, String>> LANGUAGE_REVERSE_MAP = new HashMap<>();

    static {
        // The keys "en" and "zh_CN" must match the language string that getEmojiFormatById
        // compares against.
        LANGUAGE_MAP.put("en", BarrageEmojiEN.list);
        LANGUAGE_MAP.put("zh_CN", BarrageEmojiCN.list);

        // Must run after both tables are registered, or the reverse table for a missing language
        // would be empty.
        reverseMap(LANGUAGE_MAP);

        YL_DYNAMIC_EMOJIS_MAP.put("clap", R.raw.clap);
        YL_DYNAMIC_EMOJIS_MAP.put("ok", R.raw.ok);
        YL_DYNAMIC_EMOJIS_MAP.put("like", R.raw.like);
        YL_DYNAMIC_EMOJIS_MAP.put("shake", R.raw.shake);
        YL_DYNAMIC_EMOJIS_MAP.put("grip_fist", R.raw.grip_fist);
        YL_DYNAMIC_EMOJIS_MAP.put("peace", R.raw.peace);
        YL_DYNAMIC_EMOJIS_MAP.put("rose", R.raw.rose);
        YL_DYNAMIC_EMOJIS_MAP.put("celebrate", R.raw.celebrate);

        YL_STATIC_EMOJIS_MAP.put("clap", R.mipmap.clap);
        YL_STATIC_EMOJIS_MAP.put("ok", R.mipmap.ok);
        YL_STATIC_EMOJIS_MAP.put("like", R.mipmap.like);
        YL_STATIC_EMOJIS_MAP.put("shake", R.mipmap.shake);
        YL_STATIC_EMOJIS_MAP.put("grip_fist", R.mipmap.grip_fist);
        YL_STATIC_EMOJIS_MAP.put("peace", R.mipmap.peace);
        YL_STATIC_EMOJIS_MAP.put("rose", R.mipmap.rose);
        YL_STATIC_EMOJIS_MAP.put("celebrate", R.mipmap.celebrate);
    }

    /**
     * 构造反向表
     *
     * @param map 正向表
     */
    public static void reverseMap(HashMap<String, Map<String, String>> map) {
        // For each language, maps display name to id, skipping null tables and null names. The
        // result always goes into LANGUAGE_REVERSE_MAP, whatever map is passed in. If two ids
        // share a name, the one iterated last wins.
        for (String languageKey : map.keySet()) {
            Map<String, String> spemap = map.get(languageKey);
            Map<String, String> resmap = new HashMap<String, String>();
            if (spemap != null) {
                for (String key : spemap.keySet()) {
                    String value = spemap.get(key);
                    if (value != null) {
                        resmap.put(value, key);
                    }
                }
                LANGUAGE_REVERSE_MAP.put(languageKey, resmap);
            }
        }
    }

    /**
     * 将表情转换成带有逻辑的span  支持动态表情
     *
     * @param ctx         context
     * @param spannable   原始文字
     * @param size        表情大小
     * @param supportGif  支持动态表情
     * @param currentPost 当前标记的索引
     */
    public static void addEmojis(Context ctx, Spannable spannable, int size, boolean supportGif, int currentPost) {
        // Matching runs on a copy with no spans. Because the copy has the same characters, its
        // match indices are valid on the original spannable, which receives the new spans.
        SpannableStringBuilder sp = new SpannableStringBuilder(spannable);
        sp.clearSpans();
        setEmoji(ctx, sp, spannable, size, supportGif, currentPost);
    }

    /**
     * 添加表情
     *
     * @param ctx
     * @param sp        没有变表情的文字
     * @param spannable 最终
     * @param size
     * @param supportGif
     * @param currentPost
     */
    public static void setEmoji(Context ctx, CharSequence sp, Spannable spannable, int size, boolean supportGif, int currentPost) {
        // EmojiTranslateUtils.PATTERN is non-greedy, so "[clap][ok]" gives two matches; group 1 is
        // the bare name.
        Matcher matcher = EmojiTranslateUtils.PATTERN.matcher(sp);
        while (matcher.find()) {
            int start = matcher.start();
            // A currentPost of 0 means the whole text is processed. Otherwise only matches
            // starting strictly after it are processed: with currentPost 5, a match at 5 is
            // skipped and one at 6 is converted.
            if (currentPost == 0 || start > currentPost) {
                int end = matcher.end();
                String gifPath = sp.subSequence(matcher.start(1), matcher.end(1)).toString();
                // The name may be in either language; if it is unknown, res is null and no span is
                // set, so the bracketed text shows as typed.
                String res = getIdByEmojiString(gifPath);
                if (!TextUtils.isEmpty(res)) {
                    Integer dynamicDrawableId = null;
                    LinkedHashMap<String, Integer> staticEmojisMap = YL_STATIC_EMOJIS_MAP;
                    LinkedHashMap<String, Integer> dynamicEmojisMap = YL_DYNAMIC_EMOJIS_MAP;
                    // The animated resource is looked up only when supportGif is set; otherwise
                    // the code goes straight to the static map.
                    if (supportGif && dynamicEmojisMap != null) {
                        dynamicDrawableId = dynamicEmojisMap.get(res);
                    }

                    // An animated id is preferred when it exists and is nonzero; otherwise the
                    // static mipmap is tried.
                    if (dynamicDrawableId != null && dynamicDrawableId != 0) {
                        // 获取带APNGDrawable 资源的APNG动画
                        APNGDrawable apngDrawable = ApngHelper.getInstance().getAPNGDrawable(ctx, size, dynamicDrawableId);
                        CommonEmojiSpan emojiSpan = new CommonEmojiSpan(apngDrawable, 2,
                                start, end, end - start, 0);
                        spannable.setSpan(emojiSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (staticEmojisMap != null && staticEmojisMap.get(res) != null) {
                        Drawable drawable = ContextCompat.getDrawable(ctx, staticEmojisMap.get(res));
                        if (drawable != null) {
                            drawable.setBounds(0, 0, size, size);
                            CommonEmojiSpan emojiSpan = new CommonEmojiSpan(drawable, 2,
                                    start, end, end - start, 0);
                            spannable.setSpan(emojiSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // If the static drawable cannot be loaded, the match gets a YLTextSpan
                            // built from the id in brackets, so matched "[鼓掌]" gets "[clap]", with
                            // the match length.
                            YLTextSpan textSpan = new YLTextSpan("[" + res + "]", end - start);
                            spannable.setSpan(textSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        YLTextSpan textSpan = new YLTextSpan("[" + res + "]", end - start);
                        spannable.setSpan(textSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * The null return for row 0 avoids a division by zero. col is length divided by row, rounded
     * up. With 8 emojis and row 3, col is 3, giving 3 arrays of 3 slots; the ninth slot is padded
     * with Integer 0. Entries are static resource ids.
     */
    public static Object[][] getBarrageEmojis(int row) {
        if (row == 0) {
            return null;
        }
        int length = YL_STATIC_EMOJIS_MAP.size();
        int col = (length % row == 0) ? (length / row) : (length / row + 1);

        Object[][] arr = (Object[][]) Array.newInstance(Object.class, col, row);

        for (int i = 0, pos = 0; i < col; i++, pos += row) {
            for (int j = 0; j < row; j++) {
                if (pos + j < length) {
                    // values() follows the LinkedHashMap insertion order, so the grid lists emojis
                    // in the order the static block put them.
                    arr[i][j] = YL_STATIC_EMOJIS_MAP.values().toArray()[pos + j];
                } else {
                    arr[i][j] = 0;
                }
            }
        }

        return arr;
    }

    /**
     * Searches the static map linearly; the Integer value is unboxed to compare with id. An
     * unknown id returns "". A known id returns its English name in brackets, or its Chinese name
     * when the device language is "zh_CN", so R.mipmap.clap gives "[Clap]" or "[鼓掌]".
     */
    public static String getEmojiFormatById(int id) {
        StringBuilder str = new StringBuilder();
        String key = "";
        Set<String> sets = YL_STATIC_EMOJIS_MAP.keySet();
        for (String keyString : sets) {
            if (YL_STATIC_EMOJIS_MAP.get(keyString) == id) {
                key = keyString;
                break;
            }
        }
        if (!TextUtils.isEmpty(key)) {
            String resName = LANGUAGE_MAP.get("en").get(key);

            if ("zh_CN".equals(DeviceUtils.getLanguage())) {
                resName = LANGUAGE_MAP.get("zh_CN").get(key);
            }
            // Appending a char array adds its characters, not the array's string form.
            str.append(PREFIX_NEW);
            str.append(resName);
            str.append(SUFFIX);
        }
        return str.toString();
    }

    /**
     * 根据表情文字获取id
     *
     * @param emojiString emojiString
     * @return 表情id，找不到时为null
     */
    public static String getIdByEmojiString(String emojiString) {
        // Returns the first hit across languages in HashMap iteration order. "Ok" is in both
        // tables, and both map it to "ok", so the order does not change the result there. The
        // result is null when no table has the name.
        for (String languageKey : LANGUAGE_REVERSE_MAP.keySet()) {
            Map<String, String> localMap = LANGUAGE_REVERSE_MAP.get(languageKey);
            String resId = localMap.get(emojiString);
            if (resId != null) {
                return resId;
            }
        }
        return null;
    }

    /**
     * Throws so that the class cannot be instantiated, even through reflection.
     */
    private BarrageEmojiManager() {
        throw new AssertionError("No instances.");
    }
}
